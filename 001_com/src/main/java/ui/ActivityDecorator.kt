/*
 * Gives a page a white status bar with dark icons and leaves a page without a window alone.
 * Assigning systemUiVisibility replaces any flags set before.
 */
package ui

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * Page look shared by full-screen pages: a white status bar with dark icons.
 */
object ActivityDecorator {
    fun decorate(activity: Activity) {
        val window = activity.window ?: return
        window.statusBarColor = Color.WHITE
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
