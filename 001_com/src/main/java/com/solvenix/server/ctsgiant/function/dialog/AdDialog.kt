/*
 * Builds a dialog body from a subclass's content and starts an ad preload for the subclass's slot
 * while that body is built. Unless the subclass hides it, the body is wrapped with a close mark in
 * the top-end corner. Subclasses supply the slot id and the content; the two open hooks switch off
 * the close mark or the preload.
 */
package com.solvenix.server.ctsgiant.function.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import base.BaseDialog
import com.solvenix.server.ctsgiant.function.ads.PageAdController

/**
 * A dialog whose content comes from createContent and that asks for the ad of its slot when shown
 * to a user who gets ads. A corner close button dismisses it unless hideCloseButton says otherwise.
 */
abstract class AdDialog(context: Context) : BaseDialog(context) {

    abstract fun getAdSlotId(): String

    abstract fun createContent(container: ViewGroup?): View?

    open fun hideCloseButton(): Boolean = false

    open fun shouldLoadAd(): Boolean = true

    override fun createView(parent: ViewGroup?): View {
        // A null from createContent still yields an empty View, so the dialog always has a body.
        val content = createContent(parent) ?: View(getDialogContext())
        val context = getDialogContext()
        // The preload needs an Activity, so with any other Context it is skipped silently. It also
        // runs when the close mark is hidden.
        if (shouldLoadAd() && context is Activity) {
            PageAdController.preloadAd(context, getAdSlotId())
        }
        if (hideCloseButton()) {
            return content
        }
        // The frame stacks the close mark over the content's top-end corner instead of pushing the
        // content aside.
        val frame = FrameLayout(context)
        frame.addView(content)
        val close = TextView(context)
        close.text = "×"
        close.textSize = 20f
        // Padding is in raw pixels and textSize in sp.
        close.setPadding(24, 8, 24, 8)
        close.setOnClickListener { dismiss() }
        frame.addView(
            close,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END or Gravity.TOP
            )
        )
        return frame
    }
}
