/*
 * Runs the home screen: it shows battery, phone-check and device cards fed by a BatteryViewModel,
 * and routes card taps to the feature pages. Several pages are open only to users with VIP access;
 * others are sent to the VIP page. onCreate binds the views, attaches the listeners and observers,
 * and then refreshes the ViewModel. Each onStart chains ensureAuthority (welcome dialog) into
 * checkPermissions and then requestMissingPermissions, and any permission result ends in
 * showOverlayIfNeeded. The guide overlay is tracked by the shared overlayShown flag, and most
 * click handlers call dismissOverlay first, so a tap made while the guide is up only closes the
 * guide.
 */
package com.solvenix.server.ctsgiant.function.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.solvenix.server.ctsgiant.utils.Toaster;
import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.ads.PageAdController;
import com.solvenix.server.ctsgiant.function.battery.QFBatteryActivity;
import com.solvenix.server.ctsgiant.function.detect.QFPhoneDetectActivity;
import com.solvenix.server.ctsgiant.function.dialog.BottomActionDialog;
import com.solvenix.server.ctsgiant.function.phonefilemanagement.utils.ResultCallback;
import com.solvenix.server.ctsgiant.function.setting.QFSettingActivity;
import com.solvenix.server.ctsgiant.function.util.PermissionUtils;
import com.solvenix.server.ctsgiant.function.vip.GetVipActivity;
import com.solvenix.server.ctsgiant.ui.widget.LockableNestedScrollView;
import com.solvenix.server.ctsgiant.utils.UserMsgUtils;
import com.lbe.attribute.AttributionHelper;
import com.jalritec.module_base.BaseApp;
import com.jalritec.module_base.utils.ReportKeyEventUtils;

import analytics.EventTracker;

import base.BaseDialog;

import app.bootstrap.AppGlobals;

import java.util.List;

public class QFMainActivity extends AppCompatActivity {
    /**
     * Epoch milliseconds of the last back press that only showed the exit toast; onBackPressed
     * measures the next press against it.
     */
    public long lastBackPressTime;
    /**
     * Passed as the entry location to the battery and phone-detect pages; nothing in this class
     * changes it.
     */
    public String location = "home";

    /**
     * Created in onCreate; its LiveData fields feed the cards, and it also decides whether the
     * guide is due and records when it was dismissed.
     */
    public BatteryViewModel viewModel;

    public TextView titleView;
    public ImageView settingsButton;

    // Battery card
    public ConstraintLayout batteryCard;
    public ImageView cardIcon;
    public TextView batteryLevelText;
    public TextView time80Text;
    public TextView time75Text;
    public TextView time70Text;
    public TextView healthLabel;
    public TextView healthText;

    // Phone detection card
    public ConstraintLayout detectCard;
    public ImageView detectIcon;
    public TextView detectStatusText;

    public ConstraintLayout cleanCard;
    public TextView deviceNameText;
    public TextView androidVersionText;
    public TextView deviceInfoText;

    public View primaryView;
    public LinearLayout statsLayout;
    public ConstraintLayout optimizeCard;
    public View divider;
    public TextView extraText;
    /**
     * Kept so ensureAuthority builds the welcome dialog only once and later calls just re-show the
     * same instance when it is hidden.
     */
    public BaseDialog welcomeDialog = null;

    public View headerView;

    /**
     * True while the guide overlay is visible; showOverlayIfNeeded sets it, dismissOverlay clears
     * it, and it stops the overlay from being set up twice.
     */
    public Boolean overlayShown = false;
    public boolean flag = false;
    public View overlayView;
    public View customerServiceView;
    public View vipView;
    /**
     * Scrolling is locked and the background darkened while the overlay is up, then restored in
     * dismissOverlay.
     */
    public LockableNestedScrollView scrollView;

    public View vipBanner;

    private void updateHealthText(Boolean optimal) {
        // The Boolean is unboxed here, so every phoneOptimal value delivered must be non-null;
        // updateDetectStatus has the same precondition.
        if (optimal) {
            healthText.setText("您的手机已是最佳");
        } else {
            healthText.setText("您的手机急需清理");
        }
    }

    // Observer: update detect card status text
    private void updateDetectStatus(Boolean detected) {
        if (detected) {
            detectStatusText.setText("已检测");
        } else {
            detectStatusText.setText("待检测");
        }
    }

    // Observer: update device info text views
    private void updateDeviceInfo(DeviceInfo deviceInfo) {
        deviceNameText.setText(deviceInfo.getModel());
        // The OS version gets an "Android " prefix, so a version of "14" is shown as "Android 14".
        androidVersionText.setText("Android " + deviceInfo.getOsVersion());
        deviceInfoText.setText(deviceInfo.getLabel());
    }

    // Observer: update 4 stats cards with battery time values
    private void updateStatsCards(BatteryInfo batteryInfo) {
        batteryLevelText.setText(batteryInfo.getLevel());
        time80Text.setText(batteryInfo.getTime80());
        time75Text.setText(batteryInfo.getTime75());
        time70Text.setText(batteryInfo.getTime70());
    }

    // Click: navigate to optimize list
    private void openOptList(View v) {
        // While the overlay is showing, a tap only closes it and returns; a second tap opens the
        // list. openSettings, openVip, onPhoneDetectClick and openCleanList work the same way.
        if (dismissOverlay()) return;
        QFOptListActivity.start(this);
    }

    // Click: show customer service dialog
    private void showCustomerService(final View view) {
        // No overlay check here, so the dialog opens even while the guide is shown.
        BottomActionDialog bottomActionDialog = new BottomActionDialog(QFMainActivity.this);
        bottomActionDialog.show();
        EventTracker.getInstance(AppGlobals.app).track("event_customer_service_click");
    }

    // Click: navigate to VIP page
    private void openVip(final View view) {
        if (dismissOverlay()) return;
        GetVipActivity.open(this, "home", false);
    }

    // Click: navigate to settings page
    private void openSettings(final View view) {
        if (dismissOverlay()) return;
        QFSettingActivity.start(this);
    }

    // Click: navigate to battery page or open VIP if not vip
    private void onBatteryClick(View v) {
        // The result is ignored, so one tap both closes the overlay and continues to the VIP check
        // or the battery page.
        dismissOverlay();
        // Users without VIP access go to the VIP page with source "home_battery" and never reach
        // the battery page.
        if (!UserMsgUtils.INSTANCE.hasVipAccess(this)) {
            GetVipActivity.open(this, "home_battery", false);
            return;
        }
        QFBatteryActivity.start(this, location);
    }

    // Click: navigate to phone detection page or open VIP if not vip
    private void onPhoneDetectClick(View v) {
        if (dismissOverlay()) return;
        if (!UserMsgUtils.INSTANCE.hasVipAccess(this)) {
            GetVipActivity.open(this, "home_phone", false);
            return;
        }
        QFPhoneDetectActivity.start(this, location);
    }

    // Click: navigate to phone clean list
    private void openCleanList(View v) {
        if (dismissOverlay()) return;
        QFCleanListActivity.launch(this);
    }

    /**
     * Check if permissions need to be requested and request them.
     * Otherwise directly proceed to onPermissionsSkipped.
     */
    private void checkPermissions(boolean restrictedMode, final Boolean welcomeAccepted) {
        // Runtime permissions exist from API 23 (M) on; for lower target levels no request is
        // made.
        int targetSdkVersion = this.getApplicationInfo().targetSdkVersion;
        if (targetSdkVersion >= Build.VERSION_CODES.M) {
            // welcomeAccepted comes from ensureAuthority. It is true after the welcome dialog
            // finished and false when no welcome was needed, in which case no permission request
            // is made.
            if (welcomeAccepted) {
                // The callback runs only when nothing is missing. When a system request is issued
                // instead, its outcome arrives in onRequestPermissionsResult and not here.
                requestMissingPermissions(restrictedMode, granted -> onPermissionResult(granted));
            } else {
                onPermissionsSkipped();
            }
        } else {
            onPermissionsSkipped();
        }
    }

    /**
     * Callback when all requested permissions are already granted.
     */
    private void onPermissionResult(Boolean granted) {
        // The granted value is not read, so every outcome leads to onPermissionsSkipped.
        onPermissionsSkipped();
    }

    // Nothing further to do once the permission flow has finished.
    public final void onPermissionsSkipped() {
    }

    // Start the activity, clearing any activities above it
    public static void start(Context c) {
        Intent intent = new Intent(c, QFMainActivity.class);
        // CLEAR_TOP finishes any activities stacked above an existing instance of this screen in
        // the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        c.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        // Handles the 4097 request from requestMissingPermissions and any other code the same way,
        // without reading grantResults.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // showOverlayIfNeeded is always called to show the guide overlay
        // after any permission result.
        showOverlayIfNeeded();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qf_main_activity);
        EventTracker.getInstance(AppGlobals.app).track("event_home_show");

        // Initialize ViewModel
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        // A provider keyed on this activity returns the same BatteryViewModel across configuration
        // changes.
        viewModel = viewModelProvider.get(BatteryViewModel.class);

        // Key event "2" is sent on each create; ensureAuthority sends "3" once the welcome dialog
        // reports its result.
        ReportKeyEventUtils.reportKeyEvent(String.valueOf(2), this);
        // Initialize views
        bindViews();
        // Listeners and observers need the fields bindViews has just set. Refreshing comes after
        // the observers are attached, so the first values reach the views.
        bindClickListeners();
        observeViewModel();
        refreshViewModel();
    }

    public final void bindViews() {

        titleView = findViewById(R.id.tv_title);
        settingsButton = findViewById(R.id.iv_setting);

        // Battery card
        batteryCard = findViewById(R.id.cl_battery);
        cardIcon = findViewById(R.id.iv_battery_icon);
        batteryLevelText = findViewById(R.id.tv_battery_level);
        // These ids do not follow the field names: time80Text holds tv_battery_remain, time75Text
        // holds tv_level, and time70Text holds tv_remain.
        time80Text = findViewById(R.id.tv_battery_remain);
        time75Text = findViewById(R.id.tv_level);
        time70Text = findViewById(R.id.tv_remain);
        healthLabel = findViewById(R.id.tv_label);
        healthText = findViewById(R.id.tv_need_opt);

        // Phone detection card
        detectCard = findViewById(R.id.cl_phone_check);
        detectIcon = findViewById(R.id.iv_phone_check_icon);
        detectStatusText = findViewById(R.id.tv_phone_state);

        cleanCard = findViewById(R.id.ll_clean);
        deviceNameText = findViewById(R.id.tv_model);
        androidVersionText = findViewById(R.id.tv_android_version);
        deviceInfoText = findViewById(R.id.tv_free_disk);

        statsLayout = findViewById(R.id.ll_tab);
        optimizeCard = findViewById(R.id.ll_opt);
        divider = findViewById(R.id.clean_opt_line);
        extraText = findViewById(R.id.tv_opt_now);

        // Primary action + guide overlay
        primaryView = findViewById(R.id.cl_vip);
        // Same id as primaryView, so both fields refer to one view.
        headerView = findViewById(R.id.cl_vip);
        overlayView = findViewById(R.id.guide_layout);
        scrollView = findViewById(R.id.root_nested_scroll);
        customerServiceView = findViewById(R.id.img_service);
        vipView = findViewById(R.id.iv_vip);
        vipBanner = findViewById(R.id.img_vip_banner);
    }

    public final void bindClickListeners() {
        settingsButton.setOnClickListener(view -> openSettings(view));
        // The banner forwards to primaryView's click, so both reach openVipFromHome, which does
        // not touch the overlay.
        vipBanner.setOnClickListener(v -> onPrimaryClick(v));
        primaryView.setOnClickListener(v -> openVipFromHome(v));
        batteryCard.setOnClickListener(v -> onBatteryClick(v));
        detectCard.setOnClickListener(v -> onPhoneDetectClick(v));
        cleanCard.setOnClickListener(v -> openCleanList(v));
        optimizeCard.setOnClickListener(v -> openOptList(v));
        customerServiceView.setOnClickListener(v -> showCustomerService(v));
        vipView.setOnClickListener(v -> openVip(v));
    }

    public final void observeViewModel() {
        // Observers are tied to this activity's lifecycle, so updates reach the views only while
        // it is started, and they are removed when it is destroyed.
        viewModel.phoneOptimal.observe(this, optimal -> {
            updateHealthText(optimal);
        });

        viewModel.phoneDetected.observe(this, isDetected -> {
            updateDetectStatus(isDetected);
        });

        viewModel.storageInfo.observe(this, deviceInfo -> {
            updateDeviceInfo(deviceInfo);
        });

        viewModel.batteryInfo.observe(this, batteryInfo -> {
            updateStatsCards(batteryInfo);
        });
    }

    private void onPrimaryClick(View v) {
        primaryView.performClick();
    }

    private void openVipFromHome(View v) {
        GetVipActivity.open(this, "home", false);
    }

    public final void refreshViewModel() {
        // Called from onCreate and from every onResume, so the cards reload each time the home
        // screen comes back to the front.
        viewModel.refresh();
    }

    public final void showOverlayIfNeeded() {
        // Shown only when the ViewModel reports the guide as due, it is not already up, and no
        // welcome is pending. Otherwise it waits for a later call from onResume, a permission
        // result or the ad callback.
        if (viewModel.shouldShowGuide() && !overlayShown) {
            if (!WelcomeSplashHelper.INSTANCE.shouldShowWelcome()) {
                overlayShown = true;
                overlayView.setVisibility(View.VISIBLE);
                vipBanner.setVisibility(View.GONE);
                scrollView.setScrollingEnabled(false);
                scrollView.setBackgroundColor(Color.parseColor("#484A49"));
            }
        }
        // This listener is set on every call, even when no overlay appeared; a tap then does
        // nothing, because dismissOverlay acts only while overlayShown is true.
        scrollView.setOnClickListener(v -> {
            if (dismissOverlay()) {
                return;
            }
        });
    }

    public final boolean dismissOverlay() {
        // Returns true only when it actually closed the overlay, which callers use to consume the
        // tap. It restores scrolling, the banner according to VIP status and the light background,
        // removes the tap listener, and records the guide as shown.
        if (overlayShown) {
            overlayShown = false;
            overlayView.setVisibility(View.GONE);
            scrollView.setScrollingEnabled(true);
            if (UserMsgUtils.INSTANCE.hasVipAccess(this)) {
                vipBanner.setVisibility(View.GONE);
            } else {
                vipBanner.setVisibility(View.VISIBLE);
            }
            scrollView.setBackgroundColor(Color.parseColor("#FFF6F8FC"));
            scrollView.setOnClickListener(null);
            viewModel.markGuideShown();
            return true;
        }

        return false;
    }

    public final void requestMissingPermissions(boolean restrictedMode, ResultCallback<Boolean> callback) {
        String[] permissions = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // The list narrows in steps: restricted mode drops location, and a special ROM then
        // replaces whatever is left with storage only. For example, restricted mode on a special
        // ROM asks only for WRITE_EXTERNAL_STORAGE.
        if (restrictedMode) {
            permissions = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }

        PermissionUtils permissionUtils = PermissionUtils.INSTANCE;
        // Storage is marked as requested in both branches; location is marked only outside special
        // ROMs and restricted mode, matching whether it is in the list.
        if (permissionUtils.isSpecialRom()) {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            permissionUtils.markStorageRequested();
        } else {
            permissionUtils.markStorageRequested();
            if (!restrictedMode) {
                permissionUtils.markLocationRequested();
            }
        }

        // missing holds what filterDenied returns for the chosen list; when it is empty, the
        // callback gets true and no system dialog is shown.
        List<String> missing = permissionUtils.filterDenied(permissions);
        // Attribution is told whenever READ_PHONE_STATE is already held, even on a special ROM
        // where it was not in the list.
        if (permissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            AttributionHelper.onPhoneStatePermissionGranted();
        }
        if (missing.isEmpty()) {
            callback.onResult(true);
            return;
        }
        // This path does not call the callback; the outcome returns through
        // onRequestPermissionsResult with code 4097.
        requestPermissions(missing.toArray(new String[0]), 4097);
    }

    public final void ensureAuthority(ResultCallback<Boolean> listener, boolean restrictedMode) {
        // The listener gets false right away when no welcome is needed, or true once the dialog
        // reports its result. While a dialog instance exists, later calls (each onStart) only
        // re-show it, so only the listener from the first call is notified.
        if (WelcomeSplashHelper.INSTANCE.shouldShowWelcome()) {
            if (welcomeDialog == null) {
                welcomeDialog = WelcomeSplashHelper.showDialog(QFMainActivity.this, new WelcomeSplashHelper.WelcomeCallback() {
                    @Override
                    public void onResult() {
                        ReportKeyEventUtils.reportKeyEvent("3", QFMainActivity.this);
                        listener.onResult(true);
                    }
                }, restrictedMode, new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                    @Override
                    public kotlin.Unit invoke() {
                        showAdDialog();
                        return null;
                    }
                });
            } else {
                if (!welcomeDialog.isShowing()) {
                    welcomeDialog.show();
                }
            }
        } else {
            listener.onResult(false);
        }
    }


    public final void showAdDialog() {
        // PageAdController either shows an ad or runs the given task, so the guide check follows
        // this dialog path in both cases.
        PageAdController.INSTANCE.showAdOrRun(this, "authority_dialog_close_standalone", () -> showOverlayIfNeeded());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshViewModel();
        // Runs before the banner choice below so that overlayShown is up to date when it is read.
        showOverlayIfNeeded();
        vipView.setVisibility(UserMsgUtils.INSTANCE.hasVipAccess(this) ? View.GONE : View.VISIBLE);
        // The banner is hidden for VIP users and while the overlay covers the screen.
        if (UserMsgUtils.INSTANCE.hasVipAccess(this)|| overlayShown) {
            vipBanner.setVisibility(View.GONE);
        } else {
            vipBanner.setVisibility(View.VISIBLE);
        }
        // Restricted mode overrides the choices above, hiding the VIP entry, banner and customer
        // service button on every resume.
        if (BaseApp.isRestrictedMode(this)) {
            primaryView.setVisibility(View.GONE);
            vipBanner.setVisibility(View.GONE);
            customerServiceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        boolean restrictedMode = BaseApp.isRestrictedMode(this);
        // Runs on every start, so coming back to this screen repeats the welcome and permission
        // chain.
        ensureAuthority(welcomeAccepted -> checkPermissions(restrictedMode, welcomeAccepted), restrictedMode);
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // A second press within 2000 ms of the toast exits. Presses at t=0 and t=1500 exit;
        // presses at t=0 and t=2500 only show the toast again and move the timer to 2500.
        if (now - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = now;
            Toaster.INSTANCE.showToast(this, "再次点击退出应用");
        }
    }
}
