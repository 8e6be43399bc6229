/*
 * Shared helpers: a per-thread number formatter, a reflective system property reader, and
 * status-bar setup for edge-to-edge layouts.
 */
package app.system

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.View
import java.text.DecimalFormat
import java.text.NumberFormat

@SuppressLint("PrivateApi")
object SystemUtils {

    /**
     * DecimalFormat is not thread-safe, so each thread builds its own from the default locale, and
     * the cast throws if that format is not a DecimalFormat.
     */
    val decimalFormat: ThreadLocal<DecimalFormat> = object : ThreadLocal<DecimalFormat>() {
        override fun initialValue(): DecimalFormat {
            return NumberFormat.getInstance() as DecimalFormat
        }
    }

    /**
     * Reads a system property through reflection. On any failure it returns the given default,
     * defaultValue.
     */
    fun getSystemProperty(key: String, defaultValue: String): String {
        var value = defaultValue
        try {
            val cls = Class.forName("android.os.SystemProperties")
            val get =
                cls.getMethod("get", String::class.java, String::class.java)
            // get is static, so the receiver passed to invoke is ignored.
            value = get.invoke(cls, key, defaultValue) as String
        } catch (e: Exception) {
        }
        return value
    }


  /**
   * 沉浸式状态栏
   */
  fun makeStatusBarTransparent(activity: Activity?) {
      if (activity != null && activity.window != null) {
          // Assigning only LAYOUT_FULLSCREEN clears any other system UI flags and lets content
          // draw under the transparent status bar.
          activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          activity.window.statusBarColor = Color.TRANSPARENT
      }
  }
}
