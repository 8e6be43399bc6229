/*
 * Shows a phone-detection screen driven by a Lottie animation. start tracks the click and either
 * opens this activity when DetectHelper reports a detection is due, or opens the stored result
 * instead. initPage plays the animation, and its end calls onScanFinished, which saves the
 * detection time, opens the result and finishes. Back presses and both close views open a cancel
 * dialog. Its confirm button cancels the animation and, if the activity is alive, shows an ad
 * before finishing.
 */
package com.solvenix.server.ctsgiant.function.detect;

import app.bootstrap.VirusCheckApp;

import app.detect.DetectHelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.ads.PageAdController;
import com.solvenix.server.ctsgiant.function.dialog.SecondaryButtonDialog;
import com.lbe.matrix.SystemInfo;

import analytics.EventTracker;

public class QFPhoneDetectActivity extends AppCompatActivity {
    /**
     * This holds the launch source, or "home" when no source extra was given. It is sent with the
     * page-show event.
     */
    public String source = "";
    public ImageView closeImage;
    public TextView closeText;
    /**
     * This stays null until the first back press. onScanFinished null-checks it because a scan can
     * end without any dialog having been created.
     */
    public SecondaryButtonDialog cancelDialog = null;
    public LottieAnimationView scanAnimation;

    private void onCancelDialogConfirmClick(View view) {
        EventTracker.getInstance(VirusCheckApp.application).track("event_clean_cancel_dialog_confirm_click");
        this.cancelDialog.dismiss();
        this.scanAnimation.cancelAnimation();
        if (SystemInfo.isActivityAlive(this)) {
            showAdThenFinish();
        }
    }

    private void onCancelDialogCancelClick(View view) {
        EventTracker.getInstance(VirusCheckApp.application).track("event_clean_cancel_dialog_cancel_click");
        this.cancelDialog.dismiss();
    }

    public static void start(Context context, String source) {
        // A null source is not tracked but is still put in the extra, and initPage then falls back
        // to "home".
        if (source != null) {
            EventTracker.getInstance(context).track("event_phone_detection_click", "location", source);
        }
        if (DetectHelper.isDetectDue()) {
            Intent intent = new Intent(context, QFPhoneDetectActivity.class);
            intent.putExtra("source", source);
            context.startActivity(intent);
            return;
        }
        // When no detection is due, no scan page opens, and DetectHelper.openDetectResult shows
        // the result using the caller's context.
        DetectHelper.openDetectResult(context);
    }

    public final void onScanFinished() {
        // The dialog may still be open when the animation ends, so it is dismissed before the
        // result flow takes over.
        if (this.cancelDialog != null && this.cancelDialog.isShowing()) {
            this.cancelDialog.dismiss();
        }
        // The checks skip saving the time and opening the result once the activity is finishing or
        // destroyed.
        if (!isDestroyed() && !isFinishing()) {
            DetectHelper.saveDetectTime();
            DetectHelper.openDetectResult(this);
            finish();
        }
    }

    public void initPage() {
        // The extra is read twice. When it is absent, the source defaults to "home".
        if (getIntent().getStringExtra("source") != null) {
            this.source = getIntent().getStringExtra("source");
        } else {
            this.source = "home";
        }
        this.closeImage = findViewById(R.id.pd_back);
        this.closeText = findViewById(R.id.pd_title);
        this.scanAnimation = findViewById(R.id.lottie_anim);
        this.closeImage.setOnClickListener(this::onCloseImageClick);
        this.closeText.setOnClickListener(this::onCloseTextClick);
        this.scanAnimation.playAnimation();
        // The end listener is the only route from the animation to onScanFinished, and it runs
        // each time the animation reports its end.
        this.scanAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                QFPhoneDetectActivity.this.onScanFinished();
            }
        });
        EventTracker.getInstance(VirusCheckApp.application).track("event_phone_detection_page_show", "source", this.source);
        PageAdController.INSTANCE.preloadAd(this, "phone_detection_finish_standalone");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qf_activity_phone_detect);
        initPage();
    }

    private void onCloseImageClick(View view) {
        onBackPressed();
    }

    private void onCloseTextClick(View view) {
        onBackPressed();
    }

    public void showCancelDialog() {
        // Each back press builds a new dialog and overwrites the field, so only the latest dialog
        // is reachable from onScanFinished.
        this.cancelDialog = new SecondaryButtonDialog(this);
        this.cancelDialog.setOnConfirmClickListener(view -> onCancelDialogConfirmClick(view));
        this.cancelDialog.setOnCancelClickListener(view -> QFPhoneDetectActivity.this.onCancelDialogCancelClick(view));
        if (SystemInfo.isActivityAlive(this)) {
            this.cancelDialog.show();
        }
    }

    private void finishActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this activity directly. Finishing happens only through the dialog's
        // confirm path or a completed scan.
        showCancelDialog();
    }

    public final void showAdThenFinish() {
        // finishActivity runs inside the ad controller's callback, so the page stays open until
        // the controller invokes it.
        PageAdController.INSTANCE.showAdThenRun(this, "phone_detection_finish_standalone", () -> finishActivity());
    }
}
