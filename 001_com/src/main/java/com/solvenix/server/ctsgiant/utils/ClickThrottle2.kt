/*
 * Suppresses repeated clicks by remembering, per view, when its last accepted click happened.
 * Callers get the shared instance from getInstance and ask isDuplicateClick or isClickWithin
 * before handling a tap.
 */
package com.solvenix.server.ctsgiant.utils

import android.view.View

class ClickThrottle2 private constructor() {
    private val clickTimes: MutableMap<String, Long> = HashMap()

    fun isDuplicateClick(view: View?): Boolean {
        return isClickWithin(view, 400)
    }

    // Returns true when the same view was clicked again within timeThreshold milliseconds
    fun isClickWithin(view: View?, timeThreshold: Long): Boolean {
        // Views are keyed by hashCode, and every null view shares the single "Common" key.
        val viewId = if (view == null) "Common" else view.hashCode().toString() + ""
        val lastClickTime = clickTimes[viewId]
        if (lastClickTime == null) {
            recordClick(viewId)
            return false
        }

        val currentTime = System.currentTimeMillis()
        val timeDiff = Math.abs(currentTime - lastClickTime)

        // The stored time moves only on accepted clicks, so with 400 ms, clicks at 0, 300 and 500
        // return false, true, false, because 500 is measured from 0.
        return if (timeDiff > timeThreshold) {
            recordClick(viewId)
            false
        } else {
            true
        }
    }

    fun recordClick(key: String) {
        clickTimes[key] = System.currentTimeMillis()
    }

    companion object Companion {
        private var instance: ClickThrottle2? = null

        fun getInstance(): ClickThrottle2? {
            if (instance == null) {
                instance = ClickThrottle2()
            }
            return instance
        }
    }
}
