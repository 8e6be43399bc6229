/*
 * Shows a device status page. onCreate binds every view field and then calls observeData, which
 * registers LiveData observers on SystemStatusViewModel for battery, network and memory values. It
 * also fills build, screen and CPU facts directly and then asks the model to load. bindViews must
 * run first, because the observers and the direct setText calls all use those fields. The
 * observers are tied to this activity's lifecycle, so updates are delivered only while it is
 * started.
 */
package com.solvenix.server.ctsgiant.function.detect;

import app.detect.BatteryInfo;
import app.detect.DetectHelper;
import app.detect.NetworkInfo;
import app.detect.StorageInfo;
import app.detect.SystemStatusViewModel;

import android.content.Context;
import android.content.Intent;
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

public class QFDetectResultActivity extends AppCompatActivity {
    public SystemStatusViewModel viewModel;
    public ImageView backImage;
    public TextView backText;
    public TextView brandText;
    public TextView versionText;
    public ContentLoadingProgressBar progressBar;
    public TextView usedStorageText;
    public TextView remainStorageText;
    public TextView batteryHealthText;
    public TextView batteryCapacityText;
    public TextView screenSizeText;
    public TextView screenResolutionText;
    public TextView cpuAbiText;
    public TextView coreCountText;
    public TextView totalMemoryText;
    public TextView storageTotalText;
    public TextView networkTypeText;
    public TextView ipText;
    public TextView subMaskText;
    public TextView batteryStateText;
    public TextView batteryVoltageText;
    public TextView batteryTechText;

    public static void start(Context context) {
        context.startActivity(new Intent(context, QFDetectResultActivity.class));
    }

    /**
     * A null or empty capacity keeps the current text.
     */
    private void showBatteryCapacity(String capacity) {
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the battery capacity
        // text unchanged.
        if (!TextUtils.isEmpty(capacity)) {
            batteryCapacityText.setText(capacity);
        }
    }

    private void showBatteryInfo(BatteryInfo batteryInfo) {
        // A null battery emission leaves all four battery texts showing their previous values.
        if (batteryInfo != null) {
            batteryHealthText.setText(batteryInfo.getHealthy());
            batteryTechText.setText(batteryInfo.getTech());
            batteryStateText.setText(batteryInfo.getState());
            batteryVoltageText.setText(batteryInfo.getVoltage());
        }
    }

    private void showNetworkInfo(NetworkInfo networkInfo) {
        // A null network emission leaves the network type, IP and subnet mask texts unchanged.
        if (networkInfo != null) {
            networkTypeText.setText(networkInfo.getState());
            ipText.setText(networkInfo.getIp());
            subMaskText.setText(networkInfo.getSubMask());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.qf_activity_detect_result);
        // The order matters here, because the view fields are null until bindViews assigns them
        // and observeData writes to them immediately.
        bindViews();
        observeData();
    }

    public final void observeData() {
        // The provider is scoped to this activity, so after a configuration change it returns the
        // same model and the new observers receive its latest values.
        SystemStatusViewModel systemStatusViewModel = new ViewModelProvider(this).get(SystemStatusViewModel.class);
        this.viewModel = systemStatusViewModel;
        systemStatusViewModel.capacityData.observe(this, capacity ->
                        showBatteryCapacity(capacity)
        );
        systemStatusViewModel.batteryData.observe(this, batteryInfo ->
                   showBatteryInfo(batteryInfo)
        );
        systemStatusViewModel.deviceData.observe(this, networkInfo ->
                      showNetworkInfo(networkInfo)
        );
        // Reaches totalMemoryText through the static accessor. Null values are ignored.
        systemStatusViewModel.memoryTotalData.observe(this, new Observer<StorageInfo>() {
            @Override
            public void onChanged(StorageInfo storageInfo) {
                if (storageInfo != null) {
                    getTotalMemoryView(QFDetectResultActivity.this).setText(storageInfo.getFormatted());
                }
            }
        });
        // memoryFreeData fills storageTotalText, memoryUsageData fills the used-storage text and
        // memoryCachedData fills the remaining-storage text. All three handlers dereference the
        // value, so they expect non-null emissions.
        systemStatusViewModel.memoryFreeData.observe(this, storageInfo ->
                   showStorageTotal(storageInfo)
        );
        systemStatusViewModel.memoryUsageData.observe(this, storageInfo ->
                   showUsedStorage(storageInfo)
        );
        systemStatusViewModel.memoryCachedData.observe(this, storageInfo ->
                     showRemainStorage(storageInfo)
        );
        systemStatusViewModel.memoryPercentData.observe(this, percent ->
                  updateProgress(percent)
        );
        // A release of "13" gives "Android13", because the format adds no space.
        versionText.setText(String.format("Android%s", Build.VERSION.RELEASE));
        brandText.setText(Build.BRAND);
        screenResolutionText.setText(DetectHelper.getScreenResolution(this));
        screenSizeText.setText(DetectHelper.getScreenDiagonal(this));
        cpuAbiText.setText(Build.CPU_ABI);
        // Locale.CHINA fixes the digit formatting, so 8 available processors always show as "8".
        coreCountText.setText(String.format(Locale.CHINA, "%d", Runtime.getRuntime().availableProcessors()));
        // Loading starts only after every observer is registered, so values posted by these calls
        // reach the views.
        systemStatusViewModel.refreshAll(this);
        systemStatusViewModel.loadDeviceInfo(this);
        systemStatusViewModel.loadMemory(this);
    }

    public final void bindViews() {
        this.backImage = findViewById(R.id.spd_back);
        this.backText = findViewById(R.id.spd_title);
        // The back arrow and the title both just call onBackPressed, which here finishes the
        // activity by default.
        this.backImage.setOnClickListener(this::onImageBackClick);
        this.backText.setOnClickListener(this::onTextBackClick);
        this.brandText = findViewById(R.id.model_value);
        this.versionText = findViewById(R.id.version_value);
        this.progressBar = findViewById(R.id.pb_storage);
        this.usedStorageText = findViewById(R.id.use_storage);
        this.remainStorageText = findViewById(R.id.surplus_storage);
        this.batteryHealthText = findViewById(R.id.battery_value);
        this.batteryCapacityText = findViewById(R.id.battery_capacity_value);
        this.screenSizeText = findViewById(R.id.phone_screen_size_value);
        this.screenResolutionText = findViewById(R.id.phone_screen_value);
        this.cpuAbiText = findViewById(R.id.cpu_value);
        this.coreCountText = findViewById(R.id.cpu_filter_value);
        this.totalMemoryText = findViewById(R.id.total_memory_value);
        this.storageTotalText = findViewById(R.id.storage_total_size_value);
        this.networkTypeText = findViewById(R.id.network_type_value);
        this.ipText = findViewById(R.id.ip_value);
        this.subMaskText = findViewById(R.id.sub_mask_value);
        this.batteryStateText = findViewById(R.id.battery_state);
        this.batteryVoltageText = findViewById(R.id.battery_voltage);
        this.batteryTechText = findViewById(R.id.battery_tech);
    }

    private void onTextBackClick(View view) {
        onBackPressed();
    }

    /**
     * This accessor exists for the anonymous memory-total observer and returns null if it is
     * called before bindViews.
     */
    public static TextView getTotalMemoryView(QFDetectResultActivity activity) {
        return activity.totalMemoryText;
    }

    private void showStorageTotal(StorageInfo storageInfo) {
        // The value is dereferenced without a check, unlike the battery and network handlers.
        this.storageTotalText.setText(storageInfo.getFormatted());
    }

    private void showUsedStorage(StorageInfo storageInfo) {
        // getString inserts the formatted size into the used_disk resource as its format argument,
        // and remain_disk below is filled the same way.
        this.usedStorageText.setText(getResources().getString(R.string.used_disk, storageInfo.getFormatted()));
    }

    private void showRemainStorage(StorageInfo storageInfo) {
        this.remainStorageText.setText(getResources().getString(R.string.remain_disk, storageInfo.getFormatted()));
    }

    private void updateProgress(Integer percent) {
        // The Integer is unboxed here, so the percent LiveData must never emit null.
        this.progressBar.setProgress(percent.intValue());
    }

    private void onImageBackClick(View view) {
        onBackPressed();
    }
}
