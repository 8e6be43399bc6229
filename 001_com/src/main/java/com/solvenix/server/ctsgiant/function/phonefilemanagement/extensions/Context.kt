/*
 * Connects the Room media index, MediaStore and the saved settings. config wraps the preferences,
 * mediaDao and directoryDao reach the two tables, and createDirectory folds a folder's Medium rows
 * into a DirectoryItem. The remaining functions read, prune or delete index rows.
 * collectDirectories and scanMediaFolder read on a background thread and hand their results to a
 * callback; the delete and refresh functions run on the caller's thread.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement.extensions

import android.content.Context
import android.provider.MediaStore
import app.meta.DirectoryItem
import com.simplemobiletools.commons.extensions.internalStoragePath
import com.simplemobiletools.commons.helpers.ensureBackgroundThread
import com.solvenix.server.ctsgiant.function.phonefilemanagement.helpers.Config
import com.solvenix.server.ctsgiant.function.phonefilemanagement.models.Medium
import data.DirectoryDao
import data.MediaDao
import data.MediaDatabase
import java.io.File

/**
 * A getter, so every read builds a new Config over the application context. It holds no state
 * beyond the shared preferences file.
 */
val Context.config: Config get() = Config(applicationContext)

fun mediaDao(context: Context): MediaDao = MediaDatabase.getInstance(context).mediaDao()

fun directoryDao(context: Context): DirectoryDao = MediaDatabase.getInstance(context).directoryDao()

/**
 * The stored folders, off the main thread. With getImagesOnly or getVideosOnly only folders
 * holding that kind are given.
 */
fun Context.collectDirectories(getImagesOnly: Boolean, getVideosOnly: Boolean, callback: (ArrayList<DirectoryItem>) -> Unit) {
    ensureBackgroundThread {
        val dirs = try {
            directoryDao(this).getAll()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
        // types is the OR of the folder's Medium types, so bit 1 means images and bit 2 means
        // videos. A folder with images and audio has types 9: getImagesOnly keeps it (9 and 1 is
        // 1) and getVideosOnly drops it (9 and 2 is 0). On a read failure the callback still runs,
        // with an empty list, off the main thread.
        callback(dirs.filterTo(ArrayList()) {
            (!getImagesOnly || it.types and 1 != 0) && (!getVideosOnly || it.types and 2 != 0)
        })
    }
}

/**
 * One entry per folder (paths compared ignoring case), ordered by sortValue.
 */
fun filterDirectories(context: Context, dirs: ArrayList<DirectoryItem>): ArrayList<DirectoryItem> {
    // distinctBy keeps the first entry for each lower-cased path, so of /DCIM/Camera and
    // /dcim/camera whichever comes first survives. sortedBy is stable, so entries with equal
    // sortValues keep that order.
    return dirs.distinctBy { it.path.lowercase() }.sortedBy { it.sortValue }.toCollection(ArrayList())
}

/**
 * A folder row built from its files. A folder whose name starts with a dot, or that is in
 * lockedFolderPaths, is hidden and gets hiddenSuffix after its name. A folder not yet in
 * savedFolders is new.
 */
fun createDirectory(
    context: Context,
    path: String,
    media: ArrayList<Medium>,
    folderRules: ArrayList<String>,
    hiddenSuffix: String,
    savedFolders: Set<String>,
    getProperFileSize: Boolean,
    lockedFolderPaths: ArrayList<String>
): DirectoryItem {
    // trimEnd lets a trailing slash still yield the last segment, so /storage/DCIM/ gives DCIM.
    // The locked check compares the path exactly, with no case folding.
    val folderName = path.trimEnd('/').substringAfterLast('/')
    val isHidden = folderName.startsWith(".") || lockedFolderPaths.contains(path)
    val name = if (isHidden) folderName + hiddenSuffix else folderName
    var size = 0L
    var types = 0
    for (medium in media) {
        // This is either the size on disk now or the stored size, which MediaFetcher leaves at 0
        // unless it read proper sizes.
        size += if (getProperFileSize) File(medium.path).length() else medium.size
        // Types are distinct bits (1, 2, 8, 16, 32), so OR-ing them builds the set of kinds
        // present; an image plus a video gives 3.
        types = types or medium.type
    }
    // 1 for a path under the internal storage root, 2 for anything else.
    val location = if (path.startsWith(context.internalStoragePath)) 1 else 2
    return DirectoryItem(
        path,
        getDirectoryThumbnail(context, media, path, name, isHidden),
        name,
        media.size,
        media.maxOfOrNull { it.modified } ?: 0L,
        media.maxOfOrNull { it.taken } ?: 0L,
        size,
        location,
        types,
        name.lowercase(),
        fileCount = media.size,
        isHidden = isHidden,
        isNew = !savedFolders.contains(path)
    )
}

/**
 * The newest image or video of the folder, else its newest file, else "".
 */
fun getDirectoryThumbnail(context: Context, media: List<Medium>, path: String, name: String, isHidden: Boolean): String {
    val visual = media.filter { it.type == 1 || it.type == 2 }
    // Falls back to all files only when the folder has no picture, so a folder of PDFs gets its
    // newest PDF. On equal modified times the first file in the list wins.
    return (visual.ifEmpty { media }).maxByOrNull { it.modified }?.path ?: ""
}

fun updateDirectory(context: Context, directory: DirectoryItem) {
    // A failed write is only printed, and the caller is not told.
    try {
        directoryDao(context).updateByPath(
            directory.path, directory.thumbnail, directory.count, directory.modified, directory.taken,
            directory.size, directory.types, directory.sortValue
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The stored files of folder path, off the main thread. With getImagesOnly or getVideosOnly only
 * that kind is given.
 */
fun Context.scanMediaFolder(path: String, getImagesOnly: Boolean, getVideosOnly: Boolean, callback: (ArrayList<Medium>) -> Unit) {
    ensureBackgroundThread {
        val media = try {
            mediaDao(this).getByParentPath(path)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
        // Types are matched exactly, so setting both flags gives an empty list because no file is
        // both type 1 and type 2. On a read failure the callback gets an empty list, off the main
        // thread.
        callback(media.filterTo(ArrayList()) {
            (!getImagesOnly || it.type == 1) && (!getVideosOnly || it.type == 2)
        })
    }
}

/**
 * Remembers that a MediaStore scan found files in folder path.
 */
fun Context.markScanned(path: String) {
    // addSavedFolder ignores a path that is already stored, so repeated calls write nothing.
    config.addSavedFolder(path)
}

/**
 * Removes the file's row from MediaStore and from the media index. Call off the main thread.
 */
fun Context.deleteFromMediaStore(path: String) {
    try {
        // Matches the MediaStore row by its exact DATA path. Each step has its own try, so the
        // index row is removed even when the MediaStore delete throws.
        contentResolver.delete(
            MediaStore.Files.getContentUri("external"),
            MediaStore.MediaColumns.DATA + " = ?",
            arrayOf(path)
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
    try {
        mediaDao(this).deleteByFullPath(path)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Drops the index rows of folder path whose files are gone from disk. Call off the main thread.
 */
fun Context.refreshFolder(path: String) {
    try {
        val dao = mediaDao(this)
        // An exception stops the loop, so rows after the failing one stay untouched until the next
        // refresh.
        for (medium in dao.getByParentPath(path)) {
            if (!File(medium.path).exists()) {
                dao.deleteByFullPath(medium.path)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
