/*
 * Provides video cleanup for one video type to a screen. Loading and deleting run on a background
 * dispatcher through the VideoCleanManager singleton. Results are then pushed to a LiveData on the
 * main thread. After a delete, the LiveData gets the bean for that type again so observers redraw,
 * and the caller's callback receives the delete count.
 */
package com.solvenix.server.ctsgiant.function.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coroutine.AppDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import callback.LongCallback
import app.callback.VideoCleanBean
import app.callback.VideoCleanManager
import com.solvenix.server.ctsgiant.function.phonefilemanagement.utils.ResultCallback

class QfVideoShortViewModel : ViewModel() {

    private val videoCleanLiveData = MutableLiveData<VideoCleanBean>()

    fun isVideoSelected(type: Int): Boolean = VideoCleanManager.instance.hasCheckedVideos(type)

    fun cleanSelectedVideoQf(type: Int, callback: ResultCallback<Int>, deleteSizeListener: LongCallback?) {
        // GlobalScope is not tied to the ViewModel, so this work keeps running after the ViewModel
        // is cleared.
        GlobalScope.launch(AppDispatchers.background()) {
            val deleteCount = VideoCleanManager.instance.deleteCheckedVideos(type, deleteSizeListener)

            withContext(Dispatchers.Main) {
                videoCleanLiveData.value = VideoCleanManager.instance.getOrCreateCleanBean(type)
                callback.onResult(deleteCount)
            }
        }

    }

    fun getVideoCleanLiveData(): MutableLiveData<VideoCleanBean> {
        return videoCleanLiveData
    }

    fun startLoadVideoInfoQf(type: Int) {
        GlobalScope.launch(AppDispatchers.background()) {
            val videoCleanBean = VideoCleanManager.instance.getOrCreateCleanBean(type)

            withContext(Dispatchers.Main) {
                videoCleanLiveData.value = videoCleanBean
            }
        }
    }

    fun recordCleanTime(type: Int) {
        VideoCleanManager.instance.recordCleanTime(type)
    }
}
