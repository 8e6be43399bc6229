/*
 * Shows a one-shot two-button confirmation. show builds the dialog, fills in the title and
 * message, wraps both listeners so the dialog closes first, and displays it. Nothing keeps a
 * reference to the dialog, so each call makes a new one.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseDialog
import databinding.QfSqDialogDeleteConfirmLayoutBinding

/**
 * Confirm dialog with a title, a message, a cancel and a confirm button. Either button closes the
 * dialog, then runs its listener.
 */
class BaseTwoBtnDialog(context: Context) : BaseDialog(context) {
    /**
     * Set only in createView, so reading it earlier throws UninitializedPropertyAccessException.
     * show relies on the view being built during construction.
     */
    lateinit var binding: QfSqDialogDeleteConfirmLayoutBinding

    override fun createView(parent: ViewGroup?): View {
        binding = QfSqDialogDeleteConfirmLayoutBinding.inflate(LayoutInflater.from(dialogContext), parent, false)
        return binding.root
    }

    companion object {
        @JvmStatic
        fun show(
            activity: Activity,
            title: String,
            content: String,
            onConfirm: View.OnClickListener?,
            onCancel: View.OnClickListener?
        ) {
            val dialog = BaseTwoBtnDialog(activity)
            // The layout draws its own rounded background.
            dialog.baseBinding.container.background = null
            dialog.binding.tvTitle.text = title
            dialog.binding.tvContent.text = content
            dialog.binding.btnConfirm.setOnClickListener {
                // Dismissing before the callback means the dialog closes even if the callback
                // throws. A null listener leaves the button as a plain close.
                dialog.dismiss()
                onConfirm?.onClick(it)
            }
            dialog.binding.btnCancel.setOnClickListener {
                dialog.dismiss()
                onCancel?.onClick(it)
            }
            dialog.show()
        }
    }
}
