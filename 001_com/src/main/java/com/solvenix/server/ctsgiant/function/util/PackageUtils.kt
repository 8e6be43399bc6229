/*
 * Looks up an installed app's icon, label and signing certificate by package name through the
 * shared application's PackageManager. Each lookup catches any Throwable, including an unknown
 * package, prints its stack trace and returns null, so callers must handle a null result.
 */
package com.solvenix.server.ctsgiant.function.util

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import app.bootstrap.AppGlobals

object PackageUtils {

    fun getAppIcon(packageName: String): Drawable? {
        try {
            return AppGlobals.app.packageManager?.getApplicationInfo(packageName, 0)?.let {
                it.loadIcon(AppGlobals.app.packageManager)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    fun getAppLabel(packageName: String): String? {
        try {
            return AppGlobals.app.packageManager?.getApplicationInfo(packageName, 0)?.let {
                it.loadLabel(AppGlobals.app.packageManager).toString()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    fun getAppSignature(packageName: String): String? {
        try {
            return AppGlobals.app.packageManager?.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)?.let {
                // Only the first signature is used, as hex text from toCharsString; an empty array
                // throws here and yields null.
                it.signatures[0].toCharsString()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }
}
