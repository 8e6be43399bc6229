/*
 * Stand-in for Simple Mobile Tools Commons' Context extensions that the app uses: toasts, storage
 * paths, permission checks, the newest MediaStore ids and the library's config.
 */
package com.simplemobiletools.commons.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.simplemobiletools.commons.helpers.BaseConfig
import com.simplemobiletools.commons.helpers.PERMISSION_READ_STORAGE
import com.simplemobiletools.commons.helpers.PERMISSION_WRITE_STORAGE

/** Shows msg; from a background thread the toast is posted to the main thread. */
fun Context.toast(msg: String, length: Int = Toast.LENGTH_SHORT) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(applicationContext, msg, length).show()
    } else {
        Handler(Looper.getMainLooper()).post { Toast.makeText(applicationContext, msg, length).show() }
    }
}

val Context.config: BaseConfig get() = BaseConfig.newInstance(applicationContext)

/**
 * This stub computes the path from Environment on every read, and sdCardPath below comes from
 * getStorageDirectories; Simple Mobile Tools Commons reads both from its stored config.
 */
@Suppress("DEPRECATION")
val Context.internalStoragePath: String get() = Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

/** The first storage root that is not internal storage, "" when there is none. */
val Context.sdCardPath: String get() = getStorageDirectories().firstOrNull { it != internalStoragePath } ?: ""

val Context.otgPath: String get() = config.OTGPath

fun Context.hasPermission(permId: Int): Boolean {
    // Any id other than the two storage ones gives false; Simple Mobile Tools Commons maps further
    // ids, such as camera and contacts, to their permissions.
    val permission = when (permId) {
        PERMISSION_READ_STORAGE -> Manifest.permission.READ_EXTERNAL_STORAGE
        PERMISSION_WRITE_STORAGE -> Manifest.permission.WRITE_EXTERNAL_STORAGE
        else -> return false
    }
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

/** The highest MediaStore row id, 0 when there is none or it can't be read. */
fun Context.getLatestMediaId(uri: Uri = MediaStore.Files.getContentUri("external")): Long =
    latestValue(uri, MediaStore.Files.FileColumns._ID)

/** The newest DATE_TAKEN in MediaStore, 0 when there is none or it can't be read. */
fun Context.getLatestMediaByDateId(uri: Uri = MediaStore.Files.getContentUri("external")): Long =
    latestValue(uri, MediaStore.Images.ImageColumns.DATE_TAKEN)

private fun Context.latestValue(uri: Uri, column: String): Long {
    try {
        contentResolver.query(uri, arrayOf(column), null, null, "$column DESC")?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getLongValue(column)
            }
        }
    } catch (ignored: Exception) {
    }
    return 0
}
