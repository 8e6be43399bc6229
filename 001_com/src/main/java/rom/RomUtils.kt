/*
 * Tells whether the device maker is vivo or OPPO, comparing Build.MANUFACTURER without regard to
 * case. A null maker counts as neither.
 */
package rom

import android.content.Context
import android.os.Build

/** Facts about the phone maker's system build. */
object RomUtils {

    /**
     * True on vivo and OPPO systems, whose app stores do not let apps ask for the phone-state
     * permission; the app then leaves that permission out.
     */
    @JvmStatic
    fun isSpecialRom(context: Context): Boolean {
        val maker = Build.MANUFACTURER ?: return false
        return maker.equals("vivo", ignoreCase = true) || maker.equals("oppo", ignoreCase = true)
    }
}
