/*
 * Wraps one private SharedPreferences file for the file screens. It holds plain properties for
 * storage paths, a set of saved folders, and per-folder filter and grouping integers keyed by
 * lower-cased path. Every read goes to the preferences. Setters use apply, so a later read sees
 * the new value at once while the disk write happens in the background.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement.helpers

import android.content.Context

/**
 * Settings of the file screens and the media index, kept in their own preferences file.
 * The filter values are bit sets: 8 leaves images out, 2 leaves videos out.
 */
class Config(context: Context) {
    private val prefs = context.getSharedPreferences("file_manager_config", Context.MODE_PRIVATE)

    /** Root of the storage that file tabs are named from, written by QFFmActivity. */
    var storageRootPath: String
        get() = prefs.getString("storage_root_path", "")!!
        set(value) = prefs.edit().putString("storage_root_path", value).apply()

    var internalStoragePath: String
        get() = prefs.getString("internal_storage_path", "")!!
        set(value) = prefs.edit().putString("internal_storage_path", value).apply()

    var storagePathResolved: Boolean
        get() = prefs.getBoolean("storage_path_resolved", false)
        set(value) = prefs.edit().putBoolean("storage_path_resolved", value).apply()

    /** Folders that a MediaStore scan has found files in. */
    fun getSavedFolders(): Set<String> = HashSet(prefs.getStringSet("saved_folders", emptySet())!!)

    fun addSavedFolder(path: String) {
        val folders = getSavedFolders()
        if (!folders.contains(path)) {
            // folders + path builds a new set, so the stored instance is replaced rather than
            // edited in place.
            prefs.edit().putStringSet("saved_folders", folders + path).apply()
        }
    }

    /** A folder whose index row is kept even when no media is found in it. */
    fun getProtectedFolderPath(): String = prefs.getString("protected_folder_path", "")!!

    fun getFolderRules(): ArrayList<String> = ArrayList(prefs.getStringSet("folder_rules", emptySet())!!)

    fun getExcludedMedia(): Int = prefs.getInt("exclude_media", 0)

    /**
     * Keys fold case, so /DCIM and /dcim share one filter. The default 0 sets no bit and leaves
     * nothing out.
     */
    fun getFolderFilter(path: String): Int = prefs.getInt("folder_filter_" + path.lowercase(), 0)

    fun getFolderGrouping(path: String): Int = prefs.getInt("folder_grouping_" + path.lowercase(), 0)
}
