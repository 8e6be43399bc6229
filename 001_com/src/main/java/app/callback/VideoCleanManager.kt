/*
 * Scans the Android/data folders of fixed sets of packages on external storage for video files,
 * caches the result for each type, and deletes the videos that are checked. getOrCreateCleanBean
 * scans when no non-empty bean is cached for the type, sums the result into a VideoCleanBean and
 * refills mVideoEntries. deleteCheckedVideos deletes the checked files, shrinks the cached map and
 * rebuilds both the bean and the entries. The last clean time of each type is stored in
 * Preferences, so isCleanDue gives false for ten minutes after recordCleanTime.
 */
package app.callback

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Environment
import android.util.ArrayMap
import app.bootstrap.AppGlobals
import callback.LongCallback
import com.torsavio.library.function.clean.garbage.GarbageFileUtils
import java.io.File
import java.util.concurrent.TimeUnit
import storage.Preferences

/**
 * get() and instance both return Inner.instance, so callers that share it also share the two
 * caches below.
 */
class VideoCleanManager {
    //视频数据缓存
    val mCleanBeans = ArrayMap<Int, VideoCleanBean>()
    /**
     * Holds one entry per package of the bean built last, whatever its type. Each entry's
     * videoList is the same list object as in the bean's map, so a check set through an entry is
     * seen by hasCheckedVideos and deleteCheckedVideos.
     */
    val mVideoEntries = ArrayList<VideoEntry>()
    companion object {
        fun get() = Inner.instance

        val instance: VideoCleanManager
            get() = Inner.instance

        /** A clean recorded less than this long ago leaves nothing to clean. */
        val COOL_DOWN_MILLIS = TimeUnit.MINUTES.toMillis(10)

        /** Short-video apps by package: Douyin's (type 17) and Kuaishou's (type 18) first. */
        private val DOUYIN_APPS = mapOf("com.ss.android.ugc.aweme" to "抖音", "com.ss.android.ugc.aweme.lite" to "抖音极速版")
        private val KUAISHOU_APPS = mapOf("com.smile.gifmaker" to "快手", "com.kuaishou.nebula" to "快手极速版")
        private val OTHER_APPS = mapOf(
            "com.ss.android.ugc.live" to "抖音火山版", "com.tencent.weishi" to "微视",
            "com.ss.android.article.video" to "西瓜视频"
        )
        // Compared with the lowercased extension, so a file named VIDEO.MP4 also counts.
        private val VIDEO_EXTENSIONS = setOf("mp4", "3gp", "mkv", "webm", "mov", "flv", "m4v", "ts")
    }

    private object Inner {
        val instance = VideoCleanManager()
    }


    /**
     * False when nothing is cached for the type or its map is empty; true once any video in any
     * package is checked.
     */
    fun hasCheckedVideos(type: Int): Boolean {
        return mCleanBeans[type]?.videoInfoMap?.values?.any { list ->
            list.any { it.isChecked }
        } ?: false
    }

    /**
     * Returns how many checked videos were passed to deleteFile and reports each one's size to
     * callback, so the caller can add up the bytes freed. With no cached bean it returns 0 and
     * never calls back.
     */
    fun deleteCheckedVideos(type: Int, callback: LongCallback?): Int {
        var deletedCount = 0

        mCleanBeans[type]?.let { bean ->
            // 创建一个副本以避免 ConcurrentModificationException
            val iterator = ArrayMap(bean.videoInfoMap).iterator()

            while (iterator.hasNext()) {
                val entry = iterator.next()
                val pkgName = entry.key
                val videoList = entry.value

                if (!videoList.isNullOrEmpty()) {
                    // Items are removed from this copy while the original list is iterated; remove
                    // matches items by data-class equality.
                    val newList = ArrayList(videoList)
                    // Taking the count before this package means only its own deletions come off
                    // videoNum: going from 2 to 5 lowers videoNum by 3.
                    val deletedBefore = deletedCount
                    for (item in videoList) {
                        if (item.isChecked) {
                            val file = File(item.url)
                            GarbageFileUtils.deleteFile(AppGlobals.app, file)
                            newList.remove(item)
                            callback?.onValue(item.size)
                            deletedCount++
                        }
                    }

                    // A package left with no videos loses its key, so no empty list stays behind
                    // for createCleanBean's videos[0].
                    if (newList.isNotEmpty()) {
                        bean.videoInfoMap[pkgName] = newList
                    } else {
                        bean.videoInfoMap.remove(pkgName)
                    }

                    // 更新 videoNum
                    bean.videoNum -= deletedCount - deletedBefore
                }
            }

            // 如果 videoInfoMap 已经空了，清除缓存、更新时间
            if (bean.videoInfoMap.isEmpty()) {
                // When nothing is left, recording the time makes isCleanDue give false for ten
                // minutes, while the empty bean stays cached.
                mVideoEntries.clear()
                recordCleanTime(type)
            }
        }

        val videoCleanBean = mCleanBeans[type]
        // The rebuild recomputes totalSize, which the loop never lowers, and videoNum from what is
        // left, and refills mVideoEntries. It runs even when nothing was checked.
        if (videoCleanBean != null && !videoCleanBean.videoInfoMap.isEmpty()) {
            mVideoEntries.clear()
            mCleanBeans[type] = createCleanBean(videoCleanBean.videoInfoMap, mVideoEntries)
        }

        return deletedCount
    }


    /**
     * 获取或扫描对象
     */
    fun getOrCreateCleanBean(type: Int): VideoCleanBean {
        // 优先读缓存
        val cached = mCleanBeans[type]
        // An empty bean is scanned again, so videos saved since a full clean are found.
        if (cached != null && cached.videoInfoMap.isNotEmpty()) return cached

        // 缓存没有，开始扫描
        val videoMap = scanVideoFiles(type)
        // An empty scan still caches a bean with zero totals and leaves mVideoEntries empty.
        val cleanBean =  createCleanBean(videoMap, mVideoEntries)
        mCleanBeans[type] = cleanBean

        return cleanBean
    }




    // 类型 17、18 分别使用 dy、ks 的清理时间记录
    fun isCleanDue(type: Int): Boolean {
        // Types 17 and 18 each have their own key; every other type shares one key.
        val withinCooldown = when (type) {
            17 -> isWithinCooldown("dy_last_clean_video_time")
            18 -> isWithinCooldown("ks_last_clean_video_time")
            else -> isWithinCooldown("last_clean_video_time")
        }
        // Its callers read true as "videos are due for a clean" (the page scans, the card shows
        // work to do), so the cool-down check is answered negated.
        return !withinCooldown
    }

    fun recordCleanTime(type: Int) {
        when(type){
            17 -> saveCleanTime("dy_last_clean_video_time", System.currentTimeMillis())
            18 -> saveCleanTime("ks_last_clean_video_time", System.currentTimeMillis())
            else ->  saveCleanTime("last_clean_video_time", System.currentTimeMillis())
        }

    }

    /**
     * With no stored time, the default 0 fails last > 0, so there is no cool-down. A clean 4
     * minutes ago gives 240000 < 600000, which is within it.
     */
    private fun isWithinCooldown(key: String): Boolean {
        val last = Preferences.getLong(key, 0L)
        return last > 0L && System.currentTimeMillis() - last < COOL_DOWN_MILLIS
    }

    private fun saveCleanTime(key: String, time: Long) {
        Preferences.putLong(key, time)
    }

    /**
     * Video files kept by the short-video apps of [type] (17 Douyin, 18 Kuaishou, any other all
     * of them) under Android/data/<package> on external storage, by package. Files are found by
     * their extension; every one starts checked.
     */
    private fun scanVideoFiles(type: Int): ArrayMap<String, ArrayList<VideoFileInfo>> {
        // Any type other than 17 or 18 scans all three package maps.
        val apps = when (type) {
            17 -> DOUYIN_APPS
            18 -> KUAISHOU_APPS
            else -> DOUYIN_APPS + KUAISHOU_APPS + OTHER_APPS
        }
        val result = ArrayMap<String, ArrayList<VideoFileInfo>>()
        val dataDir = File(Environment.getExternalStorageDirectory(), "Android/data")
        for ((pkg, label) in apps) {
            val videos = ArrayList<VideoFileInfo>()
            // Walks the whole tree under each package folder and skips zero-length files. A
            // package with no matching file gets no key, and the lists that are kept are sorted
            // newest first.
            File(dataDir, pkg).walkTopDown()
                .filter { it.isFile && it.length() > 0 && it.extension.lowercase() in VIDEO_EXTENSIONS }
                .forEach {
                    videos.add(
                        VideoFileInfo(
                            source = label, videoPkgName = pkg, videoPkgLabel = label, size = it.length(),
                            title = it.name, updateTime = it.lastModified(), url = it.path
                        )
                    )
                }
            if (videos.isNotEmpty()) {
                videos.sortByDescending { it.updateTime }
                result[pkg] = videos
            }
        }
        return result
    }

    /** Sums the videos up and refills [entries] with one entry per package. */
    private fun createCleanBean(
        videoMap: ArrayMap<String, ArrayList<VideoFileInfo>>, entries: ArrayList<VideoEntry>
    ): VideoCleanBean {
        // Example: packages holding 3 videos totalling 10 MB and 2 videos totalling 5 MB give
        // totalSize 15 MB, videoNum 5 and two entries. Taking the label from videos[0] works
        // because both callers pass only non-empty lists.
        var totalSize = 0L
        var videoNum = 0
        entries.clear()
        for ((pkg, videos) in videoMap) {
            val size = videos.sumOf { it.size }
            totalSize += size
            videoNum += videos.size
            entries.add(VideoEntry(pkg, videos[0].videoPkgLabel, loadIcon(pkg), size, videoList = videos))
        }
        return VideoCleanBean(totalSize, videoNum, videoMap)
    }

    private fun loadIcon(pkg: String): Drawable? {
        return try {
            // Gives null when the package isn't installed, which leaves that entry without an
            // icon.
            AppGlobals.app.packageManager.getApplicationIcon(pkg)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

}
