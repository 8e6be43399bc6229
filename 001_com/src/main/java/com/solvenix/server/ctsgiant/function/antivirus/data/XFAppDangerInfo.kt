/*
 * Serializable record pairing a package name with a warning message, which defaults to a fixed
 * text.
 */
package com.solvenix.server.ctsgiant.function.antivirus.data

import java.io.Serializable

data class XFAppDangerInfo(
    val appPkgName: String?,
    val msg: String? = "含有病毒，请立即卸载"
) : Serializable
