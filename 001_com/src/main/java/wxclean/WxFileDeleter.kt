/*
 * Deletes a scanned WeChat file and, for picture types, also removes its media store row.
 */
package wxclean

import android.content.Context
import android.provider.MediaStore
import java.io.File

object WxFileDeleter {
    /**
     * Deletes one scanned WeChat file. Moments (259) and sticker (263) files are pictures, so their
     * media store rows are dropped too, or the gallery would keep showing them.
     */
    fun deleteFile(context: Context, file: File, fileType: Int): Boolean {
        // A file that is already gone counts as deleted, so a second delete still returns true.
        val deleted = file.delete() || !file.exists()
        if (deleted && (fileType == 259 || fileType == 263)) {
            try {
                // Rows are matched on the _data path column. A failure here is ignored and leaves
                // the result unchanged.
                context.contentResolver.delete(
                    MediaStore.Files.getContentUri("external"), "_data=?", arrayOf(file.path)
                )
            } catch (e: Exception) {
            }
        }
        return deleted
    }
}
