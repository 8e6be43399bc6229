/*
 * Sends a report with event code "9" only once, timed from a stored first-start time and blocked
 * afterwards by a stored has-triggered flag. scheduleAliveReport works out the target time as
 * first start plus the delay. If that time has passed, it reports at once on a background thread.
 * Otherwise it sets an exact wake-up alarm whose broadcast returns to onReceive, which starts the
 * same thread. Both values live in the Preferences store named AliveReportPrefs and are copied in
 * from platform SharedPreferences of that name on first read.
 */
package com.jalritec.module_base.utils.receiver

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import analytics.EventTracker
import com.jalritec.module_base.utils.ReportKeyEventUtils
import storage.Preferences

class AliveReportReceiver : BroadcastReceiver() {

    @SuppressLint("ApplySharedPref", "LogNotTimber")
    override fun onReceive(context: Context, intent: Intent?) {
        // The action must equal the package name plus the suffix, the same string scheduleAlarm
        // puts on its intent; a null intent or any other action is ignored.
        if (intent != null && TextUtils.equals(intent.action, context.packageName + ACTION_ALIVE_REPORT_ALARM)) {
            //上报保活行为
            startReportThread(context)
        }
    }

    companion object {
        private const val ACTION_ALIVE_REPORT_ALARM = ".ALIVE_REPORT_ALARM_ACTION"
        private const val PREFS_NAME = "AliveReportPrefs"
        private const val KEY_FIRST_START_TIME = "first_start_time"
        private const val KEY_HAS_TRIGGERED = "AliveReportHasTriggered"
        /**
         * A fixed request code makes every schedule address the same PendingIntent, so
         * FLAG_CANCEL_CURRENT replaces an earlier alarm instead of adding another.
         */
        private const val REQUEST_CODE_ALARM = 13690

        /**
         * 在后台线程上报保活事件
         * 上报成功一次后记录已触发，之后不再上报
         */
        @SuppressLint("LogNotTimber", "ApplySharedPref")
        private fun startReportThread(context: Context) {

            // The report runs on a new thread named AliveReport, so onReceive and scheduleAlarm
            // return right after start.
            object : Thread("AliveReport") {
                override fun run() {
                    try {
                        //上报一次,则不在上报
                        if (hasTriggered(context)) {
                            // Checked here as well as in scheduleAlarm, because an alarm set
                            // before the flag was saved still fires and reaches this thread.
                            return
                        }

                        val messageContent = ReportKeyEventUtils.report("9", context)

                        // Only a non-null result marks the report as done. A null result or an
                        // exception leaves the flag unset, so a later scheduleAliveReport tries
                        // again.
                        if (messageContent != null) {
                            saveHasTriggered(context, true)

                            val tracker = EventTracker.getInstance(context)
                            tracker.track("alarm_report")
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }.start()
        }

        @JvmStatic
        @SuppressLint("UnspecifiedImmutableFlag", "ApplySharedPref", "LogNotTimber")
        fun scheduleAliveReport(context: Context?, delayMillis: Long) {
            scheduleAlarm(context, delayMillis)
        }

        private fun saveFirstStartTime(context: Context, timestamp: Long) {
            val prefs = Preferences.getInstance(context).getStore(PREFS_NAME)
            prefs.edit().putLong(KEY_FIRST_START_TIME, timestamp).apply()
        }

        private fun getFirstStartTime(context: Context): Long {
            val prefs = Preferences.getInstance(context).getStore(PREFS_NAME)

            if (prefs.contains(KEY_FIRST_START_TIME)) {
                // 新版本：直接获取
                return prefs.getLong(KEY_FIRST_START_TIME, 0L)
            } else {
                // 老版本：获取
                val oldPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                // This is 0 when the old file lacks the key too, and that 0 is still copied over;
                // scheduleAlarm treats 0 as not yet set.
                val oldValue = oldPrefs.getLong(KEY_FIRST_START_TIME, 0L)

                // 迁移到新存储
                prefs.edit().putLong(KEY_FIRST_START_TIME, oldValue).apply()

                return oldValue
            }
        }

        @SuppressLint("ApplySharedPref")
        private fun saveHasTriggered(context: Context, isTriggered: Boolean) {
            val prefs = Preferences.getInstance(context).getStore(PREFS_NAME)
            prefs.edit().putBoolean(KEY_HAS_TRIGGERED, isTriggered).apply()
        }

        @SuppressLint("UnspecifiedImmutableFlag", "ApplySharedPref", "LogNotTimber")
        private fun scheduleAlarm(context: Context?, delayMillis: Long) {
            // A null context skips scheduling silently.
            if (context == null) return

            //如果上报过,则不在发送广播
            if (hasTriggered(context)) return

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            var firstStartTime = getFirstStartTime(context)
            // 初始化启动时间
            if (firstStartTime == 0L) {
                firstStartTime = System.currentTimeMillis()
                // Saved once, so repeated calls with the same delay aim at the same moment instead
                // of moving it later on each call.
                saveFirstStartTime(context, firstStartTime)
            }
            // 计算基于首次启动时间的目标触发时间
            val currentTime = System.currentTimeMillis()
            // Example: first start 1 000, delay 500 gives target 1 500; at current time 1 200 an
            // alarm is set for 1 500, at 1 600 the report starts at once.
            val targetTime = firstStartTime + delayMillis

            // 判断是否需要立即触发
            if (targetTime <= currentTime) {
                // 目标时间已过，立即触发任务
                startReportThread(context)
                return
            }

            val intent = Intent(context, AliveReportReceiver::class.java)
            intent.action = context.packageName + ACTION_ALIVE_REPORT_ALARM
            // FLAG_IMMUTABLE states the mutability that apps targeting Android 12 or later must
            // give.
            val pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE_ALARM, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            // RTC_WAKEUP uses wall-clock time, matching targetTime from currentTimeMillis, and
            // setExactAndAllowWhileIdle lets the alarm fire while the device is idle.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, targetTime, pendingIntent)
        }


        /**
         * 检查是否已经触发过上报
         */
        private fun hasTriggered(context: Context): Boolean {
            val prefs = Preferences.getInstance(context).getStore(PREFS_NAME)
            // An absent key reads as false from the old store, and false is then written to the
            // new one.
            if (prefs.contains(KEY_HAS_TRIGGERED)) {
                // 新版本：直接获取
                return prefs.getBoolean(KEY_HAS_TRIGGERED, false)
            } else {
                // 老版本：获取
                val oldPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                val oldValue = oldPrefs.getBoolean(KEY_HAS_TRIGGERED, false)

                // 迁移到新存储
                prefs.edit().putBoolean(KEY_HAS_TRIGGERED, oldValue).apply()

                return oldValue
            }
        }
    }
}
