/*
 * Turns a file path on a removable card into a document id under a granted tree, then deletes that
 * document through the documents provider. Any exception along the way becomes false.
 */
package com.solvenix.server.ctsgiant.utils

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import java.io.File

object DocumentFileUtils {
    /**
     * Deletes [file] on a removable card through the document tree [treeUri] the user granted
     * (a tree such as "1234-5678:" for the card mounted at /storage/1234-5678). Returns false when
     * the file is not on that card or the provider refuses.
     */
    fun deleteFile(file: File, treeUri: Uri, context: Context): Boolean {
        return try {
            val volume = DocumentsContract.getTreeDocumentId(treeUri).substringBefore(':')
            val path = file.absolutePath
            val marker = "/$volume/"
            val index = path.indexOf(marker)
            if (index < 0) {
                return false
            }
            // For tree id 1234-5678: and path /storage/1234-5678/DCIM/a.jpg, the marker
            // /1234-5678/ is found and the document id becomes 1234-5678:DCIM/a.jpg.
            val documentId = volume + ":" + path.substring(index + marker.length)
            val documentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId)
            DocumentsContract.deleteDocument(context.contentResolver, documentUri)
        } catch (e: Exception) {
            false
        }
    }
}
