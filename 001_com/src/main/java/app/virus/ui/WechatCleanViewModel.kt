/*
 * Holds the clean-up screen's category list and byte totals as LiveData and connects them to
 * WxCleanManager. Categories are created lazily on first read of itemsList. startScan asks the
 * manager to scan, then fills each item's size from the files of its type and resets both totals.
 * toggleItem then moves the selected total up or down. Scan and clean progress and messages from
 * the manager are posted into totalSize and errorMessage. Because most updates use postValue, they
 * can arrive from background callbacks.
 */
package app.virus.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solvenix.server.ctsgiant.function.phonefilemanagement.utils.ResultCallback
import com.belrovio.ctsdelete.function.clean.WxCleanManager
import wxclean.WxCleanListener

class WechatCleanViewModel : ViewModel() {
    /**
     * Category list, or null until loadDefaultItems runs; items are changed in place, so a toggle
     * alone does not re-emit it.
     */
    private val items = MutableLiveData<MutableList<WechatItem>>()

    /**
     * Holds the scanned byte count, and is also overwritten with the progress value during a scan
     * or clean.
     */
    private val totalSize = MutableLiveData<Long>()

    private val selectedTotal = MutableLiveData<Long>()
    private val errorMessage = MutableLiveData<String>()

    /**
     * Flips the check, tells the manager, and adjusts the running total. For example, a total of
     * 500 with a checked item of selectedSize 200 becomes 300. If the total was never set, null is
     * posted. The returned index is -1 for an item not in the list, and 0 when the list is null.
     */
    fun toggleItem(item: WechatItem): Int {
        val current = items.value
        if (current != null && current.isNotEmpty()) {
            val wasChecked = item.isChecked
            item.isChecked = !wasChecked
            WxCleanManager.manager.setChecked(item.type, item.isChecked)
            // Add or remove the item's selected size from the running total
            val newTotal = selectedTotal.value?.let {
                it + if (wasChecked) -item.selectedSize else item.selectedSize
            }
            selectedTotal.postValue(newTotal)
        }
        return items.value?.indexOf(item) ?: 0
    }

    /**
     * Reading this property fills the list on first use; loadDefaultItems uses setValue, so the
     * first read must happen on the main thread.
     */
    val itemsList: LiveData<MutableList<WechatItem>>
        get() {
            if (items.value == null) {
                loadDefaultItems()
            }
            return items
        }

    fun loadDefaultItems() {
        val list: MutableList<WechatItem> = ArrayList()
        list.add(WechatItem(257, "垃圾文件"))
        list.add(WechatItem(258, "小程序缓存"))
        list.add(WechatItem(259, "朋友圈缓存"))
        list.add(WechatItem(263, "表情图片缓存"))
        items.value = list
    }

    /**
     * Posts the same sum as both totals, because initItem has just marked every item checked.
     */
    fun updateTotals(list: MutableList<WechatItem>) {
        var sum = 0L
        for (item in list) {
            sum += item.selectedSize
        }
        totalSize.postValue(sum)
        items.postValue(list)
        selectedTotal.postValue(sum)
    }

    fun startScan() {
        WxCleanManager.manager.scanAllWxFiles(object : ResultCallback<Boolean> {

            // Runs after the scan finishes and sizes every item from the manager's results.
            // Nothing happens if itemsList was never read.
            override fun onResult(result: Boolean) {
                val currentList = items.value
                if (currentList != null) {
                    for (item in currentList) {
                        initItem(item)
                    }
                    updateTotals(currentList)
                }
            }
        }, object : WxCleanListener {

            override fun onMessage(msg: String?) {
                errorMessage.postValue(msg)
            }

            override fun onProgress(total: Int, current: Long) {
                totalSize.postValue(current)
            }
        })
    }

    /**
     * The caller's callback goes straight to the manager; this method adds only message and
     * progress forwarding.
     */
    fun startCleanWithCallback(callback: ResultCallback<Boolean>) {
        WxCleanManager.manager
            .cleanAllSelected(object : WxCleanListener {

                override fun onMessage(msg: String?) {
                    errorMessage.postValue(msg)
                }

                override fun onProgress(total: Int, current: Long) {
                    totalSize.postValue(current)
                }
            }, callback)
    }

    fun getSelectedTotal(): LiveData<Long> {
        return selectedTotal
    }

    fun getTotalSize(): LiveData<Long> {
        return totalSize
    }

    /**
     * The size is the sum of fileSize over the manager's files of this type; an empty result gives
     * 0.
     */
    fun initItem(item: WechatItem) {
        val list = WxCleanManager.manager.getItemsByType(item.type)
        var sum = 0L
        for (file in list) {
            sum += file.fileSize
        }
        item.isChecked = true
        item.size = sum
        item.selectedSize = sum
        // 2 when files were found, 3 when there is nothing to clean
        item.state = if ((sum > 0)) 2 else 3
    }
}
