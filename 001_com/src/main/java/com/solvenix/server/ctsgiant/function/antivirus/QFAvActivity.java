/*
 * Hosts the antivirus scan. startPage opens this activity when the last scan is more than ten
 * minutes old; otherwise it builds the result screen at once from the stored list of risky apps.
 * The activity shows the scan fragment and passes it the launch source and splash flag as
 * arguments. Back and close presses both go through an exit dialog. Confirming exit shows the
 * finish ad and then finishes, first returning to the main screen when launched from splash.
 */
package com.solvenix.server.ctsgiant.function.antivirus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.antivirus.ui.AvScanPageFragment;

import app.bootstrap.AppGlobals;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.ads.PageAdController;
import com.solvenix.server.ctsgiant.function.antivirus.data.XFAppDangerInfo;
import com.solvenix.server.ctsgiant.function.antivirus.viewmodel.XFAntiViewModel;
import com.solvenix.server.ctsgiant.function.dialog.SecondaryButtonDialog;
import com.solvenix.server.ctsgiant.function.main.QFMainActivity;
import com.solvenix.server.ctsgiant.function.result.QFResultActivity;
import com.google.gson.Gson;
import com.lbe.matrix.SystemInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import analytics.EventTracker;

import com.google.gson.reflect.TypeToken;

import storage.Preferences;

public class QFAvActivity extends FragmentActivity {

    public XFAntiViewModel viewModel;
    public SecondaryButtonDialog exitDialog;
    public boolean launchedFromSplash;
    /**
     * Ten minutes in milliseconds; unlike the boost page's constant, it is not final.
     */
    public static long COOL_DOWN_MILLIS = TimeUnit.MINUTES.toMillis(10L);

    public static boolean isScanDue() {
        // With no stored time the default 0 makes elapsed the whole epoch time, so a scan is due.
        long lastScanTime = Preferences.INSTANCE.getLong("time", 0L);
        long elapsed = System.currentTimeMillis() - lastScanTime;

        // Strictly greater: at exactly ten minutes a scan is not yet due and the stored result is
        // shown.
        return elapsed > COOL_DOWN_MILLIS;
    }

    private void finishToMain() {
        // The main screen is opened only for a splash launch and while this activity is still
        // alive.
        if (launchedFromSplash && SystemInfo.isActivityAlive(this)) {
            Intent intent = new Intent(this, QFMainActivity.class);
            // CLEAR_TOP brings an existing main activity forward and clears the activities above
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        finish();
    }

    private void onConfirmExit(View view) {
        EventTracker.getInstance(AppGlobals.app).track("event_clean_cancel_dialog_confirm_click");
        EventTracker.getInstance(AppGlobals.app).track("event_antivirus_page_close");
        exitDialog.dismiss();
        showFinishAd();
    }

    private void onCancelExit(View view) {
        EventTracker.getInstance(AppGlobals.app).track("event_clean_cancel_dialog_cancel_click");
        exitDialog.dismiss();
    }

    public static void startPage(Context context, String source, boolean launchSplash) {
        if (source != null) {
            EventTracker.getInstance(context).track("event_antivirus_click", "location", source);
        }

        if (isScanDue()) {
            Intent intent = new Intent(context, QFAvActivity.class);
            intent.putExtra("source", source);
            intent.putExtra("extra_launch_splash", launchSplash);
            // CLEAR_TOP reuses an existing scan page and clears the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else {
            // The stored value is a JSON array of danger entries. The default "[]" parses to an
            // empty list, which gives a count of 0.
            String encoded = Preferences.INSTANCE.getString("atData", "[]");
            Gson gson = new Gson();

            Type listType = (new TypeToken<List<XFAppDangerInfo>>() {}).getType();
            List dangerList = gson.fromJson(encoded, listType);

            // Gson can return null, for example for an empty string, so an empty list is used
            // instead.
            if (dangerList == null) {
                dangerList = new ArrayList<>();
            }

            // The count is taken from the list itself, so the provider's count and list agree on
            // this path.
            int count = dangerList.size();
            XFAtCompleteProvider provider = new XFAtCompleteProvider(
                    count, dangerList, source, "event_antivirus_finish_page_show", "event_antivirus_finish_page_close");
            QFResultActivity.start(context, provider);
        }
    }

    public static void startPage(Context context, String source) {
        // Defaults to a launch that did not come from the splash screen.
        startPage(context, source, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyFullscreen(this);
        viewModel = new ViewModelProvider(this).get(XFAntiViewModel.class);
        setContentView(R.layout.qf_activity_anti_virus);
        // Must run before showFragment, which copies launchedFromSplash into the fragment's
        // arguments.
        readLaunchExtras();
        bindClickListeners();
        showFragment(AvScanPageFragment.newInstance());
        trackPageShow();
        PageAdController.INSTANCE.preloadAd(this, "antivirus_finish_standalone");
    }

    public final void trackPageShow() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("source", getIntent().getStringExtra("source"));
        EventTracker.getInstance(AppGlobals.app).track("event_antivirus_page_show", params);
    }

    public void showFragment(Fragment fragment) {
        // No transaction is started once the activity is finishing.
        if (isFinishing()) return;
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        // Existing fragment arguments are kept; the source and splash flag are added to them or
        // overwrite them.
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }

        args.putString("source", getIntent().getStringExtra("source"));
        args.putBoolean("extra_launch_splash", launchedFromSplash);
        fragment.setArguments(args);
        // Allows the replace to be committed even after the state has been saved, at the cost of
        // possibly losing it on restore.
        tx.replace(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    public final void applyFullscreen(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            // Requests the light status bar style on this activity.
            SystemInfo.setLightStatusBar(this, true);
        }
    }

    public final void readLaunchExtras() {
        launchedFromSplash = getIntent().getBooleanExtra("extra_launch_splash", false);
    }

    public final void bindClickListeners() {
        View closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener((View v) -> onCloseClick(v));
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void showExitDialog() {
        // Each call builds a new dialog and replaces the field.
        exitDialog = new SecondaryButtonDialog(this);
        exitDialog.setOnConfirmClickListener((View view) -> onConfirmExit(view));
        exitDialog.setOnCancelClickListener((View view) -> onCancelExit(view));
        // The dialog shows, and the show event is tracked, only while the activity is alive.
        if (SystemInfo.isActivityAlive(this)) {
            exitDialog.show();
            EventTracker.getInstance(AppGlobals.app).track("event_clean_cancel_dialog_show");
        }
    }

    public final void showFinishAd() {
        // finishToMain runs after the ad step for this placement.
        PageAdController.INSTANCE.showAdThenRun(this, "antivirus_finish_standalone", () -> finishToMain());
    }

    private void onCloseClick(View view) {
        showExitDialog();
    }
}
