/*
 * Battery-screen helpers: a 12-hour refresh gate backed by a stored timestamp, display text for
 * the platform's battery technology and voltage values, and a launcher for the result screen.
 */
package app.battery

import android.content.Context
import android.text.TextUtils
import com.solvenix.server.ctsgiant.function.battery.BatteryResult
import com.solvenix.server.ctsgiant.function.result.QFResultActivity
import java.math.RoundingMode
import java.util.Random
import java.util.concurrent.TimeUnit
import storage.Preferences

object BatteryUtils {

    private val refreshIntervalMillis = TimeUnit.HOURS.toMillis(12)

    @JvmStatic
    fun needsRefresh(): Boolean {
        // A missing timestamp reads as 0, so a refresh counts as due until saveBatteryTime has
        // stored a time.
        val lastTime = Preferences.getLong("last_battery_time",0L)
        return System.currentTimeMillis() - lastTime > refreshIntervalMillis
    }

    @JvmStatic
    fun showBatteryResult(ctx: Context,desc: String){
        val batteryResult = BatteryResult()
        batteryResult.mDesc = desc
        QFResultActivity.start(ctx, batteryResult)
    }

    @JvmStatic
    fun translateTechnology(technology: String): String {
        return when {
            TextUtils.isEmpty(technology) -> "未知类型"
            technology.contains("Li-poly", ignoreCase = true) -> "锂聚合物电池"
            technology.contains("Li-ion", ignoreCase = true) -> "锂离子电池"
            // Li-poly and Li-ion match case-insensitively, but this prefix check is
            // case-sensitive, so "ni-mh" falls through to the unknown label.
            technology.startsWith("Ni") -> "镍电池"
            else -> "未知类型"
        }
    }

    @JvmStatic
    fun formatVoltage(millivolts: Int): String {
        // For example, 3845 mV gives 3.845, rounded half-up to 3.8 and shown as "3.8V", while 3850
        // mV gives "3.9V".
        val voltage = (millivolts / 1000.0).toBigDecimal().setScale(1, RoundingMode.HALF_UP).toDouble()
        return "${voltage}V"
    }

    @JvmStatic
    fun nextRandomCount() = Random().nextInt(2) + 3

    @JvmStatic
    fun saveBatteryTime() = Preferences.putLong("last_battery_time",System.currentTimeMillis())
}
