/*
 * loadData starts a coroutine in viewModelScope that runs on the main dispatcher and reads the
 * GarbageCleanManager singleton's total size. A nonzero total is posted as it is. Otherwise a
 * random share of total memory is posted. The count and score are always random and do not come
 * from the scan.
 */
package com.belrovio.ctsdelete.function.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvenix.server.ctsgiant.utils.SystemInfoUtils
import com.torsavio.library.function.clean.garbage.GarbageCleanManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random

class HomeGarbageViewModel : ViewModel() {
    /**
     * 垃圾的项目个数
     */
    private val countLive = MutableLiveData<Int>()

    /**
     * 垃圾的后台评分
     */
    private val scoreLive = MutableLiveData<Int>()

    /**
     * 垃圾的大小
     */
    private val sizeLive = MutableLiveData<Long>()

    /**
     * 加载垃圾的信息
     */
    fun loadData() {
        viewModelScope.launch {
            val cleanManager = GarbageCleanManager.getInstance()
            withContext(Dispatchers.Main) {
                // A total of zero is taken to mean that no scan has run.
                if (cleanManager.totalSize() != 0L) {
                    //已经扫描过了，返回具体的内容
                    sizeLive.postValue(cleanManager.totalSize())
                } else {
                    // 未扫描时按随机比例估算垃圾大小
                    val percent = (40 + Random.nextInt(40))
                    // percent is 40..79 of the total memory, which is read in kB; with 1000 kB and
                    // percent 50 this posts 50*1000*1024/100 = 512000 bytes, multiplying before
                    // dividing to keep precision.
                    sizeLive.postValue(percent * SystemInfoUtils.getTotalMemory() * 1024 / 100)
                }
                // nextInt(7) returns 0 to 6, so count is 8 to 14. nextInt(20) returns 0 to 19, so
                // score is 40 to 59.
                val count = 8 + Random.nextInt(7)
                val score = 40 + Random.nextInt(20)
                countLive.postValue(count)
                scoreLive.postValue(score)
            }
        }
    }
}
