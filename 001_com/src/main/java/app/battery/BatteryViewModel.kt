/*
 * Keeps a live battery snapshot for the UI. On creation it registers a receiver on the application
 * context and applies at once the sticky battery intent that registration returns. After that,
 * each ACTION_BATTERY_CHANGED broadcast updates the snapshot and posts it to the LiveData. The
 * receiver is unregistered when the ViewModel is cleared.
 */
package app.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bootstrap.VirusCheckApp

class BatteryViewModel : ViewModel() {
    private var receiver: BatteryReceiver? = null
    /**
     * A single instance is overwritten and reposted on every update, so an observer that keeps a
     * reference also sees later values.
     */
    private var batteryInfo = BatteryInfo()
    private var batteryLiveData : MutableLiveData<BatteryInfo>? = null

    init {
        // The LiveData must exist before the receiver, whose sticky intent is posted to it at once.
        batteryLiveData = MutableLiveData()
        registerBatteryReceiver()
    }

    fun registerBatteryReceiver() {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            priority = IntentFilter.SYSTEM_HIGH_PRIORITY
        }
        receiver = BatteryReceiver()
        val intent = VirusCheckApp.application.registerReceiver(receiver, filter)
        // registerReceiver returns the current sticky battery intent, or null if there is none.
        // With null, the default BatteryInfo is posted so observers still get a first value.
        intent?.run { handleBatteryIntent(this) }?: also {
            batteryLiveData!!.postValue(batteryInfo)
        }
    }

    private inner class BatteryReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_BATTERY_CHANGED -> {
                    handleBatteryIntent(intent)
                }

                Intent.ACTION_POWER_CONNECTED,
                Intent.ACTION_POWER_DISCONNECTED -> {

                }
            }
        }

    }

    private fun handleBatteryIntent(intent: Intent) {
        // A missing scale reads as 0 and skips the percent update, which avoids dividing by zero
        // and keeps the previous percent. Integer division truncates: level 3 on scale 7 gives 42.
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)
        batteryInfo.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        if (scale > 0) {
            val percent = batteryInfo.level * 100 / scale
            batteryInfo.percent = percent
        }

        // A missing extra becomes the text "null" through the template, which translateTechnology
        // maps to its unknown label.
        val technology = "${intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)}"
        batteryInfo.batTech = BatteryUtils.translateTechnology(technology)
        batteryInfo.voltage = BatteryUtils.formatVoltage(intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0))

        // Only BATTERY_STATUS_CHARGING counts as charging; full, not charging, unknown and a
        // missing status (-1) all show as discharging.
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
        batteryInfo.state = if (isCharging) "充电中" else "放电中"

        if (batteryLiveData == null) {
            batteryLiveData = MutableLiveData()
        }
        batteryLiveData?.run {
            // postValue hands the value to the main thread, and several posts made before it is
            // delivered collapse into the latest one.
            postValue(batteryInfo)
        }
    }

    override fun onCleared() {
        super.onCleared()
        VirusCheckApp.application.unregisterReceiver(receiver)
    }

    fun getBatteryLiveData(): MutableLiveData<BatteryInfo>? {
        return batteryLiveData
    }
}
