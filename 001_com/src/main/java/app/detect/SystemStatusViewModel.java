/*
 * Collects battery, network and memory readings for display and publishes them through the
 * LiveData fields below. Each load method calls static helpers or platform services, builds a
 * value object and writes it with postValue, which hands the value to the main thread, so the
 * loaders may run on a background thread. refreshAll covers only the two battery loaders.
 * loadMemory writes two separate groups of fields, one from MemoryUtils and one from
 * ActivityManager through postMemory. If the ActivityManager lookup fails, that second group falls
 * back to storage figures.
 */
package app.detect;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.battery.BatteryUtils;

import com.solvenix.server.ctsgiant.utils.DeviceUtils;
import com.solvenix.server.ctsgiant.utils.MemoryUtils;

public class SystemStatusViewModel extends ViewModel {

    /**
     * Holds the text built by getBatteryCapacity, such as 4000.0mAh, or 0.0mAh when the reflective
     * lookup fails.
     */
    public MutableLiveData<String> capacityData;
    public MutableLiveData<BatteryInfo> batteryData;
    public MutableLiveData<NetworkInfo> deviceData;
    public MutableLiveData<Integer> memoryPercentData;
    /**
     * memoryUsedData, memoryTotalData and memoryAvailData are written together by postMemory;
     * memoryUsageData, memoryFreeData, memoryCachedData and memoryPercentData are written by
     * loadMemory from MemoryUtils.
     */
    public MutableLiveData<StorageInfo> memoryUsedData;
    public MutableLiveData<StorageInfo> memoryTotalData;
    public MutableLiveData<StorageInfo> memoryAvailData;
    public MutableLiveData<StorageInfo> memoryUsageData;
    public MutableLiveData<StorageInfo> memoryFreeData;
    public MutableLiveData<StorageInfo> memoryCachedData;

    public SystemStatusViewModel() {
        this.capacityData = new MutableLiveData<>();
        this.batteryData = new MutableLiveData<>();
        this.deviceData = new MutableLiveData<>();
        this.memoryPercentData = new MutableLiveData<>();
        this.memoryUsedData = new MutableLiveData<>();
        this.memoryTotalData = new MutableLiveData<>();
        this.memoryAvailData = new MutableLiveData<>();
        this.memoryUsageData = new MutableLiveData<>();
        this.memoryFreeData = new MutableLiveData<>();
        this.memoryCachedData = new MutableLiveData<>();
    }

    /**
     * 获取电池信息 - 直接使用传入的 Context
     */
    public static BatteryInfo getBatteryInfo(Context context) {
        try {
            // With a null receiver, registerReceiver registers nothing and only returns the last
            // sticky battery broadcast, or null if none exists.
            Intent batteryStatus = context.registerReceiver(null,
                new IntentFilter("android.intent.action.BATTERY_CHANGED"));

            if (batteryStatus == null) {
                return null;
            }

            String technology = batteryStatus.getStringExtra("technology");
            // A missing technology extra becomes the text "null", which maps to the unknown type.
            String tech = BatteryUtils.translateTechnology(String.valueOf(technology));

            // A missing voltage extra reads as 0 and is passed to formatVoltage unchanged.
            int voltage = batteryStatus.getIntExtra("voltage", 0);
            String vol = BatteryUtils.formatVoltage(voltage);

            int status = batteryStatus.getIntExtra("status", -1);
            // Every status other than charging, including the -1 default, shows as discharging.
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
            String state = isCharging ? "充电中" : "放电中";

            int health = batteryStatus.getIntExtra("health", -1);
            String healthy = DetectHelper.getHealthText(health);

            BatteryInfo batteryInfo = new BatteryInfo();
            batteryInfo.setHealthy(healthy);
            batteryInfo.setState(state);
            batteryInfo.setTech(tech);
            batteryInfo.setVoltage(vol);

            return batteryInfo;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception above yields these fixed values. Only a missing battery intent returns
            // null.
            return new BatteryInfo("健康", "4.1V", "锂电池", "放电中");
        }
    }

    /**
     * 获取电池容量
     */
    @SuppressLint("PrivateApi")
    public static String getBatteryCapacity(Context context) {
        // Stays 0.0 unless the constructor and getBatteryCapacity calls both succeed.
        double batteryCapacity = 0.0d;
        try {
            // PowerProfile is an internal platform class, so it is reached by reflection: its
            // Context constructor builds an instance, then getBatteryCapacity is invoked on it and
            // the boxed Double is unwrapped.
            Object powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                .getConstructor(new Class[]{Context.class})
                .newInstance(new Object[]{context});
            batteryCapacity = ((Double) Class.forName("com.android.internal.os.PowerProfile")
                .getMethod("getBatteryCapacity", new Class[0])
                .invoke(powerProfile, new Object[0])).doubleValue();
        } catch (Exception e) {
            e.getMessage();
        }
        // Concatenating a double keeps the decimal part, so a capacity of 4000 becomes 4000.0mAh.
        return batteryCapacity + "mAh";
    }

    /**
     * 加载电池容量
     */
    public final void loadBatteryCapacity(Context context) {
        String capacity = getBatteryCapacity(context);
        capacityData.postValue(capacity);
    }

    /**
     * 加载电池信息
     */
    public final void loadBatteryInfo(Context context) {
        BatteryInfo info = getBatteryInfo(context);
        // When no battery broadcast exists, null is posted as is, so observers of batteryData must
        // accept null.
        batteryData.postValue(info);
    }

    /**
     * 加载网络信息
     */
    public void loadDeviceInfo(Context context) {
        String ip = DeviceUtils.getIp(context);
        String netmask = DeviceUtils.getNetmask(true);
        String mac = DeviceUtils.getMac();
        String ssid = DeviceUtils.getSsid();

        // The constructor takes ssid, ip, netmask and mac in that order.
        deviceData.postValue(new NetworkInfo(ssid, ip, netmask, mac));
    }


    /**
     * Refreshes battery capacity and battery state only; network and memory need their own load
     * calls.
     */
    public void refreshAll(Context context) {
        loadBatteryCapacity(context);
        loadBatteryInfo(context);
    }

    /**
     * Pairs the raw number with its MemoryUtils.formatSize text, so observers get both.
     */
    public static StorageInfo toMemoryUsage(long value) {
        return new StorageInfo(value, MemoryUtils.formatSize(value));
    }


    public final void postMemory(long total, long avail) {
        memoryTotalData.postValue(toMemoryUsage(total));
        memoryAvailData.postValue(toMemoryUsage(avail));

        // For example, total 8000 and avail 3000 post a used value of 5000.
        long memoryUsed = total - avail;
        memoryUsedData.postValue(toMemoryUsage(memoryUsed));
    }

    public void loadMemory(Context context) {
        long memoryTotal = MemoryUtils.getMemoryTotal();
        long memoryFree = MemoryUtils.getMemoryFree();
        long memoryUsed = memoryTotal - memoryFree;

        memoryFreeData.postValue(toMemoryUsage(memoryTotal));
        memoryCachedData.postValue(toMemoryUsage(memoryFree));
        memoryUsageData.postValue(toMemoryUsage(memoryUsed));
        // Multiplying by 1f makes the division floating point, so 3 used of 8 total gives 37.5,
        // which the cast truncates to 37.
        memoryPercentData.postValue((int) (memoryUsed * 1f / memoryTotal * 100));

        try {
            // Any exception in this block, including a missing service, switches to the
            // storage-based figures in the catch.
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);

            postMemory(memoryInfo.totalMem, memoryInfo.availMem);
        } catch (Exception e) {
            e.printStackTrace();
            // 系统内存信息不可用时改用备用数据
            long internalSize = MemoryUtils.getInternalSize();
            // For example, internal size 64 with 20 used calls postMemory(64, 44), which posts 20
            // as used.
            postMemory(internalSize, internalSize - MemoryUtils.getInternalUsed());
        }
    }
}
