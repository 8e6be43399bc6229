/*
 * Stand-in for Simple Mobile Tools Commons' helpers: the permission ids and ensureBackgroundThread.
 */
package com.simplemobiletools.commons.helpers

import android.os.Looper

const val PERMISSION_READ_STORAGE = 1
const val PERMISSION_WRITE_STORAGE = 2

/** Runs callback on a new thread when called on the main thread, else right here. */
fun ensureBackgroundThread(callback: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Thread { callback() }.start()
    } else {
        callback()
    }
}
