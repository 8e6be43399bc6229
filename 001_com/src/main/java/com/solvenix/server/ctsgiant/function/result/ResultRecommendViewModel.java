/*
 * Picks up to maxCount other features at random to suggest after one finishes, and publishes them
 * through LiveData. refreshRecommendations keeps each QFResultFunType value that passes
 * isRecommendFun and isRecommendable. isRecommendable negates isFunNeeded and, for WX_CLEAN, also
 * requires an installed package.
 */
package com.solvenix.server.ctsgiant.function.result;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solvenix.server.ctsgiant.function.accelerate.QFAccelerateActivity;
import com.solvenix.server.ctsgiant.function.antivirus.QFAvActivity;
import com.solvenix.server.ctsgiant.function.deep_clean.QFDeepCleanActivity;
import com.solvenix.server.ctsgiant.function.wxclean.QFCleanWechatActivity;
import com.solvenix.server.ctsgiant.utils.SystemInfoUtils;
import com.jalritec.module_base.BaseApp;

import java.util.ArrayList;
import java.util.Random;

import app.battery.BatteryUtils;
import app.detect.DetectHelper;
import powersave.PowerTool;
import app.callback.VideoCleanManager;

public class ResultRecommendViewModel extends ViewModel {
    public MutableLiveData<ArrayList<QFResultFunType>> recommendations = new MutableLiveData<>();
    /**
     * Upper bound on list size; zero or less always gives an empty list.
     */
    public int maxCount = 2;

    public void refreshRecommendations(QFResultFunType currentFun) {
        ArrayList<QFResultFunType> recommendableList = new ArrayList<>(QFResultFunType.values().length);
        for (int i = 0; i < QFResultFunType.values().length; i++) {
            QFResultFunType funType = QFResultFunType.values()[i];
            // Skips the feature just shown, so it is never suggested for itself.
            if (currentFun != funType && funType.isRecommendFun() && isRecommendable(funType)) {
                recommendableList.add(funType);
            }
        }
        ArrayList<QFResultFunType> result = new ArrayList<>();
        // Draws without replacement. With maxCount 2 and three candidates, the first pick is among
        // indices 0 to 2 and the second among the two left. Fewer candidates give a shorter list,
        // and none gives an empty one.
        while (result.size() < maxCount && recommendableList.size() > 0) {
            int index = new Random().nextInt(recommendableList.size());
            result.add(recommendableList.remove(index));
        }
        // postValue delivers later on the main thread; if it is posted twice quickly, observers
        // may see only the latest list.
        recommendations.postValue(result);
    }

    /**
     * 是否需要对该项功能进行推荐
     */
    public final boolean isRecommendable(QFResultFunType funType) {
        // A feature is suggested only when isFunNeeded returns false for it.
        boolean recommendable = !isFunNeeded(funType);
        switch (funType) {
            case WX_CLEAN:
                recommendable = recommendable && SystemInfoUtils.INSTANCE.isPackageInstalled(BaseApp.getInstance(), "com.tencent.mm");
                break;
        }
        return recommendable;
    }

    /**
     *  功能是否需要执行
     */
    public final boolean isFunNeeded(QFResultFunType funType) {
        boolean canExec;
        switch (funType) {
            case WX_CLEAN:
                canExec = QFCleanWechatActivity.isCleanOverdue();
                break;
            case GARBAGE_CLEAN:
                canExec = QFDeepCleanActivity.isCleanNeeded();
                break;
            case MEMORY_OPT:
                // Unlike the other cases, this returns the check's result directly rather than its
                // negation.
                return QFAccelerateActivity.isCoolingDown();
            case ANTIVIRUS:
                canExec = QFAvActivity.isScanDue();
                break;
            case VIDEO_CLEAN:
                canExec = VideoCleanManager.Companion.getInstance().isCleanDue(16);
                break;
            case MOBILE_DETECTION:
                canExec = !DetectHelper.isDetectDue();
                break;
            case POWER_SAVE:
                canExec = PowerTool.INSTANCE.isCooldownExpired();
                break;
            case BATTERY_OPTIMIZING:
                canExec = BatteryUtils.needsRefresh();
                break;
            // Unlisted types count as not needed, so isRecommendable returns true for them.
            default:
                return false;
        }
        // Each case that breaks here is negated; MOBILE_DETECTION, for example, yields
        // isDetectDue() itself.
        return !canExec;
    }

    public MutableLiveData<ArrayList<QFResultFunType>> getRecommendations() {
        return recommendations;
    }
}
