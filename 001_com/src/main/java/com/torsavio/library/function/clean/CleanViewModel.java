/*
 * Holds the deep clean state as LiveData. startScan fills the values from a scan run on a worker
 * thread, toggleChild edits the selection, and startClean cleans the selected entries on the same
 * thread and reports through cleanResult. Because one single-thread executor runs both tasks, a
 * clean started during a scan waits until the scan finishes. Every value is set on the main thread
 * except statusText and cleanResult, which are posted from the worker, so startScan and
 * toggleChild must be called on the main thread.
 */
package com.torsavio.library.function.clean;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.clean.garbage.lib.XFAppGcNameType;
import com.solvenix.server.ctsgiant.function.clean.garbage.lib.XFCleanItemType;
import com.torsavio.library.function.clean.garbage.GarbageChildItem;
import com.torsavio.library.function.clean.garbage.GarbageCleanManager;
import com.torsavio.library.function.clean.garbage.GarbageGroupItem;
import com.torsavio.library.function.clean.garbage.GarbageInfoLevelOne;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Deep clean state shared by CleanFragment and ScanResultFragment (scoped to the activity). groups
 * and childGroups are parallel lists in grid order; every child starts selected, and only the
 * selected children are cleaned.
 */
public class CleanViewModel extends AndroidViewModel {

    /**
     * This order fixes the index of each group in groups and childGroups, and the groupIndex that
     * toggleChild receives refers to it.
     */
    private static final XFCleanItemType[] GROUP_TYPES = {
            XFCleanItemType.CACHE_GARBAGE,
            XFCleanItemType.AD_GARBAGE,
            XFCleanItemType.UNLOAD_RESIDUE,
            XFCleanItemType.INSTALL_PACKAGE,
            XFCleanItemType.OTHER_GARBAGE
    };

    private final MutableLiveData<String> statusText = new MutableLiveData<>();
    private final MutableLiveData<List<GarbageGroupItem>> groups = new MutableLiveData<>();
    private final MutableLiveData<List<List<GarbageChildItem>>> childGroups = new MutableLiveData<>();
    private final MutableLiveData<Long> selectedSize = new MutableLiveData<>();
    private final MutableLiveData<Long> garbageSize = new MutableLiveData<>();
    private final MutableLiveData<Boolean> cleanResult = new MutableLiveData<>();

    /**
     * One worker thread runs scans and cleans strictly in the order they were started.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because stopClean writes it on the main thread while the running clean reads it on
     * the worker.
     */
    private volatile boolean cleanStopped;

    public CleanViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<String> getStatusText() {
        return statusText;
    }

    public LiveData<List<GarbageGroupItem>> getGroups() {
        return groups;
    }

    public LiveData<List<List<GarbageChildItem>>> getChildGroups() {
        return childGroups;
    }

    public LiveData<Long> getSelectedSize() {
        return selectedSize;
    }

    public LiveData<Long> getGarbageSize() {
        return garbageSize;
    }

    public LiveData<Boolean> getCleanResult() {
        return cleanResult;
    }

    /**
     * Shows every group as scanning, scans on a worker thread, then publishes on the main thread:
     * sizes and groups first, the child lists last (their observer reads the others). When nothing
     * at all is found the child lists are published empty.
     */
    public void startScan() {
        List<GarbageGroupItem> scanning = new ArrayList<>();
        for (XFCleanItemType type : GROUP_TYPES) {
            scanning.add(new GarbageGroupItem(type));
        }
        groups.setValue(scanning);
        Context context = getApplication();
        executor.execute(() -> {
            Map<XFCleanItemType, List<GarbageInfoLevelOne>> found = GarbageCleanManager.Companion.getInstance()
                    .scan(context, path -> statusText.postValue("正在扫描：" + path));
            List<List<GarbageChildItem>> lists = new ArrayList<>();
            for (XFCleanItemType type : GROUP_TYPES) {
                List<GarbageChildItem> children = new ArrayList<>();
                // A group the scan did not return still gets an empty list, which keeps the five
                // lists aligned with GROUP_TYPES.
                List<GarbageInfoLevelOne> infos = found.get(type);
                if (infos != null) {
                    for (GarbageInfoLevelOne info : infos) {
                        children.add(toChild(type, info));
                    }
                }
                lists.add(children);
            }
            // Handed to the main thread because publish uses setValue.
            mainHandler.post(() -> publish(lists));
        });
    }

    private void publish(List<List<GarbageChildItem>> lists) {
        List<GarbageGroupItem> done = new ArrayList<>();
        long total = 0L;
        for (int i = 0; i < GROUP_TYPES.length; i++) {
            // Fresh group items replace the scanning ones rather than editing them.
            GarbageGroupItem group = new GarbageGroupItem(GROUP_TYPES[i]);
            long size = 0L;
            for (GarbageChildItem child : lists.get(i)) {
                size += child.getSize();
            }
            group.setSize(size);
            // An empty group ends unchecked, because allChecked answers false when there are no
            // children.
            group.setChecked(allChecked(lists.get(i)));
            group.setState(GarbageGroupItem.STATE_DONE);
            done.add(group);
            total += size;
        }
        boolean nothingFound = true;
        for (List<GarbageChildItem> children : lists) {
            nothingFound &= children.isEmpty();
        }
        // Suppose one group has children of 3 MB and 2 MB and every other group is empty. Then
        // garbageSize and selectedSize are both 5 MB, since every child starts checked.
        garbageSize.setValue(total);
        groups.setValue(done);
        selectedSize.setValue(selectedBytes(lists));
        // When every list is empty, observers get one empty list instead of five empty ones. Any
        // later groupIndex then fails toggleChild's bounds check.
        childGroups.setValue(nothingFound ? new ArrayList<>() : lists);
    }

    /**
     * Flips one child's selection, then the group's check (set while all its children are
     * selected) and the selected size follow.
     */
    public void toggleChild(int groupIndex, int childIndex) {
        List<List<GarbageChildItem>> lists = childGroups.getValue();
        List<GarbageGroupItem> groupItems = groups.getValue();
        if (lists == null || groupItems == null || groupIndex < 0
                || groupIndex >= lists.size() || groupIndex >= groupItems.size()) {
            return;
        }
        List<GarbageChildItem> children = lists.get(groupIndex);
        if (childIndex < 0 || childIndex >= children.size()) {
            return;
        }
        GarbageChildItem child = children.get(childIndex);
        // The child and group items are changed in place and neither list is set again, so only
        // selectedSize observers are notified.
        child.setChecked(!child.isChecked());
        groupItems.get(groupIndex).setChecked(allChecked(children));
        selectedSize.setValue(selectedBytes(lists));
    }

    /**
     * Cleans the selected children on a worker thread through GarbageCleanManager, then posts
     * cleanResult (false when stopClean came first).
     */
    public void startClean() {
        // Reset first so that a stop from an earlier clean does not end this one before it starts.
        cleanStopped = false;
        List<GarbageInfoLevelOne> selected = new ArrayList<>();
        List<List<GarbageChildItem>> lists = childGroups.getValue();
        if (lists != null) {
            for (List<GarbageChildItem> children : lists) {
                for (GarbageChildItem child : children) {
                    // A child without an entry is skipped even when it is checked.
                    if (child.isChecked() && child.getInfo() != null) {
                        selected.add(child.getInfo());
                    }
                }
            }
        }
        Context context = getApplication();
        executor.execute(() -> {
            GarbageCleanManager.Companion.getInstance().clean(context, selected, () -> cleanStopped);
            // A stop part-way through still leaves the entries already cleaned deleted, but false
            // is posted.
            cleanResult.postValue(!cleanStopped);
        });
    }

    public void stopClean() {
        cleanStopped = true;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // shutdown lets a running scan or clean finish and only refuses new tasks.
        executor.shutdown();
    }

    private static boolean allChecked(List<GarbageChildItem> children) {
        // An empty group counts as not all checked, so its tile shows unchecked.
        if (children.isEmpty()) {
            return false;
        }
        for (GarbageChildItem child : children) {
            if (!child.isChecked()) {
                return false;
            }
        }
        return true;
    }

    private static long selectedBytes(List<List<GarbageChildItem>> lists) {
        long size = 0L;
        for (List<GarbageChildItem> children : lists) {
            for (GarbageChildItem child : children) {
                if (child.isChecked()) {
                    size += child.getSize();
                }
            }
        }
        return size;
    }

    /** Icon and shown name of one entry, by its group. */
    private static GarbageChildItem toChild(XFCleanItemType type, GarbageInfoLevelOne info) {
        // Unload residue and the default branch share the SYSTEM_GARBAGE name and differ only in
        // their icon.
        switch (type) {
            case CACHE_GARBAGE:
                return new GarbageChildItem(R.drawable.qf_ic_rubbishclean_cache_black, XFAppGcNameType.SYSTEM_CACHE, info);
            case AD_GARBAGE:
                return new GarbageChildItem(R.drawable.qf_ic_rubbishclean_ad_black, XFAppGcNameType.ADVERTISING_FOR, info);
            case UNLOAD_RESIDUE:
                return new GarbageChildItem(R.drawable.qf_ic_rubbishclean_uninstall_black, XFAppGcNameType.SYSTEM_GARBAGE, info);
            case INSTALL_PACKAGE:
                return new GarbageChildItem(R.drawable.qf_ic_rubbishclean_apk_black, XFAppGcNameType.APK_NAME, info);
            default:
                return new GarbageChildItem(R.drawable.qf_ic_rubbishclean_other_black, XFAppGcNameType.SYSTEM_GARBAGE, info);
        }
    }
}
