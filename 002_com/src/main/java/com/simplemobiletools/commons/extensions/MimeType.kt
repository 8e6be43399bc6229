package com.simplemobiletools.commons.extensions

import android.webkit.MimeTypeMap

/**
 * The MIME type of a path by its extension: "a/b.JPG" gives "image/jpeg". Empty when unknown.
 */
fun String.getMimeType(): String {
    val extension = substringAfterLast('/').substringAfterLast('.', "").lowercase()
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""
}
