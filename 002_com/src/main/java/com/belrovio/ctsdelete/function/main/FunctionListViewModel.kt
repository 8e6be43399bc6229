/*
 * Keeps six fixed summary entries keyed 1 to 6, fills each entry's first description from a
 * counter stored in Preferences, and publishes the ordered list through a LiveData. addVideoCount
 * and addWxCleanCount add to a stored counter and then call refresh with the last hide flag.
 * refresh records that flag, builds the list, and publishes it. buildItems edits the shared
 * FuncItem objects in itemMap in place, so every list already published holds the same objects and
 * shows the new text too.
 */
package com.belrovio.ctsdelete.function.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solvenix.server.ctsgiant.utils.SystemInfoUtils
import storage.Preferences

class FunctionListViewModel : ViewModel() {

    /**
     * item的映射关系
     */
    private val itemMap = HashMap<Int, FuncItem>()

    /**
     * 缓存List
     */
    private lateinit var cacheOrderList: ArrayList<FuncItem>

    /**
     * 展示的liveData
     */
    private val liveItems = MutableLiveData<ArrayList<FuncItem>>()

    /**
     * Defaults to true, so a counter update before any refresh call leaves entry 6 out of the
     * list.
     */
    private var hideWifi = true

    init {
        itemMap[1] = FuncItem(1, 0, "0MB", "共清理垃圾")
        itemMap[2] = FuncItem(2, 0, "0个", "清除短视频")
        itemMap[3] = FuncItem(3, 0, "0项", "共解决安全威胁")
        itemMap[4] = FuncItem(4, 0, "0小时", "共延长电池使用")
        itemMap[5] = FuncItem(5, 0, "0MB", "共清除微信缓存")
        itemMap[6] = FuncItem(6, 0, "0次", "共提升上网速度")
    }

    fun addVideoCount(count: Int) {
        // Adds count to the stored Long total, so a negative count lowers it.
        Preferences.putLong("count_video", Preferences.getLong("count_video", 0) + count)
        refresh(hideWifi)
    }

    fun addWxCleanCount(count: Int) {
        Preferences.putLong(
            "count_clean_wx",
            Preferences.getLong("count_clean_wx", 0) + count
        )
        refresh(hideWifi)
    }

    /**
     * 刷新列表
     */
    fun refresh(hide: Boolean) {
        hideWifi = hide

        // The first refresh also keeps the built list in cacheOrderList; later refreshes publish a
        // new list and leave the cache alone.
        if (liveItems.value == null) {
            //生成一个缓存的数据
            cacheOrderList = buildItems(hide)
            // Publishes a copy of the list, so the cache and the published list are separate
            // containers that hold the same items.
            liveItems.value = ArrayList<FuncItem>(cacheOrderList)
        } else {
            liveItems.value = buildItems(hideWifi)
        }
    }


    /**
     * 构建新列表
     */
    private fun buildItems(hide: Boolean): ArrayList<FuncItem> {
        val orderList = ArrayList<FuncItem>()
        // 清理垃圾
        var funcItem = itemMap[1] as FuncItem
        val trashCount = Preferences.getLong("count_clean_trash", 0)
        funcItem.desc1 = SystemInfoUtils.formatSizeBinary(trashCount, false)!!
        orderList.add(funcItem)
        //短视频
        funcItem = itemMap[2] as FuncItem
        val videoCount = Preferences.getLong("count_video", 0)
        funcItem.desc1 = "${videoCount}个"
        orderList.add(funcItem)
        //安全威胁

        funcItem = itemMap[3] as FuncItem
        val virusCount = Preferences.getLong("count_anvirus", 0)
        funcItem.desc1 = "${virusCount}项"
        orderList.add(funcItem)
        //电量存在几分钟 ，几小时
        funcItem = itemMap[4] as FuncItem
        val batteryMinutes = Preferences.getLong("count_battery", 0)
        // Sixty minutes or less is shown in minutes, so 60 gives "60分钟". Above that, integer
        // division gives whole hours, so 150 gives "2小时".
        if (batteryMinutes <= 60) {
            funcItem.desc1 = "${batteryMinutes}分钟"
        } else {
            val hours = (batteryMinutes / 60)
            funcItem.desc1 = "${hours}小时"
        }

        orderList.add(funcItem)
        //微信清理
        funcItem = itemMap[5] as FuncItem
        val wxCleanCount = Preferences.getLong("count_clean_wx", 0)
        // The two byte totals use different formatters: this one uses formatSizeDecimal and the
        // trash total uses formatSizeBinary. The !! throws if the formatter returns null.
        funcItem.desc1 = SystemInfoUtils.formatSizeDecimal(wxCleanCount, false)!!
        orderList.add(funcItem)
        //wifi加速
        if (!hide) {
            funcItem = itemMap[6] as FuncItem
            val wifiCount = Preferences.getLong("count_wifi", 0)
            funcItem.desc1 = "${wifiCount}次"
            orderList.add(funcItem)
        }
        return orderList
    }


}
