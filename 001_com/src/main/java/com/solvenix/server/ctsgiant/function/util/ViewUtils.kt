/*
 * Extension helpers convert dp to whole pixels using the display metrics, with Int dp routed
 * through the Float version, and set a view's visibility.
 */
package com.solvenix.server.ctsgiant.function.util

import android.content.Context
import android.util.TypedValue
import android.view.View

/**
 * dp转px
 */
fun Int.dpToPx(context: Context): Int {
    return this.toFloat().dpToPx(context)
}

/**
 * toInt truncates, so 1.5 dp at density 1.0 gives 1 px.
 */
fun Float.dpToPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics).toInt()

fun intDpToPx(dp: Int, context: Context): Int = dp.dpToPx(context)

fun View.applyVisibility(visibility: Int) {
    this.visibility = visibility
}

fun View.gone() = applyVisibility(View.GONE)

fun View.visible() = applyVisibility(View.VISIBLE)
