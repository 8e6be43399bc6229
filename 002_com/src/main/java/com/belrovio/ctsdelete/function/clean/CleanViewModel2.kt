/*
 * Turns the last garbage scan held by GarbageCleanManager into per-category lists of GarbageItem
 * rows and publishes them, with size totals, through LiveData for the screen. rescanGarbage runs a
 * fresh scan, then collectGarbage calls buildItems once per category in a fixed order.
 * publishResults posts that nested list and updates, by position, the group objects already held
 * in garbageGroupsLiveData. It uses postValue, so results can be delivered from a background
 * thread.
 */
package com.belrovio.ctsdelete.function.clean

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cleancore.CleanCore
import com.belrovio.ctsdelete.R
import com.belrovio.ctsdelete.function.clean.garbage.GarbageGroup
import com.belrovio.ctsdelete.function.clean.garbage.GarbageItem
import com.solvenix.server.ctsgiant.function.clean.garbage.lib.XFCleanItemType
import com.torsavio.library.function.clean.garbage.GarbageCleanManager
import com.torsavio.library.function.clean.garbage.GarbageInfoLevelOne
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher

class CleanViewModel2 : ViewModel() {

    /**
     * publishResults reads this value and changes the same group objects in place. If the value is
     * still null, or its size differs from the category count, no group is updated and the current
     * value is posted again.
     */
    val garbageGroupsLiveData = MutableLiveData<List<GarbageGroup>>()
    val garbageListLiveData = MutableLiveData<List<List<GarbageItem>>>()
    /**
     * Starts at 0 so observers get a value before the first publish.
     */
    val totalSizeLiveData = MutableLiveData(0L)
    val cleanedSizeLiveData = MutableLiveData<Long>()
    val statusLiveData = MutableLiveData<String>()
    val sizeLiveData = MutableLiveData<Long>()
    val loadingLiveData = MutableLiveData<Boolean>()

    private val dispatcher =
        Executors.newFixedThreadPool(8).asCoroutineDispatcher()

    /**
     * Maps one scan category to display rows. Type 0 uses the file icon, 1 uses the ad icon, and
     * any other value tries the app icon, treating extName as a package name. Every row is created
     * checked (third argument true). A null or empty list gives an empty list.
     */
    private fun buildItems(
        list: List<GarbageInfoLevelOne>?,
        type: Int
    ): List<GarbageItem> {
        val context: Context = CleanCore.appContext()
        val pm = context.packageManager
        val items: MutableList<GarbageItem> = ArrayList()
        if (list.isNullOrEmpty()) return items

        for (info in list) {
            val item = when(type) {
                0 -> {
                    GarbageItem(
                        R.drawable.ic_file,
                        info.extName,
                        true,
                        null,
                        info)
                }
                1->{
                    GarbageItem(
                        R.drawable.ic_ad,
                        info.extName,
                        true,
                        null,
                        info)
                }
                else -> {
                    // With no package name or no PackageManager the row falls back to the file
                    // icon; for example, an extName of "" gets ic_file and a null drawable.
                    val emptyPackage = TextUtils.isEmpty(info.extName) || pm == null
                    if (!emptyPackage) {
                        try {
                            // Passes resource id 0 together with the loaded app drawable.
                            GarbageItem(
                                0,
                                info.extName,
                                true,
                                loadAppIcon(info.extName!!, pm),
                                info)
                        } catch (e: PackageManager.NameNotFoundException) {
                            // Reached when getApplicationInfo cannot find the package, so one
                            // unknown package costs only its icon and not the whole list.
                            GarbageItem(
                                R.drawable.ic_file,
                                info.extName,
                                true,
                                null,
                                info)
                        }
                    } else {
                        GarbageItem(
                            R.drawable.ic_file,
                            info.extName,
                            true,
                            null,
                            info)
                    }
                }
            }
            items.add(item)
        }
        return items
    }

    /**
     * Flag 0 requests no extra ApplicationInfo data; throws NameNotFoundException for packages
     * that are not installed.
     */
    private fun loadAppIcon(packageName: String, pm: PackageManager): Drawable {
        val appInfo = pm.getApplicationInfo(packageName, 0)
        return appInfo.loadIcon(pm)
    }

    /**
     * The order of the adds fixes the index meaning that publishResults relies on: 0 cache, 1 ad,
     * 2 uninstall residue, 3 other, 4 install packages. There are always five lists, empty ones
     * included.
     */
    private fun collectGarbage(): List<List<GarbageItem>> {
        val cm = GarbageCleanManager.getInstance()
        val garbageList: MutableList<List<GarbageItem>> = ArrayList()

        val junkItems = buildItems(cm.lastScan[XFCleanItemType.CACHE_GARBAGE], 2)
        garbageList.add(junkItems)
        val adItems = buildItems(cm.lastScan[XFCleanItemType.AD_GARBAGE], 1)
        garbageList.add(adItems)
        val emptyItems = buildItems(cm.lastScan[XFCleanItemType.UNLOAD_RESIDUE], 2)
        garbageList.add(emptyItems)
        val bigItems = buildItems(cm.lastScan[XFCleanItemType.OTHER_GARBAGE], 0)
        garbageList.add(bigItems)
        val apkItems = buildItems(cm.lastScan[XFCleanItemType.INSTALL_PACKAGE], 0)
        garbageList.add(apkItems)
        return garbageList
    }


    private fun publishResults(garbageList: List<List<GarbageItem>>) {
        val cm = GarbageCleanManager.getInstance()
        totalSizeLiveData.postValue(cm.totalSize())

        garbageListLiveData.postValue(garbageList)

        val groups = garbageGroupsLiveData.value

        // Groups are paired with lists by index. For example, three groups against five lists
        // skips every update.
        if (groups != null && garbageList.size == groups.size) {
            val n = groups.size
            for (i in 0 until n) {
                val group = groups[i]
                group.updateIcon(R.drawable.ic_checked)

                val typedList = garbageList[i]
                var sum = 0L
                for (item in typedList) sum += item.sizeInBytes()

                // Status 2 marks an empty category and 1 a non-empty one.
                if (typedList.isEmpty()) {
                    group.updateStatus(2)
                } else {
                    group.updateStatus(1)
                }

                // The total and checked sizes are the same because buildItems creates every item
                // checked.
                group.updateTotalSize(sum)
                group.updateCheckedSize(sum)
            }
        }

        garbageGroupsLiveData.postValue(groups)

        cleanedSizeLiveData.postValue(cm.totalSize())
    }


    /**
     * The rebuilt lists are returned to the caller; nothing is posted to LiveData here.
     */
    fun rescanGarbage(): List<List<GarbageItem>> {
        val cm = GarbageCleanManager.getInstance()
        cm.scan(CleanCore.appContext(), null)
        return collectGarbage()
    }
}
