package com.simplemobiletools.commons.helpers

import android.content.Context
import storage.Preferences

/**
 * The file helpers' settings, kept in the app's preferences store.
 */
class BaseConfig(context: Context) {
    private val store = Preferences.getInstance(context).getStore("simple_commons")

    /**
     * Whether a copy keeps the source file's modification time. On unless turned off.
     */
    val keepLastModified: Boolean
        get() = store.getBoolean("keep_last_modified", true)
}
