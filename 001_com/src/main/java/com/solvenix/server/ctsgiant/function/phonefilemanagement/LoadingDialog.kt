/*
 * A spinner dialog: createView inflates the progress layout, and show(cancelable) sets both cancel
 * modes from one flag, clears the base container's background, then shows the dialog.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseDialog
import com.solvenix.server.ctsgiant.R

/**
 * Progress spinner shown while files are deleted.
 */
class LoadingDialog(context: Context) : BaseDialog(context) {

    override fun createView(parent: ViewGroup?): View {
        return LayoutInflater.from(dialogContext).inflate(R.layout.qf_sq_dialog_progress, parent, false)
    }

    /**
     * With cancelable false neither Back nor a tap outside closes it.
     */
    fun show(cancelable: Boolean) {
        // true lets both Back and an outside tap close it. Both flags are set before show, so they
        // hold from the moment the dialog appears.
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        baseBinding.container.background = null
        show()
    }
}
