package com.simplemobiletools.commons.extensions

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * True when the folder exists afterwards, made with any missing parents.
 */
fun Context.createDirectorySync(directory: String): Boolean {
    val dir = File(directory)
    return dir.isDirectory || dir.mkdirs()
}

/**
 * Opens the file for writing, replacing its content. The MIME type is not needed for a plain file.
 * Throws FileNotFoundException when it cannot be opened.
 */
fun Context.getFileOutputStreamSync(path: String?, mimeType: String): OutputStream = FileOutputStream(path)

fun Context.getFileInputStreamSync(path: String): InputStream = FileInputStream(path)

fun Context.hasWriteAccess(path: String) = File(path).canWrite()
