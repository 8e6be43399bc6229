/*
 * Plays a five-second linear progress from 1 to 100 next to a Lottie animation. Each frame updates
 * the percent text, the bar and a status line taken from PowerTool's texts. When the animator
 * ends, the fragment records the time in PowerTool, opens the result page and finishes the
 * activity, but only if that activity is still alive. onDestroy removes the listeners before
 * cancelling, so teardown does not open the result page.
 */
package powersave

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
import analytics.EventTracker
import app.core.AppApplication
import com.airbnb.lottie.LottieAnimationView
import com.solvenix.server.ctsgiant.R
import com.lbe.matrix.SystemInfo

/**
 * 优化进行中ui
 */
class PowerSavingFragment : Fragment() {

    var progressBar: ProgressBar? = null

    var lottieView: LottieAnimationView? = null

    var statusText: TextView? = null
    var percentText: TextView? = null

    /**
     * This stays "" when no arguments are set, and becomes "home" only when arguments exist
     * without a "source" entry.
     */
    var source: String = ""

    private val durationMillis: Long = 5000

    /**
     * Built once per fragment and started in onViewCreated. The views are held in nullable fields,
     * so frame updates before binding do nothing.
     */
    private val animator: ValueAnimator = ValueAnimator.ofInt(1, 100).apply {
        duration = durationMillis
        interpolator = LinearInterpolator()
        addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            percentText?.text = progress.toString()
            progressBar?.progress = progress
            updateTipText(progress)
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                // 进度 100%后，进入省电结果页
                onAnimationFinished()
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            source = bundle.getString("source") ?: "home"
        }

        EventTracker.getInstance(
            AppApplication.host
        ).track("event_phone_battery_saving_optimization_page_show")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.qf_fragment_power_opt, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listeners are removed first because cancel() calls onAnimationEnd, which would
        // otherwise open the result page and finish the activity during destroy.
        cancelAnimator()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lottieView = view.findViewById(R.id.lottie_view)
        percentText = view.findViewById(R.id.save_pro_num)
        statusText = view.findViewById(R.id.save_content)
        progressBar = view.findViewById(R.id.progress)
        animator.start()
        lottieView?.playAnimation()
    }

    private fun finishPowerPage(){
        if(this.isDetached){
            return
        }else{
            // Without an alive activity nothing happens: no time is marked and the page stays
            // open.
            val activityAlive = SystemInfo.isActivityAlive(activity)
            if (activityAlive) {
               // The time is saved before the result opens, so PowerTool.isCooldownExpired counts
               // six hours from this run.
               PowerTool.markPowerTime()
                PowerTool.showPowerResult(requireContext())
                requireActivity().finish()
            }
        }
    }

    /**
     * 更新状态文字
     */
    private fun updateTipText(progress: Int) {
        // Frames can skip values, so each entry shows from its stage on: entry 1 from 40, entry 2
        // from 60 and entry 3 from 80; below 40 entry 0 shows.
        val index = when {
            progress >= 80 -> 3
            progress >= 60 -> 2
            progress >= 40 -> 1
            else -> 0
        }
        // The lookup needs at least four entries in PowerTool's list; for example, progress 65
        // gives index 2.
        val tips = PowerTool.getContents()[index]
        statusText?.text = tips
    }

    private fun cancelAnimator() {
        animator.run {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }
    }

    private fun onAnimationFinished() {
        finishPowerPage()
    }

    companion object {
        fun newInstance(): PowerSavingFragment {
            return PowerSavingFragment()
        }
    }
}
