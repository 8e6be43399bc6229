/*
 * Holds one app entry for the locker list: a label, a component-style name and an icon, plus
 * mutable UI state for selection, display name and search text. Equality and hashing cover only
 * the three constructor values.
 */
package com.belrovio.ctsdelete.function.locker.model

import android.graphics.drawable.Drawable
import util.formatName

class AppData(
    val name: String,
    val pkgName: String,
    val iconDrawable: Drawable
) {

    var selected: Boolean = false
    /**
     * Requires pkgName to contain "/", otherwise substring throws; for "com.example/.Main" this
     * yields "com.example".
     */
    val packageOnly: String
        get() = pkgName.substring(0, pkgName.indexOf("/"))
    var displayName = name.formatName("")

    var searchText = ""
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppData) return false

        if (name != other.name) return false
        if (pkgName != other.pkgName) return false
        if (iconDrawable != other.iconDrawable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + pkgName.hashCode()
        result = 31 * result + iconDrawable.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppData(name=$name, pkgName=$pkgName, iconDrawable=$iconDrawable)"
    }


}
