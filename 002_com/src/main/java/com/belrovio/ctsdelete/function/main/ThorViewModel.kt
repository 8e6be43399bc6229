/*
 * scannedSize lives only in this instance, while the video count goes straight to Preferences and
 * outlasts the app process.
 */
package com.belrovio.ctsdelete.function.main

import androidx.lifecycle.ViewModel
import storage.Preferences

/**
 * Counters that the clean screens report to the home screen; ThorViewModelManager holds the one
 * instance.
 */
class ThorViewModel : ViewModel() {

    /**
     * Bytes found by the last WeChat scan.
     */
    var scannedSize: Int = 0

    /**
     * Adds to the short-video total that FunctionListViewModel shows under "count_video".
     */
    fun addCleanedVideoCount(count: Int) {
        // Reads the stored Long, adds count widened to Long, and writes the sum back; a negative
        // count lowers the total.
        Preferences.putLong("count_video", Preferences.getLong("count_video", 0) + count)
    }
}
