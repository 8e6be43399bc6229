/*
 * Removes a file or folder and then its media-store row. A file that is already missing counts as
 * deleted, so its row is still cleared. A partial recursive delete returns false and keeps the
 * row. A failing row delete is only logged and leaves the result unchanged.
 */
package com.belrovio.ctsdelete.common.utils

import android.content.Context
import android.provider.MediaStore
import java.io.File

object FileDeleteUtils {
    /**
     * Deletes [file] (a folder with everything in it) and then its row in the media store, so
     * galleries stop listing it. Returns whether the file is gone.
     */
    fun deleteFile(context: Context, file: File): Boolean {
        val deleted = !file.exists() || file.deleteRecursively()
        if (deleted) {
            try {
                context.contentResolver.delete(
                    MediaStore.Files.getContentUri("external"),
                    MediaStore.MediaColumns.DATA + "=?",
                    arrayOf(file.absolutePath)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return deleted
    }
}
