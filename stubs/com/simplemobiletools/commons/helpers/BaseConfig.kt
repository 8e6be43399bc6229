/*
 * Stand-in for Simple Mobile Tools Commons' BaseConfig: the library's settings kept in its
 * preferences file.
 */
package com.simplemobiletools.commons.helpers

import android.content.Context

open class BaseConfig(val context: Context) {
    protected val prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

    /** Copies keep the source file's last-modified time. */
    var keepLastModified: Boolean
        get() = prefs.getBoolean("keep_last_modified", true)
        set(value) = prefs.edit().putBoolean("keep_last_modified", value).apply()

    /** The path an OTG device was mounted at, "" when none. */
    var OTGPath: String
        get() = prefs.getString("otg_real_path", "")!!
        set(value) = prefs.edit().putString("otg_real_path", value).apply()

    companion object {
        fun newInstance(context: Context) = BaseConfig(context)
    }
}
