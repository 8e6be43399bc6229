/*
 * Plays a bundled sound clip at maximum volume with a looping vibration, routed to either the
 * loudspeaker or the earpiece, and shows its progress on a bar. onCreate calls initViews, which
 * calls initServices to save the current audio state, then selectMode picks the starting mode from
 * the intent's tab index. Starting a run calls configureAudioRoute and then startCleaning, and
 * Handler message 0 ticks once a second to copy the player position into the bar. When playback
 * completes, the result page opens with an XFAshResultProvider and this page finishes. Stopping,
 * onStop and onDestroy tear down the player, vibration and ticks, and only onDestroy writes the
 * saved audio settings back.
 */
package com.solvenix.server.ctsgiant.function.ash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.bootstrap.AppGlobals;

import com.airbnb.lottie.LottieAnimationView;
import com.solvenix.server.ctsgiant.utils.ClickThrottle2;
import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.ads.PageAdController;
import com.solvenix.server.ctsgiant.function.dialog.SingleButtonDialog;
import com.solvenix.server.ctsgiant.function.result.QFResultActivity;
import com.lbe.matrix.SystemInfo;

import java.util.HashMap;

import analytics.EventTracker;

/**
 * 功能：清灰页面
 */
public class QFAshRemovalActivity extends AppCompatActivity {

    /**
     * Message 0 copies the player's position in milliseconds into the bar, whose max is the clip
     * duration, and then reposts itself after one second. The loop ends when mediaPlayer is null
     * or when stopCleaning or onDestroy removes all messages. The handler is bound to
     * Looper.myLooper() of the thread that constructs the activity.
     */
    public Handler handler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    // After onPlaybackComplete nulls the player, the pending tick returns here
                    // without reposting, which ends the loop.
                    if (mediaPlayer == null) return;

                    progressBar.setProgress(mediaPlayer.getCurrentPosition());

                    sendEmptyMessageDelayed(0, 1000);

                    break;
            }
        }
    };

    public View backButton;
    public TextView actionButtonText;
    /**
     * 扬声器按钮&文本&下划线&动画
     */
    public View speakerButton;

    /**
     * 听筒按钮&文本&下划线&动画
     */
    public View earpieceButton;
    public TextView speakerLabel;
    public View speakerIndicator;
    public TextView earpieceLabel;
    public View earpieceIndicator;
    public LottieAnimationView earpieceAnimation;
    public LottieAnimationView idleAnimation;
    public LottieAnimationView speakerAnimation;
    /**
     * 底部按钮
     */
    public TextView startButton;
    public TextView statusText;
    /**
     * 进度条
     */
    public ProgressBar progressBar;

    /**
     * 0 is the loudspeaker and 1 the earpiece. selectMode sets it, and the action button and the
     * finish event read it.
     */
    public int outputMode = 0;
    /**
     * configureAudioRoute sets this and startCleaning reads it to pick the clip's audio usage. It
     * follows the last route set, not outputMode.
     */
    public boolean isEarpiece = false;
    /**
     * True from startCleaning until stopCleaning. It makes the action button act as a toggle and
     * stops startCleaning from creating a second player.
     */
    public boolean isCleaning;
    /**
     * The saved* fields are read once in initServices and written back in onDestroy.
     */
    public int savedMusicVolume;
    public AudioManager audioManager;
    public int savedCallVolume;
    public int savedAudioMode;
    public boolean savedSpeakerphone;
    public Vibrator vibrator;
    public MediaPlayer mediaPlayer;
    public SingleButtonDialog exitDialog;

    /**
     * initServices replaces this with the "source" extra, which is null if the intent lacks it.
     * The value is forwarded to the result page.
     */
    public String sourceName = "";

    private static final String LOCATION_TRACK_KEY = "location";

    /**
     * Logs the click with the caller's source under the "location" key, then opens the page. index
     * becomes "tab_index", which initViews uses as the starting mode.
     */
    public static void start(Context context, @NonNull String source, int index) {
        EventTracker.getInstance(AppGlobals.app).track("event_clear_dust_click", LOCATION_TRACK_KEY, source);
        Intent intent = new Intent(context, QFAshRemovalActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("tab_index", index);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must follow setContentView because it looks up views in that layout.
        setFullscreenStyle(this);
        setContentView(R.layout.qf_activity_ash_removal);
        initViews();
    }

    @Override
    public void onDestroy() {
        // Restores the stream volumes, audio mode and speakerphone state captured in initServices,
        // which configureAudioRoute changed. They stay changed until this point.
        super.onDestroy();
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        // Drops pending progress ticks so none runs after the player is released below.
        handler.removeCallbacksAndMessages(null);

        // 恢复音量
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedMusicVolume, 0);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, savedCallVolume, 0);
            audioManager.setMode(savedAudioMode);
            audioManager.setSpeakerphoneOn(savedSpeakerphone);
        } catch (Exception e) {
            // A failure while restoring is only printed, so stopping the player and the vibration
            // still happens.
            e.printStackTrace();
        }
        // 停止音乐 停止震动 释放player
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        // With the field null, any later handler tick or stopCleaning call skips the player.
        mediaPlayer = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen ends a run. Playback and vibration stop, the status and bar hide, the
        // mode tabs are re-enabled, and selectMode resets the tab visuals and the button text.
        stopCleaning();
        statusText.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        setButtonsEnabled(true);
        selectMode(outputMode);
    }

    public final void initServices() {
        sourceName = this.getIntent().getStringExtra("source");

        HashMap<String, Object> map = new HashMap<>();
        // The source goes into the page-show event only when it is non-empty, so a missing extra
        // sends the event with an empty map.
        if (!TextUtils.isEmpty(sourceName)) {
            map.put("source", sourceName);
        }
        EventTracker.getInstance(AppGlobals.app).track("event_clear_dust_page_show", map);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        // These must be read before any cleaning run, because configureAudioRoute overwrites both
        // streams with their maximum, the audio mode and the speakerphone state.
        savedMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        savedCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        savedAudioMode = audioManager.getMode();
        savedSpeakerphone = audioManager.isSpeakerphoneOn();

        // Preloads the ad that showFinishAdThenClose shows under the same placement name.
        PageAdController.INSTANCE.preloadAd(this, "clean_dust_finish_standalone");
    }

    public final void bindClickListeners() {
        // All four views share onClick, which tells them apart by view id.
        backButton.setOnClickListener(this::onClick);
        actionButtonText.setOnClickListener(this::onClick);
        speakerButton.setOnClickListener(this::onClick);
        earpieceButton.setOnClickListener(this::onClick);
    }

    public void initViews() {
        //返回按钮
        backButton = findViewById(R.id.iv_back);
        //开始清灰文字
        actionButtonText = findViewById(R.id.qf_tv_clean_ash);
        //扬声器action
        speakerButton = findViewById(R.id.fl_loudspeaker);
        //听筒action
        earpieceButton = findViewById(R.id.fl_paishui);

        //扬声器文字
        speakerLabel = findViewById(R.id.tv_loudspeaker);
        //扬声器下标
        speakerIndicator = findViewById(R.id.view_loudspeaker);
        //听筒文字
        earpieceLabel = findViewById(R.id.tv_telephone_receiver);
        //听筒下标
        earpieceIndicator = findViewById(R.id.view_telephone_receiver);

        //听筒动画
        earpieceAnimation = findViewById(R.id.iv_show_tt);
        //空闲动画
        idleAnimation = findViewById(R.id.iv_show_ps);
        //扬声器动画
        speakerAnimation = findViewById(R.id.iv_show_ysq);
        //开始文字
        startButton = findViewById(R.id.tv_clean);
        //状态文字
        statusText = findViewById(R.id.tv_status);
        //进度条
        progressBar = findViewById(R.id.progress_bar);

        // This must run before selectMode and before any click, because startCleaning uses the
        // audio manager and vibrator fetched here.
        initServices();
        bindClickListeners();
        // A missing tab_index gives 0, the loudspeaker.
        int pageIndex = this.getIntent().getIntExtra("tab_index", 0);
        selectMode(pageIndex);
    }

    public final void onClick(@NonNull View view) {
        // Each id is tested with its own if, so a view matches at most one branch.
        int id = view.getId();

        //返回按钮
        if (id == R.id.iv_back) {
            showExitDialog();
        }

        //扬声器
        if (id == R.id.tv_clean) {

            // ClickThrottle2 rejects rapid repeats on the same view.
            if (ClickThrottle2.Companion.getInstance().isDuplicateClick(view)) {
                return;
            }

            if (!isCleaning) {
                EventTracker.getInstance(AppGlobals.app).track("event_clear_dust_speaker_click");
                // This path routes to the loudspeaker and plays the loudspeaker animation whatever
                // outputMode holds.
                configureAudioRoute(false);
                startCleaning();
                statusText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                setButtonsEnabled(false);
                speakerAnimation.playAnimation();
            }
        }

        //清灰,停止开始
        if (id == R.id.qf_tv_clean_ash) {

            // On this toggle, the throttle keeps a double tap from starting a run and stopping it
            // at once.
            if (ClickThrottle2.Companion.getInstance().isDuplicateClick(view)) {
                return;
            }

            // The same button both starts and stops, depending on isCleaning. The route is set
            // before the player is created, so the clip plays on the chosen stream.
            if (!isCleaning) {
                // For example, after the earpiece tab is tapped outputMode is 1. The voice-call
                // stream is set to its maximum, the mode becomes in-communication, and
                // startCleaning creates the clip with voice-communication usage.
                if (outputMode == 0) {
                    EventTracker.getInstance(AppGlobals.app).track("event_clear_dust_speaker_click");
                    configureAudioRoute(false);
                    speakerAnimation.playAnimation();
                } else {
                    EventTracker.getInstance(AppGlobals.app).track("event_clear_dust_earpiece_click");
                    configureAudioRoute(true);
                    earpieceAnimation.playAnimation();
                }
                startCleaning();
                statusText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                setButtonsEnabled(false);
            } else {
                // Stopping returns to the same idle state that onStop produces, but the audio
                // settings stay changed.
                stopCleaning();
                statusText.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                setButtonsEnabled(true);
                selectMode(outputMode);
            }
        }

        //扬声器
        if (id == R.id.fl_loudspeaker) {
            // Tab taps only change the highlighted mode. During a run setButtonsEnabled(false)
            // blocks them.
            selectMode(0);
        }

        //听筒
        if (id == R.id.fl_paishui) {
            selectMode(1);
        }
    }

    public final void startCleaning() {
        // Prevents a second player from being created while one is playing.
        if (isCleaning) return;
        startButton.setVisibility(View.INVISIBLE);
        actionButtonText.setText("停止");
        isCleaning = true;

        // The earpiece route plays the clip as a call, on the voice-call stream.
        mediaPlayer = MediaPlayer.create(this, R.raw.speaker_cleaning, new AudioAttributes.Builder()
                .setUsage(isEarpiece ? AudioAttributes.USAGE_VOICE_COMMUNICATION : AudioAttributes.USAGE_MEDIA).build(),
                audioManager.generateAudioSessionId());
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();
        // The max is the duration in milliseconds, the same unit as getCurrentPosition in the
        // tick. A 30000 ms clip fills half the bar at 15000.
        progressBar.setMax(mediaPlayer.getDuration());
        // Completion ends the run through onPlaybackComplete, not through stopCleaning.
        mediaPlayer.setOnCompletionListener(this::onPlaybackComplete);
        // The pattern alternates off and on times: wait 1000 ms, vibrate 2000, wait 3000, vibrate
        // 4000. Repeat index 0 loops it from the start until cancel.
        vibrator.vibrate(new long[]{1000, 2000, 3000, 4000}, 0);
        // Starts the once-a-second progress ticks.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Releases the player and stops vibration, logs the finish with the mode type, opens the
     * result page, then finishes. It leaves handler messages in place, and the pending tick stops
     * itself on the null player.
     */
    private void onPlaybackComplete(MediaPlayer player) {

        mediaPlayer.stop();
        mediaPlayer.release();
        vibrator.cancel();
        mediaPlayer = null;

        HashMap<String, Object> map = new HashMap<>();
        if (outputMode == 0) {
            map.put("type", "speaker");
        } else {
            map.put("type", "earpiece");
        }
        EventTracker.getInstance(AppGlobals.app).track("event_clear_dust_finish_page_show", map);

        // The two event names fill trackType and closeLogEvent, and the four-argument constructor
        // sets type to DUST.
        QFResultActivity.start(this, new XFAshResultProvider(
                "声波清灰已完成",
                sourceName,
                "event_clear_dust_finish_page_show",
                "event_clear_dust_finish_page_close")
        );
        finish();
    }

    /**
     * Can run with no run active, as onStop does, because the player and vibrator are
     * null-checked. It neither resets the button text nor restores audio, and callers use
     * selectMode to reset the text.
     */
    public final void stopCleaning() {
        // All three animations are paused whatever the mode.
        speakerAnimation.pauseAnimation();
        earpieceAnimation.pauseAnimation();
        idleAnimation.pauseAnimation();

        statusText.setVisibility(View.INVISIBLE);
        isCleaning = false;
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        mediaPlayer = null;
        progressBar.setProgress(0); // 重置进度条
    }

    /**
     * Stores the mode and restyles the tabs. The chosen label turns white and shows its underline,
     * while the other dims and its underline becomes GONE. Only the chosen animation is visible,
     * and the action button gets its start text. Values other than 0 and 1 are stored without any
     * restyling.
     */
    public final void selectMode(int mode) {
        outputMode = mode;

        if (mode == 0) {
            speakerLabel.setTextColor(this.getColor(R.color.white));
            speakerIndicator.setVisibility(View.VISIBLE);
            earpieceLabel.setTextColor(this.getColor(R.color.xf_sq_white_alpha_70));
            earpieceIndicator.setVisibility(View.GONE);

            earpieceAnimation.setVisibility(View.INVISIBLE);
            idleAnimation.setVisibility(View.INVISIBLE);
            speakerAnimation.setVisibility(View.VISIBLE);

            startButton.setVisibility(View.INVISIBLE);
            actionButtonText.setVisibility(View.VISIBLE);
            actionButtonText.setText(R.string.xf_sq_fun_ash_start_ash);
        }

        if (mode == 1) {
            earpieceLabel.setTextColor(this.getColor(R.color.white));
            earpieceIndicator.setVisibility(View.VISIBLE);
            speakerLabel.setTextColor(this.getColor(R.color.xf_sq_white_alpha_70));
            speakerIndicator.setVisibility(View.GONE);

            earpieceAnimation.setVisibility(View.VISIBLE);
            idleAnimation.setVisibility(View.INVISIBLE);
            speakerAnimation.setVisibility(View.INVISIBLE);

            startButton.setVisibility(View.INVISIBLE);
            actionButtonText.setVisibility(View.VISIBLE);
            actionButtonText.setText(R.string.xf_sq_fun_ash_start_ash);
        }
    }

    /**
     * Only the two mode tabs change state, so the action and back buttons still work during a run.
     */
    public final void setButtonsEnabled(boolean enabled) {
        speakerButton.setEnabled(enabled);
        earpieceButton.setEnabled(enabled);
    }

    /**
     * Sets the chosen stream to its maximum volume and routes output. The loudspeaker route uses
     * the music stream, speakerphone on and normal mode. The earpiece route uses the voice-call
     * stream, speakerphone off and communication mode. It does nothing until initServices has
     * fetched the manager.
     */
    public final void configureAudioRoute(boolean useEarpiece) {
        if (audioManager == null) return;

        // Records the route so startCleaning can pick the matching audio usage.
        isEarpiece = useEarpiece;

        if (!useEarpiece) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
            audioManager.setSpeakerphoneOn(true);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
    }

    public final void setFullscreenStyle(Activity activity) {
        // Returns early for a null activity or window. Otherwise content is laid out under a
        // transparent status bar.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        SystemInfo.setLightStatusBar(this, true);
    }

    @Override
    public void onBackPressed() {
        // Back opens the same confirm dialog as the back button instead of closing at once.
        showExitDialog();
    }

    /**
     * Listeners are set up every time. The dialog is shown, and its show event logged, only when
     * SystemInfo.isActivityAlive(this) returns true.
     */
    public final void showExitDialog() {
        // Each call builds a new dialog into exitDialog, so onDestroy dismisses only the latest
        // one.
        exitDialog = new SingleButtonDialog(this);
        exitDialog.setOnConfirmClickListener(view -> {
            EventTracker.getInstance(AppGlobals.app).track("event_clear_dust_page_close");
            EventTracker.getInstance(AppGlobals.app).track("event_clean_cancel_dialog_confirm_click");
            exitDialog.dismiss();
            // Confirm logs the close events, then shows the preloaded ad and finishes afterwards.
            showFinishAdThenClose();
        });
        exitDialog.setOnCancelClickListener(view -> {
            EventTracker.getInstance(AppGlobals.app).track("event_clean_cancel_dialog_cancel_click");
            exitDialog.dismiss();
        });
        if (SystemInfo.isActivityAlive(this)) {
            exitDialog.show();
            EventTracker.getInstance(AppGlobals.app).track("event_clean_cancel_dialog_show");
        }
    }

    /**
     * The ad callback runs this, and it finishes only if the activity is still alive at that
     * moment.
     */
    private void finishIfNeeded() {
        if (SystemInfo.isActivityAlive(this)) {
            this.finish();
        }
    }

    public final void showFinishAdThenClose() {
        PageAdController.INSTANCE.showAdThenRun(this, "clean_dust_finish_standalone", this::finishIfNeeded);
    }
}
