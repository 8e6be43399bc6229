/*
 * Stand-in for Simple Mobile Tools Commons' String.getMimeType: the MIME type of a path's
 * extension, "" when unknown.
 */
package com.simplemobiletools.commons.extensions

import android.webkit.MimeTypeMap

fun String.getMimeType(): String {
    val extension = substringAfterLast('.', "").lowercase()
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""
}
