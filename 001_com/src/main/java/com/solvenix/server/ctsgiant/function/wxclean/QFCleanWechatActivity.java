/*
 * Scans for removable files, lets the user pick what to clean, cleans it and opens the result
 * page. start skips this screen and shows an already-clean result when the last recorded clean
 * falls within CLEAN_INTERVAL_MS. onCreate builds the views and a WechatCleanViewModel, then
 * attaches observers and starts the scan. A zero total shows the clean result after a delay, while
 * selected-total changes slide in the clean panel with its sized button. The clean button slides
 * the panel out and then cleans; a successful clean and the zero-size path both store the time
 * under pre_wx_clean_time, and an exit dialog's confirm finishes the page after an ad.
 */
package com.solvenix.server.ctsgiant.function.wxclean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.AppGlobals;
import app.virus.ui.AppItemBinder;
import app.virus.ui.WechatCleanViewModel;
import app.virus.ui.WechatItem;

import com.airbnb.lottie.LottieAnimationView;
import com.belrovio.ctsdelete.function.clean.WxFileInfo;
import com.belrovio.ctsdelete.function.clean.WxCleanManager;
import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.ads.PageAdController;
import com.solvenix.server.ctsgiant.function.dialog.SingleButtonDialog;
import com.solvenix.server.ctsgiant.function.home.thor.ThorViewModelManager;
import com.solvenix.server.ctsgiant.function.result.QFResultActivity;
import com.solvenix.server.ctsgiant.function.result.QFResultFunType;
import com.solvenix.server.ctsgiant.utils.SystemInfoUtils;
import com.solvenix.server.ctsgiant.utils.Toaster;
import com.drakeet.multitype.MultiTypeAdapter;
import com.lbe.matrix.SystemInfo;

import recycler.ClickListener;
import recycler.GridSpacingDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import analytics.EventTracker;

import storage.Preferences;

public class QFCleanWechatActivity extends FragmentActivity implements ClickListener<WechatItem> {

    /**
     * Thirty minutes, that is 1,800,000 ms, between scans.
     */
    public static final long CLEAN_INTERVAL_MS = TimeUnit.MINUTES.toMillis(30);

    public final Activity getActivity() {
        return this;
    }


    public static void trackCancelDialogCancel() {
        EventTracker.getInstance(AppGlobals.app).track("event_clean_cancel_dialog_cancel_click");
    }

    /**
     * The click is tracked on every call, whether or not the scan page opens.
     */
    public static void start(Context context, String source) {
        EventTracker.getInstance(AppGlobals.app).track("event_wechat_clean_click", "location", source);

        if (isCleanOverdue()) {
            Intent intent = new Intent(context, QFCleanWechatActivity.class);
            intent.putExtra("source", source);
            context.startActivity(intent);
        } else {
            QFWechatProvider provider = new QFWechatProvider();
            provider.setType(QFResultFunType.WX_CLEAN)
                    .setText("微信已经很干净了");
            QFResultActivity.start(context, provider);
        }
    }

    public static boolean isCleanOverdue() {
        // A missing value reads as 0, so a first run is overdue. A clean 10 minutes ago gives
        // 600,000 ms, which is not above 1,800,000, so the scan is skipped.
        long cleanTime = Preferences.INSTANCE.getLong("pre_wx_clean_time", 0);
        return System.currentTimeMillis() - cleanTime > CLEAN_INTERVAL_MS;
    }

    public TextView statusText;
    public FrameLayout contentFrame;
    public TextView titleText;
    public TextView sizeText;
    public TextView unitText;
    public TextView sizeValue;
    public TextView unitValue;
    public TextView cleanButton;
    public LinearLayout sizeLayout;
    public LottieAnimationView scanAnimation;
    public LinearLayout cleanPanel;
    public RecyclerView recyclerView;
    public ImageView backButton;
    public MultiTypeAdapter adapter;

    public SingleButtonDialog cancelDialog;
    /**
     * initViews replaces this with the intent extra, which is null when absent, so the default
     * lasts only until then.
     */
    public String source = "feature";

    /**
     * Created with its constructor in setupRecycler rather than through a ViewModelProvider, so
     * each onCreate gets a fresh instance and a fresh scan.
     */
    public WechatCleanViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qf_wx_clean_activity);
        // initViews must run first: setupRecycler, called from it, creates viewModel and adapter,
        // which the click handlers and observeViewModel use.
        initViews();
        bindClickListeners();
        observeViewModel();
        // By this point source already holds the intent extra read in initViews.
        EventTracker.getInstance(AppGlobals.app).track("event_wechat_clean_page_show", "source", source);

        PageAdController.INSTANCE.preloadAd(this, "clean_wechat_finish_standalone");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the dialog that setupCancelDialog built last is dismissed here.
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        }
    }

    public final void observeViewModel() {
        viewModel.getItemsList().observe(this, new Observer<List<WechatItem>>() {
            @Override
            public void onChanged(List<WechatItem> wechatItems) {
                // A null or empty list keeps whatever items the adapter already shows.
                if (wechatItems != null && !wechatItems.isEmpty()) {
                    adapter.setItems(wechatItems);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        viewModel.getSelectedTotal().observe(this, size -> onSelectedTotalChanged(size));
        viewModel.getTotalSize().observe(this, size -> updateScanSize(size));
        EventTracker.getInstance(AppGlobals.app).track("event_wechat_clean_scan");

        // The scan starts only after all three observers are attached.
        viewModel.startScan();
    }

    public final void setupRecycler() {
        // Two columns, split by 1 dp lines in the gray line colour.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        GridSpacingDecoration decoration = new GridSpacingDecoration(SystemInfo.dpToPx(getActivity(), 1), getResources().getColor(R.color.xf_sq_gray_line));
        recyclerView.addItemDecoration(decoration);

        viewModel = new WechatCleanViewModel();
        adapter = new MultiTypeAdapter();
        // The binder is given this activity as its ClickListener, whose onClick toggles the item
        // in the view model.
        adapter.register(WechatItem.class, new AppItemBinder(getActivity(), this));
        recyclerView.setAdapter(adapter);
    }


    public final void setTransparentStatusBar(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void initViews() {
        setTransparentStatusBar(this);
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        scanAnimation = findViewById(R.id.lottie_view);
        sizeLayout = findViewById(R.id.ll_size);
        sizeText = findViewById(R.id.tv_size);
        unitText = findViewById(R.id.tv_unit);
        statusText = findViewById(R.id.tv_status);
        contentFrame = findViewById(R.id.content);
        sizeValue = findViewById(R.id.garbage_size);
        unitValue = findViewById(R.id.garbage_unit);
        cleanPanel = findViewById(R.id.ll_clean);
        recyclerView = findViewById(R.id.recyclerView);
        cleanButton = findViewById(R.id.tv_clean);
        source = getIntent().getStringExtra("source");

        titleText.setText(getString(R.string.qf_wechat_clean_title));

        setupRecycler();
        // The panel stays hidden until the first selected-total emission calls showCleanPanel.
        cleanPanel.setVisibility(View.GONE);

        scanAnimation.playAnimation();
    }

    public final void bindClickListeners() {
        backButton.setOnClickListener(this::onBackClicked);
        cleanButton.setOnClickListener(this::onCleanButtonClicked);
    }

    @Override
    public void onClick(WechatItem data) {
        // Tapped items are toggled in the view model; the selected-total observer then reacts to
        // any change it emits.
        viewModel.toggleItem(data);
    }

    private void onBackClicked(View view) {
        // The toolbar back opens the dialog only when SystemInfo.isActivityAlive passes; system back
        // has no such check.
        if (SystemInfo.isActivityAlive(this)) {
            showExitDialog();
        }
    }

    private void onCleanButtonClicked(View view) {
        // The status text is set before the check, so it changes even when nothing is selected.
        statusText.setText("清理中...");
        EventTracker.getInstance(AppGlobals.app).track("event_wechat_clean_scan_click");
        // A null total and a zero total both lead only to a toast.
        if (viewModel.getSelectedTotal().getValue() == null || viewModel.getSelectedTotal().getValue() == 0) {
            Toaster.INSTANCE.updateToast(getActivity(), "尚未选中垃圾", Toast.LENGTH_SHORT);
        } else {
            // startClean runs only once the panel's 600 ms slide-out has ended.
            hideCleanPanel(() -> startClean());
        }
    }

    public final void startClean() {
        viewModel.startCleanWithCallback(isSuccess -> onCleanFinished(isSuccess));
    }

    private void onSelectedTotalChanged(Long size) {
        String formatted = SystemInfoUtils.INSTANCE.formatSizeBinary(size, false);
        cleanButton.setText(getResources().getString(R.string.cts_clean_with_size, formatted));
        // Only the first emission animates, because showCleanPanel returns at once when the panel
        // is already visible.
        showCleanPanel();

        // This loop runs on every selected-total emission and covers the 17 types 257 to 273. The
        // button text above was formed before the loop and is not recomputed after it.
        for (int type = 257; type <= 273; type++) {
            List<WxFileInfo> items = WxCleanManager.Companion.getManager().getItemsByType(type);
            if (items != null && !items.isEmpty()) {
                // 257、258、259、263 以外的类型默认取消勾选
                boolean isImportant = (type == 257
                        || type == 263
                        || type == 259
                        || type == 258);
                if (!isImportant) {
                    for (WxFileInfo item : items) {
                        item.setChecked(false);
                    }
                }
            }
        }
        // The shared figure is an int: sizes past Integer.MAX_VALUE bytes are held at that value.
        ThorViewModelManager.Companion
                .getInstance()
                .getViewModel()
                .setScannedSize((int) Math.min(size, Integer.MAX_VALUE));
    }


    private void updateScanSize(Long size) {
        // result[0] is the number and result[1] the unit, each written to both the header and the
        // garbage labels.
        String[] result = SystemInfoUtils.INSTANCE.splitSizeDecimal(size, true);
        sizeValue.setText(result[0]);
        unitValue.setText(result[1]);
        sizeText.setText(result[0]);
        unitText.setText(result[1]);
        // A zero total means there is nothing to clean, so the clean result is shown after 1200
        // ms; any other total only logs the need status.
        if (size == 0) {
            // The delayed call checks SystemInfo.isActivityAlive because the page may have closed
            // within the delay.
            cleanButton.postDelayed(() -> showCleanedResult(), 1200);
        } else {
            HashMap<String, Object> data = new HashMap<>();
            data.put("status", "need");
            EventTracker.getInstance(AppGlobals.app).track("event_wechat_clean_scan_result", data);
        }
    }

    private void onExitConfirmed() {
        EventTracker.getInstance(AppGlobals.app).track("event_clean_cancel_dialog_confirm_click");
        EventTracker.getInstance(AppGlobals.app).track("event_wechat_clean_page_close");
        exitWithAd();
    }

    private void showCleanedResult() {
        if (SystemInfo.isActivityAlive(getActivity())) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("status", "clean");
            EventTracker.getInstance(AppGlobals.app).track("event_wechat_clean_scan_result", data);
            // Recording the time here makes start() skip the scan for the next CLEAN_INTERVAL_MS.
            Preferences.INSTANCE.putLong("pre_wx_clean_time", System.currentTimeMillis());
            showCleanResult(getActivity(), "微信已经清理干净");
            getActivity().finish();
        }
    }

    private void onCleanFinished(Boolean isSuccess) {
        // Nothing is shown or recorded when SystemInfo.isActivityAlive fails.
        if (SystemInfo.isActivityAlive(getActivity())) {
            Long selectedTotal = viewModel.getSelectedTotal().getValue();
            // Reports the selected total as the cleaned amount; null or a failed clean counts as 0
            // bytes, and only a successful clean records the clean time.
            long cleanedBytes = selectedTotal != null && isSuccess ? selectedTotal : 0L;
            String formatted = SystemInfoUtils.INSTANCE.formatSizeBinary(cleanedBytes, false);
            if (isSuccess) Preferences.INSTANCE.putLong("pre_wx_clean_time", System.currentTimeMillis());
            showCleanResult(getActivity(), "本次清理微信" + formatted);
            getActivity().finish();
        }
    }

    public final void showCleanResult(Activity activity, String title) {
        // Shared by both result paths; the text becomes the result page header.
        QFWechatProvider provider = new QFWechatProvider();
        provider.setType(QFResultFunType.WX_CLEAN)
                .setText(title);
        QFResultActivity.start(activity, provider);
    }

    public final void showCleanPanel() {
        // This guard makes repeat calls a no-op while the panel is visible.
        if (cleanPanel.getVisibility() == View.VISIBLE) return;

        scanAnimation.pauseAnimation();
        // Reset to 1 because hideCleanPanel fades contentFrame to 0.
        contentFrame.setAlpha(1.0f);

        hideControls();

        // Starts transparent and offset down by SystemInfo.dpToPx(…, 300), then slides up and fades in
        // over 600 ms.
        cleanPanel.setAlpha(0.0f);
        cleanPanel.setTranslationY(SystemInfo.dpToPx(getActivity(), 300));
        cleanPanel.animate()
                .translationY(0)
                .alpha(1.0f)
                .setDuration(600)
                .start();
        // Made visible after the animation starts; the alpha of 0 set above keeps the first frame
        // hidden.
        cleanPanel.setVisibility(View.VISIBLE);
    }

    public final void hideControls() {
        scanAnimation.setVisibility(View.INVISIBLE);
        sizeLayout.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.INVISIBLE);
    }

    public final void showControls() {
        scanAnimation.setVisibility(View.VISIBLE);
        sizeLayout.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
    }

    public final void hideCleanPanel(Runnable onEnd) {
        // The content fades over 200 ms while the panel slides 300 dp down and fades over 600 ms;
        // only the panel's end runs onEnd.
        contentFrame.animate()
                .alpha(0.0f)
                .setDuration(200)
                .start();

        // The controls and the scan animation come back for the cleaning phase.
        showControls();
        scanAnimation.resumeAnimation();

        // 300 dp in pixels, the same offset that showCleanPanel starts from.
        int targetTranslation = SystemInfo.dpToPx(getActivity(), 300);
        cleanPanel.animate()
                .translationY(targetTranslation)
                .alpha(0.0f)
                .setDuration(600)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (onEnd != null) {
                            onEnd.run();
                        }
                    }
                })
                .start();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    public void showExitDialog() {
        // Each call builds a new dialog and overwrites cancelDialog.
        setupCancelDialog(
                () -> onExitConfirmed(),
                () -> trackCancelDialogCancel());
        // Tracked even when setupCancelDialog does not show the dialog.
        EventTracker.getInstance(AppGlobals.app).track("event_clean_cancel_dialog_show");
    }

    public void setupCancelDialog(Runnable onDialogConfirm,
                                  Runnable onDialogCancel) {
        cancelDialog = new SingleButtonDialog(this);
        cancelDialog.setOnConfirmClickListener(v -> onDialogConfirm(onDialogConfirm, v));
        cancelDialog.setOnCancelClickListener(v -> onDialogCancel(onDialogCancel, v));
        // The dialog and its listeners are built either way; only showing it depends on the check.
        if (SystemInfo.isActivityAlive(this)) {
            cancelDialog.show();
        }
    }

    /**
     * Confirm runs its action before dismissing, while cancel below dismisses first.
     */
    private void onDialogConfirm(Runnable onDialogConfirm, View v) {
        if (onDialogConfirm != null) {
            onDialogConfirm.run();
        }
        cancelDialog.dismiss();
    }

    private void onDialogCancel(Runnable onDialogCancel, View v) {
        cancelDialog.dismiss();
        if (onDialogCancel != null) {
            onDialogCancel.run();
        }
    }

    public final void exitWithAd() {
        // finishSelf is the callback that showAdThenRun runs, so the page closes through the ad
        // flow.
        PageAdController.INSTANCE.showAdThenRun(this, "clean_wechat_finish_standalone", () -> finishSelf());
    }

    private void finishSelf() {
        finish();
    }
}
