/*
 * Reads the device's files for the media index. getFolders asks MediaStore for every known file
 * path and reduces the paths to existing parent folders. fetchMedia lists one such folder on disk
 * and turns each plain file into a Medium. Nothing is stored here; the filters and the time maps
 * come from the caller.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement.helpers

import android.content.Context
import android.provider.MediaStore
import com.solvenix.server.ctsgiant.function.phonefilemanagement.models.Medium
import java.io.File

/**
 * Finds the folders that hold files and lists the files of one folder.
 */
class MediaFetcher(val context: Context) {

    /**
     * Parent folders of every file that MediaStore knows, that still exist on disk.
     */
    fun getFolders(): ArrayList<String> {
        // Keeps insertion order and drops duplicates, so each folder appears once, in the order
        // its first file was returned.
        val folders = LinkedHashSet<String>()
        try {
            context.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                arrayOf(MediaStore.MediaColumns.DATA),
                null,
                null,
                null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Rows without a path, or whose path has no parent, are skipped.
                    val path = cursor.getString(0) ?: continue
                    val parent = File(path).parent ?: continue
                    folders.add(parent)
                }
            }
        } catch (e: Exception) {
            // A failed query still returns the folders gathered before it failed.
            e.printStackTrace()
        }
        // Only folders that exist now are returned, so a folder that MediaStore still lists after
        // it was deleted drops out.
        return folders.filterTo(ArrayList()) { File(it).isDirectory }
    }

    /**
     * The files directly in folder path (no subfolders, no hidden files, no .nomedia), typed 1 image,
     * 2 video, 8 audio, 16 document, 32 other. Times come from the two maps when they hold the
     * file's path, else from the file. Video durations are not read (stored as 0).
     */
    fun fetchMedia(
        path: String,
        isPickImage: Boolean,
        isPickVideo: Boolean,
        excludeImages: Boolean,
        excludeVideos: Boolean,
        getProperFileSize: Boolean,
        favoritePaths: ArrayList<String>,
        getVideoDurations: Boolean,
        dateTakens: HashMap<String, Long>,
        lastModifieds: HashMap<String, Long>
    ): ArrayList<Medium> {
        val media = ArrayList<Medium>()
        // listFiles gives null when path is not a readable directory, which yields an empty list.
        val files = File(path).listFiles() ?: return media
        for (file in files) {
            if (!file.isFile || file.name.startsWith(".")) {
                continue
            }
            val filePath = file.absolutePath
            val type = when {
                MediaTypes.isImage(filePath) -> 1
                MediaTypes.isVideo(filePath) -> 2
                MediaTypes.isAudio(filePath) -> 8
                MediaTypes.isDocument(filePath) -> 16
                else -> 32
            }
            // A pick flag keeps only that kind, so with isPickImage a file named clip.mp4 is
            // skipped. With both pick flags set, nothing passes.
            if ((isPickImage && type != 1) || (isPickVideo && type != 2)) {
                continue
            }
            // Exclude flags drop one kind and keep the rest.
            if ((excludeImages && type == 1) || (excludeVideos && type == 2)) {
                continue
            }
            // Map entries win over the file. With empty maps both times equal the file's
            // lastModified, because taken falls back to modified.
            val modified = lastModifieds[filePath] ?: file.lastModified()
            val taken = dateTakens[filePath] ?: modified
            // Size stays 0 unless getProperFileSize is set; createDirectory reads real sizes only
            // under the same flag.
            val size = if (getProperFileSize) file.length() else 0L
            // parent is never null here, because the file came from listing a directory. id,
            // duration, deletion time and hash start empty.
            media.add(
                Medium(
                    null, file.name, filePath, file.parent!!, modified, taken, size, type, 0,
                    favoritePaths.contains(filePath), 0L, ""
                )
            )
        }
        return media
    }
}
