/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package screen

import android.content.Context

object ScreenUtils {
    /** The screen's width in pixels in the current orientation. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
