/*
 * Decides whether a one-time welcome dialog should appear, records that it has appeared, and shows
 * it. Both the check and the record use the private "splash" preferences file, so callers should
 * call markWelcomeShown after showing the dialog to keep it from returning.
 */
package com.solvenix.server.ctsgiant.function.main

import android.app.Activity
import android.content.Context
import android.os.Build
import base.BaseDialog
import app.bootstrap.AppGlobals
import com.solvenix.server.ctsgiant.function.dialog.AuthorityDialog2
import com.jalritec.module_base.BaseApp

object WelcomeSplashHelper {
    
    /**
     * True only when the flag is unset, the target SDK is at least M, and the user is not VIP. For
     * example, a fresh install targeting SDK 23 for a non-VIP user gives true, and after
     * markWelcomeShown the same call gives false.
     */
    fun shouldShowWelcome(): Boolean {
        val prefs = AppGlobals.app.getSharedPreferences("splash", Context.MODE_PRIVATE)
        val isVip = BaseApp.isVip(BaseApp.getInstance())
        val hasShown = prefs.getBoolean("has_shown_welcome", false)
        val supportRuntimePermissions = AppGlobals.app.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.M
        
        return !hasShown && supportRuntimePermissions && !isVip
    }
    
    fun markWelcomeShown() {
        val prefs = AppGlobals.app.getSharedPreferences("splash", Context.MODE_PRIVATE)
        // apply() saves the flag asynchronously, and the next shouldShowWelcome call already reads
        // it from memory.
        prefs.edit().putBoolean("has_shown_welcome", true).apply()
    }
    
    @JvmStatic
    fun showDialog(
        activity: Activity,
        callback: WelcomeCallback,
        restrictedMode: Boolean,
        onClose: () -> Unit
    ): BaseDialog {
        val dialog = AuthorityDialog2(activity, callback, restrictedMode, onClose)
        dialog.show()
        return dialog
    }
    
    interface WelcomeCallback {
        fun onResult()
    }
}
