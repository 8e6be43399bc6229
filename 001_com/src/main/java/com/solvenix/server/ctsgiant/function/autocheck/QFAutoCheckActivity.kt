/*
 * Shows a three-second progress count from 0 to 100 percent, then enables the button that opens
 * QFMainActivity and closes this page. Pressing back also goes to the main screen, even while the
 * check is still running.
 */
package com.solvenix.server.ctsgiant.function.autocheck

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.jalritec.module_base.BaseApp
import com.solvenix.server.ctsgiant.R
import com.solvenix.server.ctsgiant.function.main.QFMainActivity
import databinding.QfActivityAutocheckBinding

/**
 * The automatic phone check that a new user sees once after the splash: a short check runs, then
 * the button leads to the main screen.
 */
class QFAutoCheckActivity : AppCompatActivity() {

    private lateinit var binding: QfActivityAutocheckBinding
    private var animator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.qf_activity_autocheck)
        BaseApp.setAutoCheckShown(this)
        // Stays disabled until the animation reaches 100, so the button only works after the
        // checking text has changed.
        binding.tvActionBut.isEnabled = false
        binding.tvActionBut.setOnClickListener { gotoMain() }
        animator = ValueAnimator.ofInt(0, 100).apply {
            duration = 3000
            addUpdateListener {
                val value = it.animatedValue as Int
                binding.tvProgressValue.text = "$value%"
                // The end value 100 arrives on the final animation frame; it stops the Lottie view
                // and enables the button.
                if (value == 100) {
                    binding.ivLottieChecking.pauseAnimation()
                    binding.tvChecking.text = "检测完成"
                    binding.tvActionBut.isEnabled = true
                }
            }
            start()
        }
    }

    override fun onBackPressed() {
        gotoMain()
    }

    override fun onDestroy() {
        // Cancelling stops further update callbacks from touching the views after the page is
        // gone.
        animator?.cancel()
        super.onDestroy()
    }

    private fun gotoMain() {
        startActivity(Intent(this, QFMainActivity::class.java))
        // Finishing removes this page, so pressing back on the main screen does not return to the
        // check.
        finish()
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, QFAutoCheckActivity::class.java))
        }
    }
}
