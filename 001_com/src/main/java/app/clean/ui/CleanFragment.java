/*
 * Drives the garbage scan screen: it starts a scan on a CleanViewModel shared with the host
 * activity, shows the scanned groups in a six-column grid and the children of one selected group
 * in a list below, and moves on to ScanResultFragment from the clean button. Data flows from the
 * view model's LiveData through observers into the two adapters and the detail views. User actions
 * come back through the GarbageClickListener callbacks, which change the view model and then
 * rebind both lists. The shown group is tracked in selectedIndex, which child taps depend on.
 */
package app.clean.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import analytics.EventTracker;
import app.bootstrap.VirusCheckApp;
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

public class CleanFragment extends BaseBindingFragment<QfFragmentNewCleanBinding> implements GarbageClickListener {

    public GarbageAdapter garbageAdapter;
    public AppGarbageAdapter appGarbageAdapter;
    public CleanViewModel viewModel;

    /**
     * Index of the group whose children are shown. onChildSelected uses it as the group index. It
     * is 0 whenever a scan result shows the first group.
     */
    public int selectedIndex = 0;

    public static CleanFragment newInstance() {
        CleanFragment fragment = new CleanFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qf_fragment_new_clean;
    }

    @Override
    public void onItemClick(int position) {
        List<List<GarbageChildItem>> listGroups = viewModel.getChildGroups().getValue();
        if (null == listGroups || listGroups.isEmpty()) {
            return;
        }
        List<GarbageGroupItem> fatherItems = viewModel.getGroups().getValue();
        if (null != fatherItems && !fatherItems.isEmpty()) {
            // Group and child lists are indexed in parallel, so the position must be valid in both
            // before either is read.
            if (position >= listGroups.size() || position >= fatherItems.size()) {
                return;
            }
            GarbageGroupItem fatherItem = fatherItems.get(position);
            List<GarbageChildItem> childNodes = listGroups.get(position);
            showDetail(fatherItem, childNodes);
            // Remembered so that later child taps in the detail list are applied to this group.
            selectedIndex = position;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onChildSelected(int position) {
        List<List<GarbageChildItem>> listGroups = viewModel.getChildGroups().getValue();
        if (null == listGroups || listGroups.isEmpty()) {
            return;
        }
        List<GarbageGroupItem> fatherItems = viewModel.getGroups().getValue();
        if (null == fatherItems || fatherItems.isEmpty()) {
            return;
        }
        // The adapter only reports a child index, so the group index comes from selectedIndex, set
        // by onItemClick or by each child-groups emission.
        viewModel.toggleChild(selectedIndex, position);
        if (appGarbageAdapter != null) {
            appGarbageAdapter.notifyDataSetChanged();
        }
        if (garbageAdapter != null) {
            garbageAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onToggleAll(int position) {
        List<List<GarbageChildItem>> listGroups = viewModel.getChildGroups().getValue();
        if (null == listGroups || listGroups.isEmpty()) {
            return;
        }
        List<GarbageGroupItem> fatherItems = viewModel.getGroups().getValue();
        if (null == fatherItems || fatherItems.isEmpty()) {
            return;
        }

        // Precondition: position must be a valid index into both lists, since it is used here
        // without a range check.
        GarbageGroupItem fatherItem = fatherItems.get(position);
        boolean checked = fatherItem.isChecked();
        // The group flag is flipped first; its old value stays in checked and selects which
        // children still need toggling.
        fatherItem.setChecked(!checked);
        // 检测子类是否选中
        List<GarbageChildItem> childItems = listGroups.get(position);
        for (GarbageChildItem child : childItems) {
            // Only children still in the old group state are toggled. Example: a group going from
            // checked to unchecked toggles its checked children and skips the unchecked ones.
            if (child.isChecked() == checked) {
                // indexOf finds the first child equal to this one and uses that as the child
                // index.
                viewModel.toggleChild(position, childItems.indexOf(child));
            }
        }
        if (appGarbageAdapter != null) {
            appGarbageAdapter.notifyDataSetChanged();
        }
        if (garbageAdapter != null) {
            garbageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        EventTracker.getInstance(VirusCheckApp.instance).track("event_trash_clean_page_show");
        // Order matters: initAdapters creates the view model and adapters that observeData and
        // bindListeners use.
        initAdapters();
        observeData();
        bindListeners();
    }

    public final void initAdapters() {
        // Scoped to the activity, so ScanResultFragment gets this same CleanViewModel instance and
        // its selected size.
        viewModel = new ViewModelProvider(getActivity()).get(CleanViewModel.class);
        garbageAdapter = new GarbageAdapter(getContext());
        binding.groupList.setAdapter(garbageAdapter);
        // Six spans per row: the first two groups take 3 spans each and share one row, and every
        // later group takes 2, so later rows hold three. Example: five groups fill a row of two,
        // then a row of three.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 6);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position <= 1) {
                    return 3;
                }
                return 2;
            }
        });
        binding.groupList.setLayoutManager(manager);
        appGarbageAdapter = new AppGarbageAdapter(getContext());
        binding.childList.setAdapter(appGarbageAdapter);
        binding.childList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public final void bindListeners() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemInfo.isActivityAlive(getActivity())) {
                    getActivity().onBackPressed();
                }
            }
        });
        binding.cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throttled like the list taps; the button only switches to ScanResultFragment
                // when the host is a QFDeepCleanActivity.
                if (!ClickThrottle.isClickAllowed()) return;
                EventTracker.getInstance(VirusCheckApp.instance).track("event_trash_clean_scan_click");
                if (null != getActivity() && getActivity() instanceof QFDeepCleanActivity) {
                    ((QFDeepCleanActivity) getActivity()).showFragment(new ScanResultFragment());
                }
            }
        });
        garbageAdapter.setListener(this);
        appGarbageAdapter.setListener(this);
    }


    /**
     * 初始化数据观察
     */
    public final void observeData() {
        viewModel.getStatusText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String cleanStatus) {
                binding.statusText.setText(cleanStatus);
            }
        });
        viewModel.getChildGroups().observe(getViewLifecycleOwner(), new Observer<List<List<GarbageChildItem>>>() {
            @Override
            public void onChanged(List<List<GarbageChildItem>> lists) {
                // An empty or missing scan result skips the detail view and goes straight to
                // cleaning by replaying the clean button's click, which is subject to the same
                // throttle.
                if (null == lists || lists.isEmpty()) {
                    new StringBuilder()
                            .append("onChanged() called with: lists = [")
                            .append(lists)
                            .append("]")
                    ;
                    binding.cleanButton.callOnClick();
                    return;
                }
                List<GarbageGroupItem> fatherItems = viewModel.getGroups().getValue();
                if (null == fatherItems || fatherItems.isEmpty()) {
                    return;
                }
                // Each new child-groups value resets the detail to the first group, dropping any
                // group the user had picked.
                showDetail(fatherItems.get(0), lists.get(0));
                selectedIndex = 0;
            }
        });
        viewModel.getGroups().observe(getViewLifecycleOwner(), new Observer<List<GarbageGroupItem>>() {
            @Override
            public void onChanged(List<GarbageGroupItem> fatherItems) {
                if (null == garbageAdapter || null == fatherItems) {
                    return;
                }
                // setItems copies the list, so the grid only changes when the view model emits a
                // new value or a callback rebinds it.
                garbageAdapter.setItems(fatherItems);
            }
        });
        viewModel.getSelectedSize().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onChanged(Long selectedSize) {
                binding.cleanButton.setText("一键清理 " + SystemInfoUtils.INSTANCE.formatSizeBinary(selectedSize, false));
            }
        });

        viewModel.startScan();

        EventTracker.getInstance(VirusCheckApp.instance).track("event_trash_clean_scan");
    }

    public final void reportScanResult() {
        Long totalSize = viewModel.getGarbageSize().getValue();
        // A missing garbage size is reported as source status-clean, and any value, zero included,
        // as need.
        String source = totalSize == null ? "status-clean" : "need";
        Map<String, String> map = new HashMap<>();
        map.put("source", source);
        EventTracker.getInstance(VirusCheckApp.instance).track("event_trash_clean_scan_result", map);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks and observers above null-check the adapter fields, since they stay null
        // from here until the next initAdapters.
        appGarbageAdapter.clearListener();
        garbageAdapter.clearListener();
        appGarbageAdapter = null;
        garbageAdapter = null;
    }

    public final void showDetail(GarbageGroupItem fatherItem, List<GarbageChildItem> lists) {
        // Switches from the scanning state to the detail state; a null child list leaves the
        // previous rows in the detail list.
        binding.detailLayout.setVisibility(View.VISIBLE);
        binding.cleanButton.setVisibility(View.VISIBLE);
        binding.scanningLayout.setVisibility(View.GONE);
        setCategoryTitle(fatherItem.getType());
        if (lists != null) {
            if (appGarbageAdapter != null) {
                appGarbageAdapter.setItems(lists);
            }
        }
        // Runs on every group tap and every child-groups emission, so the scan result event can be
        // tracked more than once per scan.
        reportScanResult();
    }

    public final void setCategoryTitle(XFCleanItemType category) {
        // A null category keeps the previous title; any type not listed below falls back to the
        // other-garbage string.
        if (category == null) {
            return;
        }
        Context context = getContext();
        if (XFCleanItemType.CACHE_GARBAGE == category) {
            binding.categoryTitle.setText(context.getResources().getString(R.string.cache_garbage));
        } else if (XFCleanItemType.AD_GARBAGE == category) {
            binding.categoryTitle.setText(context.getResources().getString(R.string.ad_garbage));
        } else if (XFCleanItemType.UNLOAD_RESIDUE == category) {
            binding.categoryTitle.setText(context.getResources().getString(R.string.unload_residue));
        } else if (XFCleanItemType.INSTALL_PACKAGE == category) {
            binding.categoryTitle.setText(context.getResources().getString(R.string.install_package));
        } else {
            binding.categoryTitle.setText(context.getResources().getString(R.string.other_garbage));
        }
    }
}
