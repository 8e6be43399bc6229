/*
 * Runs the video scan-and-clean screen. When the view is created, it binds the views, starts a
 * scan through the activity-scoped view model and shows a progress overlay. Results arrive through
 * LiveData and appear no sooner than scanDelay after the scan began: refreshTask, posted on the
 * main handler, fills a three-column grid or, when no videos are found, posts retryTask to open
 * the empty result page. While the cancel dialog is up, the cleaning flag holds back each step and
 * records it in state, and the dialog's cancel button replays that step.
 */
package com.solvenix.server.ctsgiant.function.video;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.EventTracker;
import app.bootstrap.AppGlobals;
import app.callback.VideoCleanBean;
import app.callback.VideoFileInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.ads.PageAdController;
import com.solvenix.server.ctsgiant.function.dialog.SecondaryButtonDialog;
import com.solvenix.server.ctsgiant.function.phonefilemanagement.utils.ResultCallback;
import com.solvenix.server.ctsgiant.function.home.thor.ThorViewModelManager;
import com.solvenix.server.ctsgiant.function.result.QFResultActivity;
import com.drakeet.multitype.MultiTypeAdapter;
import com.lbe.matrix.SystemInfo;

import java.util.ArrayList;

public class QfVideoShortFragment extends Fragment implements SelectionListener<VideoFileInfo> {
    public MultiTypeAdapter adapter;
    public TextView cleanButton;
    public ImageView closeButton;
    public TextView countView;
    public ImageView headerIcon;
    public FrameLayout resultLayout;
    public LinearLayout infoLayout;
    public RecyclerView recyclerView;
    public FrameLayout scanLayout;
    public String source;
    public TextView statusView;
    public TextView titleView;
    public TextView unitView;
    public TextView hintView;
    public TextView selectAllView;
    public ConstraintLayout progressLayout;
    public LottieAnimationView animationView;
    public ConstraintLayout rootLayout;
    public View rootView;
    public QfVideoShortViewModel viewModel;
    /**
     * Read from the arguments in setupViews. Type 17 picks one set of analytics event names and
     * any other value picks the other set.
     */
    public int type = 0;
    /**
     * Starts true. Each tap on the select-all view flips it first and then forces every video item
     * to the new value.
     */
    public boolean allSelected = true;
    /**
     * Number of deleted videos reported by the clean callback, which openResultPage reads to build
     * its message.
     */
    public int cleanedCount = 0;
    /**
     * Minimum time in ms that the scan overlay stays up before results show; the observer
     * subtracts the elapsed time from it.
     */
    public long scanDelay = 3000;
    public long scanStartTime = 0;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Latest value from the scan LiveData. It is kept so the cancel dialog's cancel button can
     * push it again.
     */
    public VideoCleanBean scanResult;
    /**
     * Records which step was held back while the dialog was up: -1 for none, 1 when a result
     * arrived, 2 when refreshTask ran, 3 when retryTask ran.
     */
    public int state = -1;
    /**
     * Shows the scan result unless the dialog is up. Videos from every map entry are flattened
     * into one list; for example, entries of 3 and 2 videos give 5 items plus the footer. An empty
     * list schedules retryTask after 1200 ms instead.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (QfVideoShortFragment.this.cleaning) {
                QfVideoShortFragment.this.state = 2;
            } else {
                QfVideoShortFragment.this.setProgressHidden(true);
                QfVideoShortFragment.this.countView.setText(String.valueOf(QfVideoShortFragment.this.scanResult.getVideoNum()));
                QfVideoShortFragment.this.unitView.setText("个");
                QfVideoShortFragment.this.hintView.setText("可清理");
                QfVideoShortFragment.this.showResultLayout();
                ArrayList items = new ArrayList();
                ArrayMap<String, ArrayList<VideoFileInfo>> videoInfoMap = QfVideoShortFragment.this.scanResult.getVideoInfoMap();
                for (String key : videoInfoMap.keySet()) {
                    items.addAll(videoInfoMap.get(key));
                }
                if (items.size() > 0) {
                    items.add(new FooterItem("bottom"));
                    QfVideoShortFragment.this.adapter.setItems(items);
                    QfVideoShortFragment.this.adapter.notifyDataSetChanged();
                } else {
                    QfVideoShortFragment.this.handler.postDelayed(QfVideoShortFragment.this.retryTask, 1200L);
                }
            }
        }
    };
    /**
     * Opens the result page with the nothing-found message and records the clean time for this
     * type, but only while the activity is not finishing. If the dialog is up, it sets state 3
     * instead.
     */
    public Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            if (QfVideoShortFragment.this.cleaning) {
                QfVideoShortFragment.this.state = 3;
            } else if (QfVideoShortFragment.this.getActivity() != null && !QfVideoShortFragment.this.getActivity().isFinishing()) {
                QfVideoShortFragment.this.openResultPage(true);
                QfVideoShortFragment.this.viewModel.recordCleanTime(QfVideoShortFragment.this.type);
            }
        }
    };
    public SecondaryButtonDialog cancelDialog = null;
    /**
     * True only while the cancel dialog is showing. showCancelDialog sets it and the dialog's
     * cancel button clears it; confirm leaves it set.
     */
    public boolean cleaning = false;

    /**
     * setupViews reads type and source from these arguments, so the fragment must be created
     * through this method.
     */
    public static QfVideoShortFragment newInstance(int type, String source) {
        QfVideoShortFragment fragment = new QfVideoShortFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shown once a clean has started, reusing the progress overlay with a cleaning status text.
     */
    public final void showCleaningState() {
        this.statusView.setText("清理中…");
        setProgressHidden(false);
    }

    /**
     * Must run before setupViews, which uses these fields. Each id is looked up in the fragment's
     * own inflated root.
     */
    public final void bindViews() {
        this.rootLayout = this.rootView.findViewById(R.id.qf_parent);
        this.closeButton = this.rootView.findViewById(R.id.qf_iv_videoclean_back);
        this.titleView = this.rootView.findViewById(R.id.clean_title);
        this.headerIcon = this.rootView.findViewById(R.id.iv_videoclean_bigicon);
        this.infoLayout = this.rootView.findViewById(R.id.qf_ll_videoclean_title);
        this.countView = this.rootView.findViewById(R.id.qf_tv_videoclean_number);
        this.unitView = this.rootView.findViewById(R.id.qf_tv_videoclean_unit);
        this.resultLayout = this.rootView.findViewById(R.id.qf_fl_videoclean_bottomparent);
        this.selectAllView = this.rootView.findViewById(R.id.qf_tv_videoclean_all);
        this.recyclerView = this.rootView.findViewById(R.id.qf_rl_videoclean_filelist);
        this.scanLayout = this.rootView.findViewById(R.id.qf_fl_videoclean_btnlayout);
        this.cleanButton = this.rootView.findViewById(R.id.qf_tv_videoclean_btn);
        this.progressLayout = this.rootView.findViewById(R.id.qf_cl_videoclean_animlayout);
        this.animationView = this.rootView.findViewById(R.id.qf_la_videoclan_cleanamin);
        this.statusView = this.rootView.findViewById(R.id.tv_videoclean_coutent);
        this.hintView = this.rootView.findViewById(R.id.qf_tv_videoclean_desc);
    }

    /**
     * Registers the result observer on the view lifecycle, then records the start time and asks
     * the view model to load videos for this type.
     */
    public final void startScan() {
        setProgressHidden(false);
        this.viewModel.getVideoCleanLiveData().observe(getViewLifecycleOwner(), new Observer<VideoCleanBean>() {
            @Override
            public void onChanged(VideoCleanBean videoCleanBean) {
                QfVideoShortFragment.this.scanResult = videoCleanBean;
                // While the dialog is up, the result is only stored; the dialog's cancel button
                // replays it through setValue.
                if (QfVideoShortFragment.this.cleaning) {
                    QfVideoShortFragment.this.state = 1;
                    return;
                }
                // keep the scan animation visible for at least scanDelay ms
                long delay = QfVideoShortFragment.this.scanDelay - (System.currentTimeMillis() - QfVideoShortFragment.this.scanStartTime);
                // Example: data arriving 1200 ms after the start waits another 1800 ms. Data
                // arriving after 3500 ms gives -500, which is raised to 1, so the task still goes
                // through the handler.
                if (delay <= 0) {
                    delay = 1;
                }
                QfVideoShortFragment.this.handler.postDelayed(QfVideoShortFragment.this.refreshTask, delay);
            }
        });
        String event = this.type == 17 ? "event_douyin_clean_scan" : "event_kuaishou_clean_scan";
        EventTracker.getInstance(AppGlobals.app).track(event);
        this.scanStartTime = System.currentTimeMillis();
        this.viewModel.startLoadVideoInfoQf(this.type);
    }

    /**
     * Reads the arguments, wires the buttons, starts the scan, builds the grid adapter and logs
     * the page view for this type.
     */
    public final void setupViews() {
        SystemInfo.fitStatusBar(this.rootLayout);
        this.type = getArguments().getInt("type");
        this.source = getArguments().getString("source");
        this.titleView.setText("视频专清");
        // The panel is revealed later by showResultLayout.
        this.resultLayout.setVisibility(View.GONE);
        this.cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String event = QfVideoShortFragment.this.type == 17 ? "event_douyin_clean_scan_click" : "event_kuaishou_clean_scan_click";
                EventTracker.getInstance(AppGlobals.app).track(event, "source", QfVideoShortFragment.this.source);
                // Cleans only when the view model reports a selection for this type; otherwise it
                // shows a toast.
                if (QfVideoShortFragment.this.viewModel.isVideoSelected(QfVideoShortFragment.this.type)) {
                    QfVideoShortFragment.this.viewModel.cleanSelectedVideoQf(QfVideoShortFragment.this.type, new ResultCallback<Integer>() {
                        @Override
                        public void onResult(Integer deletedCount) {
                            // The callback may arrive after the activity has started finishing,
                            // and in that case the count is dropped.
                            if (QfVideoShortFragment.this.getActivity() != null && !QfVideoShortFragment.this.getActivity().isFinishing()) {
                                QfVideoShortFragment.this.cleanedCount = deletedCount.intValue();
                                QfVideoShortFragment.this.openResultPage(false);
                            }
                        }
                    }, null);
                    QfVideoShortFragment.this.viewModel.getVideoCleanLiveData().removeObservers(QfVideoShortFragment.this);
                    QfVideoShortFragment.this.showCleaningState();
                    return;
                }
                Toast.makeText(AppGlobals.app, "没有选中文件", Toast.LENGTH_LONG).show();
            }
        });
        startScan();
        this.adapter = new MultiTypeAdapter();
        this.adapter.register(VideoFileInfo.class, new ShortVideoItemBinder(getContext(), this));
        this.adapter.register(FooterItem.class, new FooterItemBinder());
        // Uses three columns, and the lookup gives the footer all 3 spans so it sits on its own
        // row. For example, 5 videos fill rows of 3 and 2, and the footer takes a third row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return QfVideoShortFragment.this.adapter.getItems().get(position) instanceof FooterItem ? 3 : 1;
            }
        });
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QfVideoShortFragment.this.showCancelDialog();
            }
        });
        this.selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag first and then aligns the items. Only items whose checked state
                // differs are changed and redrawn, with the item passed as payload.
                QfVideoShortFragment.this.allSelected = !QfVideoShortFragment.this.allSelected;
                for (int i = 0; i < QfVideoShortFragment.this.adapter.getItems().size(); i++) {
                    Object item = QfVideoShortFragment.this.adapter.getItems().get(i);
                    if (item instanceof VideoFileInfo) {
                        VideoFileInfo videoFileInfo = (VideoFileInfo) item;
                        if (videoFileInfo.isChecked() != QfVideoShortFragment.this.allSelected) {
                            videoFileInfo.setChecked(QfVideoShortFragment.this.allSelected);
                            QfVideoShortFragment.this.adapter.notifyItemChanged(i, videoFileInfo);
                        }
                    }
                }
                QfVideoShortFragment.this.selectAllView.setText(QfVideoShortFragment.this.allSelected ? "全选" : "全不选");
                QfVideoShortFragment.this.applyCheckIcon(QfVideoShortFragment.this.selectAllView, QfVideoShortFragment.this.allSelected);
            }
        });
        String event = this.type == 17 ? "event_douyin_clean_page_show" : "event_kuaishou_clean_page_show";
        EventTracker.getInstance(AppGlobals.app).track(event, "source", this.source);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Preloads the ad for the placement that finishWithAd shows later.
            PageAdController.INSTANCE.preloadAd(activity, "clean_video_finish_standalone");
        }
    }

    /**
     * Puts the selected or unselected icon to the right of the text. Bounds are set to the
     * drawable's minimum size because setCompoundDrawables draws with the drawable's existing
     * bounds.
     */
    public final void applyCheckIcon(TextView textView, boolean checked) {
        Drawable drawable = getResources().getDrawable(R.drawable.qf_ic_videoclean_selected);
        if (!checked) {
            drawable = getResources().getDrawable(R.drawable.qf_ic_videoclean_unselect);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    // true hides the progress overlay, false shows it
    public final void setProgressHidden(boolean hideProgress) {
        if (hideProgress) {
            this.progressLayout.setVisibility(View.GONE);
        } else {
            this.progressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * nothingCleaned is true when called from retryTask; otherwise the message depends on
     * cleanedCount. For example, 4 deleted videos give a message with 4 and add 4 to the shared
     * cleaned-video count, while 0 falls back to the nothing-found message.
     */
    public final void openResultPage(boolean nothingCleaned) {
        String message;
        if (nothingCleaned || this.cleanedCount <= 0) {
            message = "没有发现垃圾视频";
        } else {
            message = "本次清理短视频" + this.cleanedCount + "个";
            ThorViewModelManager.Companion.getInstance().getViewModel().addCleanedVideoCount(this.cleanedCount);
        }
        // The result page starts and this activity finishes only while the activity is still
        // alive.
        if (SystemInfo.isActivityAlive(getActivity())) {
            QfVideoShortResult result = new QfVideoShortResult();
            result.isDouyin = this.type == 17;
            result.title = "视频专清";
            result.describe = message;
            result.source = this.source;
            result.type = this.type;
            QFResultActivity.start(getActivity(), result);
            getActivity().finish();
        }
    }

    /**
     * Builds a new dialog on each call. The flag is set only once the dialog is actually shown,
     * and from then on every scan step is held back in state.
     */
    public final void showCancelDialog() {
        this.cancelDialog = new SecondaryButtonDialog(getContext());
        this.cancelDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.getInstance(AppGlobals.app).track("event_clean_cancel_dialog_confirm_click");
                QfVideoShortFragment.this.cancelDialog.dismiss();
                if (SystemInfo.isActivityAlive(QfVideoShortFragment.this.getActivity())) {
                    String event = QfVideoShortFragment.this.type == 17 ? "event_douyin_clean_page_close" : "event_kuaishou_clean_page_close";
                    EventTracker.getInstance(AppGlobals.app).track(event);
                    QfVideoShortFragment.this.finishWithAd();
                }
            }
        });
        this.cancelDialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QfVideoShortFragment.this.cleaning = false;
                QfVideoShortFragment.this.cancelDialog.dismiss();
                // States 1 and 2 are replayed by setting the stored result again, which runs the
                // observer and reposts refreshTask. State 3 reposts retryTask after 1000 ms.
                if (QfVideoShortFragment.this.state == 1 || QfVideoShortFragment.this.state == 2) {
                    if (QfVideoShortFragment.this.scanResult != null) {
                        QfVideoShortFragment.this.viewModel.getVideoCleanLiveData().setValue(QfVideoShortFragment.this.scanResult);
                    }
                } else if (QfVideoShortFragment.this.state == 3) {
                    QfVideoShortFragment.this.handler.postDelayed(QfVideoShortFragment.this.retryTask, 1000L);
                }
                EventTracker.getInstance(AppGlobals.app).track("event_clean_cancel_dialog_cancel_click");
            }
        });
        if (SystemInfo.isActivityAlive(getActivity())) {
            EventTracker.getInstance(AppGlobals.app).track("event_clean_cancel_dialog_show");
            this.cleaning = true;
            this.cancelDialog.show();
        }
    }

    public final void showResultLayout() {
        // The early return makes the slide-in and the scan-result event happen once.
        if (this.resultLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        // Starts fully transparent and 300 dp below its place, then slides up and fades in over
        // one second.
        this.resultLayout.setAlpha(0.0f);
        this.resultLayout.setTranslationY(SystemInfo.dpToPx(AppGlobals.app, 300));
        this.resultLayout.animate().translationY(0.0f).alpha(1.0f).setDuration(1000L).start();
        this.resultLayout.setVisibility(View.VISIBLE);
        String event = this.type == 17 ? "event_douyin_clean_scan_result" : "event_kuaishou_clean_scan_result";
        EventTracker.getInstance(AppGlobals.app).track(event);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        this.rootView = layoutInflater.inflate(R.layout.qf_fragment_videoclean_layout, null);
        // A recreated view needs a handler again, since onDestroyView drops the old one.
        this.handler = new Handler(Looper.getMainLooper());
        // Scoped to the hosting activity, so the same view model and its LiveData outlive a
        // recreated fragment view.
        this.viewModel = new ViewModelProvider(requireActivity()).get(QfVideoShortViewModel.class);
        bindViews();
        setupViews();
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending refresh and retry tasks so that none runs against a destroyed view.
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
    }

    /**
     * Always shows the cancel dialog and returns false, so the activity skips super.onBackPressed.
     * Leaving the screen goes through the dialog's confirm button.
     */
    public boolean interceptBack() {
        showCancelDialog();
        return false;
    }

    /**
     * Flips the item's checked flag in place; the item binder then redraws the icon from the new
     * value.
     */
    @Override
    public void onToggle(VideoFileInfo videoFileInfo) {
        videoFileInfo.setChecked(!videoFileInfo.isChecked());
    }

    /**
     * Shows the ad for the preloaded placement, then finishes the activity in the callback if it
     * is still alive.
     */
    public final void finishWithAd() {
        PageAdController.INSTANCE.showAdThenRun(getActivity(), "clean_video_finish_standalone", new Runnable() {
            @Override
            public void run() {
                if (SystemInfo.isActivityAlive(QfVideoShortFragment.this.getActivity())) {
                    QfVideoShortFragment.this.getActivity().finish();
                }
            }
        });
    }
}
