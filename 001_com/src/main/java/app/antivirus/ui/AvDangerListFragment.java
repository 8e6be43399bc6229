/*
 * Shows the apps flagged as dangerous after a scan, then hands off either to cleanup or straight
 * to the result screen. It shares the activity-scoped XFAntiViewModel with the other antivirus
 * pages: once the view is built it observes the danger list and asks the model to load it. A
 * non-empty list fills the count label and the adapter. A null or empty one launches
 * QFResultActivity, finishes the activity and stores the outcome in Preferences. The action button
 * instead pushes AvFinishPageFragment carrying the current danger count and sends analytics
 * events.
 */
package app.antivirus.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.antivirus.QFAvActivity;
import com.solvenix.server.ctsgiant.function.antivirus.XFAtCompleteProvider;
import com.solvenix.server.ctsgiant.function.antivirus.data.XFAppDangerInfo;
import com.solvenix.server.ctsgiant.function.antivirus.viewmodel.XFAntiViewModel;
import com.solvenix.server.ctsgiant.function.result.QFResultActivity;
import com.solvenix.server.ctsgiant.function.util.PackageInfoUtils;
import com.solvenix.server.ctsgiant.utils.ClickThrottle;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.bootstrap.AppGlobals;

import analytics.EventTracker;

import storage.Preferences;

/*
杀毒-安全-危险名单页面
*/
public class AvDangerListFragment extends Fragment {
  /**
   * Size of the last non-empty list seen by onDangerListChanged. It stays 0 until such a list
   * arrives and is what the action button forwards as "count".
   */
  public int dangerCount = 0;
  public View rootView;
  public XFAntiViewModel viewModel;

  public RecyclerView recyclerView;
  public TextView scanButton;
  public TextView countText;

  /**
   * Built in onViewCreated, after onCreateView has found the views; onDestroyView clears it.
   */
  public DangerAdapter adapter;

  public static AvDangerListFragment newInstance() {
    return new AvDangerListFragment();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Scoped to the host activity, so this page reads the same model instance, and the same scan
    // results, as the scan and finish pages.
    viewModel = new ViewModelProvider(requireActivity()).get(XFAntiViewModel.class);
    // Inflated without a parent, so no layout params from the container are applied to the root.
    rootView = inflater.inflate(R.layout.qf_fragment_virus_result_layout, null);

    initViews();

    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the held items and the inflater when the view goes away; a later view gets a fresh
    // adapter from onViewCreated.
    adapter.clear();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    adapter = new DangerAdapter(view.getContext());
    recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
    recyclerView.setAdapter(adapter);

    scanButton.setOnClickListener(this::onScanClick);
    // The observer is attached before doLoadDanger is requested, and whatever value the list holds
    // is delivered once the view lifecycle is started.
    observeDangerList();
    viewModel.doLoadDanger();
  }

  /*
  数据发生变动了
  */
  private void onDangerListChanged(List<XFAppDangerInfo> dangerInfos) {
    // Null and empty both mean nothing to fix, so the list is skipped and the result screen opens
    // directly.
    if (dangerInfos == null || (dangerInfos.isEmpty())) {
      openFinishPage();
      return;
    }

    // For a list of 3 apps the label reads "3" and dangerCount becomes 3, which the action button
    // later passes on.
    countText.setText("" + dangerInfos.size());
    dangerCount = dangerInfos.size();
    adapter.setItems(dangerInfos);
  }

  /*
  点击了修复
  */
  private void onScanClick(View v) {
    // Taps that ClickThrottle refuses are dropped, so a burst of taps pushes the finish page only
    // as often as the throttle allows.
    if (!ClickThrottle.isClickAllowed()) {
      return;
    }

    // Requires the button's context to be QFAvActivity; any other context makes this cast throw
    // ClassCastException.
    QFAvActivity activity = (QFAvActivity) v.getContext();

    /*
    需要等待杀毒完毕
    */
    Bundle args = new Bundle();
    // AvFinishPageFragment reads this key back as its own dangerCount, defaulting to 0.
    args.putInt("count", dangerCount);

    activity.showFragment(AvFinishPageFragment.newInstance(args));

    /*
    上报一波
    */
    EventTracker.getInstance(AppGlobals.app)
            .track("event_antivirus_scan_click");
    // Source is "need" for one or more items, "clean" for none or a list not loaded yet.
    trackPageShow();

  }

  public final void initViews() {
    recyclerView = rootView.findViewById(R.id.recycler_view);
    scanButton = rootView.findViewById(R.id.tv_action_but);
    countText = rootView.findViewById(R.id.tv_anti_virus_count);
  }

  public final void observeDangerList() {
    viewModel.getLiveDangers()
            .observe(getViewLifecycleOwner(), this::onDangerListChanged);
  }

  /*
  打开结果页
  */
  public final void openFinishPage() {
    // Without arguments nothing is launched, the activity stays open and nothing is stored.
    Bundle arguments = getArguments();
    if (arguments == null) {
      return;
    }

    /*
    结果数据
    */
    {
      // Packs the count, the model's current danger results (null if none were posted), the entry
      // source and the show/close event names for the result screen.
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

    // Runs after finish() is requested; finish only schedules teardown, so the model is still
    // readable here.
    reportFinishData();
  }

  /**
   * Reads the model's list directly rather than dangerCount, so it reflects the latest posted
   * value even if it was empty.
   */
  public final void trackPageShow() {
    List<XFAppDangerInfo> dangers = viewModel.getLiveDangers().getValue();
    int dangerCount = dangers == null ? 0 : dangers.size();
    HashMap<String, Object> params = new HashMap<>();
    if (dangerCount > 0) {
      params.put("source", "need");
    } else {
      params.put("source", "clean");
    }
    EventTracker.getInstance(AppGlobals.app)
            .track("event_antivirus_scan_page_show", params);
  }

  /*
  上报结果
  */
  public final void reportFinishData() {
    Preferences prefs = Preferences.INSTANCE;
    // Saves when, how many and which apps (as JSON under "atData"). AvFinishPageFragment writes
    // the same three keys, so whichever page saves last wins.
    prefs.put("time", System.currentTimeMillis());
    prefs.put("count", dangerCount);
    List<XFAppDangerInfo> dangerResults = viewModel.getLiveDangerResults().getValue();
    String json = new Gson().toJson(dangerResults);
    prefs.putString("atData", json);
  }

  /*
  危险列表适配器
  */
  public static class DangerAdapter extends RecyclerView.Adapter<DangerViewHolder> {

    /**
     * Owned by the adapter; setItems copies the given list into it rather than keeping the
     * caller's list.
     */
    public ArrayList<XFAppDangerInfo> items = new ArrayList<>();
    public LayoutInflater inflater;

    public DangerAdapter(Context context) {
      this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public DangerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new DangerViewHolder(inflater
              .inflate(R.layout.qf_item_anti_virus_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DangerViewHolder holder, int position) {
      // Leaves the row unbound when the position lies beyond the current list.
      if (position >= getItemCount()) return;
      holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    public void clear() {
      items.clear();
      inflater = null;
    }

    public void setItems(List<XFAppDangerInfo> dangerInfos) {
      // Clearing and then adding replaces the whole contents. notifyDataSetChanged redraws every
      // row, since no per-item diff is computed.
      this.items.clear();
      this.items.addAll(dangerInfos);

      notifyDataSetChanged();
    }
  }

  public static class DangerViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;

    public DangerViewHolder(@NonNull View itemView) {

      super(itemView);

      titleView = itemView.findViewById(R.id.tv_anti_virus_name);
      iconView = itemView.findViewById(R.id.iv_icon);
    }

    public void bind(XFAppDangerInfo info) {
      // Prefixing "" turns a null package name into the text "null" instead of passing null to the
      // icon lookup.
      Drawable icon = PackageInfoUtils.INSTANCE.getAppIcon("" + info.getAppPkgName());
      iconView.setImageDrawable(icon);
      titleView.setText(info.getMsg());
    }
  }
}
