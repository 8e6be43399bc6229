/*
 * Gathers device, memory, optimisation and battery status and publishes each through its own
 * LiveData for an observing screen. refresh drives one full update and re-registers a battery
 * receiver. The receiver's battery-changed intents flow through handleBatteryChanged, which
 * estimates remaining time and publishes formatted 70/75/80 percent durations. The shared
 * remainingMinutes field is written by calculateTimes before the three formatters read it, so that
 * order must hold. The receiver is unregistered when the ViewModel is cleared.
 */
package com.solvenix.server.ctsgiant.function.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solvenix.server.ctsgiant.utils.SystemInfoUtils;
import com.solvenix.server.ctsgiant.function.accelerate.QFAccelerateActivity;
import com.solvenix.server.ctsgiant.function.deep_clean.QFDeepCleanActivity;
import com.solvenix.server.ctsgiant.function.wxclean.QFCleanWechatActivity;
import com.jalritec.module_base.BaseApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;

import app.powersave.PowerSaveTool;
import app.callback.VideoCleanManager;
import com.solvenix.server.ctsgiant.utils.MemoryUtils;
import time.TimeFormatter;

public class MainViewModel extends ViewModel {

    public MutableLiveData<DeviceInfo> deviceInfoLive = new MutableLiveData<>();

    public MutableLiveData<BatteryInfo> batteryInfoLive = new MutableLiveData<>();

    public MutableLiveData<Boolean> optimizeStatusLive = new MutableLiveData<>(false);

    public MutableLiveData<Boolean> powerSaveLive = new MutableLiveData<>(false);

    /**
     * Written by calculateTimes and read by the getAt*Str formatters, so a battery update must
     * compute it before formatting.
     */
    public int remainingMinutes;

    public BatteryReceiver receiver;

    /**
     * setValue must run on the main thread, so refresh must too. The postValue results arrive
     * later than the power-save value.
     */
    public void refresh() {
        deviceInfoLive.postValue(getDeviceInfo());
        optimizeStatusLive.postValue(isPhoneOptimal());
        powerSaveLive.setValue(shouldShowPowerSave());
        initBatteryUpdates();
    }

    /**
     * Usedmemory is total minus free, so the label formats total minus used, which equals the
     * available memory.
     */
    public final DeviceInfo getDeviceInfo() {
        long totalMemory = MemoryUtils.getTotalMemory();
        long freeMemory = MemoryUtils.getAvailableMemory();
        long usedMemory = totalMemory - freeMemory;

        SystemInfoUtils sizeFormatter = SystemInfoUtils.INSTANCE;
        String label = sizeFormatter.formatSizeBinary(totalMemory - usedMemory, false);
        return new DeviceInfo(label);
    }

    public final void calculateTimes(double powerCapacity, double averageIdleCurrent) {
        // A missing or unreadable file gives 0, so the fallback branch runs. A reading of
        // 3,600,000 gives 3600 after /1000, then 60.
        int minutes = readSysFileInt("/sys/class/power_supply/battery/time_to_empty_now") / 1000 / 60;
        if (minutes <= 0) {
            // Fallback estimate is charge divided by the fixed average current. For example, a
            // 4000 capacity at 50% gives 2000, and 2000 / 1.8 gives 1111 after the int cast.
            remainingMinutes = (int) ((powerCapacity - 0.0) / averageIdleCurrent);
            return;
        }
        remainingMinutes = minutes;
    }

    /**
     * Returns 0 when the file is absent or its first line is not an integer, including an empty
     * file, where readLine gives null and parseInt throws.
     */
    public final int readSysFileInt(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return 0;
        }
        int value = 0;
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
            String readLine = bufferedReader.readLine();
            value = Integer.parseInt(readLine);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * True only when all four cleaning and acceleration checks report nothing pending. Any single
     * pending task makes the phone non-optimal.
     */
    public final boolean isPhoneOptimal() {
        return !QFCleanWechatActivity.isCleanOverdue()
                && !VideoCleanManager.Companion.getInstance().isCleanDue(16)
                && QFAccelerateActivity.isCoolingDown()
                && !QFDeepCleanActivity.isCleanNeeded();
    }

    public final void initBatteryUpdates() {

        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        iFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        iFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);

        iFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);

        // Registration goes through the application context, which outlives this ViewModel, so the
        // old receiver must be removed to avoid duplicate callbacks.
        if (receiver != null) {
            // Each refresh replaces the receiver of the one before.
            BaseApp.getInstance().unregisterReceiver(receiver);
        }
        receiver = new BatteryReceiver();

        // Battery-changed is a sticky broadcast, so registration returns the latest battery
        // intent, and the current level can be shown at once.
        Intent battery = BaseApp.getInstance().registerReceiver(receiver, iFilter);

        handleBatteryChanged(battery);
    }

    @Override
    protected void onCleared() {
        // Without this the application context would keep the receiver, and through it this
        // ViewModel, alive after clearing.
        if (receiver != null) {
            BaseApp.getInstance().unregisterReceiver(receiver);
        }
    }

    public final void handleBatteryChanged(Intent intent) {
        BatteryInfo batteryInfo = new BatteryInfo();

        // The raw level is used directly as a percentage, with 0 when the extra is missing.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

        batteryInfo.setLevel(level + "%");

        BigDecimal b = new BigDecimal("1.8");
        // Rounding 1.8 to two places leaves 1.8. This is the divisor for the fallback time
        // estimate.
        final double AVG_CURRENT_VALUE = b.setScale(2, RoundingMode.HALF_UP).doubleValue();
        double powerCapacity = computeChargeAmount(level, getPowerCapacity());

        calculateTimes(powerCapacity, AVG_CURRENT_VALUE);

        batteryInfo.setTime70(getAt70Str());
        batteryInfo.setTime75(getAt75Str());
        batteryInfo.setTime80(getAt80Str());

        batteryInfoLive.postValue(batteryInfo);
    }

    public class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Power connected and disconnected actions are also delivered but ignored here. Only
            // full battery intents carry the level extra.
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                handleBatteryChanged(intent);
            }
        }
    }

    /**
     * Reads the battery capacity through reflection on a hidden platform class. Any failure, such
     * as the class or method being unavailable, yields 0, which makes the fallback estimate 0
     * minutes.
     */
    public final double getPowerCapacity() {
        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
        Object powerProfile = null;
        // The base battery capacity of the device.
        double batteryCapacity = 0;

        try {
            Class<?> powerProfileClass = Class.forName(POWER_PROFILE_CLASS);
            Constructor<?> powerProfileConstructor = powerProfileClass.getConstructor(Context.class);
            powerProfile = powerProfileConstructor
                    .newInstance(BaseApp.getInstance());
            Method method = powerProfileClass.getMethod("getAveragePower", String.class);
            Object value = method.invoke(powerProfile, "battery.capacity");
            batteryCapacity = (double) value;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return batteryCapacity;
    }

    public final String getAt80Str() {
        // The value passed is remainingMinutes × 60 scaled to 80 percent, truncated toward zero.
        // For example, 100 minutes gives 4800.
        return TimeFormatter.INSTANCE.formatDuration((long) (remainingMinutes * 60 * 0.8), false);
    }

    public final String getAt70Str() {
        return TimeFormatter.INSTANCE.formatDuration((long) (remainingMinutes * 60 * 0.7), false);
    }

    public final String getAt75Str() {
        return TimeFormatter.INSTANCE.formatDuration((long) (remainingMinutes * 60 * 0.75), false);
    }

    public final double computeChargeAmount(int percentage, double powerCapacity) {
        // For example, capacity 4000 at 37 percent gives 1480, and HALF_UP to zero decimals gives
        // 1480.0. Capacity 0 always gives 0.
        BigDecimal b = new BigDecimal(powerCapacity * (percentage / 100.0));
        return b.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public final boolean shouldShowPowerSave() {
        return PowerSaveTool.INSTANCE.shouldRunPowerSave();
    }
}
