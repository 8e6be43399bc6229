/*
 * A dialog with confirm and cancel text buttons inflated from a layout. Cancel dismisses it, and
 * confirm runs whatever listener the caller sets. Both button properties are lazy and look
 * themselves up in rootView, so they only work once createView has assigned it.
 */
package com.solvenix.server.ctsgiant.function.me

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseDialog
import com.solvenix.server.ctsgiant.R

class QFChargingLockCloseDialog(context: Context) : BaseDialog(context) {

    companion object {
        fun getRootViewOf(dialog: QFChargingLockCloseDialog): View {
            return dialog.rootView
        }

        fun onCancelClick(dialog: QFChargingLockCloseDialog, view: View) {
            dialog.dismiss()
        }
    }

    /**
     * Reading this before createView runs throws, because rootView is a lateinit that is still
     * unset.
     */
    val confirmButton: TextView by lazy {
        getRootViewOf(this).findViewById(R.id.qf_tv_confirm)
    }

    val cancelButton: TextView by lazy {
        getRootViewOf(this).findViewById(R.id.qf_tv_cancel)
    }

    private lateinit var rootView: View

    override fun createView(parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(parent!!.context)
        rootView = inflater.inflate(R.layout.qf_dialog_charging_lock_close, null)
        // The cancel wiring must come after rootView is assigned, because cancelButton resolves
        // through it on first access.
        cancelButton.setOnClickListener { view -> onCancelClick(this, view) }
        return rootView
    }

    init {
        // Clear the outer container background
        getBaseBinding().container.setBackground(null)
    }

    /**
     * Reads confirmButton, so it needs createView to have set rootView first.
     */
    fun setConfirmClickListener(listener: View.OnClickListener) {
        confirmButton.setOnClickListener(listener)
    }
}
