package com.solvenix.server.ctsgiant.function.detect;

import app.detect.BatteryInfo;
import app.detect.DetectHelper;
import app.detect.NetworkInfo;
import app.detect.StorageInfo;
import app.detect.SystemStatusViewModel;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.solvenix.server.ctsgiant.R;
import java.util.Locale;

/**
 * Shows device, battery, network and memory details. Changing values come from
 * SystemStatusViewModel LiveData, and build and screen facts are set directly.
 */
public class QFDetectResultActivity extends AppCompatActivity {
    public SystemStatusViewModel viewModel;
    public ImageView backImage;
    public TextView backText;
    public TextView brandText;
    public TextView versionText;
    public ContentLoadingProgressBar progressBar;
    public TextView riskCountText;
    public TextView highRiskText;
    public TextView summaryText1;
    public TextView titleText;
    public TextView storageText;
    public TextView memoryText;
    public TextView cpuAbiText;
    public TextView coreCountText;
    public TextView overviewText;
    public TextView summaryText2;
    public TextView statusText1;
    public TextView statusText2;
    public TextView statusText3;
    public TextView summaryText3;
    public TextView summaryText4;
    public TextView summaryText5;

    public static void start(Context context) {
        context.startActivity(new Intent(context, QFDetectResultActivity.class));
    }

    /**
     * A null or empty title keeps the current text.
     */
    private void showTitle(String str) {
        if (!TextUtils.isEmpty(str)) {
            titleText.setText(str);
        }
    }

    /**
     * A null value leaves the previous texts in place.
     */
    private void showDeviceSummary(BatteryInfo batteryInfo) {
        if (batteryInfo != null) {
            summaryText1.setText(batteryInfo.getHealthy());
            summaryText5.setText(batteryInfo.getTech());
            summaryText3.setText(batteryInfo.getState());
            summaryText4.setText(batteryInfo.getVoltage());
        }
    }

    /**
     * A null value leaves the previous texts in place.
     */
    private void showStatus(NetworkInfo networkInfo) {
        if (networkInfo != null) {
            statusText1.setText(networkInfo.getState());
            statusText2.setText(networkInfo.getIp());
            statusText3.setText(networkInfo.getSubMask());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.qf_activity_detect_result);
        // bindViews must run first, because observeData reads the fields it assigns, both in
        // observers and in direct setText calls.
        bindViews();
        observeData();
    }

    public final void observeData() {
        // ViewModelProvider(this) returns the instance retained across configuration changes, so a
        // recreated activity observes the same model.
        SystemStatusViewModel systemStatusViewModel = (SystemStatusViewModel) new ViewModelProvider(this).get(SystemStatusViewModel.class);
        this.viewModel = systemStatusViewModel;
        systemStatusViewModel.capacityData.observe(this, str ->
                        showTitle((String) str)
        );
        systemStatusViewModel.batteryData.observe(this, batteryInfo ->
                   showDeviceSummary((BatteryInfo) batteryInfo)
        );
        systemStatusViewModel.deviceData.observe(this, networkInfo ->
                      showStatus((NetworkInfo) networkInfo)
        );
        // Reaches overviewText through the static accessor. Null values are ignored.
        systemStatusViewModel.memoryTotalData.observe(this, new Observer<StorageInfo>() {
            @Override
            public void onChanged(StorageInfo storageInfo) {
                if (storageInfo != null) {
                    getOverviewView(QFDetectResultActivity.this).setText(storageInfo.getFormatted());
                }
            }
        });
        systemStatusViewModel.memoryFreeData.observe(this, storageInfo ->
                   showPrimaryCount((StorageInfo) storageInfo)
        );
        systemStatusViewModel.memoryUsageData.observe(this, storageInfo ->
                   showRiskCount((StorageInfo) storageInfo)
        );
        systemStatusViewModel.memoryCachedData.observe(this, storageInfo ->
                     showHighRiskCount((StorageInfo) storageInfo)
        );
        systemStatusViewModel.memoryPercentData.observe(this, num ->
                  updateProgress((Integer) num)
        );
        // Example: release "13" gives "Android13", with no space.
        versionText.setText(String.format("Android%s", new Object[]{Build.VERSION.RELEASE}));
        brandText.setText(Build.BRAND);
        // memoryText receives the screen resolution and storageText the screen diagonal, whatever
        // their names suggest.
        memoryText.setText(DetectHelper.getScreenResolution(this));
        storageText.setText(DetectHelper.getScreenDiagonal(this));
        cpuAbiText.setText(Build.CPU_ABI);
        // Locale.CHINA fixes the digit format regardless of the device locale. Example: 8 cores
        // gives "8".
        coreCountText.setText(String.format(Locale.CHINA, "%d", new Object[]{Integer.valueOf(Runtime.getRuntime().availableProcessors())}));
        // Loads start only after every observer is attached, and their results arrive through the
        // LiveData above.
        systemStatusViewModel.refreshAll(this);
        systemStatusViewModel.loadDeviceInfo(this);
        systemStatusViewModel.loadMemory(this);
    }

    public final void bindViews() {
        this.backImage = (ImageView) findViewById(R.id.spd_back);
        this.backText = (TextView) findViewById(R.id.spd_title);
        // Both back controls go through onBackPressed, so any override of it applies to them as
        // well.
        this.backImage.setOnClickListener(this::onImageBackClick);
        this.backText.setOnClickListener(this::onTextBackClick);
        this.brandText = (TextView) findViewById(R.id.model_value);
        this.versionText = (TextView) findViewById(R.id.version_value);
        this.progressBar = (ContentLoadingProgressBar) findViewById(R.id.pb_storage);
        this.riskCountText = (TextView) findViewById(R.id.use_storage);
        this.highRiskText = (TextView) findViewById(R.id.surplus_storage);
        this.summaryText1 = (TextView) findViewById(R.id.battery_value);
        this.titleText = (TextView) findViewById(R.id.battery_capacity_value);
        this.storageText = (TextView) findViewById(R.id.phone_screen_size_value);
        this.memoryText = (TextView) findViewById(R.id.phone_screen_value);
        this.cpuAbiText = (TextView) findViewById(R.id.cpu_value);
        this.coreCountText = (TextView) findViewById(R.id.cpu_filter_value);
        this.overviewText = (TextView) findViewById(R.id.total_memory_value);
        this.summaryText2 = (TextView) findViewById(R.id.storage_total_size_value);
        this.statusText1 = (TextView) findViewById(R.id.network_type_value);
        this.statusText2 = (TextView) findViewById(R.id.ip_value);
        this.statusText3 = (TextView) findViewById(R.id.sub_mask_value);
        this.summaryText3 = (TextView) findViewById(R.id.battery_state);
        this.summaryText4 = (TextView) findViewById(R.id.battery_voltage);
        this.summaryText5 = (TextView) findViewById(R.id.battery_tech);
    }

    private void onTextBackClick(View view) {
        onBackPressed();
    }

    /**
     * Static accessor used by the anonymous memoryTotalData observer.
     */
    public static TextView getOverviewView(QFDetectResultActivity qFDetectResultActivity) {
        return qFDetectResultActivity.overviewText;
    }

    private void showPrimaryCount(StorageInfo storageInfo) {
        this.summaryText2.setText(storageInfo.getFormatted());
    }

    private void showRiskCount(StorageInfo storageInfo) {
        Resources resources = getResources();
        this.riskCountText.setText(resources.getString(R.string.used_disk, new Object[]{storageInfo.getFormatted()}));
    }

    private void showHighRiskCount(StorageInfo storageInfo) {
        Resources resources = getResources();
        this.highRiskText.setText(resources.getString(R.string.remain_disk, new Object[]{storageInfo.getFormatted()}));
    }

    /**
     * ProgressBar clamps the value into its 0..max range.
     */
    private void updateProgress(Integer num) {
        this.progressBar.setProgress(num.intValue());
    }

    private void onImageBackClick(View view) {
        onBackPressed();
    }
}
