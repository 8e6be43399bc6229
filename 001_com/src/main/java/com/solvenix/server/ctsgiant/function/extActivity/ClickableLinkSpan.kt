/*
 * A link span that, when tapped, opens its URL in QFNewsWebActivity with the tapped characters as
 * the page title, and draws its text in a fixed color with an optional underline.
 */
package com.solvenix.server.ctsgiant.function.extActivity

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import app.bootstrap.AppGlobals
import com.solvenix.server.ctsgiant.function.outside.QFNewsWebActivity
import com.jalritec.module_base.BaseApp

class ClickableLinkSpan(
    private val start: Int,
    private val end: Int,
    private val color: Int,
    private val underlined: Boolean,
    url: String?
) : URLSpan(url) {

    override fun onClick(view: View) {
        val title: String = if (view is TextView) {
            // start and end index into the TextView's text, so they must lie within it or
            // subSequence throws; start 3, end 7 gives a four-character title.
            view.text.subSequence(start, end).toString()
        } else {
            "内置浏览器"
        }
        // Views that are not a TextView get a fixed fallback title instead.
        QFNewsWebActivity.start(view.context, title, url)
    }

    override fun updateDrawState(paint: TextPaint) {
        super.updateDrawState(paint)
        val app: BaseApp = AppGlobals.app
        paint.color = color
        paint.isUnderlineText = underlined
    }
}
