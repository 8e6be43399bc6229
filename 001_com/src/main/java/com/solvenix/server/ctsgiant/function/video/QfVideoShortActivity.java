package com.solvenix.server.ctsgiant.function.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
     * When the manager reports this page's type as due for a clean, the scan fragment is added.
     * Otherwise the result page opens with a fixed message and this activity finishes, so
     * cleanFragment stays null.
     */
    public final void showContent() {
        int videoType = this.type;
        if (VideoCleanManager.Companion.getInstance().isCleanDue(videoType)) {
            this.cleanFragment = QfVideoShortFragment.newInstance(videoType, this.source);
            // State loss is allowed, so the add never throws once state is saved.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, this.cleanFragment).commitAllowingStateLoss();
            return;
        }
        QfVideoShortResult result = new QfVideoShortResult();
        // Only type 17 is flagged as Douyin.
        result.isDouyin = videoType == 17;
        result.title = "视频专清";
        result.describe = "手机已经很干净了";
        result.source = this.source;
        result.type = videoType;
        QFResultActivity.start(this, result);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (this.cleanFragment != null && this.cleanFragment.interceptBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // Content draws under the transparent status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.qf_activity_videoshort);
        this.type = getIntent().getIntExtra("type", 16);
        this.source = getIntent().getStringExtra("source");
        // A null or empty source falls back to "feature".
        if (TextUtils.isEmpty(this.source)) {
            this.source = "feature";
        }
        // A restored activity keeps the scan fragment it had instead of adding another.
        if (savedInstanceState == null) {
            showContent();
        } else {
            this.cleanFragment = (QfVideoShortFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        }
    }
}
