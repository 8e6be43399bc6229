/*
 * Keeps one app-wide catalogue of the phone's files. It scans storage folders and the MediaStore
 * collections, writes what it finds into the media and directory tables, and publishes
 * per-category lists for observers through LiveData: photos, videos, audio, documents, downloads,
 * large files, small images, duplicate groups and APKs. Building the singleton runs its init
 * block. When storage permissions are granted, that block compares the newest MediaStore IDs with
 * the stored ones, starts a full directory pass if they differ, and scans the Android folder at
 * most once every two hours. The directory pass in gotDirectories waits for its background saves,
 * stores the IDs, reloads every list from the database and then starts the image, video and audio
 * MediaStore scans. Scan work runs on a five-thread coroutine dispatcher, on
 * ensureBackgroundThread and on the ExecutorHolder executors, and writes made through
 * insertMediaList and insertMedium share one lock on the instance.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement.control

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bootstrap.AppGlobals
import meta.ApkItem
import app.meta.DirectoryItem
import app.meta.DuplicateFile
import app.meta.DuplicateGroup
import com.solvenix.server.ctsgiant.function.phonefilemanagement.extensions.collectDirectories
import com.solvenix.server.ctsgiant.function.phonefilemanagement.extensions.config
import com.solvenix.server.ctsgiant.function.phonefilemanagement.extensions.createDirectory
import com.solvenix.server.ctsgiant.function.phonefilemanagement.extensions.directoryDao
import com.solvenix.server.ctsgiant.function.phonefilemanagement.extensions.filterDirectories
import com.solvenix.server.ctsgiant.function.phonefilemanagement.extensions.getDirectoryThumbnail
import com.solvenix.server.ctsgiant.function.phonefilemanagement.extensions.markScanned
import com.solvenix.server.ctsgiant.function.phonefilemanagement.extensions.mediaDao
import com.solvenix.server.ctsgiant.function.phonefilemanagement.extensions.scanMediaFolder
import com.solvenix.server.ctsgiant.function.phonefilemanagement.extensions.updateDirectory
import com.solvenix.server.ctsgiant.function.phonefilemanagement.helpers.MediaFetcher
import com.solvenix.server.ctsgiant.function.phonefilemanagement.helpers.MediaTypes
import com.solvenix.server.ctsgiant.function.phonefilemanagement.models.Medium
import com.solvenix.server.ctsgiant.function.phonefilemanagement.utils.ExecutorHolder
import com.solvenix.server.ctsgiant.function.phonefilemanagement.utils.FileHasher
import com.solvenix.server.ctsgiant.function.phonefilemanagement.utils.ResultCallback
import com.solvenix.server.ctsgiant.function.phonefilemanagement.utils.Utils
import com.simplemobiletools.commons.extensions.getLatestMediaByDateId
import com.simplemobiletools.commons.extensions.getLatestMediaId
import com.simplemobiletools.commons.extensions.hasPermission
import com.simplemobiletools.commons.extensions.internalStoragePath
import com.simplemobiletools.commons.helpers.PERMISSION_READ_STORAGE
import com.simplemobiletools.commons.helpers.PERMISSION_WRITE_STORAGE
import com.simplemobiletools.commons.helpers.ensureBackgroundThread
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * description: 对所有 手机文件的保存以及读取加载
 */
class FileDataProvider private constructor() {
    /**
     * Lazy with SYNCHRONIZED builds exactly one instance even when several threads read it first.
     * That first read runs the init block, so it may start background scans.
     */
    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FileDataProvider()
        }
    }

    /**
     * Each MutableLiveData below is written with postValue from background work and handed out as
     * read-only LiveData by the getters. Its value stays null until the first load posts.
     */
    private val videos = MutableLiveData<List<Medium>>()
    private val photos = MutableLiveData<List<Medium>>()
    private val audios = MutableLiveData<List<Medium>>()
    private val downloads = MutableLiveData<List<Medium>>()
    private val documents = MutableLiveData<List<Medium>>()
    private val bigDataFiles = MutableLiveData<List<Medium>>()
    private val smallPhotos = MutableLiveData<List<Medium>>()
    private val duplicateGroups = MutableLiveData<List<DuplicateGroup>>()
    /**
     * Filled only by loadApkFileData. reloadAllData does not touch it.
     */
    private val apkFiles = MutableLiveData<List<ApkItem>>()
    /**
     * Newest MediaStore IDs read by setupLatestMediaId. gotDirectories stores them under
     * last_media_id and last_media_date_id once a directory pass finishes, and the next check
     * compares against those stored values.
     */
    private var lastMediaId = 0L
    private var lastMediaDateId = 0L
    /**
     * Guards getDirectories against re-entry. It is set to true when a pass starts, and only
     * startScan sets it back to false, so a direct second call to getDirectories returns at once.
     */
    private var scanning = false
    /**
     * Start time of the current startScan, used only to log how long gotDirectories took.
     */
    private var lastScanTime = 0L
    /**
     * Five fixed threads shared by every GlobalScope.launch in this class: the MediaStore scans,
     * scanAndroidPath and each recursive scanDirectory child. At most five of these run at once
     * and the rest queue.
     */
    private val scanDispatcher = Executors.newFixedThreadPool(5).asCoroutineDispatcher()
    private val context: Context = AppGlobals.app
    /**
     * Counts background saves started by gotDirectories that have not finished; gotDirectories
     * blocks until it is back to zero. Example: two changed existing folders and one new folder
     * raise it to 3, and each saveMediaList or saveNewDirectory takes it down by one.
     */
    private val pendingTasks = AtomicInteger(0)
    /**
     * Shared counter passed to scanAndroidPath from init and checkLastMediaChanged. Because it is
     * shared, a wait in one call also covers folders still being scanned for the other.
     */
    private val scanCounter = AtomicInteger(0)
    /**
     * Assigned in the init block at the end of the class, after context above is set.
     */
    private val mediaFetcher: MediaFetcher

    /**
     * Clears scanning first so the getDirectories call below is not turned away by an earlier
     * pass. lastScanTime marks the start for the duration log.
     */
    fun startScan() {
        lastScanTime = System.currentTimeMillis()
        scanning = false
        getDirectories()
    }

    fun getApkFiles(): LiveData<List<ApkItem>> = apkFiles

    fun getAudios(): LiveData<List<Medium>> = audios

    fun getBigDataFiles(): LiveData<List<Medium>> = bigDataFiles

    fun getDocuments(): LiveData<List<Medium>> = documents

    fun getDuplicateGroups(): LiveData<List<DuplicateGroup>> = duplicateGroups

    fun getPhotos(): LiveData<List<Medium>> = photos

    fun getVideos(): LiveData<List<Medium>> = videos

    /**
     * 查找单独目录
     */
    fun getDirectories() {
        // Returns at once while a pass is flagged as running. The flag is raised before the
        // asynchronous collectDirectories call, so a second caller in between is also refused.
        if (scanning) {
            return
        }
        scanning = true
        // The collected folder list goes through filterDirectories before gotDirectories, which
        // then runs inside this callback on whatever thread collectDirectories invokes it from.
        context.collectDirectories(false, false) {
            gotDirectories(filterDirectories(context, it))
        }
    }

    /**
     * Reconciles the directory and media tables with storage. For each known folder it refetches
     * media, updates rows that changed, saves media and deletes stale entries; empty folders are
     * dropped. Folders that mediaFetcher returns but the list lacks are added. Then it waits for
     * all saves, stores the latest media IDs and refreshes every list. The wait blocks the calling
     * thread.
     */
    fun gotDirectories(dirs: ArrayList<DirectoryItem>) {
        // Works on a copy, so folders can be removed and appended without changing the caller's
        // list.
        val newFolders = ArrayList<DirectoryItem>()
        newFolders.addAll(dirs)
        val modifiedTimes = HashMap<String, Long>()
        // Configuration is read once here and reused for every folder in this pass.
        val savedFolders = context.config.getSavedFolders()
        // These lists and maps start empty. The same instances are passed to every fetchMedia and
        // createDirectory call in this pass, including those for unknown folders further down.
        val favoritePaths = ArrayList<String>()
        val takenTimes = HashMap<String, Long>()
        val protectedFolderPath = context.config.getProtectedFolderPath()
        val dirPathsToRemove = ArrayList<String>()
        val lockedFolderPaths = ArrayList<String>()
        val folderRules = context.config.getFolderRules()
        try {
            for (directory in newFolders) {
                val folderFilter = with(context.config) {
                    getFolderFilter(directory.path)
                }

                val grouping = with(context.config) {
                    getFolderGrouping(directory.path)
                }

                // Exclusion combines three sources, tested bit by bit: the global excluded-media
                // mask, the folder's filter and its grouping. Example: getExcludedMedia()
                // returning 8 sets excludeImage for every folder, while a grouping of 0x40 sets
                // only excludeVideo.
                val excludeImage =
                    (context.config.getExcludedMedia() and 8) != 0
                            || (folderFilter and 8) != 0 || (grouping and 4) != 0 || (grouping and 0x80) != 0
                val excludeVideo =
                    (context.config.getExcludedMedia() and 2) != 0
                            || (folderFilter and 2) != 0 || (grouping and 2) != 0 || (grouping and 0x40) != 0

                val curMedia = mediaFetcher.fetchMedia(
                    directory.path,
                    false,
                    false,
                    excludeImage,
                    excludeVideo,
                    true,
                    favoritePaths,
                    false,
                    takenTimes,
                    modifiedTimes
                )
                // Stays the original row when the folder has no media, so the equality check below
                // compares that row with its own copy.
                var directoryItem = directory
                if (curMedia.isNotEmpty()) {
                    directoryItem = createDirectory(
                        context,
                        directory.path,
                        curMedia,
                        folderRules,
                        "",
                        savedFolders,
                        true,
                        lockedFolderPaths
                    )
                } else {
                    // An empty folder is marked for deletion unless it is the protected folder
                    // path, which is kept even with no media.
                    if (directory.path != protectedFolderPath) {
                        dirPathsToRemove.add(directory.path)
                    }
                }

                // Uses data-class equality on a copy of the stored row with folderCount and
                // folderMediaCount set to zero. When anything still differs, the new values are
                // copied onto the original row, its thumbnail is rebuilt from curMedia, and the
                // row is written back.
                if (directory.copy(folderCount = 0, folderMediaCount = 0) != directoryItem) {
                    directory.count = directoryItem.count
                    directory.name = directoryItem.name
                    directory.size = directoryItem.size
                    directory.modified = directoryItem.modified
                    directory.fileCount = directoryItem.fileCount
                    directory.isHidden = directoryItem.isHidden
                    directory.lastScan = directoryItem.lastScan
                    directory.thumbnail = getDirectoryThumbnail(
                        context,
                        curMedia,
                        directory.path,
                        directory.name,
                        directory.isHidden
                    )
                    // update in database
                    updateDirectory(context, directory)
                    // Only folders already in the database get their media saved here and stale
                    // media removed below. The counter is raised before the task is queued, so the
                    // wait loop cannot see zero before the save starts.
                    if (!directory.isNew) {
                        pendingTasks.incrementAndGet().also {
                            AppLogger.debug( "atomicInteger Increment:%s", it)
                        }
                        ExecutorHolder.instance?.executor?.execute { saveMediaList(curMedia) }
                    }


                    // remove the stored media of this folder that are no longer found in it
                    if (!directory.isNew) {
                        // Lists what is now on storage in this folder. Each listed entry that
                        // curMedia does not contain and that has a non-null path is deleted from
                        // the media table.
                        context.scanMediaFolder(
                            directory.path, false, false
                        ) { newFiles ->
                            val deletedMedia =
                                newFiles.filterTo(ArrayList()) {
                                    it !in curMedia && (it as? Medium)?.path != null
                                } as ArrayList<Medium>
                            mediaDao(context).delete(*deletedMedia.toTypedArray())
                        }
                    }
                }
            }

            // Deletes each empty folder from the directory table by path and drops it from
            // newFolders, so the unknown-folder step below treats it as absent.
            if (dirPathsToRemove.isNotEmpty()) {
                val dirsToRemove = newFolders.filter { dirPathsToRemove.contains(it.path) }
                dirsToRemove.forEach {
                    directoryDao(context).deleteByPath(it.path)
                }
                newFolders.removeAll(dirsToRemove)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Folders that mediaFetcher returns but that are not in newFolders get a directory row
        // here. A folder removed above for having no media is no longer in newFolders, so if
        // getFolders still returns it, it is fetched again here without the image and video
        // exclusions.
        val unknownFolders = mediaFetcher.getFolders()
        newFolders.forEach {
            unknownFolders.remove(it.path)
        }

        for (path in unknownFolders) {
            val newMedia = mediaFetcher.fetchMedia(
                path,
                false,
                false,
                false,
                false,
                true,
                favoritePaths,
                false,
                takenTimes,
                modifiedTimes
            )
            AppLogger.debug( "newMedia:" + newMedia)
            // Folders with no media are skipped, so only folders with at least one file get a row.
            if (newMedia.isEmpty()) {
                continue
            }

            // Built with an empty folder-rules list, unlike the known folders above, which use the
            // configured rules.
            val newDirectory = createDirectory(
                context,
                path,
                newMedia,
                ArrayList(),
                "",
                savedFolders,
                true,
                lockedFolderPaths
            )
            newFolders.add(newDirectory)
            // Raised before queueing, and matched by the decrement at the end of saveNewDirectory.
            pendingTasks.incrementAndGet().also {
                AppLogger.debug( "atomicInteger Increment:%s", it)
            }
            ExecutorHolder.instance?.executor!!.execute {
                saveNewDirectory(
                    directory = newDirectory, path = path, newMedia = newMedia
                )
            }
        }
        // Polls every 100 ms on the calling thread until each queued save has decremented the
        // counter. The ID store and reload below therefore run only after the saves of this pass
        // have ended.
        while (pendingTasks.get() != 0) {
            Thread.sleep(100)
        }

        AppLogger.debug("finish gotDirectories:" + (System.currentTimeMillis() - lastScanTime) / 1000 + "s")
        // save the media ID-s at the end, so if the scan gets interrupted somehow, it will be rescanned fully next time
        AppGlobals.appStorage.edit().putLong("last_media_id", lastMediaId)
            .putLong("last_media_date_id", lastMediaDateId).apply()
        // reloadAllData posts every list from the database on its own thread. The three MediaStore
        // scans then run on scanDispatcher, and each posts its own category again after inserting.
        reloadAllData()
        scanVideoFiles()
        scanAudioFiles()
        scanImageFiles()
    }

    /**
     * Runs on the ExecutorHolder executor. It inserts the directory row, then its media unless the
     * path is the literal recycle_bin. Failures are swallowed, and the decrement sits outside the
     * try, so the counter still drops and the wait in gotDirectories ends even when an insert
     * throws.
     */
    private fun saveNewDirectory(
        directory: DirectoryItem, path: String, newMedia: ArrayList<Medium>
    ) {
        try {
            directoryDao(context).insert(directory)
            if (path != "recycle_bin") {
                mediaDao(context).insertAll(newMedia)
            }
        } catch (e: Exception) {
        }
        AppLogger.debug("atomicInteger decrement:%s" , pendingTasks.decrementAndGet())
    }

    /**
     * Executor task for a changed existing folder. Like saveNewDirectory, it decrements
     * pendingTasks whatever happens to the insert, since gotDirectories waits on that counter.
     */
    private fun saveMediaList(newMedia: ArrayList<Medium>) {
        try {
            insertMediaList(newMedia)
        } catch (e: Exception) {
        }
        AppLogger.debug("atomicInteger decrement:%s" , pendingTasks.decrementAndGet())
    }

    /**
     * Merges two APK sources into apkFiles. The first is the list from Utils.loadApks; the second
     * is APK entries from the media table whose path is not already in that list, that still exist
     * on disk and that can be read as a package archive. Each entry is marked installed when its
     * package name is among the installed packages.
     */
    private fun loadApkFileData() {
        ensureBackgroundThread {
            Utils.loadApks(object : ResultCallback<List<ApkItem>> {
                override fun onResult(list: List<ApkItem>) {
                    // The merge runs on the I/O executor inside the callback, so the posted list
                    // reflects the database as it is when loadApks answers.
                    ExecutorHolder.instance?.ioExecutor!!.execute {
                        AppLogger.debug("loadApkFileData callback:" + list.size)
                        val apkMedias = mediaDao(context).getApks()
                        AppLogger.debug("loadApkFileData apkMedias:" + apkMedias.size)
                        val packageManager = AppGlobals.app.packageManager
                        val installedPackages = packageManager.getInstalledPackages(0)
                        val installedNames = installedPackages.map { it.packageName }
                        val apksList = ArrayList<ApkItem>()
                        apksList.addAll(list)
                        AppLogger.debug("loadApkFileData apksList:" + apksList.size)
                        val paths = list.map { it.path }
                        AppLogger.debug("loadApkFileData paths:" + paths.size)
                        // Example: loadApks returns paths A and B and the table holds A and C. A
                        // is skipped as already present, and C is added only if it exists, yields
                        // PackageInfo and passes Utils.parseApk.
                        for (medium in apkMedias) {
                            if (!paths.contains(medium.path)) {
                                val file = File(medium.path)
                                if (file.exists()) {
                                    var info: PackageInfo? = null
                                    // A failure to read the archive is logged and leaves info
                                    // null, which drops that entry.
                                    try {
                                        info = packageManager.getPackageArchiveInfo(medium.path, PackageManager.GET_ACTIVITIES)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    if (info != null) {
                                        val applicationInfo = info.applicationInfo!!
                                        // Pointing both source directories at the archive path
                                        // lets loadIcon and loadLabel read the icon and label from
                                        // the APK file, which is not installed.
                                        applicationInfo.sourceDir = medium.path
                                        applicationInfo.publicSourceDir = medium.path
                                        if (Utils.parseApk(medium.path) != null) {
                                            apksList.add(
                                                ApkItem(
                                                    applicationInfo.loadIcon(packageManager),
                                                    medium.path,
                                                    applicationInfo.loadLabel(packageManager).toString(),
                                                    info.versionCode,
                                                    info.versionName,
                                                    file.length(),
                                                    file.lastModified(),
                                                    info.packageName,
                                                    false,
                                                    false,
                                                    installedNames.contains(info.packageName)
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        AppLogger.debug("loadApkFileData apksList size:" + apksList.size)
                        apkFiles.postValue(apksList)
                    }
                }
            })
        }
    }

    /**
     * Loader in function-object form so it can be handed to ensureBackgroundThread. It holds the
     * provider to reach its private context and LiveData.
     */
    private class LoadDownloadFile(fileDataProvider: FileDataProvider) : () -> Unit {
        private val fileDataProvider: FileDataProvider = fileDataProvider
        override fun invoke() {
            try {
                val list = mediaDao(fileDataProvider.context).getDownloads()
                fileDataProvider.downloads.postValue(list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same pattern as LoadDownloadFile for the small-image query. Here no try surrounds the DAO
     * call, so an exception leaves invoke and nothing is posted.
     */
    private class LoadSmallPhotosFile(fileDataProvider: FileDataProvider) : () -> Unit {
        private val fileDataProvider: FileDataProvider = fileDataProvider
        override fun invoke() {
            val list = mediaDao(fileDataProvider.context).getSmallImages()
            fileDataProvider.smallPhotos.postValue(list)
        }
    }

    private fun loadDownloadFile() {
        ensureBackgroundThread(LoadDownloadFile(this@FileDataProvider))
    }

    private fun loadSmallPhotosFile() {
        ensureBackgroundThread(LoadSmallPhotosFile(this@FileDataProvider))
    }

    /**
     * Re-reads from the database only, without rescanning storage. Type 8 is the code
     * scanDirectory and scanMediaAllFiles assign to paths MediaTypes.isAudio accepts.
     */
    fun loadAudioFile() {
        AppLogger.debug("loadAudioFile")
        ensureBackgroundThread {
            try {
                val list = mediaDao(context).getByType(8)
                audios.postValue(list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads from the database only and posts whatever getLargeFiles returns.
     */
    fun loadBigDataFile() {
        AppLogger.debug("loadBigDataFile")
        ensureBackgroundThread {
            val list = mediaDao(context).getLargeFiles()
            bigDataFiles.postValue(list)
        }
    }

    /**
     * Type 16 is the code the scanners assign to paths that MediaTypes.isDocument accepts.
     */
    fun loadDocumentFile() {
        AppLogger.debug("loadDocumentFile")
        ensureBackgroundThread {
            try {
                val list = mediaDao(context).getByType(16)
                documents.postValue(list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Candidates come from getDuplicateSizeFiles. Each is hashed with FileHasher, files whose hash
     * is null are skipped, and the rest are grouped by hash in first-seen order. Only hashes
     * shared by two or more files go on to groupDuplicates. Example: hashes h1, h2, h1 give {h1:
     * [first, third], h2: [second]}, and only h1 survives the filter.
     */
    fun loadDuplicateMd5Medias() {
        AppLogger.debug("loadDuplicateMd5Medias")
        ensureBackgroundThread {
            try {
                val start = System.currentTimeMillis()
                val list = mediaDao(context).getDuplicateSizeFiles()
                val groupsByMd5 = LinkedHashMap<String, ArrayList<Medium>>()
                for (medium in list) {
                    val md5 = FileHasher.hash(File(medium.path)) ?: continue
                    if (groupsByMd5.containsKey(md5)) {
                        groupsByMd5[md5]?.add(medium)
                    } else {
                        groupsByMd5[md5] = ArrayList<Medium>()
                                .also {
                                    it.add(medium)
                                }
                    }
                }
                AppLogger.debug( "loadDuplicateMd5Medias category:" + (System.currentTimeMillis() - start))
                duplicateGroups.postValue(groupDuplicates(groupsByMd5.filter {
                    it.value.size > 1
                }))
                AppLogger.debug( "loadDuplicateMd5Medias finish:" + (System.currentTimeMillis() - start))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Type 1 is the code the scanners assign to image paths.
     */
    fun loadPhotoFile() {
        AppLogger.debug("loadPhotoFile")
        ensureBackgroundThread {
            try {
                val list = mediaDao(context).getByType(1)
                photos.postValue(list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 扫描Android 路径
     */
    fun scanAndroidPath(pendingScans: AtomicInteger?) {
        val start = System.currentTimeMillis()
        // The root launch counts as one pending scan, so the wait below cannot see zero before the
        // coroutine starts. Example: Android with two subfolders goes 1, then 3 as both are
        // queued, then 2 when the root finishes, then 0.
        pendingScans?.incrementAndGet()?.let {
            AppLogger.debug( "scanAndroidPath atomicInteger Increment:%s", it)
        }
        GlobalScope.launch(scanDispatcher) {
            val path = "${context.internalStoragePath}/Android"
            AppLogger.debug("scanAndroidPath:$path")
            val androidDir = File(path)
            // A missing or non-directory Android path skips the scan but still reaches the
            // decrement below, so the wait ends.
            if (androidDir.exists() && androidDir.isDirectory) {
                AppLogger.debug( "scanAndroidPath:$path")
                scanDirectory(androidDir, pendingScans)
            }
            pendingScans?.decrementAndGet()?.let {
                AppLogger.debug( "scanAndroidPath atomicInteger decrement:%s", it)
            }
        }
        // The wait watches the whole counter. With the shared scanCounter, it also waits for
        // another call's folders still in progress.
        pendingScans ?: return
        while (pendingScans.get() != 0) {
            Thread.sleep(1000)
        }
        AppLogger.debug( "finish scanAndroidPath:" + (System.currentTimeMillis() - start) / 1000 + "s")
        reloadAllData()
    }

    /**
     * Scans the directory and its subdirectories and saves the found files in the media database.
     */
    private fun scanDirectory(file: File, pendingScans: AtomicInteger?) {
        // listFiles returns null for an unreadable path or a non-directory, and then nothing is
        // scanned.
        val files = file.listFiles()
        files?.forEach {
            val fileMedia = ArrayList<Medium>()
            if (it.isFile) {
                val path = it.absolutePath
                val name = it.name
                val parent = it.parent
                val modified = it.lastModified()
                val size = it.length()
                var type = 0
                // The first matching check wins, and anything no check accepts gets 32. A file
                // accepted by both isImage and isVideo is stored as 1.
                if (MediaTypes.isImage(path)) {
                    type = 1
                } else if (MediaTypes.isVideo(path)) {
                    type = 2
                } else if (MediaTypes.isAudio(path)) {
                    type = 8
                } else if (MediaTypes.isDocument(path)) {
                    type = 16
                } else {
                    type = 32
                }
                // A .nomedia marker file is logged and not stored.
                if (it.name != ".nomedia") {
                    fileMedia.add(Medium(null, name, path, parent, modified, modified, size, type, 0, false, 0L, ""))
                } else {
                    AppLogger.debug( "file name:" + it.name)
                }
            } else if (it.isDirectory) {
                // Incremented before the launch, so the counter never drops to zero while this
                // child is queued.
                if (pendingScans != null) {
                    AppLogger.debug( "scanDirectory scanDirInteger Increment:%s", pendingScans.incrementAndGet())
                }
                GlobalScope.launch(scanDispatcher) {
                    scanDirectory(it, pendingScans)
                    pendingScans?.decrementAndGet()?.let {
                        AppLogger.debug( "scanDirectory scanDirInteger decrement:%s", it)
                    }
                }
            }
            // Called for every child: with an empty list for folders and .nomedia, and with one
            // Medium for other files.
            insertMediaList(fileMedia)
        }
    }

    /**
     * The Download scan passes a null counter, so scanDirectory neither counts nor waits, and no
     * reload follows.
     */
    private fun scanDownloadFile() {
        ensureBackgroundThread(ScanDownloadFile(this@FileDataProvider))
    }

    /**
     * Reads the MediaStore files table for MIME types starting with image, video, audio,
     * application or text. Each non-empty file is inserted row by row with insertMedium and its
     * parent folder marked scanned, then all lists are reloaded.
     */
    private fun scanMediaAllFiles() {
        GlobalScope.launch(scanDispatcher) {
            val mediaStoreUri = MediaStore.Files.getContentUri("external")

            // Each pattern fills one of the five LIKE placeholders below, in order, so the number
            // of patterns must match the number of ? marks.
            val selection = listOf(
                "image%",
                "video%",
                "audio%",
                "application%",
                "text%"
            )
            val selectionArgs = selection.toTypedArray()

            val cursor = context.contentResolver.query(
                mediaStoreUri,
                null,
                MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ? OR " + MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ? OR " + MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ? OR " + MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ? OR " + MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ?",
                selectionArgs, // 过滤
                null // 无排序
            )
            val start = System.currentTimeMillis()
            cursor?.let {
                // getColumnIndexOrThrow throws if a column is absent. These lookups sit outside
                // the per-row try, so that would end the coroutine before any row is read.
                val idColumn = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                val mimeTypeColumn =
                    it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
                val pathColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                val sizeColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
                val dateColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
                val displayNameColumn =
                    it.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                val titleColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)
                while (it.moveToNext()) {
                    try {
                        val filePath = it.getString(pathColumn)
                        val mimeType = it.getString(mimeTypeColumn)
                        val fileName = it.getString(displayNameColumn)
                        val fileTitle = it.getString(titleColumn)
                        val fileId = it.getInt(idColumn)
                        val fileSize = it.getLong(sizeColumn)
                        var fileDate = it.getLong(dateColumn)
                        // A date at or below this threshold is replaced by the file's lastModified
                        // value from the file system.
                        if (fileDate <= 315504000000L) {
                            try {
                                fileDate = File(filePath).lastModified()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Parent is the path up to the last slash; for /a/b/c.txt it is /a/b. A
                        // path without a slash makes lastIndexOf return -1 and substring throw,
                        // which the per-row catch logs before moving to the next row.
                        val parent = filePath.substring(0, filePath.lastIndexOf("/"))
                        val mediaType =
                            if (MediaTypes.isImage(filePath)) {
                                1
                            } else if (MediaTypes.isVideo(filePath)) {
                                2
                            } else if (MediaTypes.isAudio(filePath)) {
                                8
                            } else if (MediaTypes.isDocument(filePath)) {
                                16
                            } else {
                                32
                            }
                        // Zero-size rows are logged and skipped, so empty files never reach the
                        // media table from this scan.
                        if (fileSize == 0L) {
                            AppLogger.debug("path:" + filePath + " size == 0")
                        } else {
                            val medium =
                                Medium(
                                    null,
                                    fileTitle,
                                    filePath,
                                    parent,
                                    fileDate,
                                    fileDate,
                                    fileSize,
                                    mediaType,
                                    0,
                                    false,
                                    0L,
                                    ""
                                )
                            AppLogger.debug( "scanFile " + medium + " " + mimeType)
                            insertMedium(medium)
                            context.markScanned(parent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The cursor is closed and lists reloaded only when the query returned a cursor. A
                // null result ends the coroutine with nothing inserted.
                cursor.close()
                AppLogger.debug( "scanAllFiles finish:" + (System.currentTimeMillis() - start) / 1000 + "s")
                reloadAllData()
            }
        }
    }

    /**
     * Audio collection scan. Every row is stored with type 8 regardless of MediaTypes and gathered
     * into one list. The list is inserted in one insertMediaList call, and then only the audio
     * LiveData is refreshed from the database.
     */
    private fun scanAudioFiles() {
        AppLogger.debug("scanAudioFiles()")
        GlobalScope.launch(scanDispatcher) {
            val cursor = context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                null
            )
            val start = System.currentTimeMillis()
            cursor?.let {
                val idColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                val mimeTypeColumn =
                    it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
                val pathColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                val sizeColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
                val dateColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
                val displayNameColumn =
                    it.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                val titleColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)
                val media = ArrayList<Medium>()
                while (it.moveToNext()) {
                    try {
                        val filePath = it.getString(pathColumn)
                        val mimeType = it.getString(mimeTypeColumn)
                        val fileName = it.getString(displayNameColumn)
                        val fileTitle = it.getString(titleColumn)
                        val fileId = it.getInt(idColumn)
                        val fileSize = it.getLong(sizeColumn)
                        var fileDate = it.getLong(dateColumn)
                        if (fileDate <= 315504000000L) {
                            try {
                                fileDate = File(filePath).lastModified()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Same parent derivation, and the same behaviour for a path without a
                        // slash, as in scanMediaAllFiles.
                        val parent = filePath.substring(0, filePath.lastIndexOf("/"))
                        val mediaType = 8
                        if (fileSize == 0L) {
                            AppLogger.debug("path:" + filePath + " size == 0")
                        } else {
                            val medium =
                                Medium(
                                    null,
                                    fileTitle,
                                    filePath,
                                    parent,
                                    fileDate,
                                    0L,
                                    fileSize,
                                    mediaType,
                                    0,
                                    false,
                                    0L,
                                    ""
                                )
                            media.add(medium)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                cursor.close()
                insertMediaList(media)
                AppLogger.debug( "scanAudioFiles finish:" + (System.currentTimeMillis() - start) / 1000 + "s")
                audios.postValue(mediaDao(context).getByType(8))
            }

        }
    }

    /**
     * Same flow as scanAudioFiles for the images collection, storing type 1 and refreshing only
     * photos.
     */
    private fun scanImageFiles() {
        AppLogger.debug("scanImageFiles()")

        GlobalScope.launch(scanDispatcher) {
            val cursor = context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                null
            )
            val start = System.currentTimeMillis()
            cursor?.let {
                val idColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                val mimeTypeColumn =
                    it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
                val pathColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                val sizeColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
                val dateColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
                val displayNameColumn =
                    it.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                val titleColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)
                val media = ArrayList<Medium>()
                while (it.moveToNext()) {
                    try {
                        val filePath = it.getString(pathColumn)
                        val mimeType = it.getString(mimeTypeColumn)
                        val fileName = it.getString(displayNameColumn)
                        val fileTitle = it.getString(titleColumn)
                        val fileId = it.getInt(idColumn)
                        val fileSize = it.getLong(sizeColumn)
                        var fileDate = it.getLong(dateColumn)
                        if (fileDate <= 315504000000L) {
                            try {
                                fileDate = File(filePath).lastModified()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        val parent = filePath.substring(0, filePath.lastIndexOf("/"))
                        val mediaType = 1
                        if (fileSize == 0L) {
                            AppLogger.debug("path:" + filePath + " size == 0")
                        } else {
                            val medium =
                                Medium(
                                    null,
                                    fileTitle,
                                    filePath,
                                    parent,
                                    fileDate,
                                    fileDate,
                                    fileSize,
                                    mediaType,
                                    0,
                                    false,
                                    0L,
                                    ""
                                )
                            AppLogger.debug( "scanFile $medium $mimeType")
                            media.add(medium)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                cursor.close()
                insertMediaList(media)
                AppLogger.debug( "scanImageFiles finish:" + (System.currentTimeMillis() - start) / 1000 + "s")
                photos.postValue(
                    mediaDao(context).getByType(
                        1
                    )
                )
            }

        }
    }


    /**
     * Same flow for the video collection with type 2, refreshing only videos.
     */
    private fun scanVideoFiles() {
        AppLogger.debug("scanVideoFiles()")
        GlobalScope.launch(scanDispatcher) {
            val cursor = context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                null
            )
            val start = System.currentTimeMillis()
            cursor?.let {
                val idColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                val mimeTypeColumn =
                    it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
                val pathColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                val sizeColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
                val dateColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
                val displayNameColumn =
                    it.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                val titleColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)
                val media = ArrayList<Medium>()
                while (it.moveToNext()) {
                    try {
                        val filePath = it.getString(pathColumn)
                        val mimeType = it.getString(mimeTypeColumn)
                        val fileName = it.getString(displayNameColumn)
                        val fileTitle = it.getString(titleColumn)
                        val fileId = it.getInt(idColumn)
                        val fileSize = it.getLong(sizeColumn)
                        var fileDate = it.getLong(dateColumn)
                        if (fileDate <= 315504000000L) {
                            try {
                                fileDate = File(filePath).lastModified()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        val parent = filePath.substring(0, filePath.lastIndexOf("/"))
                        val mediaType = 2
                        if (fileSize == 0L) {
                            AppLogger.debug("path:" + filePath + " size == 0")
                        } else {
                            val medium =
                                Medium(
                                    null,
                                    fileTitle,
                                    filePath,
                                    parent,
                                    fileDate,
                                    fileDate,
                                    fileSize,
                                    mediaType,
                                    0,
                                    false,
                                    0L,
                                    ""
                                )
                            AppLogger.debug( "scanFile $medium $mimeType")
                            media.add(medium)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                cursor.close()
                insertMediaList(media)
                AppLogger.debug( "scanVideoFiles finish:" + (System.currentTimeMillis() - start) / 1000 + "s")
                videos.postValue(mediaDao(context).getByType(2))
            }
        }
    }

    /**
     * Synchronized on the provider instance and shared with insertMedium, so writes through these
     * two methods never overlap. A first failure is logged and followed by one retry after 100 ms.
     * A second failure is logged and dropped, so callers see no exception from the DAO.
     */
    @Synchronized
    fun insertMediaList(media: List<Medium>) {
        try {
            mediaDao(context).insertAll(media)
        } catch (e: Throwable) {
            e.printStackTrace()
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            try {
                mediaDao(context).insertAll(media)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Single-row version of insertMediaList, with the same lock, single retry and swallowed second
     * failure. scanMediaAllFiles calls it once per cursor row.
     */
    @Synchronized
    fun insertMedium(medium: Medium) {
        try {
            mediaDao(context).insert(medium)
        } catch (e: Throwable) {
            e.printStackTrace()
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            try {
                mediaDao(context).insert(medium)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Function-object wrapper, like LoadDownloadFile, that scans the internal Download folder if
     * it exists.
     */
    private class ScanDownloadFile(fileDataProvider: FileDataProvider) : () -> Unit {
        private val fileDataProvider: FileDataProvider = fileDataProvider
        override fun invoke() {
            val path = fileDataProvider.context.internalStoragePath + "/Download"
            val downloadDir = File(path)
            if (downloadDir.exists()) {
                AppLogger.debug("scanDownloadFile")
                fileDataProvider.scanDirectory(downloadDir, null)
            }
        }
    }

    /**
     * check when the latest photo/video was taken. If it is different from last time, rescan the folders with photos/videos
     *
     * 检查上次拍照/录视频的时间。如果与上次不同，则重新扫描包含照片/视频的文件夹
     */
    fun checkLastMediaChanged() {
        // Both checks run on a background thread. The media-ID comparison may start a full
        // directory pass, and the Android folder is scanned only when the stored
        // last_scan_android_dir time is more than two hours old.
        AppLogger.debug("checkLastMediaChanged")
        ensureBackgroundThread {
            setupLatestMediaId()
            val storage = AppGlobals.appStorage
            val last = storage.getLong("last_scan_android_dir", -1)
            val now = System.currentTimeMillis()
            // 每两小时扫描一次android 目录
            if (now - last > 2 * 3600 * 1000) {
                // The timestamp is written before the scan starts, so a scan that fails still
                // holds off the next one for two hours. A missing value reads as -1 and always
                // passes the check.
                storage.edit().putLong("last_scan_android_dir", now).apply()
                ensureBackgroundThread {
                    try {
                        scanAndroidPath(scanCounter)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                AppLogger.debug("not scan android dir")
            }

        }

    }

    /**
     * Orders by modified, ascending. compareValues puts a null modified before any value, so the
     * oldest file comes first.
     */
    private class ModifiedDateComparator : Comparator<Medium> {
        override fun compare(o1: Medium?, o2: Medium?): Int {
            return compareValues(o1?.modified, o2?.modified)
        }
    }

    /**
     * Turns hash groups into DuplicateGroup rows. Files no longer on disk are removed and groups
     * with one file or none left are skipped. The rest are sorted oldest first and their sizes
     * summed, and the oldest file supplies main path, name and category. Example: A (size 100,
     * modified 5), B (100, 3) and a missing C give files B, A, total 200 and main file B.
     */
    private fun groupDuplicates(duplicateGroups: Map<String, ArrayList<Medium>>): List<DuplicateGroup> {
        val result = ArrayList<DuplicateGroup>()
        for (entry in duplicateGroups.entries) {
            val list = entry.value
            val hash = entry.key
            // 去除已经被删除的文件引用
            val needRemove = ArrayList<Medium>()
            for (media in list) {
                val file = File(media.path)
                if (!file.exists()) {
                    needRemove.add(media)
                }
            }
            // removeAll changes the list object that the caller's map also holds.
            list.removeAll(needRemove)
            // 只剩1个文件则去除
            if (list.size <= 1) {
                continue
            }

            if (list.size > 1) {
                list.sortWith(ModifiedDateComparator())
            }
            var totalSize = 0L

            for (file in list) {
                totalSize += file.size
            }

            val mainFile = list[0]
            val duplicateFiles = list.mapTo(ArrayList()) {
                DuplicateFile(it).also { duplicateFile ->
                    duplicateFile.groupKey = hash
                }
            }

            // The main file is hashed again for the md5 field. An exception here drops only this
            // group, since the catch is inside the loop.
            try {
                val md5 = FileHasher.hash(File(mainFile.path))
                result.add(
                    DuplicateGroup(
                        category = mainFile.type,
                        groupName = mainFile.name,
                        totalSize = totalSize,
                        isExpanded = false,
                        mainPath = mainFile.path,
                        files = duplicateFiles,
                        md5 = md5
                    )
                )


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Re-posts every category from the database in a fixed order, then rebuilds the duplicate
     * groups by hashing each same-size candidate, the same way loadDuplicateMd5Medias does.
     */
    fun reloadAllData() {
        AppLogger.debug("reloadAllData")
        ensureBackgroundThread {
            var list = mediaDao(context).getByType(8)
            audios.postValue(list)
            list = mediaDao(context).getByType(2)
            videos.postValue(list)
            list = mediaDao(context).getByType(1)
            photos.postValue(list)
            val downloadList = mediaDao(context).getDownloads()
            downloads.postValue(downloadList)
            list = mediaDao(context).getByType(16)
            documents.postValue(list)
            list = mediaDao(context).getSmallImages()
            smallPhotos.postValue(list)
            list = mediaDao(context).getLargeFiles()
            bigDataFiles.postValue(list)
            // Duplicate groups are posted last, after all the single-query lists.
            val duplicateSizeList = mediaDao(context).getDuplicateSizeFiles()
            val groupsByMd5 = LinkedHashMap<String, ArrayList<Medium>>()
            for (medium in duplicateSizeList) {
                val md5 = FileHasher.hash(File(medium.path)) ?: continue
                if (groupsByMd5.containsKey(md5)) {
                    groupsByMd5[md5]?.add(medium)
                } else {
                    groupsByMd5[md5] = ArrayList<Medium>().also { it.add(medium) }
                }
            }
            duplicateGroups.postValue(groupDuplicates(groupsByMd5.filter {
                it.value.size > 1
            }))
        }

    }

    /**
     * Runs on a background thread. It reads the newest MediaStore IDs when storage can be read and
     * compares both with the pair stored by gotDirectories; any difference starts a full pass via
     * startScan. On a first run the stored values default to -1, so the pass starts unless both
     * queries also return -1.
     */
    private fun setupLatestMediaId() {
        ensureBackgroundThread {
            // When hasPermission(PERMISSION_READ_STORAGE) is false the IDs keep their in-memory values, 0 on a fresh instance.
            if (context.hasPermission(PERMISSION_READ_STORAGE)) {
                lastMediaId = context.getLatestMediaId()
                lastMediaDateId = context.getLatestMediaByDateId()
            }
            val storage = AppGlobals.appStorage
            val storedLatestMediaId = storage.getLong("last_media_id", -1)
            val storedLatestMediaDateId = storage.getLong("last_media_date_id", -1)
            AppLogger.debug( "lastMediaId:$storedLatestMediaId lastMediaDateId:$storedLatestMediaDateId")
            if (lastMediaId == storedLatestMediaId && lastMediaDateId == storedLatestMediaDateId) {
                AppLogger.debug("not load sdcard data")
            } else {
                AppLogger.debug("loadSDcardData")
                try {
                    // startScan leads to gotDirectories, which stores the current IDs at its end,
                    // so the next check with unchanged media skips the scan.
                    startScan()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }

    /**
     * Type 2 is the code the scanners assign to video paths.
     */
    fun loadVideoFile() {
        ensureBackgroundThread {
            try {
                val list = mediaDao(context).getByType(2)
                videos.postValue(list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Runs after every property initializer above, since Kotlin executes initializers and init
     * blocks in source order, so context, the dispatcher and the counters exist before use.
     * Without both read and write storage permission, nothing is scanned at construction.
     */
    init {
        AppLogger.debug("init data")
        mediaFetcher = MediaFetcher(context.applicationContext)
        if (context.hasPermission(PERMISSION_READ_STORAGE) && context.hasPermission(PERMISSION_WRITE_STORAGE)) {
            setupLatestMediaId()
            val storage = AppGlobals.appStorage
            // Same two-hour throttle as checkLastMediaChanged, read and written through the same
            // storage key.
            val last = storage.getLong("last_scan_android_dir", -1)
            val now = System.currentTimeMillis()
            // 每两小时扫描一次android 目录
            if (now - last > 2 * 3600 * 1000) {
                storage.edit().putLong("last_scan_android_dir", now).apply()
                ensureBackgroundThread {
                    try {
                        scanAndroidPath(scanCounter)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                AppLogger.debug("not scan android dir")
            }
        }
    }
}
