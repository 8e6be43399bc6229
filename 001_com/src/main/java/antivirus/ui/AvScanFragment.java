/*
 * Scanning screen of the antivirus flow. It inflates its layout, binds an icon view and a title
 * view, then attaches three observers to the activity-scoped XFAntiViewModel before it reports a
 * page-show event and calls doStartScan. Each progress value shows one app's logo and name. An
 * emission of either the last scan time or the danger results passes a new AvDangerListFragment to
 * QFAvActivity.showFragment.
 */
package antivirus.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.antivirus.QFAvActivity;
import com.solvenix.server.ctsgiant.function.antivirus.viewmodel.XFAntiViewModel;

import java.util.HashMap;
import java.util.List;

import analytics.EventTracker;
import app.bootstrap.AppGlobals;
import app.antivirus.ui.AvDangerListFragment;
import app.appinfo.AppInfo;

/**
 * Shows the app currently being scanned and moves to AvDangerListFragment when the scan reports an
 * end.
 */
public class AvScanFragment extends Fragment {

    public ImageView iconView;
    public TextView titleText;
    public View rootView;

    public XFAntiViewModel viewModel;

    /**
     * The list is not read; any emission counts as the end of the scan. Nothing happens if the
     * fragment is detached, the activity is finishing, or the host is not QFAvActivity.
     */
    private void onItemsReady(List list) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (getActivity() instanceof QFAvActivity) {
            QFAvActivity activity = (QFAvActivity) getActivity();
            AvDangerListFragment resultFragment = AvDangerListFragment.newInstance();
            activity.showFragment(resultFragment);
        }
    }

    /**
     * Does the same switch as onItemsReady, but is fired by the last-scan-time value; the time
     * itself is unused.
     */
    private void onScanTimeReady(Long scanTime) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (getActivity() instanceof QFAvActivity) {
            QFAvActivity activity = (QFAvActivity) getActivity();
            AvDangerListFragment resultFragment = AvDangerListFragment.newInstance();
            activity.showFragment(resultFragment);
        }
    }

    /**
     * Runs for every scan-progress value, so the two views show the app that was reported most
     * recently.
     */
    private void showStatus(AppInfo info) {
        iconView.setImageDrawable(info.getAppLogo());
        titleText.setText(info.getAppName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity()).get(XFAntiViewModel.class);
        rootView = inflater.inflate(R.layout.qf_fragment_anti_virus_layout, null);
        bindViews();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeData();
    }

    /**
     * Needs arguments: with none, no event is sent, and newInstance sets none. An empty or missing
     * source is left out of the event data rather than sent as blank.
     */
    public final void reportPageShow() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        String source = arguments.getString("source");
        if (!TextUtils.isEmpty(source)) {
            data.put("source", source);
        }
        EventTracker.getInstance(AppGlobals.app)
                .track("event_antivirus_scan_page_show", data);

    }

    /**
     * Observers are registered before doStartScan so the scan's first emissions reach them. They
     * are bound to the view lifecycle.
     */
    public final void observeData() {
        viewModel.getLastScanTime().observe(getViewLifecycleOwner(), this::onScanTimeReady);
        viewModel.getLiveDangerResults().observe(getViewLifecycleOwner(), this::onItemsReady);
        viewModel.getLiveScanProgress().observe(getViewLifecycleOwner(), this::showStatus);

        reportPageShow();
        viewModel.doStartScan();
    }


    /**
     * Reads rootView, so it must run after the layout is inflated in onCreateView.
     */
    public final void bindViews() {
        iconView = rootView.findViewById(R.id.iv_icon);
        titleText = rootView.findViewById(R.id.tv_app_name);
    }


    public static AvScanFragment newInstance() {
        AvScanFragment fragment = new AvScanFragment();
        return fragment;
    }


}
