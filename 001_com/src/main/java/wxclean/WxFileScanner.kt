/*
 * scanPathsByType must run first. It finds the folders that exist and records each one's type in
 * pathTypes, and scanFiles walks only paths recorded there. scanFiles searches each folder
 * recursively and adds one WxFileInfo per non-empty file. Each file's size is added to
 * scannedSize, which no method resets.
 */
package wxclean

import android.content.Context
import android.os.Environment
import com.belrovio.ctsdelete.function.clean.WxFileInfo
import java.io.File

/**
 * Finds WeChat's cache files on external storage. WeChat keeps its files under tencent/MicroMsg
 * and Android/data/com.tencent.mm/MicroMsg, with one folder per account inside. Types: 257 junk
 * (logs, crash reports, failed-message cache, the app's cache folder), 258 mini-program cache, 259
 * Moments cache (each account's sns folder), 263 sticker cache (each account's emoji folder).
 * Chat records and received files are never listed. One scanner serves one scan: the byte count it
 * reports runs on across the types.
 */
class WxFileScanner {
    private val pathTypes = HashMap<String, Int>()
    private var scannedSize = 0L

    /** The folders of each type that exist on this device. */
    fun scanPathsByType(): Map<Int, List<String>> {
        val root = Environment.getExternalStorageDirectory()
        val msgRoots = listOf(File(root, "tencent/MicroMsg"), File(root, "Android/data/com.tencent.mm/MicroMsg"))
        // A LinkedHashMap keeps types in first-found order, and each list keeps tencent/MicroMsg
        // folders before those under Android/data.
        val result = LinkedHashMap<Int, MutableList<String>>()
        for (msgRoot in msgRoots) {
            add(result, 257, File(msgRoot, "xlog"))
            add(result, 257, File(msgRoot, "crash"))
            add(result, 257, File(msgRoot, "FailMsgFileCache"))
            add(result, 258, File(msgRoot, "appbrand"))
            // Every subfolder of a MicroMsg root is tried as an account. listFiles() returns null
            // for a missing root, which skips the loop.
            msgRoot.listFiles()?.filter { it.isDirectory }?.forEach { account ->
                add(result, 259, File(account, "sns"))
                add(result, 263, File(account, "emoji"))
            }
        }
        add(result, 257, File(root, "Android/data/com.tencent.mm/cache"))
        return result
    }

    /**
     * Adds every non-empty file under [paths] to [out], typed by the folder it was found under,
     * and reports the running byte count to [listener].
     */
    fun scanFiles(context: Context, paths: List<String>, out: MutableList<WxFileInfo>, listener: WxCleanListener?) {
        for (path in paths) {
            // A path that scanPathsByType did not return is skipped without a message.
            val type = pathTypes[path] ?: continue
            listener?.onMessage(path)
            File(path).walkTopDown().filter { it.isFile && it.length() > 0 }.forEach { file ->
                val size = file.length()
                out.add(WxFileInfo(type, file, size, file.lastModified()))
                scannedSize += size
                // The first argument is the size of out, which also counts files already in the
                // list before this call.
                listener?.onProgress(out.size, scannedSize)
            }
        }
    }

    private fun add(result: MutableMap<Int, MutableList<String>>, type: Int, dir: File) {
        if (dir.isDirectory) {
            // Only existing folders are kept, so a type with no folders has no key in the result.
            result.getOrPut(type) { ArrayList() }.add(dir.path)
            pathTypes[dir.path] = type
        }
    }
}
