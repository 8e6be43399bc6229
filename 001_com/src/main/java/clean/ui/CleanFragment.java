/*
 * Garbage-scan screen built on a data binding. initViews sends a page-show event, creates the
 * activity-scoped CleanViewModel and two adapters, attaches observers, starts the scan, and then
 * wires the click listeners. While the scan runs, status text is shown. When grouped results
 * arrive, the result layout appears: the grid lists every group and the list shows the items of
 * the selected group. Adapter callbacks come back through CleanListener and change selection in
 * the view model, and the clean button hands a new DeepCleanFragment to the host's showFragment.
 * mSelectedGroupIndex is the state that group selection and item toggles share.
 */
package clean.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import analytics.EventTracker;
import app.core.AppApplication;
import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.deep_clean.QFDeepCleanActivity;
import com.solvenix.server.ctsgiant.utils.ClickThrottle;
import com.solvenix.server.ctsgiant.utils.SystemInfoUtils;
import com.lbe.matrix.SystemInfo;
import com.torsavio.library.function.clean.CleanViewModel;
import com.solvenix.server.ctsgiant.function.clean.garbage.lib.XFCleanItemType;
import com.torsavio.library.function.clean.garbage.GarbageChildItem;
import com.torsavio.library.function.clean.garbage.GarbageGroupItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import databinding.QfFragmentNewCleanBinding;

public class CleanFragment extends BaseBindingFragment<QfFragmentNewCleanBinding> implements CleanListener {
    /**
     * Index into both the garbage lists and the garbage groups. It changes in onGroupSelected,
     * only when that position exists in both, and goes back to 0 when a scan result shows the
     * first group. onGroupClean uses it as the group for item toggles.
     */
    public int mSelectedGroupIndex = 0;

    /**
     * Taken from the activity's ViewModelProvider, so other fragments of the same activity share
     * its scan data.
     */
    public CleanViewModel viewModel;
    /**
     * Both adapters are created in initViewModelAndLists and set to null in onDestroyView; the
     * null checks elsewhere depend on this.
     */
    public GarbageGroupAdapter gridAdapter;
    public GarbageAppAdapter listAdapter;

    /**
     * Sets an empty Bundle so getArguments is non-null from the start.
     */
    public static CleanFragment newInstance() {
        CleanFragment fragment = new CleanFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null type leaves the title unchanged. Four types get their own string and every other type
     * gets a shared fallback. Needs an attached context.
     */
    public final void showCleanTypeTitle(XFCleanItemType type) {
        if (type == null) {
            return;
        }
        Context context = getContext();
        if (XFCleanItemType.CACHE_GARBAGE == type) {
            binding.tvType.setText(context.getResources().getString(R.string.break_time));
        } else if (XFCleanItemType.AD_GARBAGE == type) {
            binding.tvType.setText(context.getResources().getString(R.string.ad_garbage));
        } else if (XFCleanItemType.UNLOAD_RESIDUE == type) {
            binding.tvType.setText(context.getResources().getString(R.string.get_vip_sub_agree));
        } else if (XFCleanItemType.INSTALL_PACKAGE == type) {
            binding.tvType.setText(context.getResources().getString(R.string.deep_garbage_clean));
        } else {
            binding.tvType.setText(context.getResources().getString(R.string.get_vip_agree_tips));
        }
    }

    public final void initViewModelAndLists() {
        viewModel = new ViewModelProvider(getActivity()).get(CleanViewModel.class);

        gridAdapter = new GarbageGroupAdapter(getContext());
        binding.rvGroups.setAdapter(gridAdapter);
        // Six spans: positions 0 and 1 take 3 each, so they share the first row, and later
        // positions take 2 each, so three fit per row. With five groups the rows are 0-1 and
        // 2-3-4.
        int spanCount = 6;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position <= 1 ? 3 : 2;
            }
        });
        binding.rvGroups.setLayoutManager(layoutManager);

        listAdapter = new GarbageAppAdapter(getContext());
        binding.rvItems.setAdapter(listAdapter);
        binding.rvItems.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Both result lists must be non-empty and the position must exist in each; otherwise the
     * selection and the shown group stay as they were. The index is stored only after the group is
     * shown.
     */
    @Override
    public void onGroupSelected(int position) {
        // show group info
        List<List<GarbageChildItem>> childGroups = viewModel.getChildGroups().getValue();
        if (childGroups == null || childGroups.isEmpty()) {
            return;
        }

        List<GarbageGroupItem> groups = viewModel.getGroups().getValue();
        if (groups == null || groups.isEmpty()) {
            return;
        }
        if (position < childGroups.size() && position < groups.size()) {
            showGroup(groups.get(position), childGroups.get(position));
            mSelectedGroupIndex = position;
        }
    }

    /**
     * Back clicks are ignored once the activity is no longer alive. The clean button is throttled,
     * sends an event, and passes a new DeepCleanFragment to showFragment only when the host is
     * QFDeepCleanActivity.
     */
    public final void bindListeners() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!SystemInfo.isActivityAlive(getActivity())) {
                    return;
                }
                getActivity().onBackPressed();
            }
        });

        binding.btnClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                EventTracker.getInstance(AppApplication.host).track("event_trash_clean_scan_click");
                if (getActivity() instanceof QFDeepCleanActivity) {
                    QFDeepCleanActivity activity = (QFDeepCleanActivity) getActivity();
                    activity.showFragment(new DeepCleanFragment());
                }
            }
        });

        // Adapters exist only after initViewModelAndLists, so this must run after it.
        gridAdapter.setListener(this);
        listAdapter.setListener(this);
    }

    /**
     * Flips the group at position, then calls toggleChild for each of its children whose checked
     * state still equals the group's old state; children that already match the new state are
     * skipped. Example: a checked group whose children are checked, unchecked and checked becomes
     * unchecked, and toggleChild runs for indexes 0 and 2. Both adapters are then redrawn in full.
     */
    @SuppressLint
            ("NotifyDataSetChanged")
    @Override
    public void onChildToggled(int position) {
        List<List<GarbageChildItem>> childGroups = viewModel.getChildGroups().getValue();
        if (childGroups == null || childGroups.isEmpty()) {
            return;
        }

        List<GarbageGroupItem> groups = viewModel.getGroups().getValue();
        if (groups == null || groups.isEmpty()) {
            return;
        }
        GarbageGroupItem group = groups.get(position);
        boolean wasSelected = group.isChecked();
        boolean newSelected = !wasSelected;
        group.setChecked(newSelected);

        for (GarbageChildItem child : childGroups.get(position)) {
            if (child.isChecked() == wasSelected) {
                viewModel.toggleChild(position, childGroups.get(position).indexOf(child));
            }
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Any non-null garbage size, zero included, is reported as need; only a missing value gives
     * status-clean. showGroup calls this, so every group that is shown sends the event again.
     */
    public final void reportScanResult() {
        Long garbageSize = viewModel.getGarbageSize().getValue();
        Map<String, String> params = new HashMap();
        params.put("source", garbageSize == null ? "status-clean" : "need");
        EventTracker.getInstance(AppApplication.host).track("event_trash_clean_scan_result", params);
    }

    /**
     * Layout for this fragment's QfFragmentNewCleanBinding.
     */
    @Override
    public int getLayoutId() {
        return R.layout.qf_fragment_new_clean;
    }

    /**
     * Observers are attached before startScan so values from this scan reach them. They are tied
     * to the view's lifecycle, so a recreated view observes only once.
     */
    public final void observeScan() {
        viewModel.getStatusText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String statusText) {
                binding.tvScanText.setText(statusText);
            }
        });
        viewModel.getChildGroups().observe(getViewLifecycleOwner(), new Observer<List<List<GarbageChildItem>>>() {
            @Override
            public void onChanged(List<List<GarbageChildItem>> childGroups) {
                // An empty or missing result skips the result screen by simulating a tap on the
                // clean button, which leads to deep cleaning once the click listener is set.
                if (childGroups == null || childGroups.isEmpty()) {
                    binding.btnClean.callOnClick();
                    return;
                }
                // Groups are read from their current value here, not observed; if they are not set
                // yet, no group is shown and the index is not reset.
                List<GarbageGroupItem> groups = viewModel.getGroups().getValue();
                if (groups != null && !groups.isEmpty()) {
                    showGroup(groups.get(0), childGroups.get(0));
                    mSelectedGroupIndex = 0;
                }
            }
        });
        viewModel.getGroups().observe(getViewLifecycleOwner(), new Observer<List<GarbageGroupItem>>() {
            @Override
            public void onChanged(List<GarbageGroupItem> groups) {
                // Keeps the grid in step with the group list; a null list leaves the grid's items
                // unchanged.
                if (gridAdapter != null && groups != null) {
                    gridAdapter.setItems(groups);
                }
            }
        });
        viewModel.getSelectedSize().observe(getViewLifecycleOwner(),
                new Observer<Long>() {
                    @SuppressLint
                            ("SetTextI18n")
                    @Override
                    public void onChanged(Long selectedSize) {
                        // The button shows a fixed label followed by the selected size in binary
                        // units, and updates on every change.
                        binding.btnClean.setText("一键清理 " + SystemInfoUtils.INSTANCE.formatSizeBinary(selectedSize, false));
                    }
                });
        viewModel.startScan();
        EventTracker.getInstance(AppApplication.host).track("event_trash_clean_scan");
    }

    /**
     * Swaps the scanning layout for the result layout. group must be non-null. A null item
     * list leaves the list adapter's items as they were.
     */
    public final void showGroup(GarbageGroupItem group, List<GarbageChildItem> children) {
        binding.layoutResult.setVisibility(View.VISIBLE);
        binding.btnClean.setVisibility(View.VISIBLE);
        binding.layoutScanning.setVisibility(View.GONE);
        showCleanTypeTitle(group.getType());

        if (children != null && listAdapter != null) {
            listAdapter.setItems(children);
        }
        reportScanResult();
    }

    /**
     * Order matters: adapters are created before observers use them, and listeners are bound last.
     * If the garbage lists emit an empty value during observeScan, callOnClick runs before the
     * click listener is set and does nothing.
     */
    @Override
    public void initViews() {
        EventTracker.getInstance(AppApplication.host).track("event_trash_clean_page_show");
        initViewModelAndLists();
        observeScan();
        bindListeners();
    }

    /**
     * Position is an item index inside the currently selected group, so the toggle goes to
     * mSelectedGroupIndex at that position. Only the item list is redrawn; the grid is not
     * notified. Empty or missing result lists make this a no-op.
     */
    @SuppressLint
            ("NotifyDataSetChanged")
    @Override
    public void onGroupClean(int position) {
        List<List<GarbageChildItem>> childGroups = viewModel.getChildGroups().getValue();
        if (childGroups == null || childGroups.isEmpty()) {
            return;
        }

        List<GarbageGroupItem> groups = viewModel.getGroups().getValue();
        if (groups == null || groups.isEmpty()) {
            return;
        }
        viewModel.toggleChild(mSelectedGroupIndex, position);
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Listeners are cleared before the adapters are dropped so that neither adapter keeps a
     * reference to this fragment after its view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listAdapter.clearListener();
        gridAdapter.clearListener();

        listAdapter = null;
        gridAdapter = null;
    }
}
