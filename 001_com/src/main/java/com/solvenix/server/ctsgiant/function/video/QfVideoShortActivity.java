package com.solvenix.server.ctsgiant.function.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import analytics.EventTracker;
import app.bootstrap.AppGlobals;
import app.callback.VideoCleanManager;
import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.result.QFResultActivity;

/**
 * Host for the video-clean scan screen. It either shows the scan fragment or skips straight to the
 * result page.
 */
public class QfVideoShortActivity extends AppCompatActivity {
    public QfVideoShortFragment cleanFragment;
    public String source;
    public int type;

    /**
     * Logs the click with its location before launching, and always starts with type 16.
     */
    public static void start(Context context, String source) {
        EventTracker.getInstance(AppGlobals.app).track("event_video_clean_click", "location", source);
        Intent intent = new Intent(context, QfVideoShortActivity.class);
        intent.putExtra("type", 16);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    /**
     * When the manager reports this page's type as recently cleaned, the scan fragment is added.
     * Otherwise the result page opens with a fixed message and this activity finishes, so
     * cleanFragment stays null.
     */
    public final void showContent() {
        VideoCleanManager companion = VideoCleanManager.Companion.getInstance();
        int videoType = this.type;
        if (companion.isCleanedRecently(videoType)) {
            QfVideoShortFragment fragment = QfVideoShortFragment.newInstance(videoType, this.source);
            this.cleanFragment = fragment;
            // State loss is allowed, so the add never throws once state is saved.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitAllowingStateLoss();
            return;
        }
        QfVideoShortResult qfVideoShortResult = new QfVideoShortResult();
        // Only type 17 is flagged as Douyin.
        qfVideoShortResult.isDouyin = videoType == 17;
        qfVideoShortResult.title = "视频专清";
        qfVideoShortResult.describe = "手机已经很干净了";
        qfVideoShortResult.source = this.source;
        qfVideoShortResult.type = videoType;
        QFResultActivity.start(this, qfVideoShortResult);
        finish();
    }

    @Override
    public void onBackPressed() {
        QfVideoShortFragment qfVideoShortFragment = this.cleanFragment;
        if (qfVideoShortFragment != null && qfVideoShortFragment.interceptBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (getWindow() != null) {
            // 1024 is SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, so content draws under the transparent
            // status bar.
            getWindow().getDecorView().setSystemUiVisibility(1024);
            getWindow().setStatusBarColor(0);
        }
        setContentView(R.layout.qf_activity_videoshort);
        this.type = getIntent().getIntExtra("type", 16);
        String stringExtra = getIntent().getStringExtra("source");
        this.source = stringExtra;
        // A null or empty source falls back to "feature".
        if (TextUtils.isEmpty(stringExtra)) {
            this.source = "feature";
        }
        // A restored activity keeps the scan fragment it had instead of adding another.
        if (bundle == null) {
            showContent();
        } else {
            this.cleanFragment = (QfVideoShortFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        }
    }
}
