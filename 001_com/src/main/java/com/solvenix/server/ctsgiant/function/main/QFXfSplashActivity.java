/*
 * Splash screen that runs a 3-second progress bar and, for non-VIP users, tries to load and show a
 * splash ad before leaving. Every exit goes through scheduleGotoMain, which posts
 * gotoMainWhenResumed on the main handler. That call either navigates at once or sets
 * pendingGotoMain so that onResume navigates once the page is in front. Exits come from the
 * progress animation ending, an ad failing or having no view, or a shown ad being dismissed; a
 * shown ad cancels the animation so that only its dismissal moves on. The launch extras decide
 * whether navigation opens the next page or simply finishes.
 */
package com.solvenix.server.ctsgiant.function.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.bootstrap.AppGlobals;
import ad.AdHolder;
import ad.AdListener;
import ad.AdLoadListener;
import ad.AdLoader;
import ad.AdManager;

import com.solvenix.server.ctsgiant.function.ads.PageAdController;
import com.solvenix.server.ctsgiant.function.autocheck.QFAutoCheckActivity;
import com.solvenix.server.ctsgiant.function.extActivity.QFXfPrivacyActivity;
import com.solvenix.server.ctsgiant.utils.UserMsgUtils;
import com.lbe.matrix.SystemInfo;
import com.lbe.midevex.MideVex;
import com.jalritec.module_base.BaseApp;

import java.util.HashMap;

import analytics.EventTracker;

import databinding.QfActivitySplashBinding;

import privacy.PrivacyManager;

public class QFXfSplashActivity extends AppCompatActivity implements AdLoadListener<AdHolder>, AdListener {

    /**
     * Bound to the main looper so delayed navigation runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    //启动时间
    public long startTime = 0;
    //是否启动主页
    public boolean gotoMainExtra = true;
    //启动主页的来源
    public String gotoMainSource = "launcher";
    //页面的恢复情况
    public boolean isResumed = false;
    //这个当设置为true的时候就是去跳转到主页
    public boolean pendingGotoMain = false;
    //布局
    public QfActivitySplashBinding binding;
    //动画
    @Nullable
    public AnimatorSet animatorSet = null;

    /**
     * 页面处于前台时直接跳转主页，否则等到onResume()时再跳转
     */
    private void gotoMainWhenResumed() {
        // Navigating while paused is deferred, because onResume checks pendingGotoMain.
        if (isResumed) {
            gotoMainScreen();
        } else {
            pendingGotoMain = true;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before the privacy branch so binding is never null in the methods below.
        initBinding();
        //显示隐私声明页面
        if (PrivacyManager.INSTANCE.shouldShowPrivacy(this)) {
            // The privacy page replaces this screen; no animation, ad or navigation is started on
            // this path.
            startActivity(new Intent(this, QFXfPrivacyActivity.class));
            finish();
        } else {
            UserMsgUtils userMsgUtils = UserMsgUtils.INSTANCE;
            //刷新接口
            userMsgUtils.requestVip();
            setContentView(binding.getRoot());
            readIntentExtras();
            reportSplashEvent();
            startProgressAnimation();
            // scheduleGotoMain measures the 3-second minimum from this moment.
            startTime = System.currentTimeMillis();
            // VIP users load no ad, so only the end of the animation moves them on.
            if (!userMsgUtils.isVip()) {
                loadSplashAd();
            }
        }
    }


    public static void launch(String source) {
        // Started from the application context, which requires FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(AppGlobals.app, QFXfSplashActivity.class);
        // With false, gotoMainScreen only finishes and opens no other page.
        intent.putExtra("EXTRA_GOTO_MAIN", false);
        intent.putExtra("GOTO_MAIN_SOURCE", source);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.app.startActivity(intent);
    }


    public final void scheduleGotoMain(boolean useDelay) {
        long delayTime = 0;
        // Pads the visible time to 3000 ms: an ad failure at 1200 ms waits 1800 ms more, and
        // anything past 3000 ms goes at once.
        if (useDelay) {
            final long showTime = 3000;
            //已经显示的时间
            final long shownTime = Math.abs(System.currentTimeMillis() - startTime);
            //还需延时的时间
            delayTime = showTime - shownTime;
            if (delayTime < 0) {
                delayTime = 0;
            }
        }
        mainHandler.postDelayed(this::gotoMainWhenResumed, delayTime);
    }


    /**
     * 加载信息流的广告
     */
    public final void loadSplashAd() {
        // A disallowed ad or missing loader still honours the 3-second minimum.
        if (!PageAdController.isAdAllowed("splash_express", true)) {
            scheduleGotoMain(true);
            return;
        }
        AdLoader loader = AdManager.get().createLoader("splash_express");
        if (loader == null) {
            scheduleGotoMain(true);
            return;
        }
        // An activity already attached to the loader is kept.
        if (!loader.hasActivity()) {
            loader.setActivity(this);
        }
        // Load results arrive in onLoadSuccess or onLoadFailure below.
        loader.setLoadListener(this);
        loader.load(10 * 1000);
    }

    //读取是否是从主页启动的标记
    public final void readIntentExtras() {
        if (getIntent() == null) {
            return;
        }
        // A missing extra means true, so a normal launch goes on to the next page.
        gotoMainExtra = getIntent().getBooleanExtra("EXTRA_GOTO_MAIN", true);
        gotoMainSource = getIntent().getStringExtra("GOTO_MAIN_SOURCE");
        // Null or empty sources are reported as launcher.
        if (TextUtils.isEmpty(gotoMainSource)) {
            gotoMainSource = "launcher";
        }
    }


    //上报埋点
    public final void reportSplashEvent() {
        HashMap<String, Object> event = new HashMap<>();
        event.put("goto_main", gotoMainExtra);
        event.put("source", gotoMainSource);
        EventTracker.getInstance(this).track("event_splash", event);
    }


    @Override
    public void onAdDismiss(MideVex ad) {
        if (ad != null) {
            // Releases the dismissed ad and leaves at once, since the ad already held the screen.
            ad.recycle();
        }
        scheduleGotoMain(false);
    }

    @Override
    public void onAdInteraction(MideVex ad) {

    }

    @Override
    public void onAdShow(MideVex ad) {

    }


    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Runs a navigation deferred while the page was in the background, and clears the flag so
        // it runs once.
        if (pendingGotoMain) {
            pendingGotoMain = false;
            gotoMainScreen();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }


    public final void gotoMainScreen() {
        // Navigation requested after the activity is no longer alive is dropped.
        if (!SystemInfo.isActivityAlive(this)) {
            return;
        }
        // The hot splash (EXTRA_GOTO_MAIN false) goes back to the page the user left.
        if (!gotoMainExtra) {
            finish();
            return;
        }

        // Non-VIP users who have not yet seen the auto-check page go there first; everyone else
        // opens the main page in a new task.
        if (!UserMsgUtils.INSTANCE.isVip() && !BaseApp.isAutoCheckShown(this)) {
            QFAutoCheckActivity.Companion.launch(this);
        } else {
            Intent intent = new Intent(this, QFMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // The splash finishes on both branches, so back does not return to it.
        finish();
    }

    /**
     * 广告加载成功
     */
    @Override
    public void onLoadSuccess(com.lbe.midevex.a<AdHolder> adHolder) {
        if (!SystemInfo.isActivityAlive(this)) {
            return;
        }

        // An empty holder or an ad with no view falls back to the padded exit.
        if (adHolder == null || adHolder.get() == null) {
            scheduleGotoMain(true);
        } else {
            // Registering this class as the ad listener lets onAdDismiss drive navigation.
            adHolder.get().setAdListener(this);
            View view = adHolder.get().getAdView();
            if (view != null) {
                // Earlier views are removed so only one ad fills the container.
                binding.adContainer.removeAllViews();
                binding.adContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                scheduleGotoMain(true);
            }
        }
        // Cancelling stops the animation's end listener from navigating while the ad is on screen.
        cancelProgressAnimation();
        binding.loadingView.setVisibility(View.GONE);
    }

    /**
     * 加载失败直接跳走
     */
    @Override
    public void onLoadFailure() {
        scheduleGotoMain(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports how long the splash stayed, measured from startTime.
        reportExit(startTime);
    }

    //退出上报
    public void reportExit(long startTime) {
        //停留的时间
        long stayTime = System.currentTimeMillis() - startTime;
        // abs keeps the reported duration non-negative.
        stayTime = Math.abs(stayTime);
        EventTracker.getInstance(AppGlobals.app).track("event_splash_exit", "continued_time", String.valueOf(stayTime));
    }


    //消失进度动画
    public final void cancelProgressAnimation() {
        if (animatorSet != null) {
            // Listeners are removed first because cancel also fires onAnimationEnd, which would
            // otherwise call scheduleGotoMain.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
            // Shows the bar as full once loading stops.
            binding.progressBar.setProgress(100);
        }
    }

    /***
     * 开启进度条动画
     */
    public final void startProgressAnimation() {
        EventTracker.getInstance(AppGlobals.app).track("anim_start_operation");
        animatorSet = new AnimatorSet();
        ValueAnimator progressAnimation1 = ValueAnimator.ofInt(0, 80);
        // 0.15 * 6 * 1000 = 900 ms for 0 to 80; the second stage lasts 0.35 * 6 * 1000 = 2100 ms,
        // 3000 ms in all, matching the showTime in scheduleGotoMain.
        progressAnimation1.setDuration(Math.round(0.15f * 6 * 1000));
        progressAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // Checks the type before unboxing so an unexpected value cannot throw.
                if (animation.getAnimatedValue() instanceof Integer) {
                    int value = (int) animation.getAnimatedValue();
                    binding.progressBar.setProgress(value);
                }
            }
        });
        ValueAnimator progressAnimation2 = ValueAnimator.ofInt(80, 100);
        progressAnimation2.setDuration(Math.round(0.35f * 6 * 1000));
        progressAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                if (animation.getAnimatedValue() instanceof Integer) {
                    int value = (int) animation.getAnimatedValue();
                    binding.progressBar.setProgress(value);
                }
            }
        });
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {

            }

            // By natural end the full 3000 ms has passed, so no extra delay is requested.
            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                //进度条结束就跳走
                scheduleGotoMain(false);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });
        // The second stage starts only after the first, so the bar moves from 0 to 80 and then on
        // to 100.
        animatorSet.playSequentially(progressAnimation1, progressAnimation2);
        animatorSet.start();
    }

    public final void initBinding() {
        binding = QfActivitySplashBinding.inflate(getLayoutInflater());
    }
}
