/*
 * Runs the scan screen, showing each app as the scan reaches it and moving on to the danger list
 * when the scan ends. Using the activity-scoped XFAntiViewModel, it observes the last scan time,
 * the danger results and the scan progress, logs a page-show event and then starts the scan.
 * Either completion signal replaces this page with AvDangerListFragment through QFAvActivity.
 */
package app.antivirus.ui;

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
import com.solvenix.server.ctsgiant.function.antivirus.data.XFAppDangerInfo;
import com.solvenix.server.ctsgiant.function.antivirus.viewmodel.XFAntiViewModel;

import java.util.HashMap;
import java.util.List;

import app.bootstrap.AppGlobals;
import app.appinfo.AppInfo;

import analytics.EventTracker;

/*
杀毒-安全-扫描页
*/
public class AvScanPageFragment extends Fragment {

  public View rootView;

  public ImageView iconView;
  public TextView messageView;
  public XFAntiViewModel viewModel;

  /*
  扫描完成了, 这个有可能空
  */
  private void onScanCompleted(Long lastScanTime) {
    // Skips navigation when the fragment is detached, the activity is finishing, or the host is
    // not QFAvActivity; a null time value still navigates.
    if (getActivity() != null && !getActivity().isFinishing()) {
      if (getActivity() instanceof QFAvActivity) {
        // 进入详情
        ((QFAvActivity) getActivity()).showFragment(AvDangerListFragment.newInstance());
      }
    }
  }

  /*
  结果出来了, 这个有可能是空, 不管, 进入详情页吧
  */
  private void onDangerDataReady(List<XFAppDangerInfo> list) {
    // Same navigation as onScanCompleted; the list, even when null or empty, is not examined.
    if (getActivity() != null && !getActivity().isFinishing()) {
      if (getActivity() instanceof QFAvActivity) {
        // 进入详情
        ((QFAvActivity) getActivity()).showFragment(AvDangerListFragment.newInstance());
      }
    }
  }

  /*
  显示一个应用, 正在处理中
  */
  private void showSummary(AppInfo info) {
    // Called for every progress value and expects a non-null AppInfo.
    iconView.setImageDrawable(info.getAppLogo());
    messageView.setText(info.getAppName());
  }

  public final void initViews() {
    iconView = rootView.findViewById(R.id.iv_icon);
    messageView = rootView.findViewById(R.id.tv_app_name);
  }

  public final void observeData() {
    viewModel.getLastScanTime()
            .observe(getViewLifecycleOwner(), this::onScanCompleted);

    viewModel.getLiveDangerResults()
            .observe(getViewLifecycleOwner(), this::onDangerDataReady);

    viewModel.getLiveScanProgress()
            .observe(getViewLifecycleOwner(), this::showSummary);

    // The page view is logged before the scan starts, and all three observers are in place before
    // doStartScan, so progress and results reach this page.
    trackPageShow();

    viewModel.doStartScan();
  }

  public final void trackPageShow() {
    Bundle arguments = getArguments();
    // An event is sent only when arguments exist.
    if (arguments == null) {
      return;
    }

    HashMap<String, Object> params = new HashMap<>();
    String source = arguments.getString("source");
    // A null or empty "source" is left out of the params, and the event goes out without it.
    if (!TextUtils.isEmpty(source)) {
      params.put("source", source);
    }

    EventTracker.getInstance(AppGlobals.app)
            .track("event_antivirus_scan_page_show", params);
  }

  /*
  新建一个 fragment
  */
  public static AvScanPageFragment newInstance() {
    return new AvScanPageFragment();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Same activity-scoped model as the danger list and finish pages, so this scan's results stay
    // available after this fragment is replaced.
    viewModel = new ViewModelProvider(requireActivity()).get(XFAntiViewModel.class);
    rootView = inflater.inflate(R.layout.qf_fragment_anti_virus_layout, null);

    initViews();

    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    observeData();
  }
}
