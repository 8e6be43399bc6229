/*
 * Finds installable archives on the device. loadApks asks MediaStore for paths ending in .apk and
 * parses each one through parseApk. For each it builds an ApkItem with icon, label, version, size,
 * time and whether the package is installed. The work runs on the shared io pool, and the result
 * list goes to the callback from that thread.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement.utils

import android.content.pm.PackageInfo
import android.provider.MediaStore
import app.bootstrap.AppGlobals
import meta.ApkItem
import java.io.File

object Utils {
    /**
     * The package of an .apk file, or null when it cannot be read as one.
     */
    fun parseApk(path: String): PackageInfo? {
        return try {
            // Flags 0 asks for the basic package fields only; an unparseable file gives null
            // rather than an exception.
            AppGlobals.app.packageManager.getPackageArchiveInfo(path, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The .apk files that MediaStore lists and that can be parsed, handed to callback on an io
     * thread.
     */
    fun loadApks(callback: ResultCallback<List<ApkItem>>) {
        ExecutorHolder.instance.ioExecutor.execute {
            val result = ArrayList<ApkItem>()
            val packageManager = AppGlobals.app.packageManager
            // Read once before the scan, so every archive is checked against the same installed
            // list.
            val installedNames = packageManager.getInstalledPackages(0).map { it.packageName }
            try {
                // SQLite LIKE ignores ASCII case, so a.APK matches as well.
                AppGlobals.app.contentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    arrayOf(MediaStore.MediaColumns.DATA),
                    MediaStore.MediaColumns.DATA + " LIKE ?",
                    arrayOf("%.apk"),
                    null
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val path = cursor.getString(0) ?: continue
                        val file = File(path)
                        // Missing files and archives without applicationInfo are skipped without
                        // being reported.
                        val info = if (file.exists()) parseApk(path) else null
                        val appInfo = info?.applicationInfo ?: continue
                        // loadIcon and loadLabel read resources through these paths, so for an
                        // archive they must point at the file itself.
                        appInfo.sourceDir = path
                        appInfo.publicSourceDir = path
                        // The last flag is true when a package of the same name is installed,
                        // whatever its version.
                        result.add(
                            ApkItem(
                                appInfo.loadIcon(packageManager),
                                path,
                                appInfo.loadLabel(packageManager).toString(),
                                info.versionCode,
                                info.versionName,
                                file.length(),
                                file.lastModified(),
                                info.packageName,
                                false,
                                false,
                                installedNames.contains(info.packageName)
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Always called, and on a failed query it gets whatever was gathered before the
            // failure.
            callback.onResult(result)
        }
    }
}
