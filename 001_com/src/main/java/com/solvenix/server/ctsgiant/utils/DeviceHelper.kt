/*
 * Gathers display strings about the device from Build, the runtime and the JVM system properties.
 * Each getter turns a missing value into an empty string, so callers never receive null.
 */
package com.solvenix.server.ctsgiant.utils

import android.content.Context
import android.os.Build

/** Facts about the phone for the phone-detect page. */
object DeviceHelper {

    /** The model as the maker names it, e.g. "Pixel 6". */
    @JvmStatic
    fun getModelName(context: Context): String = Build.MODEL ?: ""

    /** The chip name, e.g. "qcom", followed by the core count ("qcom 8核") when [withCores] is true. */
    @JvmStatic
    fun getCpuInfo(withCores: Boolean): String {
        val hardware = Build.HARDWARE ?: ""
        // The core count is whatever the runtime reports at the moment of the call, appended after
        // a space.
        return if (withCores) hardware + " " + Runtime.getRuntime().availableProcessors() + "核" else hardware
    }

    /** The Linux kernel version, e.g. "5.10.43". */
    @JvmStatic
    fun getKernelVersion(): String = System.getProperty("os.version") ?: ""

    /** The Android version, e.g. "13". */
    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""
}
