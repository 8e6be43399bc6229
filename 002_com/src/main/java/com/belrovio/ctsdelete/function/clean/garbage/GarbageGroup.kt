/*
 * Holds one group's display state for the result list. Every value starts at 0, so status is
 * neither 1 nor 2 until updateStatus runs. The update methods store what they are given without
 * checking it.
 */
package com.belrovio.ctsdelete.function.clean.garbage

/**
 * A group of CleanViewModel2's results: its icon, status (1 something found, 2 nothing found),
 * total size and checked size.
 */
class GarbageGroup {
    var iconRes = 0
        private set
    var status = 0
        private set
    var totalSize = 0L
        private set
    var checkedSize = 0L
        private set

    fun updateIcon(iconRes: Int) {
        this.iconRes = iconRes
    }

    fun updateStatus(status: Int) {
        this.status = status
    }

    fun updateTotalSize(size: Long) {
        totalSize = size
    }

    fun updateCheckedSize(size: Long) {
        checkedSize = size
    }
}
