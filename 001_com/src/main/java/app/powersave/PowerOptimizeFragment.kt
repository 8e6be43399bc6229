/*
 * Runs a five-second count from 1 to 100 that updates a percent label, a progress bar and a
 * changing message while a Lottie animation plays. When the count ends, it records the power-save
 * time, opens the result page and finishes the host activity. The animator is built with the
 * fragment but started only in onViewCreated, after its views are found. onDestroy strips its
 * listeners and cancels it.
 */
package app.powersave

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.solvenix.server.ctsgiant.R
import com.lbe.matrix.SystemInfo
import analytics.EventTracker
import app.bootstrap.VirusCheckApp

class PowerOptimizeFragment : Fragment() {

    companion object {
        fun create() = PowerOptimizeFragment()
    }

    var lottieView: LottieAnimationView? = null
    var percentText: TextView? = null
    var contentText: TextView? = null
    var progressBar: ProgressBar? = null
    /**
     * Set from the "source" argument, or "home" when that key is missing; it stays empty when
     * there is no arguments bundle.
     */
    var mSource: String = ""
    //动画时长
    val durationMillis = 5000L

    //优化进度，通过动画实现
    val animator = ValueAnimator.ofInt(1, 100).apply {
        duration = durationMillis
        interpolator = LinearInterpolator()
        // The value rises evenly from 1 to 100 over 5000 ms, about one step every 50 ms. The
        // null-safe calls skip any view that hasn't been found yet.
        addUpdateListener { animator ->
            val percent = animator.animatedValue as Int
            percentText?.text = "$percent"
            progressBar?.progress = percent
            updateProgressMessage(percent)
        }
        addListener(object : AnimatorListenerAdapter() {
            // Cancelling an animator also calls onAnimationEnd, which is why releaseAnimator
            // removes the listeners first.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                //动画结束，结束页面
                finishIfPowerSaved()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.qf_fragment_power_opt, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { mSource = it.getString("source") ?: "home" }
        EventTracker.getInstance(VirusCheckApp.application).track("event_phone_battery_saving_optimization_page_show")
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseAnimator()
    }

    fun releaseAnimator() {
        // The listeners are removed before cancel; otherwise cancelling during onDestroy would
        // fire finishIfPowerSaved.
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        animator.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lottieView = view.findViewById(R.id.lottie_view)
        percentText = view.findViewById(R.id.save_pro_num)
        contentText = view.findViewById(R.id.save_content)
        progressBar = view.findViewById(R.id.progress)
        //开始省电动画
        animator.start()
        lottieView?.playAnimation()
    }
    /**
     * 更新动态文案
     */
    fun updateProgressMessage(percent: Int) {
        // Values 1 to 39 pick message 0, 40 to 59 message 1, 60 to 79 message 2, and 80 to 100
        // message 3, which matches the four entries in optimizeMessages.
        val index = when {
            percent >= 80 -> 3
            percent >= 60 -> 2
            percent >= 40 -> 1
            else -> 0
        }
        val message = PowerSaveTool.optimizeMessages[index]
        contentText?.text = message
    }

    /**
     * 判断状态，结束页面，跳转结果页
     */
    fun finishIfPowerSaved() {
        // A detached fragment has no activity left to finish, so the end of the count is ignored.
        if (isDetached) return
        // Only when SystemInfo.isActivityAlive(activity) is true is the time recorded, the result shown and the
        // page finished; otherwise the page stays open. The time is recorded first, so
        // shouldRunPowerSave returns false for the next six hours.
        if (SystemInfo.isActivityAlive(activity)) {
            //记录本次时间
             PowerSaveTool.recordPowerSaveTime()
            PowerSaveTool.showPowerSaveResult(requireContext())
            //结束当前页面
            requireActivity().finish()
        }
    }


}
