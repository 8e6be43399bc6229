/*
 * Walks external storage in two passes and then adds one media store entry. The first pass covers
 * the per-app folders under Android/data and Android/obb, judged against the installed packages;
 * the second covers the rest of the tree for ad, temporary and APK items. The results go into five
 * lists keyed in grid order and are kept as lastScan. clean passes each entry it is handed to
 * GarbageCleaner and records the bytes counted in cleanedSize. A scan and a release can run on
 * different threads, so the shared flags and results are volatile and scan is synchronized.
 */
package com.torsavio.library.function.clean.garbage

import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.provider.MediaStore
import com.solvenix.server.ctsgiant.function.clean.garbage.lib.XFCleanItemType
import com.solvenix.server.ctsgiant.function.clean.garbage.lib.XFGcType
import java.io.File

/**
 * Finds junk on external storage, sorted by XFCleanItemType, and cleans the entries it is handed
 * through GarbageCleaner. One instance serves the app: release() stops a scan still running and
 * drops the last scan, but keeps cleanedSize, which the deep clean page shows again during its
 * cool-down.
 */
class GarbageCleanManager private constructor() {

    /** Told of each folder the scan looks at. */
    fun interface ScanListener {
        fun onScan(path: String)
    }

    companion object {
        /** Folder names that ad SDKs leave on external storage (compared in lower case). */
        private val AD_FOLDERS = setOf("gdtdownload", "bytedownload", "ttcache", "ksadsdk", "adcache", "ads")

        /** Folder names holding thumbnails, temporary files and logs (compared in lower case). */
        private val OTHER_FOLDERS = setOf(".thumbnails", "tmp", "temp", "log", "logs")

        /** How many folder levels below the storage root the walk for APKs and folders goes. */
        private const val MAX_DEPTH = 4

        /**
         * Created together with the class, and the constructor is private, so getInstance always
         * returns this one object.
         */
        private val instance = GarbageCleanManager()

        fun getInstance(): GarbageCleanManager = instance

        fun release() {
            // scan clears this flag when it starts, so release only stops a scan that is already
            // running.
            instance.scanStopped = true
            instance.lastScan = emptyMap()
        }
    }

    /** Bytes held by the entries of the last clean. */
    @Volatile
    var cleanedSize: Long = 0L
        private set

    /** The result of the last scan, until release(). */
    @Volatile
    var lastScan: Map<XFCleanItemType, List<GarbageInfoLevelOne>> = emptyMap()
        private set

    /** Set by release(); the walk checks it and returns what it found so far. */
    @Volatile
    private var scanStopped = false

    /**
     * Scans external storage and returns the entries of each group in grid order: cache of
     * installed apps (Android/data/<package>/cache), ad folders, residue of apps that are no longer
     * installed (Android/data and Android/obb), APK files, and other junk (thumbnail, temp and log
     * folders, plus the cache and thumbnail rows of the media store that GarbageCleaner deletes for
     * TYPE_OTHER). Entries of size 0 are left out.
     */
    @Synchronized
    fun scan(context: Context, listener: ScanListener?): Map<XFCleanItemType, List<GarbageInfoLevelOne>> {
        scanStopped = false
        val cache = ArrayList<GarbageInfoLevelOne>()
        val ad = ArrayList<GarbageInfoLevelOne>()
        val residue = ArrayList<GarbageInfoLevelOne>()
        val apk = ArrayList<GarbageInfoLevelOne>()
        val other = ArrayList<GarbageInfoLevelOne>()
        val root = Environment.getExternalStorageDirectory()
        val pm = context.packageManager

        for (base in listOf(File(root, "Android/data"), File(root, "Android/obb"))) {
            val appDirs = base.listFiles() ?: continue
            for (appDir in appDirs) {
                if (scanStopped) break
                if (!appDir.isDirectory) continue
                listener?.onScan(appDir.path)
                val pkg = appDir.name
                // The folder name is taken as a package name; a folder that matches no installed
                // package counts as residue in full.
                if (isInstalled(pm, pkg)) {
                    val cacheDir = File(appDir, "cache")
                    val size = sizeOf(cacheDir)
                    // Only caches under Android/data are listed; an installed app's obb folder is
                    // not counted at all.
                    if (base.name == "data" && size > 0) {
                        cache.add(GarbageInfoLevelOne(XFGcType.TYPE_CACHE, cacheDir.path, pkg, size))
                    }
                } else {
                    val size = sizeOf(appDir)
                    if (size > 0) {
                        residue.add(GarbageInfoLevelOne(XFGcType.TYPE_REMAIN_DATA, appDir.path, pkg, size))
                    }
                }
            }
        }

        // If a stop came during the app folders, the walk returns at its first child.
        walk(root, 0, listener, ad, apk, other)
        if (!scanStopped) {
            // Skipped once a stop has come, so a stopped scan adds no media store entry.
            scanMediaStore(context)?.let { other.add(it) }
        }

        // LinkedHashMap keeps insertion order, which is the grid order the view model relies on.
        val result = LinkedHashMap<XFCleanItemType, List<GarbageInfoLevelOne>>()
        result[XFCleanItemType.CACHE_GARBAGE] = cache
        result[XFCleanItemType.AD_GARBAGE] = ad
        result[XFCleanItemType.UNLOAD_RESIDUE] = residue
        result[XFCleanItemType.INSTALL_PACKAGE] = apk
        result[XFCleanItemType.OTHER_GARBAGE] = other
        lastScan = result
        return result
    }

    /** Bytes found by the last scan; 0 before any scan and after release(). */
    fun totalSize(): Long = lastScan.values.sumOf { list -> list.sumOf { it.size } }

    /**
     * Cleans the given entries one by one through GarbageCleaner, stopping before the next entry
     * once [stopped] answers true. Returns the bytes of the entries cleaned.
     */
    fun clean(context: Context, infos: List<GarbageInfoLevelOne>, stopped: () -> Boolean): Long {
        var cleaned = 0L
        for (info in infos) {
            // The flag is read only between entries, so an entry already handed to GarbageCleaner
            // always finishes.
            if (stopped()) break
            GarbageCleaner.cleanGarbage(context, info)
            // Adds the size measured by the scan, not the bytes actually freed.
            cleaned += info.size
        }
        // Overwritten by every clean, including one stopped before its first entry, which leaves
        // 0.
        cleanedSize = cleaned
        return cleaned
    }

    /** The storage root's own Android folder is read above, so the walk skips it. */
    private fun walk(
        dir: File, depth: Int, listener: ScanListener?,
        ad: MutableList<GarbageInfoLevelOne>, apk: MutableList<GarbageInfoLevelOne>,
        other: MutableList<GarbageInfoLevelOne>
    ) {
        // A folder that cannot be listed returns null and is skipped without being reported to the
        // listener.
        val children = dir.listFiles() ?: return
        listener?.onScan(dir.path)
        for (child in children) {
            if (scanStopped) return
            val name = child.name.lowercase()
            if (child.isDirectory) {
                if (depth == 0 && name == "android") continue
                when {
                    // A matching folder is sized whole and never descended into, so its contents
                    // are not checked for APKs as well.
                    name in AD_FOLDERS -> sizeOf(child).takeIf { it > 0 }?.let {
                        ad.add(GarbageInfoLevelOne(XFGcType.TYPE_AD, child.path, child.name, it))
                    }
                    name in OTHER_FOLDERS -> sizeOf(child).takeIf { it > 0 }?.let {
                        other.add(GarbageInfoLevelOne(XFGcType.TYPE_CACHE, child.path, child.name, it))
                    }
                    // The storage root is depth 0, so folders down to depth 4 are listed. An APK
                    // at root/a/b/c/d/x.apk is found, but one a level deeper is not.
                    depth < MAX_DEPTH -> walk(child, depth + 1, listener, ad, apk, other)
                }
            } else if (name.endsWith(".apk") && child.length() > 0) {
                apk.add(GarbageInfoLevelOne(XFGcType.TYPE_APK, child.path, child.name, child.length()))
            }
        }
    }

    /** Same rows as GarbageCleaner's TYPE_OTHER query, so one entry stands for exactly what it deletes. */
    private fun scanMediaStore(context: Context): GarbageInfoLevelOne? {
        var size = 0L
        try {
            context.contentResolver.query(
                MediaStore.Files.getContentUri("external"), arrayOf("_data", "_size"),
                "_data like '%cache%' or _data like '%.thumbnails%' or _data == 0 ", null, null
            )?.use { c ->
                while (c.moveToNext()) {
                    // Every matching row adds its _size value to a single total.
                    size += c.getLong(1)
                }
            }
        } catch (e: Exception) {
        }
        // A failed query leaves size at 0 and so yields no entry; the single entry carries an
        // empty path and name.
        return if (size > 0) GarbageInfoLevelOne(XFGcType.TYPE_OTHER, "", "", size) else null
    }

    private fun isInstalled(pm: PackageManager, pkg: String): Boolean {
        return try {
            pm.getPackageInfo(pkg, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            // A package the manager cannot find counts as not installed.
            false
        }
    }

    private fun sizeOf(file: File): Long {
        if (!file.exists()) return 0L
        if (file.isFile) return file.length()
        // Sums file lengths recursively; a missing file or a folder that cannot be listed counts
        // as 0.
        return file.listFiles()?.sumOf { sizeOf(it) } ?: 0L
    }
}
