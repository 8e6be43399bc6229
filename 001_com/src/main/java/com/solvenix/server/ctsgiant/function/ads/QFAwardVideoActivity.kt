/*
 * Shows an ad for the page named in the launching intent, then returns a result intent whose
 * result_status is 1 if the ad reported an interaction and 2 otherwise. initView checks the page
 * name and PageAdController, loads the ad and registers callbacks; every failing step ends with
 * finishWithResult(false). A main-looper handler runs a repeating waiting toast, a delayed finish
 * after dismissal and a 10 s show timeout. A process-wide background/foreground observer clears
 * and reposts those messages, and the lifecycle callbacks pause and re-arm the timeout.
 * finishWithResult lets only the first finish through, so several paths may race to end the
 * activity.
 */
package com.solvenix.server.ctsgiant.function.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.solvenix.server.ctsgiant.base.BaseViewModel
import com.solvenix.server.ctsgiant.base.BaseActivity
import com.solvenix.server.ctsgiant.function.process.ProcessObservable
import com.belrovio.ctsdelete.common.utils.State
import com.solvenix.server.ctsgiant.R
import com.lbe.matrix.SystemInfo
import com.lbe.midevex.MideVex
import databinding.QfActivityAwardLayoutBinding
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o7.g
import o7.k
import o7.l
import o7.n

open class QFAwardVideoActivity : BaseActivity<BaseViewModel, QfActivityAwardLayoutBinding>() {
    companion object {
        /**
         * initView reads these extras back, and need_play_result defaults to true if it is
         * missing.
         */
        fun createIntent(activity: Activity, pageName: String, needPlayResult: Boolean): Intent {
            return Intent(activity, QFAwardVideoActivity::class.java).apply {
                putExtra("page_name", pageName)
                putExtra("need_play_result", needPlayResult)
            }
        }
    }

    private var toast: Toast? = null
    private var stateObserver: Observer<State>? = null
    var ads: g? = null
    /**
     * Set once show has been called on the loaded ad; together with adShown it decides whether
     * onResume re-arms the timeout.
     */
    var adReady = false
    var adShown = false
    val MSG_FINISH = 1001
    val MSG_AD_TIMEOUT = 1002
    private val TAG = "AwardVideoActivity"
    private var needPlayResult = true
    private var pageName: String? = ""
    /**
     * Set only by onAdInteraction and read by every finish path that does not force false.
     */
    var rewarded = AtomicBoolean(false)
    /**
     * Records whether a delayed finish was pending when the process went to the background, so it
     * can be posted again later.
     */
    private var finishPending = false
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Every message is dropped while SystemInfo.isActivityAlive returns false for this
            // activity.
            if (!SystemInfo.isActivityAlive(this@QFAwardVideoActivity)) {
                return
            }

            // Message 1 repeats the waiting toast every 3 seconds
            if (msg.what == 1) {
                removeMessages(1)
                showToast(this@QFAwardVideoActivity, this@QFAwardVideoActivity.getString(R.string.wait_for_result))
                sendEmptyMessageDelayed(1, 3000)
                return
            }

            if (msg.what == MSG_FINISH) {
                // A timeout or delayed finish still reports status 1 if an interaction already
                // happened.
                finishWithResult(rewarded.get())
            } else if (msg.what == MSG_AD_TIMEOUT) {
                finishWithResult(rewarded.get())
            }
        }
    }

    fun showToast(context: Context, msg: String) {
        // Each call replaces the stored toast, so onDestroy can cancel only the most recent one.
        toast = Toast(context)
        toast?.let { t ->
            t.setGravity(Gravity.TOP, 0, SystemInfo.dpToPx(context, 90))
            val view = LayoutInflater.from(context).inflate(R.layout.qf_award_layout_totast, null)
            view.findViewById<TextView>(R.id.tv_toast).text = msg
            t.view = view
            t.duration = Toast.LENGTH_SHORT
            t.show()
        }
    }

    override fun initView() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.roate_anim)
        getBinding().loadingView.startAnimation(animation)

        needPlayResult = intent.getBooleanExtra("need_play_result", true)
        pageName = intent.getStringExtra("page_name")

        if (!TextUtils.isEmpty(pageName)) {
            // Each else branch below ends the activity with status 2: empty page name, ad not
            // allowed, or no ad object for the page.
            if (PageAdController.isAdAllowed(pageName)) {
                val ad = n.a().d(pageName)
                if (ad != null) {
                    if (!ad.d()) {
                        ad.a(this)
                    }

                    // For example, on a 1080 px wide screen where dpToPx returns 96, the width is
                    // 984; the height is passed as -1.
                    val width = SystemInfo.getScreenWidth(this) - SystemInfo.dpToPx(this, 32)
                    val height = -1
                    ad.b(width, height)

                    ad.e(object : l<g> {
                        override fun onLoadSuccess(loaded: com.lbe.midevex.a<g>) {
                            ads = loaded.get()

                            if (ads != null) {
                                ads?.k(object : k {
                                    override fun onAdDismiss(mideVex: MideVex) {
                                        // Without an interaction yet, the finish waits 3 s so that
                                        // a late interaction can still report status 1.
                                        if (rewarded.get()) {
                                            finishWithResult(rewarded.get())
                                        } else {
                                            handler.sendMessageDelayed(handler.obtainMessage(MSG_FINISH), 3000)
                                        }
                                    }

                                    override fun onAdInteraction(mideVex: MideVex) {
                                        // An interaction during that 3 s window cancels the
                                        // delayed finish and ends at once with status 1; one
                                        // before dismissal only sets the flag.
                                        rewarded.set(true)
                                        if (handler.hasMessages(MSG_FINISH)) {
                                            handler.removeMessages(MSG_FINISH)
                                            finishWithResult(rewarded.get())
                                        }
                                    }

                                    override fun onAdShow(mideVex: MideVex) {
                                        // Once shown, the load timeout is cancelled and the
                                        // waiting toast loop starts.
                                        adShown = true
                                        handler.removeMessages(MSG_AD_TIMEOUT)

                                        handler.sendEmptyMessage(1)
                                        if (!needPlayResult) {
                                            lifecycleScope.launch {
                                                delay(1000)
                                                lifecycle.whenResumed {
                                                    // This path returns the original launching intent,
                                                    // which has no result_status extra, after 1 s and
                                                    // only while resumed.
                                                    setResult(RESULT_OK, intent)
                                                    finish()
                                                }
                                            }
                                        }
                                    }
                                })

                                handler.removeMessages(MSG_AD_TIMEOUT)
                                // The timeout is armed before show is called; if onAdShow does not
                                // arrive within 10 s, the activity finishes with the current flag.
                                handler.sendMessageDelayed(handler.obtainMessage(MSG_AD_TIMEOUT), 10000)

                                ads?.show(this@QFAwardVideoActivity)
                                adReady = true

                                // For the KS provider with a fullscreen or reward video type, the
                                // activity finishes with status 2 right after show is called.
                                if (ads?.l() == MideVex.AdsProvider.KS &&
                                    (ads?.j() == MideVex.AdsType.FULLSCREEN_VIDEO ||
                                        ads?.j() == MideVex.AdsType.REWARD_VIDEO)) {
                                    finishWithResult(false)
                                }
                            } else {
                                finishWithResult(false)
                            }
                        }

                        override fun onLoadFailure() {
                            finishWithResult(false)
                        }
                    })

                    ad.load()
                } else {
                    finishWithResult(false)
                }
            } else {
                finishWithResult(false)
            }
        } else {
            finishWithResult(false)
        }

        stateObserver = Observer { state ->
            if (state == State.BACKGROUND) {
                // Going to the background clears every pending message, including timeouts and
                // delayed finishes; a delayed finish is posted again on foreground.
                finishPending = handler.hasMessages(MSG_FINISH)
                handler.removeMessages(1)
                handler.removeCallbacksAndMessages(null)
            } else if (state == State.FOREGROUND) {
                // The finish gets a full 3 s delay again, not the time that was left; the toast
                // loop and the timeout are not restarted here.
                if (finishPending) {
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_FINISH), 3000)
                }
            }
        }
        // observeForever is not tied to this activity's lifecycle, so onDestroy has to remove this
        // observer.
        ProcessObservable.getInstance().state.observeForever(stateObserver!!)
    }

    override fun onDestroy() {
        super.onDestroy()

        toast?.cancel()

        // Clearing the handler stops pending messages from calling finish after destruction and
        // ends the toast loop.
        handler.removeCallbacksAndMessages(null)

        stateObserver?.let { observer ->
            ProcessObservable.getInstance().state.removeObserver(observer)
        }

        ads?.recycle()
    }

    override fun onPause() {
        super.onPause()
        // The timeout does not run while paused; onResume arms a fresh 10 s only if show was
        // called but onAdShow has not fired.
        handler.removeMessages(MSG_AD_TIMEOUT)
    }

    override fun onResume() {
        super.onResume()

        if (adReady && !adShown) {
            handler.removeMessages(MSG_AD_TIMEOUT)
            handler.sendMessageDelayed(handler.obtainMessage(MSG_AD_TIMEOUT), 10000)
        }
    }

    override fun onBackPressed() {
        // 禁止返回
    }

    override fun onRestart() {
        super.onRestart()
    }

    fun finishWithResult(rewarded: Boolean) {
        // This guard makes repeated calls harmless; for example, if a timeout and onAdDismiss both
        // fire, only the first one sets the result.
        if (!isFinishing && !isDestroyed) {
            val resultIntent = Intent().apply {
                putExtra("result_status", if (rewarded) 1 else 2)
                // A null page name is returned as an empty string.
                putExtra("page_name", pageName ?: "")
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.qf_activity_award_layout
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
