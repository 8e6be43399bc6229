/*
 * Scans files with WxFileScanner into a map keyed by file type, tracks their combined size, and
 * deletes the checked ones. scanAllWxFiles reuses the previous result when it is under three
 * minutes old and non-empty. Otherwise it starts a coroutine on CleanCore's work dispatcher that
 * clears state, scans the paths of each type, sorts results into buckets, stamps lastScanTime and
 * recomputes totalSize. cleanAllSelected deletes files under the same lock, so a scan and a clean
 * do not overlap. Both deliver the final callback on the main thread.
 */
package com.belrovio.ctsdelete.function.clean

import cleancore.CleanCore
import storage.Preferences
import com.solvenix.server.ctsgiant.function.phonefilemanagement.utils.ResultCallback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wxclean.WxCleanListener
import wxclean.WxFileDeleter
import wxclean.WxFileScanner
import wxclean.WxScanProgressListener

//微信清理逻辑

class WxCleanManager {
    companion object {
        val manager: WxCleanManager = WxCleanManager()
    }

    /**
     * Recomputed by updateTotalSize after a scan and reduced by each file's size during a clean.
     */
    private var totalSize: Long = 0L

    //上一次扫描的文件时间
    private var lastScanTime: Long = 0L
    var cleaning = false

    /**
     * ConcurrentHashMap lets the getters read while a background scan or clean holds lock.
     */
    private val wxFilesMap =
        ConcurrentHashMap<Int, ArrayList<WxFileInfo>>()
    private val lock = Any()
    fun scanAllWxFiles(
        callback: ResultCallback<Boolean>, listener: WxCleanListener?
    ) {
        try {
            // Cached path: it re-checks every type and returns true on the caller's thread without
            // rescanning.
            if (isScanRecent() && wxFilesMap.isNotEmpty()) {
                for (key in wxFilesMap.keys()) {
                    setChecked(key, true)
                }
                callback.onResult(true)
                return
            }

            GlobalScope.launch(CleanCore.workDispatcher()) {
                synchronized(lock) {
                    totalSize = 0L
                    cleaning = false
                    wxFilesMap.clear()
                    val scanner = WxFileScanner()
                    val map = scanner.scanPathsByType()
                    for (type in map.keys) {
                        val list = map[type]
                        if (list != null) {
                            val infos: MutableList<WxFileInfo> =
                                ArrayList()
                            scanner.scanFiles(
                                CleanCore.appContext(),
                                list,
                                infos,
                                WxScanProgressListener(type, listener)
                            )
                            // Buckets by each info's own fileType, not by the scanned type, so one
                            // path group can feed several keys.
                            for (info in infos) {
                                val key = info.fileType
                                wxFilesMap.getOrPut(key) {
                                    ArrayList()
                                }.add(info)
                            }
                        }
                    }
                    // Stamped only after every type has been scanned; isScanRecent measures from
                    // this value.
                    lastScanTime = System.currentTimeMillis()
                    updateTotalSize()
                    // The callback runs on the main thread, as the clean path's does.
                    launch(Dispatchers.Main) {
                        callback.onResult(true)
                    }
                }
            }
        } catch (e: Exception) {
            callback.onResult(false)
        }
    }

    /**
     * Only these four keys count toward the total; files under any other key stay in the map but
     * are left out.
     */
    fun updateTotalSize() {
        //统计各类型微信文件的总大小
        totalSize =
            getTotalSizeByType(257) + getTotalSizeByType(263) + getTotalSizeByType(
                259
            ) + getTotalSizeByType(258)
    }

    fun cleanAllSelected(
        listener: WxCleanListener?, callback: ResultCallback<Boolean>
    ) {
        GlobalScope.launch(CleanCore.workDispatcher()) {
            synchronized(lock) {
                for ((type, list) in wxFilesMap) {
                    // Iterates a copy because matching items are removed from list inside the
                    // loop.
                    val copy = ArrayList(list)
                    for (info in copy) {
                        if (info.isChecked) {
                            listener?.onDeleteFile(info.file.path)
                            WxFileDeleter.deleteFile(
                                CleanCore.appContext(),
                                info.file,
                                info.fileType
                            )
                            // For example, a totalSize of 500 minus a deleted 120-byte file leaves
                            // 380, which is reported along with that file's type.
                            totalSize -= info.fileSize
                            listener?.onSizeChanged(info.fileType, totalSize)
                            list.remove(info)
                        }
                    }

                    // Removing empty buckets means a run that deletes everything leaves the map
                    // empty, which triggers recordCleanTime.
                    if (list.isEmpty()) {
                        wxFilesMap.remove(type)
                    }
                }
                if (wxFilesMap.isEmpty()) {
                    recordCleanTime()
                }
            }

            withContext(Dispatchers.Main) {
                callback.onResult(true)
            }
        }
    }

    fun getItemsByType(type: Int): List<WxFileInfo> {
        return wxFilesMap[type] ?: emptyList()
    }


    /**
     * Unknown types sum to 0 through getItemsByType's empty list.
     */
    fun getTotalSizeByType(type: Int): Long {
        var size: Long = 0L
        for (file in getItemsByType(type)) {
            size += file.fileSize
        }
        return size
    }

    fun setChecked(type: Int, isChecked: Boolean) {
        val items = getItemsByType(type)
        if (items.isEmpty()) {
            return
        }
        for (info in items.toTypedArray().toList()) {
            info.isChecked = isChecked
        }
    }


    /**
     * True within 180000 ms of the last completed scan. Before any scan, lastScanTime is 0, which
     * makes this false.
     */
    fun isScanRecent(): Boolean {
        return System.currentTimeMillis() - lastScanTime < TimeUnit.MINUTES.toMillis(3)
    }

    /**
     * Called only when every bucket has been emptied.
     */
    fun recordCleanTime() {
        Preferences.putLong("wx_last_clean_time", System.currentTimeMillis())
    }


}
