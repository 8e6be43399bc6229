/*
 * Base for handlers whose subclasses reach their host through target, which yields null once the
 * host is collected; a null looper throws at construction.
 */
package app.handler

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

/**    WeakHandler
防止内存泄漏的Handler：只通过弱引用持有宿主对象（如Activity），
宿主被回收后，Handler里未处理的消息不会再让宿主对象无法回收。
 */
open class WeakHandler<T>(host: T, looper: Looper?) : Handler(looper!!) {
    var target: WeakReference<T>? = WeakReference(host)
}
