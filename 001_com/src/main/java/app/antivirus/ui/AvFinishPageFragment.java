/*
 * Runs the cleanup step and forwards its outcome to the result screen. Its danger count comes from
 * the "count" argument set by the danger list page, and it shares the activity-scoped
 * XFAntiViewModel. Once the view exists it observes the model's danger results and calls
 * doOptimize. The first delivery launches QFResultActivity, finishes the host activity and saves
 * time, count and results in Preferences.
 */
package app.antivirus.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.antivirus.XFAtCompleteProvider;
import com.solvenix.server.ctsgiant.function.antivirus.data.XFAppDangerInfo;
import com.solvenix.server.ctsgiant.function.antivirus.viewmodel.XFAntiViewModel;
import com.solvenix.server.ctsgiant.function.result.QFResultActivity;
import com.google.gson.Gson;

import java.util.List;

import storage.Preferences;

public class AvFinishPageFragment extends Fragment {

  /*
  发现的恶意应用数量
  */
  public int dangerCount = 0;
  public XFAntiViewModel viewModel;
  public View rootView;

  /*
  打开结果页
  */
  public final void openFinishPage() {
    Bundle arguments = getArguments();
    // Without arguments no result screen opens and nothing is stored; newInstance sets arguments
    // only for a non-null bundle.
    if (arguments == null) {
      return;
    }

    /*
    结果数据
    */
    {
      XFAtCompleteProvider completeProvider = new XFAtCompleteProvider(
              dangerCount,
              viewModel.getLiveDangerResults().getValue(),
              arguments.getString("source"),
              "event_antivirus_finish_page_show",
              "event_antivirus_finish_page_close");
      QFResultActivity.start(getContext(),
              completeProvider);
    }

    // 关闭当前页面
    getActivity().finish();

    // Stored after finish() is requested; the model stays readable because finish only schedules
    // teardown.
    reportFinishEvent();

  }

  /*
  初始化数据啊
  */
  public final void initData() {
    if (getArguments() != null) {
      // Falls back to 0 when the key is absent.
      dangerCount = getArguments().getInt("count", 0);
    }

    // Any delivery, including a value the model already held from the scan once the view is
    // started, leads to openFinishPage.
    viewModel.getLiveDangerResults()
            .observe(getViewLifecycleOwner(), this::onDangerListChanged);

    // Requested after the observer is attached, so the results it posts reach onDangerListChanged.
    viewModel.doOptimize();
  }

  /*
  上报结果
  */
  public final void reportFinishEvent() {
    Preferences prefs = Preferences.INSTANCE;
    prefs.put("time", System.currentTimeMillis());
    prefs.put("count", dangerCount);
    List<XFAppDangerInfo> dangerResults = viewModel.getLiveDangerResults().getValue();
    String json = new Gson().toJson(dangerResults);
    prefs.putString("atData", json);
  }

  /*
  新建一个结果页面
  */
  public static AvFinishPageFragment newInstance(Bundle args) {
    AvFinishPageFragment fragment = new AvFinishPageFragment();
    // A null bundle leaves the fragment without arguments, which makes openFinishPage return
    // early.
    if (args != null) {
      fragment.setArguments(args);
    }
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    viewModel = new ViewModelProvider(requireActivity()).get(XFAntiViewModel.class);

    rootView = inflater.inflate(R.layout.qf_fragment_virus_clean_layout, null);

    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    /*
    杀毒一下, 杀毒完毕就显示界面
    */
    initData();
  }

  /**
   * The list contents are ignored; openFinishPage reads the results back from the model itself.
   */
  private void onDangerListChanged(List<XFAppDangerInfo> changed) {
    // 进入结果页即可
    openFinishPage();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
  }

}
