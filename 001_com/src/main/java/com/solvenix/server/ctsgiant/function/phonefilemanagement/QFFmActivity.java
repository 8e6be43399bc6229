/*
 * Lists the phone's files of one media type (images, videos, audio, documents or big files),
 * groups them into tabs by the first folder under the storage root, and lets the user select and
 * delete them. initialize binds the views, saves the storage root, registers a grid or list binder
 * and subscribes to the matching data stream. Each delivered list rebuilds mediaGroups, and
 * setupTabs turns that map into tabs. Selecting a tab wraps its media in DuplicateFile items for
 * the adapter, and selectedFiles collects the ones the user picks for the size summary and for
 * performDelete. performDelete removes files on a worker thread and posts the UI update back
 * through mainHandler.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.ads.AdLoader;
import com.solvenix.server.ctsgiant.function.ads.PageAdController;
import com.solvenix.server.ctsgiant.function.phonefilemanagement.extensions.ContextKt;
import com.solvenix.server.ctsgiant.function.phonefilemanagement.models.Medium;
import com.solvenix.server.ctsgiant.utils.ClickThrottle2;
import com.solvenix.server.ctsgiant.utils.Toaster;
import com.drakeet.multitype.MultiTypeAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lbe.matrix.SystemInfo;
import com.simplemobiletools.commons.extensions.Context_storageKt;
import com.simplemobiletools.commons.extensions.LongKt;

import adsdk.AdLoadCallback;
import adsdk.StandaloneAd;

import app.bootstrap.AppGlobals;
import app.meta.DuplicateFile;

import binders.FileGridItemBinder;
import binders.FileListItemBinder;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import logging.AppLogger;

import pub.devrel.easypermissions.AppSettingsDialog;

import analytics.EventTracker;

public class QFFmActivity extends BaseFileActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Entry point passed in by launch; it is sent with every tracked event through getEventParams.
     */
    String source = "";

    private TextView sizeText;
    private RelativeLayout headerLayout;
    private ImageView closeButton;
    private TextView titleText;
    private TabLayout tabLayout;
    private LinearLayout selectLayout;
    private ImageView selectIcon;
    private TextView countText;
    private RecyclerView recyclerView;
    private LinearLayout deleteLayout;
    /**
     * One of the media_type_* values from the intent; it picks the binder, layout manager, data
     * stream, title, count strings and eventType.
     */
    private String mediaType = "";
    /**
     * Read from the intent's "id" extra, -1 when absent, and only passed on to the preview screen.
     */
    private int itemId = -1;
    /**
     * Maps the all-files key to every loaded medium and each folder tab name to the media under
     * it. One Medium object sits in both its folder list and the all-files list, so a deletion has
     * to remove it from both.
     */
    private ConcurrentHashMap<String, List<Medium>> mediaGroups = new ConcurrentHashMap<>();
    
    private MultiTypeAdapter adapter;
    
    /**
     * True when the select-all toggle is on; also recomputed as true whenever every shown item is
     * selected.
     */
    private boolean selectMode = false;
    
    // "_al0_al_" is the key of the tab that holds all files
    private String currentTab = "_al0_al_";
    
    /**
     * Items picked in the current tab; cleared on each tab switch and after each delete, and their
     * sizes feed updateSummary.
     */
    private ArrayList<DuplicateFile> selectedFiles = new ArrayList<>();
    /**
     * Set by setTitleForType; an unknown media type leaves it as it was.
     */
    private String eventType = "";
    
    /**
     * Lets the delete worker thread hand view updates back to the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    
    /**
     * Duplicate-file requests go to a separate scan screen that gets only the source; every other
     * type opens this activity, and FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on top of
     * the task instead of stacking a second one.
     */
    public static void launch(@NonNull Context context, @NonNull String mediaType, int id,  String source) {
        if (mediaType.equals("media_type_duplicate_file")) {
            QFRedupFileScanActivity.launch(context, source);
        } else {
            Intent starter = new Intent(context, QFFmActivity.class);
            starter.putExtra("media_type", mediaType);
            starter.putExtra("id", id);
            starter.putExtra("source", source);
            starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(starter);
        }
    }

    /**
     * Builds a fresh map on each call, so every event carries the current source and eventType.
     */
    private Map<String, Object> getEventParams(){
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        params.put("type", eventType);
        return params;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qf_file_management_activity;
    }

    /**
     * Sums the selected sizes up front for the freed-space toast, then works on a new thread: each
     * file is removed from the media store and from disk, mediaGroups is trimmed, and the view
     * update is posted to the main thread. Three paths follow: on the all-files tab, emptied
     * folder groups are dropped and the tabs rebuilt; on a folder tab in select mode, the whole
     * group is dropped; otherwise only the chosen items leave the list and two tab titles are
     * recomputed.
     */
    void performDelete() {
        showProgress(false);
        long totalSize = 0;
        for (DuplicateFile file : selectedFiles) {
            totalSize += file.getMedium().getSize();
        }

        // A separate variable the anonymous Runnables can capture, since totalSize is reassigned
        // in the loop.
        long finalTotalSize = totalSize;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> deletePaths = new ArrayList<>();

                // One exception ends this loop for the remaining files, while the group
                // bookkeeping below still runs for every selected item.
                try {
                    for (DuplicateFile file : selectedFiles) {
                        deletePaths.add(file.getMedium().getPath());
                        ContextKt.deleteFromMediaStore(QFFmActivity.this, file.getMedium().getPath());
                        // delete file immediately

                        File diskFile = new File(file.getMedium().getPath());
                        if (diskFile.exists()) {
                            diskFile.delete();
                        }
                    }
                } catch (Exception ignored) {
                }

                // Folder-tab branch: the deleted media first leave both the all-files list and the
                // current folder list.
                if (!currentTab.equals("_al0_al_")) {
                    List<Medium> allList = mediaGroups.get("_al0_al_");
                    List<Medium> currentTabList = mediaGroups.get(currentTab);

                    List<Medium> tempDelete = new ArrayList<>();

                    for (DuplicateFile deleteFile : selectedFiles) {
                        tempDelete.add(deleteFile.getMedium());
                    }

                    allList.removeAll(tempDelete);
                    currentTabList.removeAll(tempDelete);

                    // In select mode every item of the folder was chosen, so the whole group is
                    // removed and the tabs are rebuilt, which also reselects the first tab.
                    if (selectMode) {
                        try {

                            List<Medium> removedList = mediaGroups.get(currentTab);
                            mediaGroups.remove(currentTab);
                            mediaGroups.get("_al0_al_").removeAll(removedList);

                            // Only the first selected file's parent folder is rescanned; with an
                            // empty selection get(0) throws, and the catch absorbs it.
                            String path = selectedFiles.get(0).getMedium().getParentPath();
                            ContextKt.refreshFolder(QFFmActivity.this, path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // need to refresh
                        requestRefresh(mediaType);

                        // The tab rebuild touches views, so it runs on the main thread;
                        // selectedFiles is cleared only there, after the worker has finished
                        // reading it.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                selectedFiles.clear();
                                updateSummary();

                                // setup tabs
                                setupTabs();
                                hideProgress();
                            }
                        });
                    } else {

                        // Partial selection: each deleted medium is looked up again by the tab
                        // name of its parent path and taken out of that group and of the all-files
                        // group.
                        try {
                            String path = selectedFiles.get(0).getMedium().getParentPath();
                            ContextKt.refreshFolder(QFFmActivity.this, path);

                            for (DuplicateFile deleteFile : selectedFiles) {
                                String tabName = toTabName(deleteFile.getMedium().getParentPath());

                                mediaGroups.get(tabName).remove(deleteFile.getMedium());
                                mediaGroups.get("_al0_al_").remove(deleteFile.getMedium());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {


                                // getItems returns the list the adapter renders, so removing from
                                // it shrinks the shown list directly; it holds the same wrapper
                                // objects as selectedFiles.
                                List shownItems = adapter.getItems();
                                shownItems.removeAll(selectedFiles);

                                // While items remain, only the current folder title and the
                                // all-files title are recomputed; an emptied list triggers a full
                                // tab rebuild, which also reselects the first tab.
                                if (shownItems.size() != 0) {
                                    // update tab list
                                    updateTabTitle(currentTab);
                                    updateTabTitle("_al0_al_");
                                    adapter.notifyDataSetChanged();
                                } else {
                                    setupTabs();
                                }

                                // The freed size comes from finalTotalSize, computed before the
                                // thread started.
                                Toaster.INSTANCE.showToast(QFFmActivity.this,LongKt.formatSize(finalTotalSize)+"空间已经释放");


                                selectedFiles.clear();
                                updateSummary();
                                hideProgress();
                            }
                        });
                    }

                } else {
                    // delete multiple
                    try{
                        // All-files tab: each item's parent folder is rescanned, and the item
                        // leaves its folder group and the all-files group. A folder group left
                        // empty is removed, so setupTabs no longer shows it. Example: deleting
                        // both files under <root>/tencent empties group tencent and drops its tab.
                        for (DuplicateFile deleteFile : selectedFiles) {
                            String path = deleteFile.getMedium().getParentPath();
                            ContextKt.refreshFolder(QFFmActivity.this, path);

                            // toTabName yields the same key onDataLoaded used, so the lookup finds
                            // the medium's group; a missing key would throw NullPointerException
                            // into the catch and skip the remaining files.
                            String tabName = toTabName(path);

                            mediaGroups.get(tabName).remove(deleteFile.getMedium());
                            mediaGroups.get("_al0_al_").remove(deleteFile.getMedium());


                            if (mediaGroups.get(tabName).size() == 0) {
                                mediaGroups.remove(tabName);
                            }

                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    requestRefresh(mediaType);


                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            selectedFiles.clear();
                            updateSummary();

                            // setup tabs
                            setupTabs();
                            hideProgress();
                            Toaster.INSTANCE.showToast(QFFmActivity.this,LongKt.formatSize(finalTotalSize)+" 空间已经释放");
                        }
                    });
                }
            }
        }).start();

    }

    private void observeImages() {
        // Each emission replaces all groups through onDataLoaded, and LiveData delivers it only
        // while this activity is at least started.
        fileDataProvider.getPhotos().observe(this, new Observer<List<Medium>>() {
            @Override
            public void onChanged(List<Medium> media) {
                onDataLoaded(media);
            }
        });


        // Unlike the other observers, this one starts loading with loadPhotoFile rather than
        // requestRefresh.
        fileDataProvider.loadPhotoFile();
    }

    private void observeVideos() {
        // Same pattern for videos, audio, documents and big files: subscribe first, then call
        // requestRefresh(mediaType).
        fileDataProvider.getVideos().observe(this, new Observer<List<Medium>>() {
            @Override
            public void onChanged(List<Medium> media) {
                onDataLoaded(media);
            }
        });
        requestRefresh(mediaType);
    }

    private void observeAudio() {
        fileDataProvider.getAudios().observe(this, new Observer<List<Medium>>() {
            @Override
            public void onChanged(List<Medium> media) {
                onDataLoaded(media);
            }
        });
        requestRefresh(mediaType);
    }

    private void observeDocs() {
        fileDataProvider.getDocuments().observe(this, new Observer<List<Medium>>() {
            @Override
            public void onChanged(List<Medium> media) {
                onDataLoaded(media);
            }
        });
        requestRefresh(mediaType);
    }

    private void observeBigFiles() {
        fileDataProvider.getBigDataFiles().observe(this, new Observer<List<Medium>>() {
            @Override
            public void onChanged(List<Medium> media) {
                onDataLoaded(media);
            }
        });
        requestRefresh(mediaType);
    }

    /**
     * An empty result closes the screen with a toast instead of showing an empty tab. Otherwise
     * the groups are rebuilt from scratch: the all-files key gets a copy of the whole list, and
     * each medium is appended to the list of its folder tab, which is created the first time that
     * name appears. Example: <root>/DCIM/a.jpg, <root>/DCIM/x/b.jpg and <root>/Music/c.mp3 give
     * DCIM (2 items), Music (1) and all files (3).
     */
    private void onDataLoaded(List<Medium> medias) {
        if (medias.isEmpty()) {
            Toaster.showToastGlobal("无此类型文件");
            finish();
            return;
        }

        mediaGroups.clear();
        // A copy, so removing from a folder list leaves the all-files list alone and the other way
        // round; both hold the same Medium objects.
        mediaGroups.put("_al0_al_", new ArrayList<>(medias));

        for (Medium media : medias) {
            String tabName = toTabName(media.getParentPath());

            if (mediaGroups.containsKey(tabName)) {
                mediaGroups.get(tabName).add(media);
            } else {
                List<Medium> list = new ArrayList<>();
                list.add(media);
                mediaGroups.put(tabName, list);
            }
        }


        setupTabs();
    }

    /**
     * Removes the storage root from a parent path and keeps the first folder name after it, so a
     * file directly in the root maps to the tab "其他". Example with root /storage/emulated/0: the
     * parent /storage/emulated/0/tencent/micromsg gives "/tencent/micromsg" and then "tencent".
     */
    private String toTabName(@NonNull final String path) {
        String storagePath = ContextKt.getConfig(this).getStorageRootPath();
        String result = path.replace(storagePath, "");
        if (TextUtils.isEmpty(result)) {
            return "其他";
        } else {
            // "/tencent/micromsg/"     ~~~ "tencent"
            String tabName = result.substring(1);
            // Cutting at the first slash puts nested folders into their top-level tab.
            if (tabName.contains("/")) tabName = tabName.substring(0, tabName.indexOf("/"));
            return tabName;
        }
    }

    /**
     * Images and videos get a three-column grid, while audio, documents and big files get a
     * single-column list; an unknown type registers no binder and subscribes to no data. The
     * binder is registered before subscribing, so it is in place when the first tab selection
     * hands DuplicateFile items to the adapter.
     */
    private void setupAdapter() {
        if (mediaType.equals("media_type_image") || mediaType.equals("media_type_video")) {
            adapter.register(DuplicateFile.class, new FileGridItemBinder(itemListener, mediaType));
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        } else if (mediaType.equals("media_type_audio") || mediaType.equals("media_type_doc") || mediaType.equals("media_type_bigfile")) {
            adapter.register(DuplicateFile.class, new FileListItemBinder(itemListener));
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        // observe data changes
        if (mediaType.equals("media_type_video")) {
            observeVideos();
        } else if (mediaType.equals("media_type_image")) {
            observeImages();
        } else if (mediaType.equals("media_type_audio")) {
            observeAudio();
        } else if (mediaType.equals("media_type_doc")) {
            observeDocs();
        } else if (mediaType.equals("media_type_bigfile")) {
            observeBigFiles();
        }
    }

    @Override
    public void initialize() {
        // Runs first, before any list loads, since toTabName reads the storage root it saves.
        resolveStoragePath();

        // Extras written by launch; id falls back to -1.
        mediaType = getIntent().getStringExtra("media_type");
        itemId = getIntent().getIntExtra("id", -1);
        source = getIntent().getStringExtra("source");

        // Views are bound before the adapter is attached and before the helpers below use
        // selectIcon, titleText and the list.
        bindViews();

        adapter = new MultiTypeAdapter();
        recyclerView.setAdapter(adapter);


        updateSelectIcon(selectMode);
        setTitleForType();
        trackPageShow();
        setListeners();
        setupAdapter();

        loadAd();
    }

    /**
     * Enables delete only when something is selected and shows the selected total: white "0KB"
     * when nothing is selected, yellow otherwise. Example: selected files of 1,048,576 and 524,288
     * bytes sum to 1,572,864 bytes, which formatSize turns into text.
     */
    void updateSummary() {
        deleteLayout.setEnabled(selectedFiles.size() != 0);

        if (selectedFiles.size() == 0) {
            sizeText.setText("0KB");
            sizeText.setTextColor(Color.parseColor("#ffffff"));
        } else {
            long totalSize = 0;
            for (DuplicateFile file : selectedFiles) {
                totalSize += file.getMedium().getSize();
            }

            sizeText.setText(LongKt.formatSize(totalSize));
            // highlight
            sizeText.setTextColor(Color.parseColor("#FFFFFB00"));
        }


        // The video, image and audio types refresh the count here; the other types set it when a
        // tab is selected.
        if (mediaType.equals("media_type_video")) {
            // The count is the size of the current tab's list, not of the selection.
            countText.setText(getString(R.string.xf_sq_video_file_count, adapter.getItems().size()));
        } else if (mediaType.equals("media_type_image")) {
            countText.setText(getString(R.string.xf_sq_file_image_count, adapter.getItems().size()));
        } else if (mediaType.equals("media_type_audio")) {
            countText.setText(getString(R.string.xf_sq_file_audio_count, adapter.getItems().size()));
        }
    }

    private void setListeners() {
        selectLayout.setOnClickListener(this::onSelectClicked);
        closeButton.setOnClickListener(this::onCloseClicked);
        deleteLayout.setOnClickListener(this::onDeleteClicked);
    }

    /**
     * Picks the first storage directory that is neither the SD card path nor the OTG path and
     * saves it as both the internal storage path and the storage root, then marks the path as
     * resolved. The Runnable is called directly, so this runs synchronously on the calling thread.
     * If every directory is skipped, storagePath keeps its initial value.
     */
    private void resolveStoragePath() {
        new Runnable() {
            @Override
            public void run() {
                List<String> storageRoots = Arrays.asList(Context_storageKt.getStorageDirectories(QFFmActivity.this.getBaseContext()));
                String storagePath = "";
                for (String storageRoot : storageRoots) {
                    if (storageRoot.equals(com.simplemobiletools.commons.extensions.ContextKt.getSdCardPath(QFFmActivity.this)) || storageRoot.equals(
                            com.simplemobiletools.commons.extensions.ContextKt.getOtgPath(QFFmActivity.this))) continue;

                    storagePath = storageRoot;
                    break;
                }

                ContextKt.getConfig(QFFmActivity.this).setStoragePathResolved(true);
                ContextKt.getConfig(QFFmActivity.this).setInternalStoragePath(storagePath);
                ContextKt.getConfig(QFFmActivity.this).setStorageRootPath(storagePath);
            }
        }.run();
    }

    /**
     * Sets the title and the eventType reported with analytics; any other type leaves both
     * unchanged.
     */
    private void setTitleForType() {
        switch (mediaType) {
            case "media_type_audio":
                titleText.setText(R.string.xf_sq_file_audio);
                eventType = "voice";
                break;
            case "media_type_image":
                eventType = "picture";
                titleText.setText(R.string.xf_sq_images);
                break;
            case "media_type_video":
                eventType = "video";
                titleText.setText(R.string.xf_sq_video_file);
                break;
            case "media_type_doc":
                titleText.setText(R.string.xf_sq_file_document);
                eventType = "document";
                break;
            case "media_type_bigfile":
                titleText.setText(R.string.xf_sq_file_big);
                eventType = "big_file";
                break;

        }
    }

    /**
     * Clears the tabs and recreates them from mediaGroups: the all-files tab first with the total
     * size, then one tab per folder key, each labelled with its name and size. A selection
     * listener is added on each call. ConcurrentHashMap keeps no insertion order, so the folder
     * tabs come in the map's iteration order, which can differ between rebuilds. 100 ms later the
     * first tab is selected, and that selection fills the adapter.
     */
    private void setupTabs() {
        tabLayout.removeAllTabs();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // unselect all
                selectedFiles.clear();
                updateSummary();

                selectMode = false;
                updateSelectIcon(selectMode);

                // select tab
                String tabName = (String) tab.getTag();
                currentTab = tabName;

                // A tag with no group leaves the adapter showing its previous list.
                if (mediaGroups.containsKey(tabName)) {
                    List<Medium> mediaList = mediaGroups.get(tabName);
                    // Fresh DuplicateFile wrappers are made on every selection, so selection flags
                    // never carry over between tabs.
                    ArrayList<DuplicateFile> duplicateFiles = new ArrayList<>();

                    for (Medium medium : mediaList) {
                        duplicateFiles.add(new DuplicateFile(medium));
                    }

                    // Unlike updateSummary, this also sets the count for documents and big files.
                    if (mediaType.equals("media_type_video")) {
                        countText.setText(getString(R.string.xf_sq_video_file_count, duplicateFiles.size()));
                    } else if (mediaType.equals("media_type_image")) {
                        countText.setText(getString(R.string.xf_sq_file_image_count, duplicateFiles.size()));
                    } else if (mediaType.equals("media_type_doc")) {
                        countText.setText(getString(R.string.xf_sq_file_document_count, duplicateFiles.size()));
                    } else if (mediaType.equals("media_type_audio")) {
                        countText.setText(getString(R.string.xf_sq_file_audio_count, duplicateFiles.size()));
                    } else if (mediaType.equals("media_type_bigfile")) {
                        countText.setText(getString(R.string.xf_sq_file_all_count, duplicateFiles.size()));
                    }

                    adapter.setItems(duplicateFiles);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // With no groups, an all-files tab labelled "0M" is shown and an empty all-files list is
        // stored, so later lookups of that key find a list.
        if (mediaGroups == null || mediaGroups.size() == 0) {
            TabLayout.Tab allTab = tabLayout.newTab().setText(getString(R.string.xf_sq_all_size, "0M"));
            allTab.setTag("_al0_al_");
            mediaGroups.put("_al0_al_", new ArrayList<>());
            tabLayout.addTab(allTab);
        } else {

            long totalSize = 0;
            for (Medium medium : mediaGroups.get("_al0_al_")) {
                totalSize += medium.getSize();
            }
            // the tab with all files comes first
            TabLayout.Tab allTab = tabLayout.newTab().setText(getString(R.string.xf_sq_all_size, LongKt.formatSize(totalSize)));
            allTab.setTag("_al0_al_");

            tabLayout.addTab(allTab);


            for (String key : mediaGroups.keySet()) {

                List<Medium> list = mediaGroups.get(key);

                if (key.equals("_al0_al_")) continue;

                long tabTotalSize = 0;
                for (Medium medium : list) {
                    tabTotalSize += medium.getSize();
                }

                // The label is the folder key followed by its formatted size in parentheses.
                TabLayout.Tab folderTab = tabLayout.newTab().setText(key + String.format("(%s)", LongKt.formatSize(tabTotalSize)));
                folderTab.setTag(key);
                tabLayout.addTab(folderTab);
            }

        }

        // Posted on the view with a delay so that selection happens after the new tabs are in
        // place; both branches add the all-files tab, so getTabAt(0) has a tab to select.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // select the first tab
                tabLayout.getTabAt(0).select();
            }
        }, 100);
    }

    /**
     * Returns early unless SystemInfo.isActivityAlive reports the activity alive; otherwise it
     * asks for confirmation.
     */
    void onCloseClicked(View view) {
        if (!SystemInfo.isActivityAlive(this)) return;
        showCloseConfirm();
    }

    private void showCloseConfirm() {
        // Confirming tracks the close and confirm events and then shows the exit ad, whose
        // callback finishes the screen; cancelling only tracks.
        showConfirmDialog(new Runnable() {
            @Override
            public void run() {
                EventTracker.getInstance(AppGlobals.app).track("event_file_page_close", getEventParams());
                EventTracker.getInstance(AppGlobals.app).track("event_clean_cancel_dialog_confirm_click");
                showExitAd();
            }
        }, new Runnable() {
            @Override
            public void run() {
                EventTracker.getInstance(AppGlobals.app).track("event_clean_cancel_dialog_cancel_click");
            }
        });
        EventTracker.getInstance(AppGlobals.app).track("event_clean_cancel_dialog_show");
    }

    void onDeleteClicked(View view) {
        // Repeated clicks on the same view are dropped by ClickThrottle2 before anything is
        // tracked.
        if (ClickThrottle2.Companion.getInstance().isDuplicateClick(view)) return;
        EventTracker.getInstance(AppGlobals.app).track("event_file_delete_click", getEventParams());
        showDeleteConfirm();
    }

    private void showDeleteConfirm() {
        // performDelete runs only from the confirm button. Exceptions it throws synchronously on
        // the main thread are printed here; failures on its worker thread are caught inside it.
        BaseTwoBtnDialog.Companion.show(this, this.getString(R.string.xf_sq_delete_confirm_title), this.getString(R.string.xf_sq_delete_content), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance(AppGlobals.app).track("event_file_delete_dialog_confirm", getEventParams());
                AppLogger.debug("delete files");
                try {
                    performDelete();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance(AppGlobals.app).track("event_file_delete_dialog_cancel", getEventParams());
            }
        });
        EventTracker.getInstance(AppGlobals.app).track("event_file_delete_dialog_show", getEventParams());
    }

    void onSelectClicked(View view) {
        // The selected-click event is tracked only when select mode is being turned on.
        if (!selectMode) {
            EventTracker.getInstance(AppGlobals.app).track("event_file_selected_click", getEventParams());
        }
        setSelectMode(!selectMode);
    }

    private void setSelectMode(boolean selected) {
        // all items currently shown by the adapter get the new selection state
        this.selectMode = selected;

        updateSelectIcon(selected);

        // Only DuplicateFile entries are collected, since the adapter's list is not typed.
        List<DuplicateFile> items = new ArrayList<>();

        List shownItems = adapter.getItems();

        for (Object entry : shownItems) {
            if (entry instanceof DuplicateFile) {
                items.add((DuplicateFile) entry);
            }
        }


        for (DuplicateFile file : items) {
            file.setSelected(selected);
        }

        // Turning select mode on replaces the selection with every shown item.
        if (selected) {
            selectedFiles.clear();
            selectedFiles.addAll(items);
        } else {
            // deselect all
            selectedFiles.clear();
        }

        updateSummary();

        adapter.notifyDataSetChanged();
    }

    /**
     * Recomputes one tab's size label from its group in mediaGroups: folder tabs read name(size),
     * and the all-files tab uses the all-size string. The tag is matched with ==, which compares
     * references; the values passed in are currentTab, which came from a tab's own tag, and the
     * literal also used as the all-files tag. If no tab matches, nothing changes.
     */
    private void updateTabTitle(String tab) {

        List<Medium> items = mediaGroups.get(tab);

        int count = tabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt.getTag() == tab) {
                long totalSize = 0;
                for (Medium medium : items) {
                    totalSize += medium.getSize();
                }
                if (!tab.equals("_al0_al_")) {
                    tabAt.setText(tab + String.format("(%s)", LongKt.formatSize(totalSize)));
                } else {
                    tabAt.setText(getString(R.string.xf_sq_all_size, LongKt.formatSize(totalSize)));
                }

                break;
            }
        }
    }

    private void updateSelectIcon(boolean select) {
        selectIcon.setImageResource(select ? R.drawable.qf_sq_ic_choose_colours : R.drawable.xf_ic_choose_default_b);
    }

    private void bindViews() {
        closeButton = findViewById(R.id.iv_close);
        headerLayout = findViewById(R.id.rl_top);
        titleText = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.tab_layout);
        countText = findViewById(R.id.tv_file_counts);
        selectLayout = findViewById(R.id.ll_select_all);
        selectIcon = findViewById(R.id.iv_select);
        recyclerView = findViewById(R.id.recycler_view);
        deleteLayout = findViewById(R.id.ll_delete);
        sizeText = findViewById(R.id.tv_size);
    }

    private void trackPageShow() {
        // Relies on initialize calling setTitleForType first, so the event carries the eventType.
        EventTracker.getInstance(this).track("event_file_page_show", getEventParams());
    }

    /**
     * Selected items whose path the preview blanked (deleted there) are dropped from the list, while
     * other selected items stay and are counted as selected again. Select mode ends up true when every
     * remaining item is selected, including when the list is empty.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            ArrayList<DuplicateFile> removeItems = new ArrayList<>();

            // The selection is rebuilt from each shown item's selected flag rather than kept from
            // before.
            selectedFiles.clear();

            List allFiles = adapter.getItems();

            List<DuplicateFile> allFilesDocs = new ArrayList<>();

            for (Object entry : allFiles) {
                if (entry instanceof DuplicateFile) {
                    allFilesDocs.add((DuplicateFile) entry);
                }
            }

            for (DuplicateFile file : allFilesDocs) {
                if (file.isSelected()) {
                    if (!file.getMedium().getPath().isEmpty()) {
                        selectedFiles.add(file);
                    } else {
                        removeItems.add(file);
                    }
                }
            }

            allFilesDocs.removeAll(removeItems);
            // The adapter gets a new list that holds only the kept items.
            adapter.setItems(allFilesDocs);

            // Example: 5 shown items with 4 selected gives false, and with 5 selected gives true.
            selectMode = adapter.getItems().size() == selectedFiles.size();
            updateSelectIcon(selectMode);
            updateSummary();

            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

        // Each denial shows a toast; the app-settings dialog opens only when some permission is
        // permanently denied.
        Toaster.INSTANCE.toastResource(QFFmActivity.this, R.string.xf_sq_sd_perm_ext);

        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Handed to the grid or list binder in setupAdapter. onItemSelected toggles one item's
     * selection, and onItemAction opens the preview over the whole current list.
     */
    private final OnItemActionListener<DuplicateFile> itemListener = new OnItemActionListener<DuplicateFile>() {
        @Override
        public void onItemSelected(@Nullable DuplicateFile item) {
            if (item != null) {
                // The item's old flag picks the branch: a selected item leaves selectedFiles and
                // an unselected one joins it; the flag itself is flipped only after the summary
                // and icon are updated.
                if (item.isSelected()) {
                    selectedFiles.remove(item);
                } else {
                    selectedFiles.add(item);
                    EventTracker.getInstance(AppGlobals.app).track("event_file_selected_click", getEventParams());
                }

                // check all selected
                QFFmActivity.this.selectMode = adapter.getItems().size() == selectedFiles.size();

                updateSummary();
                updateSelectIcon(QFFmActivity.this.selectMode);

                item.setSelected(!item.isSelected());
                adapter.notifyDataSetChanged();
            }
        }


        @Override
        public void onItemAction(@Nullable DuplicateFile item, int position) {
            // load all
            List shownItems = adapter.getItems();
            List<DuplicateFile> files = new ArrayList<>();
            for (Object entry : shownItems) {
                if (entry instanceof DuplicateFile) {
                    files.add((DuplicateFile) entry);
                }
            }


            // Publishes the current list through the shared XFFileDataLiveData before the launch,
            // so the preview works on the same DuplicateFile objects that onResume later inspects;
            // setValue is called here on the main thread, as LiveData requires.
            XFFileDataLiveData.Companion.getInstance().getLiveData().setValue(files);

            QFPhoneFilePreviewActivity.launch(QFFmActivity.this, mediaType, position, source, itemId);

        }
    };


    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the close button instead of finishing
        // directly.
        showCloseConfirm();
    }

    private void loadAd() {
        // Requests the standalone ad for this page at startup; on success, and only if the
        // activity is still alive, it preloads the same placement for the exit ad in showExitAd. A
        // failure is ignored.
        AdLoader.Companion.getInstance().showAd(this, "file_manager_standalone", new AdLoadCallback<StandaloneAd>() {
            @Override
            public void onLoadSuccess(@NonNull com.lbe.midevex.a<StandaloneAd> unifiedAds) {
                // preload ad
                if (SystemInfo.isActivityAlive(QFFmActivity.this)) {
                    PageAdController.INSTANCE.preloadAd(QFFmActivity.this, "file_manager_standalone");
                }
            }

            @Override
            public void onLoadFailure() {

            }
        });
    }

    private void showExitAd() {
        PageAdController.INSTANCE.showAdThenRun(this, "file_manager_standalone", new Runnable() {
            @Override
            public void run() {
                // finish runs from the callback after the ad, and only if the activity is still
                // alive by then.
                if (SystemInfo.isActivityAlive(QFFmActivity.this)) {
                    finish();
                }
            }
        });
    }
}
