/*
 * Two accessors the cleaning code calls: the context read from AppGlobals.app on every call, and
 * Dispatchers.IO for blocking file work.
 */
package cleancore

import android.content.Context
import app.bootstrap.AppGlobals
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * What the cleaning code of the library part needs from the app: its context and the dispatcher
 * that file scans and deletions run on.
 */
object CleanCore {
    fun appContext(): Context = AppGlobals.app

    fun workDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
