package meta

import android.graphics.drawable.Drawable

/**
 * An installable package file found on storage.
 */
class ApkItem(
    val icon: Drawable,
    val path: String,
    val name: String,
    val versionCode: Int,
    val versionName: String?,
    val size: Long,
    val lastModified: Long,
    val packageName: String,
    var isSelected: Boolean,
    var isExpanded: Boolean,
    val isInstalled: Boolean
)
