/*
 * Process-wide singleton that tracks whether the app is in the foreground and decides on a
 * hot-start splash. onAppBackground stamps the time the app left. onAppLaunch publishes FOREGROUND
 * and calls showSplashIfNeeded, which consumes that stamp. It launches the splash with "hot" when
 * the app was away over 30 seconds and the remembered activity allows it. setCurrentActivity and
 * setSuppressed feed that decision, so they only take effect if called before onAppLaunch.
 */
package com.solvenix.server.ctsgiant.function.process

import android.app.Activity
import android.os.Handler
import android.os.Looper
import analytics.EventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belrovio.ctsdelete.common.utils.State
import com.solvenix.server.ctsgiant.function.accelerate.QFAccelerateActivity
import com.solvenix.server.ctsgiant.function.ads.QFAwardVideoActivity
import com.solvenix.server.ctsgiant.function.battery.QFBatOptActivity
import com.solvenix.server.ctsgiant.function.detect.QFPhoneDetectActivity
import com.solvenix.server.ctsgiant.function.extActivity.QFXfPrivacyActivity
import com.solvenix.server.ctsgiant.function.main.QFXfSplashActivity
import com.lbe.matrix.SystemInfo
import com.jalritec.module_base.BaseApp
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class ProcessObservable private constructor() {

    /**
     * Bound to the main looper; onAppBackground clears everything queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Epoch millis of the last move to background; 0 means no check is pending.
     */
    private var backgroundTime: Long = 0

    /**
     * While true, showSplashIfNeeded returns before reading backgroundTime, so the stamp survives
     * and is measured at the next unsuppressed launch.
     */
    private var suppressed: Boolean = false

    /**
     * Held weakly so this singleton does not keep a finished activity alive; get() may return
     * null, which isAllowedForSplash treats as allowed.
     */
    private var currentActivity: WeakReference<Activity>? = null

    private val stateLive = MutableLiveData<State>()

    /** FOREGROUND once an activity starts, BACKGROUND once the last one stops. */
    val state: LiveData<State>
        get() = stateLive

    fun showSplashIfNeeded() {
        if (suppressed) {
            return
        }
        if (backgroundTime != 0L) {
            val duration = System.currentTimeMillis() - backgroundTime
            // Reset at once so one trip to the background triggers at most one splash check.
            backgroundTime = 0

            val isAllowedActivity = isAllowedForSplash(currentActivity?.get())

            // 进程已到后台时长，大于30s
            val isOverTime = duration > TimeUnit.SECONDS.toMillis(30)

            // For example, 45 s away gives 45000 > 30000 and the splash may show, while exactly
            // 30000 does not.
            if (isOverTime && isAllowedActivity) {
                // 符合需要显示热启动的情况
                QFXfSplashActivity.launch("hot")
            }
        }
    }

    /**
     * Returns true for a null or dead activity. For a live one, it returns true only when the
     * qualified class name contains the app package name and the activity is none of the six
     * listed types.
     */
    fun isAllowedForSplash(activity: Activity?): Boolean {
        if (!SystemInfo.isActivityAlive(activity)) {
            return true
        }
        return activity == null || (!(activity::class.qualifiedName?.contains(BaseApp.getInstance().packageName) != true
                || activity is QFXfSplashActivity
                || activity is QFXfPrivacyActivity
                || activity is QFAwardVideoActivity
                || activity is QFPhoneDetectActivity
                || activity is QFBatOptActivity
                || activity is QFAccelerateActivity
                ))
    }

    fun onAppLaunch() {
        // Assigning value directly means this must run on the main thread.
        stateLive.value = State.FOREGROUND
        EventTracker.getInstance(BaseApp.getInstance()).track("event_launch")
        showSplashIfNeeded()
    }

    fun onAppBackground() {
        stateLive.value = State.BACKGROUND
        recordBackgroundTime()
        handler.removeCallbacksAndMessages(null)
    }

    fun recordBackgroundTime() {
        backgroundTime = System.currentTimeMillis()
    }

    fun setSuppressed(suppressed: Boolean) {
        this.suppressed = suppressed
    }

    fun setCurrentActivity(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    companion object {

        /**
         * lazy defaults to synchronized initialization, so concurrent first calls to getInstance
         * get the same instance.
         */
        private val instanceHolder: Lazy<ProcessObservable> =
            lazy { ProcessObservable() }

        fun getInstance() = instanceHolder.value
    }
}
