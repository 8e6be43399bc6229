/*
 * Keeps two power-save values in Preferences: a saved percentage drawn once at random and then
 * reused, and the time of the last power save, which holds off another save for six hours.
 * showPowerSaveResult opens the result page showing that percentage.
 */
package app.powersave

import android.content.Context
import storage.Preferences
import com.solvenix.server.ctsgiant.function.power.PowerResult
import com.solvenix.server.ctsgiant.function.result.QFResultActivity
import java.util.concurrent.TimeUnit
import kotlin.random.Random

object PowerSaveTool {

    //节电随机数
    var savedPercent: Int = 0
    //优化消息
    val optimizeMessages = arrayListOf<String>().apply {
        add("正在优化屏幕亮度")
        add("正在优化电量输出路径")
        add("正在优化电量输出路径")
        add("正在优化蓝牙状态")
    }

    /**
     * 加载省电百分比，首次生成随机数并缓存
     */
    fun loadSavedPercent(): Int {
        val percent = Preferences.getInt("key_power_save_count", 0)
        if (percent > 0) {
            savedPercent = percent
        } else {
            // nextInt(10, 20) gives a value from 10 to 19, always above 0, so later calls keep the
            // stored value.
            val newPercent = Random.nextInt(10, 20)
            Preferences.putInt("key_power_save_count", newPercent)
            savedPercent = newPercent
        }
        return savedPercent
    }

    /**
     * 是否需要自动触发省电
     */
    fun shouldRunPowerSave():Boolean {
        // A time that was never recorded reads as -1, so the gap is over six hours and the result
        // is true; a save 5 hours ago gives false.
        val lastTime = Preferences.getLong("key_last_power_time", -1)
        val now = System.currentTimeMillis()
        return  now - lastTime > intervalMillis
    }

    /**
     * 下次触发时间间隔（默认6小时）
     */
    val intervalMillis: Long = TimeUnit.HOURS.toMillis(6)

    /**
     * 跳转省电结果页
     */
    fun showPowerSaveResult(ctx: Context){
        // savedPercent stays 0 until loadSavedPercent runs in this process, so it is loaded first.
        if (savedPercent == 0) loadSavedPercent()
        val saveDesc = "手机成功省电${savedPercent}%"
        QFResultActivity.start(ctx, PowerResult().apply {
            mDesc = saveDesc
        })
    }

    /**
     * 更新上次触发省电时间
     */
    fun recordPowerSaveTime(){
        Preferences.putLong("key_last_power_time" , System.currentTimeMillis())
    }
}
