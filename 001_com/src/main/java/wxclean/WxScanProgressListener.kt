/*
 * Relays scan progress for one type, replacing the file count with that type.
 */
package wxclean

/**
 * Passes the scanner's progress for the paths of one type on to [listener], tagged with [type].
 */
class WxScanProgressListener(val type: Int, private val listener: WxCleanListener?) : WxCleanListener {
    override fun onMessage(msg: String?) {
        listener?.onMessage(msg)
    }

    override fun onProgress(total: Int, current: Long) {
        // Example: with type 259, a report of (12, 4096) reaches listener as (259, 4096).
        listener?.onProgress(type, current)
    }
}
