/*
 * Classifies a path by its last extension against four fixed, disjoint sets. A path that matches
 * none of them, or has no extension, belongs to no set.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement.helpers

/**
 * File kinds by name extension, case-insensitive.
 */
object MediaTypes {
    private val images = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif", "dng", "svg")
    private val videos = setOf("mp4", "mkv", "webm", "avi", "3gp", "mov", "m4v", "3gpp", "ts", "flv", "wmv")
    private val audios = setOf("mp3", "wav", "wma", "ogg", "m4a", "opus", "flac", "aac", "amr", "mid", "midi")
    private val documents = setOf("txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "rtf", "csv", "wps")

    /**
     * The folder part is cut off first, so a dot in a folder name is ignored. /a.b/readme gives an
     * empty extension, photo.JPG gives jpg, and archive.tar.gz gives gz.
     */
    private fun extension(path: String): String = path.substringAfterLast('/').substringAfterLast('.', "").lowercase()

    fun isImage(path: String) = extension(path) in images

    fun isVideo(path: String) = extension(path) in videos

    fun isAudio(path: String) = extension(path) in audios

    fun isDocument(path: String) = extension(path) in documents
}
