/*
 * Shows live battery details from BatteryViewModel. A LiveData observer passes each non-null
 * BatteryInfo to update, which fills the wave view and the text fields. onCreate preloads the same
 * finish ad that finishAfterAd later asks PageAdController to show. The header text moves on to
 * QFBatOptActivity and closes this page. Back, the close icon and the title text open a confirm
 * dialog, and confirming it leaves through that ad.
 */
package com.solvenix.server.ctsgiant.function.battery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.ads.PageAdController;
import com.solvenix.server.ctsgiant.function.dialog.SingleButtonDialog;
import com.solvenix.server.ctsgiant.utils.ClickThrottle;
import com.lbe.matrix.SystemInfo;

import analytics.EventTracker;
import app.bootstrap.VirusCheckApp;
import app.battery.BatteryInfo;
import app.battery.BatteryUtils;
import app.battery.BatteryViewModel;

import java.util.HashMap;
import java.util.Locale;

public class QFBatteryActivity extends AppCompatActivity {

    /**
     * Replaced in trackPageShow by the intent extra, which may be null. onUsageClick passes that
     * value on to QFBatOptActivity.start.
     */
    public String source = "";
    public TextView headerText;
    public ImageView closeIcon;
    public TextView cancelText;
    public WaveBatView waveView;
    public TextView levelText;
    public TextView percentText;
    public TextView statusText;
    public TextView voltageText;
    public TextView techText;
    public BatteryViewModel viewModel;
    public SingleButtonDialog cancelDialog = null;

    /**
     * Same flow as QFBatOptActivity.start, but it logs a different click event.
     */
    public static void start(Context context, String source) {
        if (source != null) {
            EventTracker.getInstance(context).track("event_channel_optimization_click", "location", source);
        }
        if (BatteryUtils.needsRefresh()) {
            Intent intent = new Intent(context, QFBatteryActivity.class);
            intent.putExtra("source", source);
            context.startActivity(intent);
        } else {
            BatteryUtils.showBatteryResult(context, "电池已优化至最佳");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qf_activity_battery_better);
        initViews();
        trackPageShow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
        // viewModel is set in initViews during onCreate, so it is non-null here. This detaches the
        // observers this activity added.
        viewModel.getBatteryLiveData().removeObservers(this);
    }

    public final void trackPageShow() {
        // Preloaded when the page shows, so the ad can be ready by the time finishAfterAd requests
        // it.
        PageAdController.INSTANCE.preloadAd(this, "battery_opt_finish_standalone");
        source = getIntent().getStringExtra("source");
        HashMap<String, String> map = new HashMap<>();
        // A null source leaves the map empty, and the event is logged without a source key.
        if (source != null) {
            map.put("source", source);
        }
        EventTracker.getInstance(VirusCheckApp.application).track("event_battery_optimization_page_show", map);
    }

    public void initViews() {
        headerText = findViewById(R.id.to_bat_opt);
        closeIcon = findViewById(R.id.ic_close);
        cancelText = findViewById(R.id.bat_title);
        waveView = findViewById(R.id.wl_battery);
        levelText = findViewById(R.id.tv_battery_level);
        percentText = findViewById(R.id.tv_level);
        statusText = findViewById(R.id.bat_state);
        voltageText = findViewById(R.id.bat_voltage);
        techText = findViewById(R.id.bat_tech);
        closeIcon.setOnClickListener(this::onCloseClick);
        cancelText.setOnClickListener(this::onCancelClick);
        headerText.setOnClickListener(this::onUsageClick);
        // The wave shows 0 until the first BatteryInfo arrives.
        waveView.setProcess(0);
        // ViewModelProvider scoped to this activity returns the same ViewModel across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(BatteryViewModel.class);
        viewModel.getBatteryLiveData().observe(this, new Observer<BatteryInfo>() {
            @Override
            public void onChanged(BatteryInfo batteryInfo) {
                // Null values are skipped, so the views keep whatever they last showed.
                if (batteryInfo != null) {
                    QFBatteryActivity.this.update(batteryInfo);
                }
            }
        });
    }

    private void update(BatteryInfo info) {
        // The wave and the "%" text use getPercent; the level text shows the raw getLevel.
        waveView.setProcess(info.getPercent());
        levelText.setText(String.valueOf(info.getLevel()));
        // The fixed locale keeps digits in ASCII. A percent of 57 gives "57%".
        percentText.setText(String.format(Locale.CHINA, "%d%%", info.getPercent()));
        statusText.setText(info.getState());
        voltageText.setText(info.getVoltage());
        techText.setText(info.getBatTech());
    }

    private void onCloseClick(View view) {
        onBackPressed();
    }

    private void onCancelClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    public void showCancelDialog() {
        cancelDialog = new SingleButtonDialog(this);
        cancelDialog.setOnConfirmClickListener(this::onConfirmCancel);
        cancelDialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance(VirusCheckApp.application).track("event_clean_cancel_dialog_cancel_click");
                // Cancel only closes the dialog, and the page stays open.
                cancelDialog.dismiss();
            }
        });
        // The dialog appears, and its show event is logged, only when SystemInfo.isActivityAlive(this) is true.
        if (SystemInfo.isActivityAlive(this)) {
            cancelDialog.show();
            EventTracker.getInstance(VirusCheckApp.application).track("event_clean_cancel_dialog_show");
        }
    }

    private void onConfirmCancel(View view) {
        EventTracker.getInstance(VirusCheckApp.application).track("event_clean_cancel_dialog_confirm_click");
        cancelDialog.dismiss();
        // No animation runs on this page, so confirming only logs, closes the dialog and hands the
        // finish to the ad controller.
        finishAfterAd();
    }

    public final void finishAfterAd() {
        // finish runs only from the Runnable that PageAdController is given.
        PageAdController.INSTANCE.showAdThenRun(this, "battery_opt_finish_standalone", new Runnable() {
            @Override
            public void run() {
                QFBatteryActivity.this.finish();
            }
        });
    }

    /**
     * Ignored when throttled or when SystemInfo.isActivityAlive(this) is false. Otherwise this page finishes
     * even if start() only shows the result instead of opening QFBatOptActivity.
     */
    private void onUsageClick(View view) {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }

        if (!SystemInfo.isActivityAlive(this)) {
            return;
        }

        EventTracker.getInstance(VirusCheckApp.application).track("event_battery_optimization_use_click");
        // Passes along the source read in trackPageShow, so the scan page logs the same location.
        QFBatOptActivity.start(this, source);
        finish();
    }
}
