/*
 * Picks up to recommendCount tool features to suggest after a feature finishes, and publishes them
 * through LiveData. loadRecommendations walks every QFResultFunType and filters it through
 * isRecommendable. That method inverts isFunNeeded and adds an install check for WX_CLEAN. It then
 * draws random entries without repetition. Observers read the list through recommendLiveData or
 * getRecommendations, which return the same object.
 */
package com.solvenix.server.ctsgiant.function.result;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.battery.BatteryUtils;
import app.detect.DetectHelper;
import app.powersave.PowerSaveTool;
import app.callback.VideoCleanManager;

import com.solvenix.server.ctsgiant.function.accelerate.QFAccelerateActivity;
import com.solvenix.server.ctsgiant.function.antivirus.QFAvActivity;
import com.solvenix.server.ctsgiant.function.deep_clean.QFDeepCleanActivity;
import com.solvenix.server.ctsgiant.function.wxclean.QFCleanWechatActivity;
import com.solvenix.server.ctsgiant.utils.SystemInfoUtils;
import com.jalritec.module_base.BaseApp;

import java.util.ArrayList;
import java.util.Random;

public class RecommendViewModel extends ViewModel {
    public MutableLiveData<ArrayList<QFResultFunType>> recommendLiveData = new MutableLiveData<>();
    /**
     * Upper bound on how many entries one load posts; zero or a negative value makes the picking
     * loop post an empty list.
     */
    public int recommendCount = 2;

    /**
     * Returns the negation of each feature's due check, so true means the feature is not due.
     * MEMORY_OPT is the exception and returns isCoolingDown() directly. Types with no case return
     * false, which isRecommendable turns into true.
     */
    public final boolean isFunNeeded(QFResultFunType funType) {
        boolean isDue = false;
        switch (funType) {
            case WX_CLEAN:
                // 微信清理
                isDue = QFCleanWechatActivity.isCleanOverdue();
                break;
            case VIDEO_CLEAN:
                // 视频清理
                isDue = VideoCleanManager.Companion.getInstance().isCleanDue(16);
                break;
            case GARBAGE_CLEAN:
                // 深度清理
                isDue = QFDeepCleanActivity.isCleanNeeded();
                break;
            case MEMORY_OPT:
                return QFAccelerateActivity.isCoolingDown();
            case ANTIVIRUS:
                // 手机杀毒
                isDue = QFAvActivity.isScanDue();
                break;
            case POWER_SAVE:
                // 手机省电
                isDue = PowerSaveTool.INSTANCE.shouldRunPowerSave();
                break;
            case BATTERY_OPTIMIZING:
                // 电池优化
                isDue = BatteryUtils.needsRefresh();
                break;
            case MOBILE_DETECTION:
                // 手机检测
                isDue = DetectHelper.isDetectDue();
                break;
            default:
                return false;
        }
        return !isDue;
    }

    public final boolean isRecommendable(QFResultFunType funType) {
        // For most types this equals the feature's own due check, because isFunNeeded already
        // negated it; for MEMORY_OPT it is the negated cooling-down flag.
        boolean isRecommendable = !isFunNeeded(funType);
        switch (funType) {
            case WX_CLEAN:
                // 微信清理
                if (isRecommendable) {
                    // A due WX_CLEAN is only suggested when the package com.tencent.mm is
                    // installed; if it is not due, the result is false without checking the
                    // package.
                    return SystemInfoUtils.INSTANCE.isPackageInstalled(BaseApp.getInstance(), "com.tencent.mm");
                }
                return false;
            default:
                break;
        }

        return isRecommendable;
    }

    public void loadRecommendations(QFResultFunType currentFun) {
        ArrayList<QFResultFunType> candidates = new ArrayList<QFResultFunType>(QFResultFunType.values().length);
        for (int i = 0; i < QFResultFunType.values().length; i++) {
            QFResultFunType funType = QFResultFunType.values()[i];
            // Example: with currentFun GARBAGE_CLEAN, that type is skipped even if due, and so is
            // any type whose isRecommendFun() is false.
            if (currentFun != funType && funType.isRecommendFun() && isRecommendable(funType)) {
                // 排除当前页面 && 排除非推荐功能 && 筛选后还能推荐的
                candidates.add(funType);
            }
        }
        ArrayList<QFResultFunType> recommendations = new ArrayList<>();
        // Removing the picked entry means no feature appears twice. With 5 candidates and
        // recommendCount 2 the loop runs twice, with 1 candidate it stops after one pick, and with
        // none it posts an empty list.
        while (recommendations.size() < recommendCount && candidates.size() > 0) {
            int index = new Random().nextInt(candidates.size());
            recommendations.add(candidates.remove(index));
        }

        // postValue may be called off the main thread; observers receive the list on the main
        // thread, and if several posts happen before delivery only the last is seen.
        recommendLiveData.postValue(recommendations);
    }

    public MutableLiveData<ArrayList<QFResultFunType>> getRecommendations() {
        return recommendLiveData;
    }
}
