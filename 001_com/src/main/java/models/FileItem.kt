package models

/**
 * A file or folder by path, with its size in bytes.
 */
class FileItem(var path: String?, var size: Long = 0L) {
    /**
     * The folder holding this item: "/a/b/c.txt" gives "/a/b".
     */
    fun getParentPath(): String = path.orEmpty().trimEnd('/').substringBeforeLast('/')
}
