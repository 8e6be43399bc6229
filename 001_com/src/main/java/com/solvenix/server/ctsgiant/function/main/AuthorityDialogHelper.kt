/*
 * Shows the permission-explanation dialog and keeps a one-time "has_shown_welcome" flag in the
 * "splash" preferences. show inflates the layout, puts the app name into the title, tracks a show
 * event, and displays the dialog centered at full width. It then hides permission rows based on
 * the ROM check and hasAgreed. Tapping allow or any dismissal sets the flag, which
 * shouldShowWelcome reads so the dialog is offered once.
 */
package com.solvenix.server.ctsgiant.function.main

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import analytics.EventTracker
import app.bootstrap.AppGlobals
import com.solvenix.server.ctsgiant.R
import com.solvenix.server.ctsgiant.function.util.PermissionUtils

object AuthorityDialogHelper {

    @JvmStatic
    fun show(context: Context, callback: AuthorityCallback, hasAgreed: Boolean): Dialog {

        val dialogView = LayoutInflater.from(context).inflate(R.layout.qf_dialog_all_permission_use, null, false)
        val titleView = dialogView.findViewById<TextView>(R.id.tv_title)
        val appName = context.resources.getString(R.string.app_name)
        val title = context.resources.getString(R.string.xf_sq_policy_desc_main, appName)
        titleView.text = title
        val builder = AlertDialog.Builder(context, R.style.XfSqTipsDialog)
        builder.setView(dialogView)
        val dialog = builder.create()
        val allowButton: TextView = dialogView.findViewById(R.id.btn_allow)
        // The callback runs before dismiss; dismiss then fires the dismiss listener, which writes
        // the same true value again.
        allowButton.setOnClickListener {
            EventTracker.getInstance(AppGlobals.app).track(
                "authority_dialog_confirm"
            )
            markWelcomeShown()
            callback.onConfirm()
            dialog.dismiss()
        }
        EventTracker.getInstance(AppGlobals.app).track(
            "authority_dialog_show"
        )
        dialog.show()
        //弹窗属性设置
        val window = dialog.window!!
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params

        // Covers back presses and other dismissals, so the flag is set even when onConfirm is
        // never called.
        dialog.setOnDismissListener {
            markWelcomeShown()
        }
        updatePermissionItems(dialogView, hasAgreed)

        return dialog
    }

    fun markWelcomeShown() {
        val fileName = "splash"
        val prefs = AppGlobals.app.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        prefs.edit().putBoolean("has_shown_welcome", true).apply()
    }

    /**
     * Returns true only when the flag is unset and the target SDK is M (23) or higher; an app
     * targeting 22 always gets false.
     */
    fun shouldShowWelcome(): Boolean {

        val fileName = "splash"
        val prefs = AppGlobals.app.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        val hasShown = prefs.getBoolean("has_shown_welcome", false)

        if (hasShown) return false

        return AppGlobals.app.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.M
    }

    /**
     * On a special ROM both the phone and storage rows are hidden. Otherwise only the phone row
     * changes, hidden when hasAgreed is true, and storage keeps its layout visibility.
     */
    fun updatePermissionItems(contentView: View, hasAgreed: Boolean) {
        if (PermissionUtils.isSpecialRom()) {
            contentView.findViewById<LinearLayout>(R.id.ll_phone).visibility = View.GONE
            contentView.findViewById<LinearLayout>(R.id.ll_storage).visibility = View.GONE
        } else {
            if (hasAgreed) {
                contentView.findViewById<LinearLayout>(R.id.ll_phone).visibility = View.GONE
            } else {
                contentView.findViewById<LinearLayout>(R.id.ll_phone).visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * The dialog calls onConfirm only from the allow button, never on plain dismissal.
     */
    interface AuthorityCallback {
        fun onConfirm()
    }
}
