/*
 * Shows short toasts and reuses one Toast object, so a new message replaces the visible text
 * instead of stacking another toast. showToast drops empty text and dead contexts, then switches
 * to the main thread, where updateToast creates or updates the shared toast.
 */
package com.solvenix.server.ctsgiant.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.StringRes
import app.bootstrap.VirusCheckApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object Toaster {
    private var currentToast: Toast? = null
    fun isContextAlive(context: Context?): Boolean {
        // A context is alive when it is non-null and, if it is an Activity, not finishing;
        // non-activity contexts always pass.
        return context != null && (context !is Activity || !context.isFinishing)
    }

    fun toastResource(context: Context, @StringRes resId: Int) {
        if (!isContextAlive(context)) {
            return
        }
        showToast(context, context.getString(resId))
    }

    fun showToast(context: Context?, text: String?) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        if (!isContextAlive(context)) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            if (context != null) {
                updateToast(context, text, Toast.LENGTH_SHORT)
            }
        }
    }

    @SuppressLint("ShowToast")
    fun updateToast(context: Context, message: String?, duration: Int) {
        try {
            if (currentToast == null) {
                // Built from the application context so that the retained toast does not keep an
                // activity reachable.
                currentToast = Toast.makeText(context.applicationContext, message, duration)
            } else {
                currentToast!!.setText(message)
                currentToast!!.duration = duration
            }
            currentToast!!.show()
        } catch (ignored: Throwable) {
        }
    }

    @JvmStatic
    fun showToastGlobal(content: String) {
        // Unlike showToast, this skips the checks and the reuse and makes a fresh toast on the
        // calling thread.
        Toast.makeText(VirusCheckApp.application, content, Toast.LENGTH_SHORT).show()
    }
}
