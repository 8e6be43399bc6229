/*
 * Wraps one scanned entry for a list row. Only isChecked changes, and sizeInBytes reads info.size
 * on every call, so it follows the entry rather than a copy.
 */
package com.belrovio.ctsdelete.function.clean.garbage

import android.graphics.drawable.Drawable
import com.torsavio.library.function.clean.garbage.GarbageInfoLevelOne

/**
 * One found entry in CleanViewModel2's lists: an icon resource (0 when [icon] is the app's own
 * icon), its name, whether it is checked, and the scanned entry.
 */
class GarbageItem(
    val iconRes: Int,
    val name: String,
    var isChecked: Boolean,
    val icon: Drawable?,
    val info: GarbageInfoLevelOne
) {
    fun sizeInBytes(): Long = info.size
}
