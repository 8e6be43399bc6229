/*
 * The callbacks a WeChat scan or clean reports through. Only onMessage and onProgress must be
 * written.
 */
package wxclean

/**
 * Progress of a WeChat scan or clean. onMessage gets the folder being scanned; onProgress gets a
 * file type and a running byte count (bytes found so far while scanning, bytes still selected
 * while cleaning).
 */
interface WxCleanListener {
    fun onMessage(msg: String?)

    fun onProgress(total: Int, current: Long)

    /** A file is about to be deleted. */
    fun onDeleteFile(path: String) {
    }

    /** A file of [type] was deleted and [size] bytes remain selected. */
    fun onSizeChanged(type: Int, size: Long) {
        // By default a size change arrives as progress with the type in the count's place, so a
        // listener that handles only onProgress still sees cleaning.
        onProgress(type, size)
    }
}
