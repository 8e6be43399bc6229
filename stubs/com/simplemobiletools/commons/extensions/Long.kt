/*
 * Stand-in for Simple Mobile Tools Commons' Long.formatSize: a byte count as text in B, kB, MB, GB
 * or TB (steps of 1024).
 */
package com.simplemobiletools.commons.extensions

import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

fun Long.formatSize(): String {
    if (this <= 0) {
        return "0 B"
    }
    val units = arrayOf("B", "kB", "MB", "GB", "TB")
    val group = minOf((log10(toDouble()) / log10(1024.0)).toInt(), units.size - 1)
    return DecimalFormat("#,##0.#").format(this / 1024.0.pow(group)) + " " + units[group]
}
