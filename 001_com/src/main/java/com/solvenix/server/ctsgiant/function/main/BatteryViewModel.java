/*
 * Gathers device status for the main screen and publishes it through LiveData fields that the UI
 * observes. refresh() posts the free-memory text and the two check flags, then registers a battery
 * receiver. The sticky battery broadcast returned at registration, and each later one, goes
 * through updateBatteryInfo. That method estimates the remaining minutes and formats 80%, 75% and
 * 70% shares of them into a new BatteryInfo. remainingMinutes is the state shared between
 * updateRemainingMinutes and the three format methods, so it must be set before they run.
 */
package com.solvenix.server.ctsgiant.function.main;

import app.detect.DetectHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solvenix.server.ctsgiant.utils.SystemInfoUtils;
import storage.Preferences;
import com.solvenix.server.ctsgiant.function.accelerate.QFAccelerateActivity;
import com.solvenix.server.ctsgiant.function.deep_clean.QFDeepCleanActivity;
import com.solvenix.server.ctsgiant.function.wxclean.QFCleanWechatActivity;
import com.jalritec.module_base.BaseApp;

import app.callback.VideoCleanManager;

import com.solvenix.server.ctsgiant.utils.MemoryUtils;

import time.TimeFormatter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class BatteryViewModel extends ViewModel {
    public MutableLiveData<DeviceInfo> storageInfo = new MutableLiveData();
    public MutableLiveData<BatteryInfo> batteryInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> phoneOptimal = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> phoneDetected = new MutableLiveData<>(false);
    public BatteryReceiver batteryReceiver;
    /**
     * Written only by updateRemainingMinutes and read by formatTime70/75/80; it stays 0 until the
     * first battery update.
     */
    public int remainingMinutes;
    public String guideKey = "new_user_guide";

    //剩余电池
    public final void updateRemainingMinutes(double capacityValue, double consumption) {
        int minutes;
        String path = "/sys/class/power_supply/battery/time_to_empty_now";
        // readIntFromFile returns 0 when the file is missing or unreadable, which triggers the
        // fallback below; a file value of 7200000 gives 7200000 / 1000 / 60 = 120 minutes.
        minutes = readIntFromFile(path) / 1000 / 60;//单位毫秒
        // Fallback divides the estimated capacity by the fixed consumption, truncating: 2000 / 1.8
        // = 1111.1 gives 1111 minutes; if getBatteryCapacity failed, capacityValue is 0 and so is
        // the result.
        if (minutes <= 0) {
            //为0的时候需要重新计算
            minutes = (int) ((capacityValue - 0) / consumption);
        }
        remainingMinutes = minutes;
    }

    //70 剩余电池
    public final String formatTime70() {
        // Minutes become seconds and are scaled by 0.7, then cast to long: 1111 minutes gives
        // 66660 * 0.7 = 46662.
        return TimeFormatter.INSTANCE.formatDuration((long) (remainingMinutes * 60 * 0.7), false);
    }

    //75 剩余电池
    public final String formatTime75() {
        return TimeFormatter.INSTANCE.formatDuration((long) (remainingMinutes * 60 * 0.75), false);
    }

    //80 剩余电池
    public final String formatTime80() {
        // Same scaling with 0.8: 1111 minutes gives 66660 * 0.8 = 53328.
        return TimeFormatter.INSTANCE.formatDuration((long) (remainingMinutes * 60 * 0.8), false);
    }

    //从电池文件读取数字
    public final int readIntFromFile(String path) {
        File file = new File(path);
        //兼容
        if (!file.exists()) {
            // A missing file yields 0, which updateRemainingMinutes treats as no reading.
            return 0;
        }
        int value = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            // Only the first line is parsed; a null or non-numeric line throws, is caught, and
            // leaves value at 0.
            value = Integer.parseInt(reader.readLine());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    //需要优化
    public final boolean isPhoneOptimal() {
        // True only when isCleanOverdue, isCleanDue(16) and isCleanNeeded all return false and
        // isCoolingDown returns true; && stops at the first check that fails.
        return !QFCleanWechatActivity.isCleanOverdue() && !VideoCleanManager.Companion.getInstance().isCleanDue(16) && QFAccelerateActivity.isCoolingDown() && !QFDeepCleanActivity.isCleanNeeded();
    }


    //状态
    public final boolean isPhoneDetected() {
        if (!DetectHelper.isDetectDue()) {
            // The result is the inverse of DetectHelper.isDetectDue().
            return true;
        }
        return false;
    }


    //存储信息
    public final DeviceInfo buildStorageInfo() {
        long total = MemoryUtils.getMemoryTotal();
        long used = total - MemoryUtils.getMemoryFree();
        // total - used equals getMemoryFree(), so the text passed to DeviceInfo is the free amount
        // in binary units.
        return new DeviceInfo(SystemInfoUtils.INSTANCE.formatSizeBinary(total - used, false));
    }


    //刷新数据
    public void refresh() {
        // Must run on the main thread: setValue below throws elsewhere, the catch swallows it, and
        // the receiver is then never registered.
        try {
            storageInfo.postValue(buildStorageInfo());
            phoneOptimal.postValue(isPhoneOptimal());
            // Unlike the posted values, setValue updates phoneDetected at once, before this method
            // returns.
            phoneDetected.setValue(isPhoneDetected());
            registerBatteryReceiver();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //电池类
    public class BatteryReceiver extends BroadcastReceiver {
        public BatteryReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter also admits power connected and disconnected broadcasts, but only
            // battery-changed ones update the data.
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // 当前电量
                updateBatteryInfo(intent);
            }
        }
    }

    //获取电池
    public final void registerBatteryReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // 电池电量发生变化
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // 连接
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        // 断开
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        if (batteryReceiver != null) {
            // Each refresh replaces the receiver of the one before.
            BaseApp.getInstance().unregisterReceiver(batteryReceiver);
        }
        batteryReceiver = new BatteryReceiver();
        // ACTION_BATTERY_CHANGED is sticky, so registerReceiver returns the latest battery intent
        // and the screen fills without waiting for the next broadcast.
        Intent batteryIntent = BaseApp.getInstance().registerReceiver(batteryReceiver, intentFilter);
        updateBatteryInfo(batteryIntent);
    }

    @Override
    protected void onCleared() {
        // Unregisters the last receiver registered by refresh so it is not left attached to the
        // application context.
        if (batteryReceiver != null) {
            BaseApp.getInstance().unregisterReceiver(batteryReceiver);
        }
    }

    //更新电池
    public final void updateBatteryInfo(Intent intent) {
        BatteryInfo info = new BatteryInfo();
        // A missing level extra counts as 0%, which makes the estimated capacity and the fallback
        // minutes 0.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        info.setLevel(level + "%");
        double batteryValue = getBatteryCapacity();
        // The consumption figure is always 1.8; rounding to two places leaves it unchanged.
        double battConsumpVal = new BigDecimal("1.8").setScale(2, RoundingMode.HALF_UP).doubleValue();
        // Scales the full capacity by the charge level: 50% of 4000 gives 2000.0.
        double batteryCapacity = estimateCapacity(level, batteryValue);
        updateRemainingMinutes(batteryCapacity, battConsumpVal);
        info.setTime80(formatTime80());
        info.setTime75(formatTime75());
        info.setTime70(formatTime70());
        batteryInfo.postValue(info);
    }

    //预估容量
    public final double estimateCapacity(int battPercent, double batteryValue) {
        double capacity = (battPercent * 1.0 / 100) * batteryValue;
        // Rounds half up to a whole number: 37% of 3000 gives 1110.0.
        BigDecimal bdc = new BigDecimal(capacity).setScale(0, BigDecimal.ROUND_HALF_UP);
        return bdc.doubleValue();
    }

    //获取电池容量
    public final double getBatteryCapacity() {
        try {
            String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
            // Reads battery.capacity from the platform PowerProfile by reflection; any failure
            // along the way returns 0.
            Class<?> powerProfile = Class.forName(POWER_PROFILE_CLASS);
            Object powerProfileInstance = powerProfile.getConstructor(Context.class).newInstance(BaseApp.getInstance());
            double batteryCapacity = (double) powerProfile.getMethod("getAveragePower", String.class)
                    .invoke(powerProfileInstance, "battery.capacity");
            return batteryCapacity;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }


    //是否显示新手引导
    public boolean shouldShowGuide() {
        // Defaults to true, so the guide shows until markGuideShown stores false under the same
        // key.
        return Preferences.INSTANCE.getBoolean(guideKey, true);
    }

    //标记已显示过引导
    public void markGuideShown() {
        Preferences.INSTANCE.putBoolean(guideKey, false);
    }
}
