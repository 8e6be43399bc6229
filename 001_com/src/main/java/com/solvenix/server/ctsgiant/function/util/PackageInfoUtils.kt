package com.solvenix.server.ctsgiant.function.util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import app.bootstrap.AppGlobals

object PackageInfoUtils {

    fun getAppIcon(packageName: String): Drawable? {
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
            packageInfo?.signatures?.get(0)?.toCharsString()
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    fun isWeChatInstalled(context: Context): Boolean {
        val pManager = context.packageManager
        val paklist = pManager.getInstalledPackages(0)
        var i = 0
        val j = paklist.size
        while (i < j) {
            val pak = paklist[i]
            if (pak.packageName == "com.tencent.mm") {
                return true
            }
            i++
        }
        return false
    }
}
