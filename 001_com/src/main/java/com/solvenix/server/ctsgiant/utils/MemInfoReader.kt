/*
 * Reads one numeric field from /proc/meminfo by scanning for the first line that contains the
 * given name.
 */
package com.solvenix.server.ctsgiant.utils

import java.io.BufferedReader
import java.io.FileReader

object MemInfoReader {
    private val sizeUnits = arrayOf("B", "KB", "MB", "GB", "TB")
    private val memInfoCache: MutableMap<String, Long> = LinkedHashMap()

    fun readMemInfoValue(valueName: String?): Long {
        return try {
            val reader = BufferedReader(FileReader("/proc/meminfo"))

            // Read until a line contains the requested key or the file ends
            var line: String?
            do {
                line = reader.readLine()
            } while (line != null && !line.contains(valueName!!))
            reader.close()
            // The second whitespace-separated token is the number, in meminfo's kB unit; a missing
            // key leaves line null, and that or any parse error makes the catch return -1.
            val split = line!!.split("\\s+".toRegex()).toTypedArray()
            split[1].toLong()
        } catch (e: Throwable) {
            -1
        }
    }
}
