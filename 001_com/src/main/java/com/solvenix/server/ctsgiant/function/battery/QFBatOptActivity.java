/*
 * Runs a short battery scan page: a Lottie animation plays while a CountDownTimer raises a
 * counter, then the page shows a battery result and finishes. The static start decides whether the
 * page opens at all or the result is shown at once. The timer, the counter and the cancel dialog
 * are fields shared between onCreate, the dialog callbacks and onDestroy. Back, the close icon and
 * the title text all lead to the cancel dialog. Confirming it leaves through an ad, while the
 * timer's own finish leaves through the result page.
 */
package com.solvenix.server.ctsgiant.function.battery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.ads.PageAdController;
import com.solvenix.server.ctsgiant.function.dialog.SingleButtonDialog;
import com.lbe.matrix.SystemInfo;

import analytics.EventTracker;
import app.bootstrap.VirusCheckApp;
import app.battery.BatteryUtils;

public class QFBatOptActivity extends AppCompatActivity {

    public ImageView closeIcon;
    public TextView cancelText;
    public LottieAnimationView scanAnimation;
    public TextView countText;
    public TextView statusText;

    /**
     * Starting value of the counter. It is raised by BatteryUtils.nextRandomCount on two ticks and
     * again in onFinish, so the final number shown is 84 plus three draws.
     */
    public int progress = 84;

    public String source = null;

    /**
     * Logs the click only for a non-null source. When BatteryUtils.needsRefresh is false, no page
     * opens and the result is shown straight away with a fixed message.
     */
    public static void start(Context context, String source) {
        if (source != null) {
            EventTracker.getInstance(context).track("event_battery_optimization_click", "location", source);
        }
        if (BatteryUtils.needsRefresh()) {
            Intent intent = new Intent(context, QFBatOptActivity.class);
            intent.putExtra("source", source);
            context.startActivity(intent);
        } else {
            BatteryUtils.showBatteryResult(context, "电池已优化至最佳");
        }
    }

    /**
     * Both stay null until onCreate or showCancelDialog assigns them, which is why onDestroy and
     * dismissAndFinish check for null.
     */
    public CountDownTimer countDownTimer = null;
    public SingleButtonDialog cancelDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qf_activity_bat_opt);
        closeIcon = findViewById(R.id.ic_close);
        cancelText = findViewById(R.id.bat_title);
        scanAnimation = findViewById(R.id.la_view);
        countText = findViewById(R.id.tv_count);
        statusText = findViewById(R.id.tv_des);

        closeIcon.setOnClickListener(this::onCloseClick);
        cancelText.setOnClickListener(this::onCancelClick);

        statusText.setText(getResources().getString(R.string.battery_opt_doing));
        scanAnimation.playAnimation();
        // Raises the counter on the last two ticks and on finish, then closes the page
        countDownTimer = new CountDownTimer(6000, 2000) {

            @Override
            public void onFinish() {
                progress += BatteryUtils.nextRandomCount();
                countText.setText(String.valueOf(progress));
                statusText.setText(getString(R.string.battery_opt_done));
                scanAnimation.cancelAnimation();

                dismissAndFinish();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // A 6000 ms timer with a 2000 ms interval first ticks with about 6000 ms left,
                // which matches neither branch. The later ticks come with a little under 4000 and
                // under 2000 ms left.
                if (millisUntilFinished <= 2000) {
                    progress += BatteryUtils.nextRandomCount();
                    countText.setText(String.valueOf(progress));
                } else if (millisUntilFinished <= 4000) {
                    progress += BatteryUtils.nextRandomCount();
                    countText.setText(String.valueOf(progress));
                }
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is closed here so it does not outlive the activity's window.
        scanAnimation.cancelAnimation();
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
        // Cancelled only here: stopping in onStop would leave the page stuck once it is shown again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void onCloseClick(View view) {
        // The close icon and the title text both behave like the back key.
        onBackPressed();
    }

    private void onCancelClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    /**
     * The dialog is shown, and its show event logged, only when SystemInfo.isActivityAlive(this) is true.
     * Otherwise the call has no visible effect.
     */
    public void showCancelDialog() {
        // Each call builds a fresh dialog and stores it in the field, so onDestroy and
        // dismissAndFinish act on the latest one.
        cancelDialog = new SingleButtonDialog(this);
        cancelDialog.setOnConfirmClickListener(this::onConfirmCancel);
        cancelDialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance(VirusCheckApp.application).track("event_clean_cancel_dialog_cancel_click");
                // Cancel only closes the dialog. The timer and the animation keep running.
                cancelDialog.dismiss();
            }
        });
        if (SystemInfo.isActivityAlive(this)) {
            cancelDialog.show();
            EventTracker.getInstance(VirusCheckApp.application).track("event_clean_cancel_dialog_show");
        }
    }

    private void onConfirmCancel(View view) {
        EventTracker.getInstance(VirusCheckApp.application).track("event_clean_cancel_dialog_confirm_click");
        cancelDialog.dismiss();
        scanAnimation.cancelAnimation();
        // The finish is handed to the ad controller rather than done here.
        finishAfterAd();
    }

    public final void dismissAndFinish() {
        // A cancel dialog still open when the timer ends is closed, so the completed scan takes
        // the result path.
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        }
        // The 500 ms delay leaves the final count and the done text on screen before the result
        // opens. It is posted on closeIcon to run on that view's thread.
        closeIcon.postDelayed(() -> {
            showResultAndFinish();
        }, 500);
    }

    private void showResultAndFinish() {
        BatteryUtils.showBatteryResult(this, "电池优化已完成");
        // Records the time through BatteryUtils before the page closes.
        BatteryUtils.saveBatteryTime();
        finish();
    }

    public final void finishAfterAd() {
        // finish runs only inside the Runnable, so when the page closes is up to PageAdController.
        PageAdController.INSTANCE.showAdThenRun(this, "battery_opt_finish_standalone", new Runnable() {
            @Override
            public void run() {
                QFBatOptActivity.this.finish();
            }
        });
    }

}
