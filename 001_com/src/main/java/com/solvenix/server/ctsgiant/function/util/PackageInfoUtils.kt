/*
 * Looks up the icon, label and signing certificate of an installed package through the
 * application's PackageManager, returning null whenever a lookup throws. It also checks whether
 * one fixed package name is installed.
 */
package com.solvenix.server.ctsgiant.function.util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import app.bootstrap.AppGlobals

object PackageInfoUtils {

    fun getAppIcon(packageName: String): Drawable? {
        // Any Throwable, such as the exception for a package that is not installed, is printed and
        // turned into null.
        return try {
            AppGlobals.app.packageManager.getApplicationInfo(packageName, 0)
                .loadIcon(AppGlobals.app.packageManager)
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    fun getAppLabel(packageName: String): String? {
        return try {
            AppGlobals.app.packageManager.getApplicationInfo(packageName, 0)
                .loadLabel(AppGlobals.app.packageManager).toString()
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    /**
     * 通过包名获取
     *
     * @param packageName 包名
     * @return 签名字符串
     */
    fun getAppSignature(packageName: String): String? {
        return try {
            val packageInfo = AppGlobals.app.packageManager
                .getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            // Only the first certificate is used, returned as its character string. A missing info
            // or signatures array yields null through the safe calls, while an empty array throws
            // and is caught.
            packageInfo?.signatures?.get(0)?.toCharsString()
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    fun isWeChatInstalled(context: Context): Boolean {
        val packageManager = context.packageManager
        // Scans the packages the manager returns and stops at the first exact name match; an empty
        // list gives false.
        val packages = packageManager.getInstalledPackages(0)
        var index = 0
        val size = packages.size
        while (index < size) {
            val packageInfo = packages[index]
            if (packageInfo.packageName == "com.tencent.mm") {
                return true
            }
            index++
        }
        return false
    }
}
