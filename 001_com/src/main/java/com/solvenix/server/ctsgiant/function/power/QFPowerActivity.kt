/*
 * Hosts the battery-saving flow. It opens with PowerSaveFragment in the container, and
 * showFinishFragment can swap in PowerOptimizeFragment. System back, the back icon and the title
 * all lead to a confirmation dialog instead of closing the page. Confirming plays the ad preloaded
 * in onCreate under the same key and finishes the activity only after that, while cancelling
 * leaves the flow running. The launch source from the intent is sent with the page-show event.
 */
package com.solvenix.server.ctsgiant.function.power

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import analytics.EventTracker
import app.bootstrap.VirusCheckApp
import app.powersave.PowerOptimizeFragment
import app.powersave.PowerSaveFragment
import app.powersave.PowerSaveTool
import com.solvenix.server.ctsgiant.R
import com.solvenix.server.ctsgiant.function.ads.PageAdController
import com.solvenix.server.ctsgiant.function.dialog.SingleButtonDialog
import com.lbe.matrix.SystemInfo

class QFPowerActivity : AppCompatActivity() {

    private lateinit var backView: ImageView
    private lateinit var titleView: TextView

    /**
     * Holds the latest exit dialog so the click handlers and onDestroy can dismiss it; it stays
     * null until back is first pressed.
     */
    private var dialog: SingleButtonDialog? = null

    private var source: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qf_activity_power)

        backView = findViewById(R.id.ic_back)
        titleView = findViewById(R.id.pow_title)

        backView.setOnClickListener(::onBackClick)
        titleView.setOnClickListener(::onTitleClick)

        // Falls back to "home" when the caller sent no "source" extra.
        source = intent.getStringExtra("source") ?: "home"
        showSavingFragment()
        EventTracker.getInstance(VirusCheckApp.application).track("event_phone_battery_saving_page_show", "source", source)
        // Preloaded here so the ad can be ready by the time showFinishAd asks for the same key.
        PageAdController.preloadAd(this, "save_power_finish_standalone")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a dialog still on screen so it does not outlive its activity.
        dialog?.dismiss()
    }

    fun showExitDialog() {
        dialog = SingleButtonDialog(this@QFPowerActivity).apply {
            setOnConfirmClickListener(::onConfirmClick)
            setOnCancelClickListener(::onCancelClick)
        }
        dialog?.let {
            // The dialog is shown and its event tracked only while the activity is alive;
            // otherwise the new instance is only stored.
            if (SystemInfo.isActivityAlive(this)) {
                it.show()
                EventTracker.getInstance(VirusCheckApp.application).track("event_clean_cancel_dialog_show")
            }
        }
    }

    fun showSavingFragment() {
        // commitAllowingStateLoss lets the swap happen even after state is saved, at the cost of
        // losing it if the activity is later recreated.
        supportFragmentManager.beginTransaction().replace(R.id.container, PowerSaveFragment.create())
            .commitAllowingStateLoss()
    }

    fun showFinishFragment() {
        supportFragmentManager.beginTransaction().replace(R.id.container, PowerOptimizeFragment.create())
            .commitAllowingStateLoss()
    }

    fun showFinishAd() {
        // The lambda runs after the ad step, and only then is the activity finished.
        PageAdController.showAdThenRun(this, "save_power_finish_standalone") {
            finishActivity(this@QFPowerActivity)
        }
    }

    /**
     * Back never finishes directly; it always asks for confirmation first.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * The back icon and the title both go through onBackPressed, so they behave exactly like
     * system back.
     */
    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onTitleClick(view: View) {
        onBackPressed()
    }

    private fun onConfirmClick(view: View) {
        EventTracker.getInstance(VirusCheckApp.application).track("event_clean_cancel_dialog_confirm_click")
        // The dialog is dismissed before showFinishAd so it is gone while the ad plays.
        dialog?.dismiss()
        showFinishAd()
    }

    private fun onCancelClick(view: View) {
        EventTracker.getInstance(VirusCheckApp.application).track("event_clean_cancel_dialog_cancel_click")
        dialog?.dismiss()
    }

    companion object {

        @JvmStatic
        fun start(context: Context, source: String) {
            // When PowerSaveTool reports nothing to run, the result screen is shown instead and
            // this activity is not started.
            if (PowerSaveTool.shouldRunPowerSave()) {
                val intent = Intent(context, QFPowerActivity::class.java)
                intent.putExtra("source", source)
                context.startActivity(intent)
            } else {
                PowerSaveTool.showPowerSaveResult(context)
            }
        }

        private fun finishActivity(activity: QFPowerActivity) {
            activity.finish()
        }
    }
}
