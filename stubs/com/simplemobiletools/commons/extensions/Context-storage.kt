/*
 * Stand-in for Simple Mobile Tools Commons' storage extensions that the app uses: storage roots
 * and plain-file streams and folders.
 */
package com.simplemobiletools.commons.extensions

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/** The roots of the mounted storages: internal storage first, then each external volume's root. */
fun Context.getStorageDirectories(): Array<String> {
    val roots = linkedSetOf(internalStoragePath)
    getExternalFilesDirs(null).filterNotNull().forEach { dir ->
        val path = dir.absolutePath
        val end = path.indexOf("/Android/data")
        if (end > 0) {
            roots.add(path.substring(0, end))
        }
    }
    return roots.toTypedArray()
}

fun Context.createDirectorySync(directory: String): Boolean {
    val dir = File(directory)
    return dir.isDirectory || dir.mkdirs()
}

fun Context.hasWriteAccess(path: String): Boolean {
    val file = File(path)
    return if (file.exists()) file.canWrite() else file.parentFile?.canWrite() == true
}

fun Context.getFileInputStreamSync(path: String): InputStream? =
    File(path).takeIf { it.isFile }?.let { FileInputStream(it) }

/** mimeType is not needed for a plain file; a null path gives no stream. */
fun Context.getFileOutputStreamSync(path: String?, mimeType: String): OutputStream? {
    // Only a plain File stream is used here; Simple Mobile Tools Commons writes SD card and OTG
    // paths through the storage access framework, where mimeType is used.
    val file = File(path ?: return null)
    if (file.parentFile?.let { it.isDirectory || it.mkdirs() } == false) {
        return null
    }
    return FileOutputStream(file)
}
