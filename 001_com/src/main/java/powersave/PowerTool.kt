/*
 * Holds the stage texts, the saving percentage and the last-run time for the power saving screens.
 * On first use the percentage is a random number from 10 to 19, kept in Preferences, and saveCount
 * caches it for showPowerResult. markPowerTime and isCooldownExpired together apply a six-hour
 * window between runs.
 */
package powersave

import android.content.Context
import storage.Preferences
import com.solvenix.server.ctsgiant.function.power.PowerResult
import com.solvenix.server.ctsgiant.function.result.QFResultActivity
import java.util.concurrent.TimeUnit
import kotlin.random.Random

object PowerTool {
    private val contents = arrayListOf(
        "正在优化屏幕亮度",
        "正在优化电量输出路径",
        "正在优化电量输出路径",
        "正在优化蓝牙状态"
    )

    private val cooldownMillis = TimeUnit.HOURS.toMillis(6)
    var saveCount: Int = 0

    /**
     * 获取省电页面展示数据
     * 第一次展示初始化一个
     */
    fun resolveSaveCount(): Int {
        val storedCount = Preferences.getInt("key_power_save_count", 0)
        return if (storedCount > 0) {
            saveCount = storedCount
            storedCount
        } else {
            // The upper bound is exclusive, so the value is 10 to 19.
            val newCount = Random.nextInt(10, 20)
            Preferences.putInt("key_power_save_count", newCount)
            saveCount = newCount
            newCount
        }
    }

    /**
     * 显示省电结果页面
     */
    fun showPowerResult(context: Context) {
        // 0 means the count has not been resolved in this process yet, so it is loaded or created
        // before use.
        if (saveCount == 0) {
            resolveSaveCount()
        }
        val desc = "手机成功省电${saveCount}%"
        val powerResult = PowerResult().apply {
            mDesc = desc
        }
        QFResultActivity.start(context, powerResult)
    }

    fun markPowerTime() {
        Preferences.putLong("key_last_power_time", System.currentTimeMillis())
    }

    fun isCooldownExpired(): Boolean {
        val lastPowerTime = Preferences.getLong("key_last_power_time", -1L)
        val currentTime = System.currentTimeMillis()
        // With no stored time the default of -1 makes the gap exceed six hours, so the result is
        // true. A run 7 hours ago gives true; 5 hours ago gives false.
        return (currentTime - lastPowerTime) > cooldownMillis
    }

    fun getContents(): ArrayList<String> = contents
}
