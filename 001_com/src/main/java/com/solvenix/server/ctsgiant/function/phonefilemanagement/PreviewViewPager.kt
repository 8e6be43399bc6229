/*
 * A ViewPager whose intercept check catches any IllegalArgumentException from the base class. It
 * prints the exception and returns false, so the touch goes on to the children and does not crash
 * the pager.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class PreviewViewPager(
    context: Context,
    attrs: AttributeSet?
) : ViewPager(context, attrs) {
    
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }
}
