/*
 * Formats byte counts as short strings in binary or decimal steps, and reads memory totals,
 * storage state and installed-package facts from the platform. The split functions return a number
 * and a unit in a two-element array, and the format functions join them; memory figures come from
 * MemInfoReader, with one file read per field.
 */
package com.solvenix.server.ctsgiant.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Environment
import java.text.DecimalFormat

object SystemInfoUtils {
    fun formatSizeBinary(size: Long, isInt: Boolean): String {
        val sizes = splitSizeBinary(size, isInt)
        return sizes[0] + sizes[1]
    }

    var timePattern: String? = "HH:mm"

    /**
     * Binary steps switch to MB at 1024000 rather than 1048576, so 2048 gives "2.0KB" while
     * 1,040,000 goes to the MB branch: 1040000 shr 10 is 1015, and 1015/1024 gives "1.0MB".
     */
    fun splitSizeBinary(size: Long, isInt: Boolean): Array<String?> {
        var df: DecimalFormat?
        df = if (isInt) {
            DecimalFormat("0")
        } else {
            DecimalFormat("0.0")
        }
        df.isGroupingUsed = false
        val sizes = arrayOfNulls<String>(2)
        if (size <= 0) {
            sizes[0] = "0"
            sizes[1] = "B"
        } else if (size < 1024) {
            sizes[0] = df.format(size)
            sizes[1] = "B"
        } else if (size < 1024000) {
            sizes[0] = df.format(size / 1024f)
            sizes[1] = "KB"
        } else if (size < 1024000 * 1024) {
            sizes[0] = df.format((size shr 10) / 1024f)
            sizes[1] = "MB"
        } else {
            // The GB branch ignores isInt and always keeps one decimal; 3,221,225,472 bytes shifts
            // to 3072, and 3072/1024 gives "3.0GB".
            sizes[0] = DecimalFormat("0.0").format((size shr 20) / 1024f)
            sizes[1] = "GB"
        }
        return sizes
    }

    fun formatSizeDecimal(size: Long, isInt: Boolean): String {
        val sizes = splitSizeDecimal(size, isInt)
        return sizes[0] + sizes[1]
    }

    fun splitSizeDecimal(size: Long, isInt: Boolean): Array<String?> {
        var df: DecimalFormat?
        df = if (isInt) {
            DecimalFormat("0")
        } else {
            DecimalFormat("0.0")
        }
        df.isGroupingUsed = false
        val sizes = arrayOfNulls<String>(2)
        if (size <= 0) {
            sizes[0] = "0"
            sizes[1] = "B"
        } else if (size < 1000) {
            sizes[0] = df.format(size)
            sizes[1] = "B"
        } else if (size < 1000 * 1000) {
            // Decimal steps divide by powers of 1000, so 1,500,000 bytes with isInt false gives
            // "1.5" and "MB".
            sizes[0] = df.format(size.toFloat() * 1f / 1000)
            sizes[1] = "KB"
        } else if (size < 1000 * 1000 * 1000) {
            sizes[0] = df.format(size.toFloat() * 1f / (1000 * 1000))
            sizes[1] = "MB"
        } else {
            sizes[0] = DecimalFormat("0.0").format(size.toFloat() * 1f / (1000 * 1000 * 1000))
            sizes[1] = "GB"
        }
        return sizes
    }

    fun getUsedMemory(): Long {
        // Used memory is total minus free, buffers and cached, in kB; each field re-reads the
        // file, and a failed read enters the sum as -1.
        return MemInfoReader.readMemInfoValue("MemTotal") - (MemInfoReader.readMemInfoValue("MemFree") +
                MemInfoReader.readMemInfoValue("Buffers") + MemInfoReader.readMemInfoValue("Cached"))
    }

    fun getTotalMemory(): Long {
        return MemInfoReader.readMemInfoValue("MemTotal")
    }

    val isExternalStorageMounted: Boolean
        get() {
            var mounted = false
            try {
                // Any exception leaves mounted false.
                mounted = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
            } catch (e: Exception) {
            }
            return mounted
        }

    fun isSystemApp(info: ApplicationInfo): Boolean {
        // Tests the FLAG_SYSTEM bit of the application flags.
        return info.flags and ApplicationInfo.FLAG_SYSTEM > 0
    }

    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        val packageManager = context.packageManager
        if (packageManager != null) {
            try {
                // Only NameNotFoundException maps to false here; a null PackageManager also yields
                // false below.
                packageManager.getPackageInfo(packageName!!, 0)
                return true
            } catch (e: PackageManager.NameNotFoundException) {
                return false
            }
        }
        return false
    }

    fun isWeChatInstalled(ctx: Context): Boolean {
        return isPackageInstalled(ctx, "com.tencent.mm")
    }

    fun isAlipayInstalled(context: Context): Boolean {
        // The app counts as installed if either of the two package names is found.
        return isPackageInstalled(context, "com.eg.android.AlipayGphone") ||
                isPackageInstalled(context, "hk.alipay.wallet")
    }
}
