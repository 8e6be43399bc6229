/*
 * Runs a timed channel scan and then opens the result page. init starts an 8000 ms progress
 * animator and a Lottie animation together. When the animator starts it asks WifiChannelViewModel
 * to choose a channel, and non-null emissions land in bestChannel. When it ends it opens
 * QFResultActivity with a ChannelResult, unless the user has already confirmed leaving. Back
 * presses show a reusable cancel dialog that pauses the animator; confirming cancels the animator
 * and finishes after an ad, and dismissing resumes it.
 */
package com.solvenix.server.ctsgiant.function.wf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.bootstrap.AppGlobals;
import app.wifi.WifiChannelViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.ads.PageAdController;
import com.solvenix.server.ctsgiant.function.dialog.SingleButtonDialog;
import com.solvenix.server.ctsgiant.function.result.QFResultActivity;
import com.lbe.matrix.SystemInfo;

import analytics.EventTracker;

public class QfWifiActivity extends AppCompatActivity {

    public LottieAnimationView scanAnimation;

    public ImageView backIcon;
    public TextView resultText;

    public WifiChannelViewModel viewModel;
    /**
     * Only the start and end events are listened to, in init, and setDuration there makes one run
     * last 8000 ms.
     */
    public ValueAnimator progressAnimator = ValueAnimator.ofInt(0, 100);
    /**
     * Stays null until the view model emits a non-null channel; if it is still null when the run
     * ends, ChannelResult hides its tip.
     */
    public String bestChannel = null;
    /**
     * Set only by the dialog's confirm button and checked in onAnimationEnd.
     */
    public boolean confirmed;
    public String source;
    public boolean pendingFinish = false;
    public SingleButtonDialog cancelDialog = null;

    /**
     * The click is tracked only for a non-null source, but the extra is passed on either way.
     */
    public static void start(Context context, String source) {
        if (source != null) {
            EventTracker.getInstance(context).track("event_channel_optimization_click", "location", source);
        }
        Intent intent = new Intent(context, QfWifiActivity.class);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    public final void showCancelDialog() {
        if (cancelDialog == null) {
            cancelDialog = new SingleButtonDialog(this);
            cancelDialog.setOnConfirmClickListener(v -> {
                EventTracker.getInstance(AppGlobals.app).track("event_clean_cancel_dialog_confirm_click");
                // The flag is set before cancel() because ValueAnimator.cancel() also calls
                // onAnimationEnd, and this flag keeps that end from opening the result page.
                confirmed = true;
                progressAnimator.cancel();
                cancelDialog.dismiss();

                finishAfterAd();
            });
            cancelDialog.setOnCancelClickListener(v -> {
                // Continues the run from where showCancelDialog paused it, so the 8000 ms total is
                // kept.
                progressAnimator.resume();
                cancelDialog.dismiss();
                EventTracker.getInstance(AppGlobals.app).track("event_clean_cancel_dialog_cancel_click");
            });
        }
        // The dialog is built once and reused; pausing keeps the scan from reaching onAnimationEnd
        // while the dialog is open.
        cancelDialog.show();
        progressAnimator.pause();
        EventTracker.getInstance(AppGlobals.app).track("event_clean_cancel_dialog_show");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingFinish) {
            finish();
        }
    }

    /**
     * A true result defers finish to onResume. False or null finishes now, only when
     * SystemInfo.isActivityAlive passes.
     */
    public final void finishAfterAd() {
        PageAdController.INSTANCE.showAdOrCallback(this, "wifi_channel_finish_standalone", new PageAdController.Callback() {
            @Override
            public void onDone(@org.jetbrains.annotations.Nullable Boolean result) {
                if (result != null && result) {
                    pendingFinish = true;
                } else {
                    if (SystemInfo.isActivityAlive(QfWifiActivity.this)) {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Finishing right after starting the result page takes this screen off the back stack.
     */
    public final void showResultAndFinish() {
        QFResultActivity.start(this, new ChannelResult(bestChannel));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
        // A scan still running ends here without opening the result from this page.
        progressAnimator.removeAllListeners();
        progressAnimator.cancel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.qf_activity_checkwifi);
        // init starts the animator at once, so channel selection begins during onCreate, before
        // initSource reads the extra and preloads the ad.
        init();
        initSource();
    }

    public final void init() {
        backIcon = findViewById(R.id.wifi_back);
        resultText = findViewById(R.id.tv_content_wifi);
        scanAnimation = findViewById(R.id.lottie_view_wifi);
        backIcon.setOnClickListener(this::onBackClicked);

        viewModel = new ViewModelProvider(this).get(WifiChannelViewModel.class);
        viewModel.getBestChannel().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer channel) {
                // Null emissions are ignored, leaving any earlier channel in place.
                if (channel != null) {
                    bestChannel = channel.toString();
                }
            }
        });
        progressAnimator.setDuration(8000);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                scanAnimation.pauseAnimation();
                // Removing every listener here makes this end handling run only once for the
                // animator.
                progressAnimator.removeAllUpdateListeners();
                progressAnimator.removeAllListeners();
                if (!confirmed) {
                    showResultAndFinish();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Selection starts with the animation, which gives the view model the 8000 ms run
                // to report a channel.
                viewModel.chooseBestChannel(QfWifiActivity.this);
            }
        });
        progressAnimator.start();
        scanAnimation.playAnimation();
    }

    /**
     * 设置全透明状态栏
     */
    public final void setTransparentStatusBar() {
        if (getWindow() != null) {
            // Lets the layout draw under the status bar, which is then made transparent.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 初始化数据源
     */
    public final void initSource() {
        source = getIntent().getStringExtra("source");
        EventTracker.getInstance(AppGlobals.app).track("event_channel_optimization_page_show");
        // Uses the same placement name as finishAfterAd.
        PageAdController.INSTANCE.preloadAd(this, "wifi_channel_finish_standalone");
    }
}
