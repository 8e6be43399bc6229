/*
 * Reads storage figures from StatFs on the data directory and RAM figures from /proc/meminfo
 * through MemInfoReader. Each getter returns 0 whenever its source fails.
 */
package com.solvenix.server.ctsgiant.utils

import android.os.Environment
import android.os.StatFs

/**
 * Internal storage sizes for the phone-detect page, in bytes. The page shows getMemoryTotal and
 * getMemoryFree in its storage row ("已用" / "剩余" and the bar); getInternalSize and
 * getInternalUsed are the same storage read as total and used.
 */
object MemoryUtils {

    /** Size in binary steps with one decimal, e.g. 5,242,880 gives "5.0MB". */
    @JvmStatic
    fun formatSize(size: Long): String = SystemInfoUtils.formatSizeBinary(size, false)

    @JvmStatic
    fun getMemoryTotal(): Long = dataStat()?.totalBytes ?: 0L

    @JvmStatic
    fun getMemoryFree(): Long = dataStat()?.availableBytes ?: 0L

    @JvmStatic
    fun getInternalSize(): Long = getMemoryTotal()

    /**
     * Used space is total minus available, so space reserved for the system counts as used; when
     * StatFs fails both figures read 0, giving 0.
     */
    @JvmStatic
    fun getInternalUsed(): Long = getMemoryTotal() - getMemoryFree()

    /** RAM size in bytes, read from /proc/meminfo; 0 when it cannot be read. */
    @JvmStatic
    fun getTotalMemory(): Long = ramBytes("MemTotal")

    /** RAM that apps can still get, in bytes, read from /proc/meminfo; 0 when it cannot be read. */
    @JvmStatic
    fun getAvailableMemory(): Long = ramBytes("MemAvailable")

    /**
     * Meminfo values are taken as kB and multiplied by 1024, with a negative reading clamped to 0
     * first; for example, 2,000,000 gives 2,048,000,000 bytes.
     */
    private fun ramBytes(key: String): Long = MemInfoReader.readMemInfoValue(key).coerceAtLeast(0L) * 1024

    /**
     * A new StatFs is built on every call, so each getter sees current figures, and two getters
     * may read slightly different moments.
     */
    private fun dataStat(): StatFs? = try {
        StatFs(Environment.getDataDirectory().path)
    } catch (t: Throwable) {
        t.printStackTrace()
        null
    }
}
