/*
 * Holds BaseSimpleActivity helpers that copy one file to another through the activity's stream
 * helpers. After a size-checked copy they can also carry the source's MediaStore dates and file
 * modification time over to the copy.
 */
package com.simplemobiletools.commons.extensions

import android.content.ContentValues
import android.provider.MediaStore
import com.simplemobiletools.commons.R
import com.simplemobiletools.commons.activities.BaseSimpleActivity
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import models.FileItem

/**
 * Reads DATE_TAKEN and DATE_MODIFIED from the external MediaStore row whose DATA equals sourcePath
 * and writes them to the row matching destinationPath; if the source has no row, nothing is
 * updated.
 */
fun BaseSimpleActivity.updateMediaTimestamps(sourcePath: String, destinationPath: String) {
    val projection = arrayOf(
        MediaStore.Images.Media.DATE_TAKEN,
        MediaStore.Images.Media.DATE_MODIFIED,
    )
    val uri = MediaStore.Files.getContentUri("external")
    val selection = MediaStore.Files.FileColumns.DATA + " = ?"
    var selectionArgs = arrayOf(sourcePath)

    val cursor = applicationContext.contentResolver.query(uri, projection, selection, selectionArgs, null)
    cursor?.use {
        if (cursor.moveToFirst()) {
            val dateTaken = cursor.getLongValue(MediaStore.Images.Media.DATE_TAKEN)
            val dateModified = cursor.getIntValue(MediaStore.Images.Media.DATE_MODIFIED)
            ContentValues().apply {
                put(MediaStore.Images.Media.DATE_TAKEN, dateTaken)
                put(MediaStore.Images.Media.DATE_MODIFIED, dateModified)
                // The same selection clause is reused, and only its argument changes so the update
                // targets the destination row.
                selectionArgs = arrayOf(destinationPath)
                applicationContext.contentResolver.update(uri, this, selection, selectionArgs)
            }
        }
    }
}

/**
 * Creates the destination's parent folder first and shows a toast, returning false, if that fails.
 * It also returns false when the copied byte count differs from source.size or the destination is
 * not writable. IOExceptions propagate after both streams are closed.
 */
@Throws(IOException::class)
fun BaseSimpleActivity.copyFile(source: FileItem, destination: FileItem): Boolean {
    val directory = destination.getParentPath()
    if (!createDirectorySync(directory)) {
        val error = String.format(getString(R.string.could_not_create_folder), directory)
        toast(error)
        return false
    }

    var inputStream: InputStream? = null
    var out: OutputStream? = null
    var result = true
    try {
        out = getFileOutputStreamSync(
            destination.path,
            source.path!!.getMimeType()
        )
        inputStream = getFileInputStreamSync(source.path!!)

        val buf = ByteArray(DEFAULT_BUFFER_SIZE)
        var len: Int
        var size = 0L
        // read returns -1 at end of stream, which ends the loop; size totals the written bytes for
        // the length check below.
        while ((inputStream!!.read(buf).also { len = it }) >= 0) {
            out!!.write(buf, 0, len)
            size += len
        }
        out?.flush()

        if (source.size != size || !hasWriteAccess(destination.path!!)) {
            result = false
        }

        // Timestamps are copied only after a verified copy and only when keepLastModified is
        // enabled, first in MediaStore and then on the file itself.
        if (result && config.keepLastModified) {
            updateMediaTimestamps(source.path!!, destination.path!!)
            File(destination.path!!).setLastModified(File(source.path!!).lastModified())
        }
    } finally {
        inputStream?.close()
        out?.close()
    }

    return result
}
