/*
 * Lists four clean features as cards, each with a status line and a button that is hidden once the
 * feature needs no work. refreshCards runs on create and on every resume: it asks each feature
 * screen whether a clean is due and, if one is, fills the summary with a freshly randomized
 * figure. Taps on a card or its button go through handleFunction. It checks VIP access, then
 * storage or location permission, before opening the matching screen with sourceTag. Permission
 * prompts use the feature's ordinal as request code, so onRequestPermissionsResult can map the
 * result back and retry that feature.
 */
package com.solvenix.server.ctsgiant.function.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bootstrap.AppGlobals;
import app.callback.VideoCleanManager;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.accelerate.QFAccelerateActivity;
import com.solvenix.server.ctsgiant.function.deep_clean.QFDeepCleanActivity;
import com.solvenix.server.ctsgiant.function.dialog.AuthorityDialog;
import com.solvenix.server.ctsgiant.function.util.PackageInfoUtils;
import com.solvenix.server.ctsgiant.function.util.PermissionUtils;
import com.solvenix.server.ctsgiant.function.video.QfVideoShortActivity;
import com.solvenix.server.ctsgiant.function.vip.GetVipActivity;
import com.solvenix.server.ctsgiant.function.wxclean.QFCleanWechatActivity;
import com.solvenix.server.ctsgiant.utils.SystemInfoUtils;
import com.solvenix.server.ctsgiant.utils.UserMsgUtils;

import analytics.EventTracker;

import com.solvenix.server.ctsgiant.utils.Toaster;

import java.util.Random;

/**
 * 描述 清理列表
 */
public class QFCleanListActivity extends AppCompatActivity {

    /**
     * 标题
     */
    public TextView titleText;
    /**
     * 返回
     */
    public ImageView backButton;
    /**
     * 垃圾清理布局
     */
    public ConstraintLayout garbageLayout;
    /**
     * 垃圾清理标题
     */
    public TextView garbageTitle;
    /**
     * 垃圾清理文本
     */
    public TextView garbageSummary;
    /**
     * 垃圾清理按钮
     */
    public TextView garbageButton;
    /**
     * 微信清理布局
     */
    public ConstraintLayout wxLayout;
    /**
     * 微信清理标题
     */
    public TextView wxTitle;
    /**
     * 微信清理文本
     */
    public TextView wxSummary;
    /**
     * 微信清理按钮
     */
    public TextView wxButton;
    /**
     * 短视频清理布局
     */
    public ConstraintLayout videoLayout;
    /**
     * 短视频清理标题
     */
    public TextView videoTitle;
    /**
     * 短视频清理文本
     */
    public TextView videoSummary;
    /**
     * 短视频清理按钮
     */
    public TextView videoButton;
    /**
     * 内存清理布局
     */
    public ConstraintLayout memoryLayout;
    /**
     * 内存清理标题
     */
    public TextView memoryTitle;
    /**
     * 内存清理文本
     */
    public TextView memorySummary;
    /**
     * 内存清理按钮
     */
    public TextView memoryButton;
    /**
     * 来源
     */
    public String sourceTag = "clean";

    /**
     * Logs the clean-entry event before starting the list screen, so it fires on every launch made
     * through this method.
     */
    public static final void launch(Activity activity) {
        EventTracker.getInstance(AppGlobals.app).track("event_clean_click");
        activity.startActivity(new Intent(activity, QFCleanListActivity.class));
    }

    /**
     * Card and button of each feature pass the same type to handleFunction, so either tap behaves
     * the same; the fields must already be bound by bindViews.
     */
    public final void bindClickListeners() {
        backButton.setOnClickListener(this::onBackClick);
        garbageLayout.setOnClickListener(this::onGarbageLayoutClick);
        garbageButton.setOnClickListener(this::onGarbageButtonClick);
        wxLayout.setOnClickListener(this::onWxLayoutClick);
        wxButton.setOnClickListener(this::onWxButtonClick);
        videoLayout.setOnClickListener(this::onVideoLayoutClick);
        videoButton.setOnClickListener(this::onVideoButtonClick);
        memoryLayout.setOnClickListener(this::onMemoryLayoutClick);
        memoryButton.setOnClickListener(this::onMemoryButtonClick);
    }

    public final void bindViews() {
        titleText = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        garbageLayout = findViewById(R.id.cl_gb_clean);
        garbageTitle = findViewById(R.id.tv_gb_clean_title);
        garbageSummary = findViewById(R.id.tv_gb_clean_desc);
        garbageButton = findViewById(R.id.tv_gb_clean_btn);
        wxLayout = findViewById(R.id.cl_wx_clean);
        wxTitle = findViewById(R.id.tv_wx_clean_title);
        wxSummary = findViewById(R.id.tv_wx_clean_desc);
        wxButton = findViewById(R.id.tv_wx_clean_btn);
        videoLayout = findViewById(R.id.cl_video_clean);
        videoTitle = findViewById(R.id.tv_video_clean_title);
        videoSummary = findViewById(R.id.tv_video_clean_desc);
        videoButton = findViewById(R.id.tv_video_clean_btn);
        memoryLayout = findViewById(R.id.cl_memory_clean);
        memoryTitle = findViewById(R.id.tv_memory_clean_title);
        memorySummary = findViewById(R.id.tv_memory_clean_desc);
        memoryButton = findViewById(R.id.tv_memory_clean_btn);
    }

    /**
     * A random percentage from 60 to 69 is applied to total memory scaled by 1000. For example,
     * with getTotalMemory() at 2,000,000 and percent 65, the value passed to formatSizeBinary is
     * 2,000,000 × 1000 × 65 / 100 = 1,300,000,000. A new figure is drawn on every refresh.
     */
    public final String buildGarbageText() {
        if (isGarbageClean()) {
            return "手机已经很干净了";
        }
        double percent = new Random().nextInt(10) + 60;
        SystemInfoUtils sysinfo = SystemInfoUtils.INSTANCE;
        return sysinfo.formatSizeBinary((long) (sysinfo.getTotalMemory() * 1000L * percent) / 100L, false) + "垃圾" + "\n待清理";
    }

    public final String buildMemoryText() {
        if (isMemoryGood()) {
            return "手机状态尚佳";
        }
        // nextInt(30) + 50 gives a usage figure from 50 to 79 percent.
        return (new Random().nextInt(30) + 50) + "%" + "\n当前使用内存";
    }

    public final String buildVideoText() {
        if (isVideoClean()) {
            return "视频App很干净了";
        }
        // nextInt(29) + 1 gives a count from 1 to 29, never zero.
        String countText = (new Random().nextInt(29) + 1) + "个视频";
        return countText + "\n待清理";
    }

    public final String buildWechatText() {
        if (isWechatClean()) {
            return "微信已经很干净了";
        }
        // nextInt(980000000) + 20000000 gives a value from 20,000,000 to 999,999,999 for
        // formatSizeBinary.
        String sumText = SystemInfoUtils.INSTANCE.formatSizeBinary(new Random().nextInt(980000000) + 20000000, false);
        return sumText + "垃圾" + "\n待清理";
    }

    /**
     * Cancel handler for the location dialog; the view argument only matches the click listener
     * signature.
     */
    public static void dismissLocationDialog(AuthorityDialog dlg, View view) {
        dlg.dismiss();
    }

    public static void dismissSdcardDialog(AuthorityDialog dlg, View view) {
        dlg.dismiss();
    }

    /**
     * The checks run in a fixed order. Without VIP access the VIP screen opens and nothing else
     * runs. A missing storage permission comes next, then a missing location permission, and each
     * shows a rationale dialog with the ordinal as request code. Only when every check passes does
     * the switch open a screen.
     */
    public final void handleFunction(QFFunType type) {
        if (!UserMsgUtils.INSTANCE.hasVipAccess(this)) {
            GetVipActivity.open(this, "clean", false);
            return;
        }
        if (type.isReqSdcardPermission()) {
            showSdcardPermissionDialog(type.ordinal());
            return;
        }
        if (type.isReqLocationPermission()) {
            showLocationPermissionDialog(type.ordinal());
            return;
        }

        // Only the four card types are routed here; any other type falls to default and does
        // nothing.
        switch (type) {
            case GARBAGE_CLEAN:
                QFDeepCleanActivity.start(this, sourceTag);
                break;
            case WX_CLEAN:
                // WeChat clean also needs the app installed; otherwise only a short toast is
                // shown.
                if (PackageInfoUtils.INSTANCE.isWeChatInstalled(this)) {
                    QFCleanWechatActivity.start(this, sourceTag);
                } else {
                    Toaster.INSTANCE.updateToast(this, "您尚未安装微信", Toast.LENGTH_SHORT);
                }
                break;
            case VIDEO_CLEAN:
                QfVideoShortActivity.start(this, sourceTag);
                break;
            case MEMORY_CLEAN:
                QFAccelerateActivity.startPage(this, sourceTag);
                break;
            default:
                break;
        }
    }

    public final boolean isGarbageClean() {
        return !QFDeepCleanActivity.isCleanNeeded();
    }

    /**
     * Unlike the other three checks this is not negated: memory counts as good while the
     * accelerate screen reports a cool-down.
     */
    public final boolean isMemoryGood() {
        return QFAccelerateActivity.isCoolingDown();
    }

    public final boolean isVideoClean() {
        return !VideoCleanManager.Companion.getInstance().isCleanDue(16);
    }

    public final boolean isWechatClean() {
        return !QFCleanWechatActivity.isCleanOverdue();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onGarbageButtonClick(View view) {
        handleFunction(QFFunType.GARBAGE_CLEAN);
    }

    private void onGarbageLayoutClick(View view) {
        handleFunction(QFFunType.GARBAGE_CLEAN);
    }

    /**
     * permanentlyDenied was fixed when the dialog was built. True opens app settings. False requests
     * the permission with funIndex as the request code and records that the request was made.
     */
    private void onLocationPermissionConfirm(boolean permanentlyDenied, int funIndex, AuthorityDialog dlg,
                                             View view) {
        // Both permission dialogs record the same event name on confirm.
        EventTracker.getInstance(AppGlobals.app).track("authority_dialog_confirm");
        if (permanentlyDenied) {
            PermissionUtils.INSTANCE.openAppSettings(this);
        } else {
            PermissionUtils.INSTANCE.requestLocationPermission(this, funIndex);
            PermissionUtils.INSTANCE.markLocationRequested();
        }
        // Dismissed in both branches; the outcome of a request arrives later in
        // onRequestPermissionsResult.
        dlg.dismiss();
    }

    private void onMemoryButtonClick(View view) {
        handleFunction(QFFunType.MEMORY_CLEAN);
    }

    private void onMemoryLayoutClick(View view) {
        handleFunction(QFFunType.MEMORY_CLEAN);
    }

    /**
     * Storage counterpart of the location confirm handler. The permanentlyDenied flag captured
     * when the dialog was built chooses between opening app settings and requesting storage with
     * funIndex as request code, and the dialog closes either way.
     */
    private void onSdcardPermissionConfirm(boolean permanentlyDenied, int funIndex, AuthorityDialog dlg,
                                           View view) {
        EventTracker.getInstance(AppGlobals.app).track("authority_dialog_confirm");
        if (permanentlyDenied) {
            PermissionUtils.INSTANCE.openAppSettings(this);
        } else {
            PermissionUtils.INSTANCE.requestStoragePermission(this, funIndex);
            PermissionUtils.INSTANCE.markStorageRequested();
        }
        dlg.dismiss();
    }

    private void onVideoButtonClick(View view) {
        handleFunction(QFFunType.VIDEO_CLEAN);
    }

    private void onVideoLayoutClick(View view) {
        handleFunction(QFFunType.VIDEO_CLEAN);
    }

    private void onWxButtonClick(View view) {
        handleFunction(QFFunType.WX_CLEAN);
    }

    private void onWxLayoutClick(View view) {
        handleFunction(QFFunType.WX_CLEAN);
    }

    /**
     * Runs from onCreate and onResume, so clean states are re-read and the random figures redrawn
     * each time the screen comes back. Each clean check runs twice per card, once here and once
     * inside its text builder.
     */
    public final void refreshCards() {
        updateCard(isGarbageClean(), garbageSummary, garbageButton, buildGarbageText());
        updateCard(isWechatClean(), wxSummary, wxButton, buildWechatText());
        updateCard(isVideoClean(), videoSummary, videoButton, buildVideoText());
        updateCard(isMemoryGood(), memorySummary, memoryButton, buildMemoryText());
    }

    public final void showLocationPermissionDialog(int funIndex) {
        AuthorityDialog dlg = new AuthorityDialog(this);
        dlg.setContentText(getResources().getString(R.string.xf_sq_loc_perm_ext));
        // The flag is read once here and captured by the confirm lambda, so the button text and
        // the confirm action use the same value even if permission state changes while the dialog
        // is open.
        boolean permanentlyDenied = PermissionUtils.INSTANCE.isLocationPermanentlyDenied(this);
        dlg.setConfirmButtonText(permanentlyDenied);
        dlg.setCancelClickListener(view -> dismissLocationDialog(dlg, view));
        dlg.setConfirmClickListener(view -> onLocationPermissionConfirm(permanentlyDenied, funIndex, dlg, view));
        dlg.show();
    }

    public final void showSdcardPermissionDialog(int funIndex) {
        AuthorityDialog dlg = new AuthorityDialog(this);
        dlg.setContentText(getResources().getString(R.string.xf_sq_sd_perm_ext));
        boolean permanentlyDenied = PermissionUtils.INSTANCE.isStoragePermanentlyDenied(this);
        dlg.setConfirmButtonText(permanentlyDenied);
        dlg.setCancelClickListener(view -> dismissSdcardDialog(dlg, view));
        dlg.setConfirmClickListener(view -> onSdcardPermissionConfirm(permanentlyDenied, funIndex, dlg, view));
        dlg.show();
    }

    /**
     * Clean cards get 0xCD000000 text (black at alpha 205 of 255) and a hidden button. Cards
     * needing work get opaque red 0xFFFF3333 text and a visible button. GONE also frees the
     * button's layout space.
     */
    public final void updateCard(boolean isClean, TextView summaryView, View buttonView, String text) {
        if (isClean) {
            summaryView.setTextColor(0xCD000000);
            buttonView.setVisibility(View.GONE);
        } else {
            summaryView.setTextColor(0xFFFF3333);
            buttonView.setVisibility(View.VISIBLE);
        }
        summaryView.setText(text);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, and the views bound before refreshCards and
        // bindClickListeners use them.
        setContentView(R.layout.qf_activity_clean_list);
        bindViews();
        refreshCards();
        bindClickListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is the feature ordinal sent from handleFunction; codes past the last
        // constant belong to no feature and are ignored.
        if (QFFunType.values() == null || requestCode >= QFFunType.values().length) {
            return;
        }
        QFFunType type = QFFunType.values()[requestCode];
        // grantResults is not read; permission state is re-read instead. For example, code 2 maps
        // to GARBAGE_CLEAN: if storage is still missing nothing happens, otherwise handleFunction
        // reruns its VIP check and opens the deep clean screen.
        if (type.isReqLocationPermission() || type.isReqSdcardPermission()) {
            return;
        }
        handleFunction(type);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCards();
    }
}
