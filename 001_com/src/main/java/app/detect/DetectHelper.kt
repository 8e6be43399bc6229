/*
 * Gathers device details for a detection feature: the screen resolution, the physical screen
 * diagonal, a text label for a BatteryManager health code, and a ten-minute throttle kept in
 * Preferences. isDetectDue compares the current time with the time saveDetectTime last stored
 * under key_last_detect, so the throttle only advances when callers save after a run.
 * openDetectResult starts QFResultActivity with a new DetectResult.
 */
package app.detect

import android.content.Context
import android.graphics.Point
import android.os.BatteryManager
import android.view.WindowManager
import com.solvenix.server.ctsgiant.function.detect.DetectResult
import com.solvenix.server.ctsgiant.function.result.QFResultActivity
import java.text.DecimalFormat
import kotlin.math.pow
import kotlin.math.sqrt
import storage.Preferences

object DetectHelper {
    /**
     * Ten minutes in milliseconds, 600000.
     */
    private const val DETECT_INTERVAL_MS = 10 * 60 * 1000L

    @JvmStatic
    fun getScreenResolution(context: Context): String {
        val dm = context.resources.displayMetrics
        // Produces text like "1080*2400", with width first.
        return "${dm.widthPixels}*${dm.heightPixels}"
    }

    @JvmStatic
    fun getScreenDiagonal(context: Context): String {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        val displayMetrics = context.resources.displayMetrics
        // The real pixel size divided by dpi gives inches per axis, for example 1080 / 400 = 2.7
        // and 2400 / 400 = 6.0.
        val x = (point.x / displayMetrics.xdpi).toDouble().pow(2.0)
        val y = (point.y / displayMetrics.ydpi).toDouble().pow(2.0)
        // Pythagoras on the two axes gives sqrt(7.29 + 36.0) = 6.58 in the example above.
        val diagonal = sqrt(x + y)
        // The pattern ".00" keeps two decimals and no leading zero, so 0.5 would print as ".50".
        val decimal = DecimalFormat(".00")
        return "${decimal.format(diagonal)}英寸"
    }

    @JvmStatic
    fun isDetectDue(): Boolean {
        val lastTime = Preferences.getLong("key_last_detect", 0L)
        // The comparison is strict, so at exactly 600000 ms after the save it is still not due; a
        // never-saved value of 0 makes it due, and a clock set backwards makes it not due.
        return System.currentTimeMillis() - lastTime > DETECT_INTERVAL_MS
    }

    @JvmStatic
    fun saveDetectTime() {
        Preferences.putLong("key_last_detect", System.currentTimeMillis())
    }

    @JvmStatic
    fun openDetectResult(context: Context) {
        QFResultActivity.start(context, DetectResult())
    }

    @JvmStatic
    fun getHealthText(health: Int): String {
        return when (health) {
            BatteryManager.BATTERY_HEALTH_GOOD -> "健康"
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> "电池过热"
            BatteryManager.BATTERY_HEALTH_DEAD -> "dead"
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "电压过高"
            // Unspecified failure shares the same text as the else branch, which also covers
            // BATTERY_HEALTH_UNKNOWN.
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "未知"
            BatteryManager.BATTERY_HEALTH_COLD -> "温度过低"
            else -> "未知"
        }
    }
}
