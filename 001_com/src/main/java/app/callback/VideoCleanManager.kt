package app.callback

import android.util.ArrayMap
import app.bootstrap.AppGlobals
import com.belrovio.ctsdelete.common.utils.FileDeleteUtils
import java.io.File

/**
 * get() returns the one instance held by Inner, which is created when Inner is first accessed.
 */
class VideoCleanManager {
    //视频数据缓存
    val mCleanBeans = ArrayMap<Int, VideoCleanBean>()
    /**
     * One list serves every type and is cleared before each rebuild, so it only holds entries from
     * the most recent build.
     */
    val mVideoEntries = ArrayList<VideoEntry>()
    companion object {
        fun get() = Inner.instance
    }

    private object Inner {
        val instance = VideoCleanManager()
    }


    /**
     * The parameter is a key into mCleanBeans; returns false when nothing is cached for it.
     */
    fun hasCheckedVideos(packageName: Int): Boolean {
        return mCleanBeans[packageName]?.videoInfoMap?.values?.any { list ->
            list.any { it.isChecked }
        } ?: false
    }

    fun deleteCheckedVideos(packageName: Int, callback: ValueCallback?): Int {
        var deletedCount = 0

        mCleanBeans[packageName]?.let { bean ->
            // 创建一个副本以避免 ConcurrentModificationException
            val iterator = ArrayMap(bean.videoInfoMap).iterator()

            while (iterator.hasNext()) {
                val entry = iterator.next()
                val pkgName = entry.key
                val videoList = entry.value

                if (!videoList.isNullOrEmpty()) {
                    // Checked items are removed from this copy while the original list is
                    // iterated, so removing inside the loop does not throw.
                    val newList = ArrayList(videoList)
                    // Lets videoNum drop only by this package's deletions: with 3 deleted earlier
                    // and 2 here, 2 is subtracted.
                    val deletedBefore = deletedCount
                    for (item in videoList) {
                        if (item.isChecked) {
                            val file = File(item.url)
                            FileDeleteUtils.deleteFile(AppGlobals.app, file)
                            newList.remove(item)
                            // Each checked item is reported with its size and counted. For
                            // example, two checked videos give two onValue calls and add 2 to the
                            // return value.
                            callback?.onValue(item.size)
                            deletedCount++
                        }
                    }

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
                // The emptied bean stays cached, so getOrCreateCleanBean returns it without
                // rescanning.
                mVideoEntries.clear()
                recordCleanTime(packageName)
            }
        }

        val videoCleanBean = mCleanBeans[packageName]
        // Only a non-empty map is rebuilt into a new bean, after the shared entries are cleared.
        if (videoCleanBean != null && !videoCleanBean.videoInfoMap.isEmpty()) {
            mVideoEntries.clear()
            mCleanBeans[packageName] = createCleanBean(videoCleanBean.videoInfoMap, mVideoEntries)
        }

        return deletedCount
    }


    /**
     * 获取或扫描对象
     */
    fun getOrCreateCleanBean(type: Int): VideoCleanBean {
        // 优先读缓存
        val cached = mCleanBeans[type]
        // A cached bean, even one emptied by deletion, is returned as is.
        if (cached != null) return cached

        // 缓存没有，开始扫描
        val videoMap = scanVideoFiles(type)
        val cleanBean =  createCleanBean(videoMap, mVideoEntries)
        mCleanBeans[type] = cleanBean

        return cleanBean
    }




    // 类型 17、18 分别使用 dy、ks 的清理时间记录
    fun isCleanedRecently(type: Int): Boolean {
        // Types 17 and 18 keep their own keys. Every other type shares one key, so recording one
        // of them counts for all the rest.
        val timestamp = when (type) {
            17 -> isWithinCooldown("dy_last_clean_video_time")
            18 -> isWithinCooldown("ks_last_clean_video_time")
            else -> isWithinCooldown("last_clean_video_time")
        }
        return timestamp
    }

    fun recordCleanTime(type: Int) {
        when(type){
            17 -> saveCleanTime("dy_last_clean_video_time", System.currentTimeMillis())
            18 -> saveCleanTime("ks_last_clean_video_time", System.currentTimeMillis())
            else ->  saveCleanTime("last_clean_video_time", System.currentTimeMillis())
        }

    }

}
