/*
 * Holds one group for its header row. totalSize is fixed at construction and is not recomputed
 * when files changes.
 */
package app.meta

/**
 * Files with the same content (md5), the oldest first; that first file is the one kept.
 * totalSize counts every file of the group.
 */
class DuplicateGroup(
    val category: Int,
    val groupName: String,
    val totalSize: Long,
    var isExpanded: Boolean,
    val mainPath: String,
    val files: ArrayList<DuplicateFile>,
    val md5: String
) {
    var isSelected = false
}
