/*
 * View model that gathers battery, memory, storage and device details and publishes each through
 * its own LiveData. The query helpers are static and return values; the refresh methods call them
 * and post the results with postValue, so they may run off the main thread. refreshAll covers only
 * the two battery values. Storage with memory, and device info, each have their own refresh call.
 */
package device.status;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solvenix.server.ctsgiant.utils.DeviceHelper;
import com.solvenix.server.ctsgiant.utils.MemoryUtils;

import app.battery.BatteryUtils;

public class SystemStatusViewModel extends ViewModel {

    public MutableLiveData<String> batteryCapacity = new MutableLiveData<>();
    public MutableLiveData<BatteryInfo> batteryInfo = new MutableLiveData<>();

    public MutableLiveData<DeviceInfo> deviceInfo = new MutableLiveData<>();

    public MutableLiveData<Integer> memoryUsage = new MutableLiveData<>();
    public MutableLiveData<MemorySizeInfo> usedMemory = new MutableLiveData<>();
    public MutableLiveData<MemorySizeInfo> totalMemory = new MutableLiveData<>();
    public MutableLiveData<MemorySizeInfo> availMemory = new MutableLiveData<>();

    public MutableLiveData<MemorySizeInfo> usedStorage = new MutableLiveData<>();
    public MutableLiveData<MemorySizeInfo> totalStorage = new MutableLiveData<>();
    public MutableLiveData<MemorySizeInfo> freeStorage = new MutableLiveData<>();

    /**
     * Pairs the raw byte count with its formatted text, so observers get both.
     */
    public static MemorySizeInfo toSizeInfo(long size){
        return new MemorySizeInfo(size, MemoryUtils.formatSize(size));
    }

    public static BatteryInfo queryBatteryInfo(Context context){
        BatteryInfo info;
        try {
            IntentFilter batIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Registering a null receiver for the sticky battery broadcast returns its last intent
            // without subscribing; null means none has been sent.
            Intent batteryIntent = context.registerReceiver(null, batIntentFilter);
            if (batteryIntent==null) return null;
            String technology=batteryIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            // A missing technology extra becomes the text "null", an unknown type.
            String batteryTypeName = BatteryUtils.getBatteryTypeName(String.valueOf(technology));

            int voltage = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE,0);
            String desVoltage=BatteryUtils.formatVoltage(voltage);

            int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // Only the charging status counts as charging. Full, not charging, unknown or a
            // missing extra all show the discharging text.
            boolean isCharging=status==BatteryManager.BATTERY_STATUS_CHARGING;
            String chargeState =isCharging?"充电中":"放电中";

            int health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
            info = new BatteryInfo();
            info.setHealth(DeviceUtils.getBatteryHealth(health));
            info.setStatus(chargeState);
            info.setTechnology(batteryTypeName);
            info.setVoltage(desVoltage);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure while reading gives fixed default values instead of null; only a missing
            // intent returns null.
            info = new BatteryInfo("健康", "4.1V","锂电池", "放电中");
        }
        return info;
    }



    @SuppressLint("PrivateApi")
    public static String queryBatteryCapacity(Context context){
        double batteryCapacity=0;

        try {
            // Reads the rated capacity through the hidden PowerProfile class by reflection; any
            // failure leaves the capacity at 0.
            Class cl= Class.forName( "com.android.internal.os.PowerProfile");
            Object POWER_PROFILE_CLASS= cl.getConstructor(Context.class).newInstance(context);
            batteryCapacity=(double)Class.forName( "com.android.internal.os.PowerProfile")
                    .getMethod( "getBatteryCapacity" ).invoke(POWER_PROFILE_CLASS) ;
        } catch (Exception e) {
            String errorMsg = e.getMessage();
        }
        // Concatenating a double keeps the decimal, so 4000 becomes "4000.0mAh" and a failure
        // gives "0.0mAh".
        return batteryCapacity+"mAh";
    }


    public void refreshAll(Context context){
        refreshBatteryCapacity(context);
        refreshBatteryInfo(context);
    }

    public final void refreshBatteryCapacity(Context context){
        String capacity = queryBatteryCapacity(context);
        // postValue lets this run on a worker thread. If several posts land before the main thread
        // runs, observers see only the last one.
        batteryCapacity.postValue(capacity);
    }

    public final void refreshBatteryInfo(Context context){
        BatteryInfo info = queryBatteryInfo(context);
        batteryInfo.postValue(info);
    }

    public void refreshStorage(Context context){

        long totalDisk = MemoryUtils.getMemoryTotal();
        long freeDisk = MemoryUtils.getMemoryFree();
        long usedDisk = totalDisk - freeDisk;

        totalStorage.postValue(toSizeInfo(totalDisk));
        freeStorage.postValue(toSizeInfo(freeDisk));
        usedStorage.postValue(toSizeInfo(usedDisk));
        // Uses float division, so 48 of 64 units used gives 0.75 times 100, that is 75. A total of
        // 0 gives NaN, which the int cast turns into 0.
        memoryUsage.postValue((int) (usedDisk * 1.0F / totalDisk * 100.0F));

        try {
            ActivityManager activityManager = (ActivityManager)context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // System memory from ActivityManager is preferred; if that throws, the values come
            // from MemoryUtils instead.
            postMemory(memoryInfo.totalMem, memoryInfo.availMem);
        } catch (Exception ex) {
            ex.printStackTrace();
            long total = MemoryUtils.getTotalMemory();
            long availMem = MemoryUtils.getAvailableMemory();
            postMemory(total, availMem);
        }
    }

    public final void postMemory(long total, long avail) {
        totalMemory.postValue(toSizeInfo(total));
        availMemory.postValue(toSizeInfo(avail));
        // Used memory is total minus available; for example, 8 GB total and 3 GB available give 5
        // GB used.
        usedMemory.postValue(toSizeInfo(total - avail));
    }


    /**
     * Reads device details on the calling thread and posts them together as one DeviceInfo.
     */
    public void refreshDeviceInfo(Context context) {
        String modelName = DeviceHelper.getModelName(context);
        String cpuInfo = DeviceHelper.getCpuInfo(true);
        String kernelVersion = DeviceHelper.getKernelVersion();
        String osVersion = DeviceHelper.getOsVersion();
        deviceInfo.postValue(new DeviceInfo(modelName, cpuInfo, osVersion, kernelVersion));
    }
}
