/*
 * Shows the screen that follows a finished function. start() packs a QFResultProvider into the
 * intent. onCreate binds views, reads the provider to set the title, header content and ad and
 * tracking names from its QFResultFunType, then loads banner, feed and news ads and asks
 * RecommendViewModel for recommended functions, whose LiveData result fills up to two slots.
 * Tapping a slot checks location or storage permission: it shows an AuthorityDialog when the
 * permission is missing, otherwise it launches the function and finishes. Permission results turn
 * the request code back into an enum ordinal and retry. onDestroy tracks the close event and
 * recycles the native ads it holds.
 */
package com.solvenix.server.ctsgiant.function.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.ads.AdGate;
import analytics.EventTracker;
import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.accelerate.QFAccelerateActivity;
import com.solvenix.server.ctsgiant.function.ads.QFFullScreenAdActivity;
import com.solvenix.server.ctsgiant.function.antivirus.QFAvActivity;
import com.solvenix.server.ctsgiant.function.ash.QFAshRemovalActivity;
import com.solvenix.server.ctsgiant.function.battery.QFBatteryActivity;
import com.solvenix.server.ctsgiant.function.deep_clean.QFDeepCleanActivity;
import com.solvenix.server.ctsgiant.function.detect.QFPhoneDetectActivity;
import com.solvenix.server.ctsgiant.function.dialog.AuthorityDialog;
import com.solvenix.server.ctsgiant.function.power.QFPowerActivity;
import com.solvenix.server.ctsgiant.function.util.AppMPSPUtils;
import com.solvenix.server.ctsgiant.function.util.PermissionUtils;
import com.solvenix.server.ctsgiant.function.video.QfVideoShortActivity;
import com.solvenix.server.ctsgiant.function.wf.QfWifiActivity;
import com.solvenix.server.ctsgiant.function.wxclean.QFCleanWechatActivity;
import com.lbe.matrix.SystemInfo;
import com.lbe.midevex.MideVex;
import com.lbe.midevex.MideVexExtensions;
import com.lbe.midevex.u6674;
import com.lbe.midevex.u96e8;
import com.jalritec.module_base.utils.ReportKeyEventUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import logging.AppLogger;

import storage.Preferences;

import ru.noties.scrollable.ScrollableLayout;

import screen.ScreenUtils;

import ru.noties.scrollable.CanScrollVerticallyDelegate;

import ads.Ad;
import ads.AdCallback;
import ads.AdListener;
import ads.AdLoader;
import ads.NativeAd;

import ui.ActivityDecorator;

public class QFResultActivity extends AppCompatActivity {

    /**
     * The provider stored under this key is read back with getSerializableExtra in initFromIntent.
     */
    private static final String KEY_HEADER_PROVIDER = "key_header_provider";

    public static void start(Context context, QFResultProvider resultProvider) {
        Intent intent = new Intent(context, QFResultActivity.class);
        intent.putExtra(KEY_HEADER_PROVIDER, resultProvider);
        // NEW_TASK lets start() be called from a non-activity context; with CLEAR_TOP, any
        // activities above an existing instance of this screen in the task are closed.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public ScrollableLayout scrollLayout;

    public ConstraintLayout rootLayout;

    public TextView titleText;

    public ImageView backButton;

    public FrameLayout contentFrame;

    public LinearLayout bottomContainer;

    public LinearLayout firstFunView;
    public ImageView firstFunIcon;
    public TextView firstFunTitle;

    public LinearLayout secondFunView;
    public ImageView secondFunIcon;
    public TextView secondFunTitle;

    public LinearLayout adContainer;

    /**
     * Passed as the source key to every function that launchFunction starts.
     */
    public String finishPageKey = "finish_page";

    /**
     * Stays NONE when the intent carries no provider, and NONE is then what loadRecommendFuns
     * requests.
     */
    public QFResultFunType funType = QFResultFunType.NONE;

    /**
     * Tracked in onDestroy when non-empty; it stays null if initFromIntent returned early.
     */
    public String closeLogEvent = null;

    /**
     * Banner placement name; when it is empty or null, loadBannerAd does nothing.
     */
    public String finishPageName = "";

    /**
     * Exit full-screen ad placement name used by showExitAd.
     */
    public String returnPageName = "";

    public String trackSource = "";

    /**
     * Show event tracked in initFromIntent; setupUi also compares it to decide whether to bump the
     * clean-up counter.
     */
    public String findTrackTypeValue = null;


    /**
     * Order matters: bindViews must come before initFromIntent, which writes into titleText and
     * contentFrame; initFromIntent must come before setupUi, whose ads read the page names it
     * sets; resultViewModel must be assigned before it is observed and loaded.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qf_activity_result);
        ActivityDecorator.INSTANCE.decorate(this);
        bindViews();
        initFromIntent();

        resultViewModel = new ViewModelProvider(this).get(RecommendViewModel.class);

        setupUi();          // 初始化 UI 并加载广告
        observeFunList();   // 订阅推荐功能列表 LiveData
        loadRecommendFuns(); // 触发推荐功能列表加载
    }

    /**
     * Copies every per-function setting from the provider's funType into fields; a missing
     * provider leaves all defaults, so no title is set and only the news ad can load.
     */
    public final void initFromIntent() {
        QFResultProvider resultProvider = (QFResultProvider) getIntent().getSerializableExtra(KEY_HEADER_PROVIDER);

        if (resultProvider == null)
            return;

        funType = resultProvider.getType();
        titleText.setText(funType.getTitle());
        Preferences prefs = Preferences.INSTANCE;
        // The flag defaults to true and is set false right after, so key event "5" is reported
        // only on the first result screen ever shown.
        if (prefs.getBoolean("is_first_finish_function", true)) {
            ReportKeyEventUtils.reportKeyEvent(String.valueOf(5), this);
            prefs.putBoolean("is_first_finish_function", false);

        }
        nativePageName = funType.getNativePageName();

        finishPageName = funType.getFinishPageName();

        returnPageName = funType.getReturnPageName();

        // The provider builds its own header view, which is appended to contentFrame.
        View contentView = resultProvider.getContentView(this);
        contentFrame.addView(contentView);

        findTrackTypeValue = funType.getFindTrackTypeValue();
        // Tracking happens only when the show event name is non-empty; the funType's trackSource
        // goes in as the "source" extra, e.g. "video_clean" for VIDEO_CLEAN.
        if (!TextUtils.isEmpty(findTrackTypeValue)) {
            Map<String, Object> extras = new HashMap<String, Object>();
            extras.put("source", funType.getTrackSource());
            EventTracker.getInstance(this).track(findTrackTypeValue, extras);
        }

        closeLogEvent = funType.getCloseLogEvent();
    }

    /**
     * Feed ad placement taken from funType; it is null for NONE, which loadFeedAd treats as empty.
     */
    public String nativePageName = "";

    /**
     * Feed ad currently shown in adContainer; clearAd recycles it and resets it to null.
     */
    public NativeAd nativeAd = null;

    /**
     * News ad added to scrollLayout; it is set to null when its own dismiss callback recycles it.
     */
    public NativeAd newsAd = null;

    /**
     * Must run after setContentView, because every lookup reads the qf_activity_result layout.
     */
    public final void bindViews() {
        scrollLayout = findViewById(R.id.scroll_root);
        rootLayout = findViewById(R.id.root_content);
        titleText = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);

        contentFrame = findViewById(R.id.fl_header_content);
        bottomContainer = findViewById(R.id.ll_opt);

        firstFunView = findViewById(R.id.ll_fun1);
        secondFunView = findViewById(R.id.ll_fun2);

        firstFunIcon = findViewById(R.id.iv_fun_icon1);
        firstFunTitle = findViewById(R.id.tv_fun_title1);

        secondFunIcon = findViewById(R.id.iv_fun_icon2);
        secondFunTitle = findViewById(R.id.tv_fun_title2);

        adContainer = findViewById(R.id.ad_content_layout);
    }

    //  点击 / UI 设置

    public void setupUi() {
        backButton.setOnClickListener(this::onBackClick);

        // ScrollableLayout asks canScrollDelegate, which defers to scrollTarget as reported by the
        // news ad.
        scrollLayout.setCanScrollVerticallyDelegate(canScrollDelegate);

        // The banner uses the finish placement, while loadFeedAd uses the native one and
        // showExitAd the return one.
        loadBannerAd(finishPageName);

        //广告
        loadFeedAd();
        loadNewsAd();

        // Only for this exact show event name, the stored module_clean_up_count is read and
        // written back plus one, e.g. 3 becomes 4.
        if (findTrackTypeValue != null && "event_accelerae_finish_page_show".equals(findTrackTypeValue)) {
            // 记录清理完成次数
            AppMPSPUtils appSp = AppMPSPUtils.Companion.getInstance();
            int cleanUpCount = appSp.getAppSp().getInt("module_clean_up_count", 0);
            AppLogger.debug(findTrackTypeValue + " " + cleanUpCount);
            appSp.getAppSp().edit().putInt("module_clean_up_count", cleanUpCount + 1).apply();
        }
    }

    /**
     * Stops quietly unless the placement name is non-empty, AdGate enables it and a loader exists
     * for it.
     */
    public final void loadFeedAd() {
        if (TextUtils.isEmpty(nativePageName) || !AdGate.isAdEnabled(nativePageName)) {
            return;
        }
        AdLoader loader = u96e8.祸().晴(nativePageName);
        if (loader == null) {
            return;
        }

        // Ad width is the screen width less 32dp of margin, e.g. 1080 px at density 3 gives 1080 -
        // 96 = 984 px.
        int width = ScreenUtils.getScreenWidth(this) - SystemInfo.dpToPx(this, 32);
        loader.setSize(width, -1);
        // The extension hands the loader this activity, and its 晴 callback clears the current feed
        // ad.
        loader.setExtension(MideVexExtensions.续, new MideVexExtensions.u7978() {
            @NonNull
            @Override
            public Activity getActivity() {
                return QFResultActivity.this;
            }

            @Override
            public void 晴(@NonNull String pageName) {
                clearAd();
            }
        });
        loader.setCallback(new AdCallback<NativeAd>() {
            @Override
            public void onLoadSuccess(@NonNull u6674<NativeAd> adHolder) {

                // Clearing first recycles any earlier feed ad and empties the container, so a
                // repeated success replaces the old ad instead of stacking on it.
                clearAd();
                nativeAd = adHolder.get();
                if (nativeAd == null) {
                    return;
                }
                nativeAd.虵(new AdListener() {

                    @Override
                    public void onAdClick(@NonNull MideVex mideVex) {

                    }

                    @Override
                    public void onAdShow(@NonNull MideVex mideVex) {

                    }

                    @Override
                    public void onAdDismiss(@NonNull MideVex mideVex) {
                        // The dismissed MideVex is recycled before clearAd empties the container
                        // and releases nativeAd.
                        mideVex.recycle();
                        clearAd();

                    }
                });
                // The ad view is centered at wrap-content size; scrollLayout is then re-laid out
                // so its measured content includes the new height.
                adContainer.removeAllViews();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                adContainer.addView(nativeAd.getAdView(), layoutParams);

                scrollLayout.requestLayout();
            }

            @Override
            public void onLoadFailure() {

            }
        });
        loader.load();
    }


    /**
     * Given to the news ad loader as the 苦 extension; the view it reports becomes scrollTarget for
     * canScrollDelegate.
     */
    public final MideVexExtensions.u751f scrollTargetListener = scrollTarget -> {
        this.setScrollTarget(scrollTarget);
    };

    /**
     * Answers ScrollableLayout through canScrollVertically, which returns false while no
     * scrollTarget is known.
     */
    public final CanScrollVerticallyDelegate canScrollDelegate = direction -> canScrollVertically(direction);

    public View scrollTarget = null;


    public RecommendViewModel resultViewModel;

    private void setScrollTarget(View scrollTarget) {
        this.scrollTarget = scrollTarget;
    }

    /**
     * Uses the fixed placement "finish_news_content" rather than one from funType, so it can run
     * even when the intent had no provider.
     */
    public final void loadNewsAd() {
        if (AdGate.isAdEnabled("finish_news_content")) {
            AdLoader loader = u96e8.祸().晴("finish_news_content");
            if (loader == null) {
                AppLogger.info("milo  loader null  ");
                return;
            }
            loader.setActivity(this);
            loader.setExtension(MideVexExtensions.苦, scrollTargetListener);
            loader.setCallback(new AdCallback<NativeAd>() {
                @Override
                public void onLoadSuccess(@NonNull u6674<NativeAd> adHolder) {
                    // Kept in newsAd, which onDestroy recycles unless its own dismiss callback
                    // already has.
                    NativeAd ad = adHolder.get();
                    // Stored before the null check, so a holder without an ad leaves newsAd null.
                    newsAd = ad;
                    if (ad != null) {
                        ad.虵(new AdListener() {
                            @Override
                            public void onAdClick(@NonNull MideVex mideVex) {

                            }

                            @Override
                            public void onAdShow(@NonNull MideVex mideVex) {
                            }

                            @Override
                            public void onAdDismiss(@NonNull MideVex mideVex) {
                                mideVex.recycle();
                                newsAd = null;
                            }
                        });
                        View news = ad.getAdView();
                        // The news ad view goes straight into scrollLayout, not into adContainer.
                        scrollLayout.addView(news);
                        AppLogger.info("milo  bd onLoadSuccess  addView ");
                    }
                }

                @Override
                public void onLoadFailure() {

                }

            });
            loader.load();
        }
    }

    /**
     * Loads a banner-style ad through 续 instead of the 晴 loader used for native ads; an empty or
     * disabled page name, or a missing loader, means no load.
     */
    public final void loadBannerAd(@Nullable String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }

        if (!AdGate.isAdEnabled(pageName)) {
            return;
        }

        AdLoader loader = u96e8.祸().续(pageName);
        if (loader == null) {
            return;
        }
        // Width is the screen width less 48dp, e.g. 1080 px at density 3 gives 1080 - 144 = 936
        // px.
        loader.setSize(SystemInfo.getScreenWidth(this) - SystemInfo.dpToPx(this, 48), -1);
        // The activity is attached only when the loader has none yet.
        if (!loader.hasActivity()) {
            loader.setActivity(this);
        }

        loader.setCallback(new AdCallback<Ad>() {
            @Override
            public void onLoadSuccess(@NonNull u6674<Ad> holder) {
                // The load completes later, so showing is skipped if the screen is already
                // finishing; it is skipped too when the holder yields no ad.
                if (!isFinishing() && holder.get() != null) {
                    holder.get().show(QFResultActivity.this);
                }
            }

            @Override
            public void onLoadFailure() {

            }
        });
        loader.load();
    }

    /**
     * Repeated calls do no harm: once nativeAd is null, later calls only empty the container
     * again.
     */
    public final void clearAd() {
        adContainer.removeAllViews();
        if (nativeAd != null) {
            nativeAd.recycle();
            nativeAd = null;
        }
    }

    //  点击处理分发
    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onFirstFunClick(QFResultFunType funType, View v) {
        openFunction(funType);
    }

    @Override
    public void onBackPressed() {
        // The exit ad is launched before super finishes this screen, so it opens as the user
        // leaves.
        showExitAd();
        super.onBackPressed();
    }

    /**
     * Shows the full-screen ad only when returnPageName is non-empty and AdGate enables it.
     */
    public void showExitAd() {
        if (!TextUtils.isEmpty(returnPageName) && AdGate.isAdEnabled(returnPageName)) {
            QFFullScreenAdActivity.Launcher.start(this, returnPageName, false);
        }
    }

    private void onSecondFunClick(QFResultFunType funType, View v) {
        openFunction(funType);
    }

    /**
     * The ordinal becomes the request code, so onRequestPermissionsResult can map it back, e.g.
     * WIFI_OPTIMIZE is 6. Only the launch branch finishes this screen; the dialog branches keep it
     * open for the retry. NONE passes both checks and finishes without launching anything.
     */
    public final void openFunction(QFResultFunType funcType) {

        // Only WIFI_OPTIMIZE needs location; the location check runs first, so its storage state
        // is never consulted.
        if (!PermissionUtils.INSTANCE.hasLocationPermission() && isWifiFun(funcType)) {
            showOptimizeDialog(funcType.ordinal());
        } else if (!PermissionUtils.hasStoragePermission() && isCleanFun(funcType)) {
            showAuthorityDialog(funcType.ordinal());
        } else {
            launchFunction(funcType);
            finish();
        }

    }

    /**
     * True for WIFI_OPTIMIZE only; openFunction uses it to decide whether location permission is
     * required.
     */
    public final boolean isWifiFun(QFResultFunType funcType) {
        return funcType == QFResultFunType.WIFI_OPTIMIZE;
    }

    /**
     * Lists the functions that need storage permission before they launch.
     */
    public final boolean isCleanFun(QFResultFunType openFunType) {
        return (openFunType == QFResultFunType.WX_CLEAN
                || openFunType == QFResultFunType.GARBAGE_CLEAN
                || openFunType == QFResultFunType.VIDEO_CLEAN);
    }

    /**
     * Storage-permission prompt; when the permission counts as permanently denied, confirm opens
     * app settings, otherwise it asks again with requestCode.
     */
    public final void showAuthorityDialog(final int requestCode) {
        AuthorityDialog dialog = new AuthorityDialog(QFResultActivity.this);
        dialog.setContentText(getResources().getString(R.string.xf_sq_sd_perm_ext));
        // Computed once when the dialog is built, so the confirm button text and the confirm
        // action always agree.
        final boolean isGoPermissionSettings = PermissionUtils.INSTANCE.isStoragePermanentlyDenied(QFResultActivity.this);
        dialog.setConfirmButtonText(isGoPermissionSettings);
        dialog.setCancelClickListener(v -> dismissDialog(dialog, v));
        dialog.setConfirmClickListener(v -> onPermissionDialogConfirm(isGoPermissionSettings, requestCode, dialog, v));
        dialog.show();
    }


    /**
     * Cancel only dismisses; the clicked view is ignored.
     */
    public static void dismissDialog(AuthorityDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * The confirm event is tracked on both paths, and the dialog is dismissed after the settings
     * screen or the permission request has been started.
     */
    private void onPermissionDialogConfirm(
            boolean goPermissionSettings,
            int requestCode,
            AuthorityDialog dialog,
            View v) {
        EventTracker.getInstance(this).track("authority_dialog_confirm");
        if (goPermissionSettings) {
            PermissionUtils.INSTANCE.openAppSettings(QFResultActivity.this);
        } else {
            PermissionUtils.INSTANCE.requestStoragePermission(QFResultActivity.this, requestCode);
            PermissionUtils.INSTANCE.markStorageRequested();
        }
        dialog.dismiss();
    }

    /**
     * Location-permission counterpart of showAuthorityDialog, shown for WIFI_OPTIMIZE.
     */
    public final void showOptimizeDialog(final int requestCode) {
        AuthorityDialog dialog = new AuthorityDialog(QFResultActivity.this);
        dialog.setContentText(getResources().getString(R.string.xf_sq_permission_location_desc));
        final boolean isGoPermissionSettings = PermissionUtils.INSTANCE.isLocationPermanentlyDenied(QFResultActivity.this);
        dialog.setConfirmButtonText(isGoPermissionSettings);
        dialog.setCancelClickListener(v -> dismissOptimizeDialog(dialog, v));
        dialog.setConfirmClickListener(v -> onLocationDialogConfirm(isGoPermissionSettings, requestCode, dialog, v));
        dialog.show();
    }


    /**
     * Cancel only dismisses the location dialog; the clicked view is ignored.
     */
    public static void dismissOptimizeDialog(AuthorityDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Tracks the same "authority_dialog_confirm" event as the storage dialog, then opens settings
     * or requests location with requestCode.
     */
    private void onLocationDialogConfirm(
            boolean goLocationSettings,
            int requestCode,
            AuthorityDialog dialog,
            View v) {
        EventTracker.getInstance(this).track("authority_dialog_confirm");
        if (goLocationSettings) {
            PermissionUtils.INSTANCE.openAppSettings(QFResultActivity.this);
        } else {
            PermissionUtils.INSTANCE.requestLocationPermission(this, requestCode);
            PermissionUtils.INSTANCE.markLocationRequested();
        }
        dialog.dismiss();
    }

    /**
     * Starts the screen for each function, passing finishPageKey; NONE and any unlisted constant
     * start nothing.
     */
    public final void launchFunction(QFResultFunType funcType) {
        switch (funcType) {
            case GARBAGE_CLEAN:
                QFDeepCleanActivity.start(this, finishPageKey);
                break;
            case BATTERY_OPTIMIZING:
                QFBatteryActivity.start(this, finishPageKey);
                break;
            case MOBILE_DETECTION:
                QFPhoneDetectActivity.start(this, finishPageKey);
                break;
            case WX_CLEAN:
                QFCleanWechatActivity.start(this, finishPageKey);
                break;
            case POWER_SAVE:
                QFPowerActivity.start(this, finishPageKey);
                break;
            case MEMORY_OPT:
                QFAccelerateActivity.startPage(this, finishPageKey);
                break;
            case WIFI_OPTIMIZE:
                QfWifiActivity.start(this, finishPageKey);
                break;
            case VIDEO_CLEAN:
                QfVideoShortActivity.start(this, finishPageKey);
                break;
            case ASH_REMOVE:
                QFAshRemovalActivity.start(this, finishPageKey, 0);
                break;
            case ANTIVIRUS:
                QFAvActivity.startPage(this, finishPageKey);
                break;
            case NONE:
                break;
            default:
                break;
        }
    }


    /**
     * Runs whether the permission was granted or denied: retrying openFunction launches the
     * function once permission is held, otherwise it shows the dialog again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (SystemInfo.isActivityAlive(this)) {
            QFResultFunType[] values = QFResultFunType.values();
            // Request codes at or past the number of constants are ignored, since they cannot be
            // ordinals.
            if (values != null && requestCode < values.length) {
                openFunction(QFResultFunType.values()[requestCode]);
            }
        }
    }


    @Override
    public void onDestroy() {
        // The event is tracked before super.onDestroy; a null or empty closeLogEvent is skipped.
        if (!TextUtils.isEmpty(closeLogEvent) && closeLogEvent != null) {
            EventTracker.getInstance(this).track(closeLogEvent);
        }
        super.onDestroy();
        // Recycles the feed ad, and the news ad unless it was dismissed.
        clearAd();
        if (newsAd != null) {
            newsAd.recycle();
        }
    }

    /**
     * Fills at most two slots; with an empty list nothing is bound, and a slot past the list size
     * keeps its layout defaults and gets no click listener.
     */
    private void bindRecommendFuns(ArrayList<QFResultFunType> funList) {
        if (funList.size() > 0) {
            QFResultFunType firstFunctionType = funList.get(0);
            firstFunIcon.setImageResource(firstFunctionType.getResId());
            firstFunTitle.setText(firstFunctionType.getTitle());
            // Each listener captures its own function type, so a later rebind replaces both the
            // content and the target.
            firstFunView.setOnClickListener(v -> onFirstFunClick(firstFunctionType, v));
        }

        if (funList.size() > 1) {
            QFResultFunType secondFunctionType = funList.get(1);
            secondFunIcon.setImageResource(secondFunctionType.getResId());
            secondFunTitle.setText(secondFunctionType.getTitle());
            secondFunView.setOnClickListener(v -> onSecondFunClick(secondFunctionType, v));
        }
    }


    /**
     * With no reported target, inner content counts as unscrollable in both directions.
     */
    private boolean canScrollVertically(int direction) {
        if (scrollTarget != null) {
            return scrollTarget.canScrollVertically(direction);
        }
        return false;
    }

    /**
     * Requests recommendations for the current funType; the result reaches bindRecommendFuns
     * through the observer from observeFunList.
     */
    public final void loadRecommendFuns() {

        resultViewModel.loadRecommendations(funType);
    }

    /**
     * Observing with this activity as lifecycle owner stops updates once the screen is destroyed.
     */
    public final void observeFunList() {
        resultViewModel.getRecommendations().observe(this, this::bindRecommendFuns);
    }


}
