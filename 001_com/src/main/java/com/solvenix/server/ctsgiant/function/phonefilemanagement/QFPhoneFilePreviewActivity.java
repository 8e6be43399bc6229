/*
 * Full-screen pager that previews the files of one media type, lets the user mark them and deletes
 * the marked ones. launch passes the media type, start position, source and id as extras.
 * initialize reads them, builds a FilePreviewAdapter, wires the listeners and observes the shared
 * XFFileDataLiveData, whose emissions replace the adapter's list and move the pager. The select
 * toggle acts on currentPosition. updateCounter and updateSelectionInfo redraw the counter, select
 * icon, selected count and size. Deletion removes the files from disk on the UI thread, updates
 * the media store on BackgroundExecutor, then reloads, toasts the freed size and finishes on the
 * UI thread.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import analytics.EventTracker;

import app.bootstrap.AppGlobals;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.phonefilemanagement.control.FileDataProvider;
import com.solvenix.server.ctsgiant.utils.ClickThrottle2;
import com.simplemobiletools.commons.extensions.ContextKt;
import com.simplemobiletools.commons.extensions.LongKt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import logging.AppLogger;

import app.meta.DuplicateFile;

import worker.BackgroundExecutor;

public class QFPhoneFilePreviewActivity extends BaseFileActivity {
    public LinearLayout deleteLayout;
    public ImageView selectIcon;
    public PreviewViewPager viewPager;
    /**
     * Replaced in initialize by the "source" extra, which can be null if the intent lacks it.
     */
    public String source = "";
    public String mediaType = "";
    /**
     * Read from the "id" extra; -1 when absent.
     */
    public int itemId = 0;
    public FilePreviewAdapter adapter = null;
    /**
     * Page the select toggle acts on. It is kept in step by onPageSelected and onFilesLoaded.
     */
    public int currentPosition = 0;
    public TextView counterText;
    public TextView selectedCountText;
    public TextView sizeText;
    public ImageView backButton;
    public ImageView deleteIcon;
    public LinearLayout selectLayout;
    /**
     * Tracking label that toFileType derives from mediaType; empty for unknown types.
     */
    public String fileType = "";

    /**
     * Runs on the UI thread once the media store is updated. It asks the provider to reload this
     * media type, toasts the freed size formatted by formatSize, closes the progress dialog and
     * ends the screen.
     */
    private void onSpaceFreed(long freedBytes) {
        reloadFiles(this.mediaType);
        ContextKt.toast(getApplicationContext(), LongKt.formatSize(freedBytes) + " 空间已经释放", Toast.LENGTH_SHORT);
        hideProgress();
        finish();
    }

    /**
     * Runs on BackgroundExecutor with the entries already deleted from disk. For each entry it
     * refreshes the parent folder and removes the path from the media store, then posts the result
     * back to the UI thread.
     */
    private void deleteSelectedFiles(ArrayList<DuplicateFile> selectedFiles, final long freedBytes) {
        for (DuplicateFile duplicateFile : selectedFiles) {
            String parentPath = duplicateFile.getMedium().getParentPath();
            com.solvenix.server.ctsgiant.function.phonefilemanagement.extensions.ContextKt.refreshFolder(getApplicationContext(), parentPath);
            com.solvenix.server.ctsgiant.function.phonefilemanagement.extensions.ContextKt.deleteFromMediaStore(getApplicationContext(), duplicateFile.getMedium().getPath());
            if (duplicateFile.isSelected()) {
                duplicateFile.getMedium().setPath("");
            }
        }
        // Moves back to the UI thread, because onSpaceFreed shows a toast, dismisses a dialog and
        // finishes the activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QFPhoneFilePreviewActivity.this.onSpaceFreed(freedBytes);
            }
        });
    }

    /**
     * Handles each LiveData emission using the start position captured by observeFiles, not the
     * page the user is on. A null or empty list finishes the screen. A position inside the list
     * opens that page without animation; otherwise page 0 is shown.
     */
    private void onFilesLoaded(int position, List<DuplicateFile> list) {
        if (list != null && !list.isEmpty()) {
            this.adapter.setData(list);
            if (position < list.size()) {
                this.viewPager.setCurrentItem(position, false);
                this.currentPosition = position;
            } else {
                this.viewPager.setCurrentItem(0, false);
            }
            updateCounter(this.currentPosition);
            return;
        }
        finish();
    }

    /**
     * Starts the preview for a result with request code 0. The extra keys must match the ones
     * initialize reads.
     */
    public static void launch(Activity activity, String mediaType, int position, String source, int id) {
        Intent intent = new Intent(activity, QFPhoneFilePreviewActivity.class);
        intent.putExtra("media_type", mediaType);
        intent.putExtra("id", id);
        intent.putExtra("position", position);
        intent.putExtra("source", source);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Parameters attached to every tracking event from this screen.
     */
    public final Map<String, Object> getEventParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("source", this.source);
        params.put("type", this.fileType);
        return params;
    }

    /**
     * Called from the delete dialog's confirm callback. It shows a non-cancelable progress dialog
     * and deletes each selected file that still exists. It adds the medium's recorded size even
     * when the file was already gone. For example, selected entries of 2 MB and 3 MB report 5 MB
     * freed. The media-store work then moves to the background.
     */
    public final void deleteSelected() {
        showProgress(false);
        ArrayList<DuplicateFile> selectedFiles = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        long totalSize = 0;
        for (DuplicateFile duplicateFile : this.adapter.getData()) {
            paths.add(duplicateFile.getMedium().getPath());
            if (duplicateFile.isSelected()) {
                long size = duplicateFile.getMedium().getSize();
                File file = new File(duplicateFile.getMedium().getPath());
                if (file.exists()) {
                    file.delete();
                }
                selectedFiles.add(duplicateFile);
                totalSize += size;
            }
        }
        final long freedBytes = totalSize;
        BackgroundExecutor.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                QFPhoneFilePreviewActivity.this.deleteSelectedFiles(selectedFiles, freedBytes);
            }
        });
    }

    /**
     * Must run before setListeners and every update method, since they all dereference these
     * views.
     */
    public final void bindViews() {
        this.backButton = findViewById(R.id.iv_back);
        this.counterText = findViewById(R.id.tv_count);
        this.deleteLayout = findViewById(R.id.ll_delete);
        this.deleteIcon = findViewById(R.id.iv_icon);
        this.selectedCountText = findViewById(R.id.tv_had_choose);
        this.viewPager = findViewById(R.id.content_view);
        this.sizeText = findViewById(R.id.tv_size);
        this.selectLayout = findViewById(R.id.ll_select_all);
        this.selectIcon = findViewById(R.id.iv_select);
    }

    public final void setListeners() {
        // Keeps currentPosition aligned with the visible page and redraws the counter and select
        // state on each swipe.
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                QFPhoneFilePreviewActivity.this.updateCounter(position);
                QFPhoneFilePreviewActivity.this.currentPosition = position;
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QFPhoneFilePreviewActivity.this.finish();
            }
        });
        this.deleteLayout.setOnClickListener(new View.OnClickListener() {
            private void onConfirmDelete(View view) {
                AppLogger.debug("delete files", new Object[0]);
                EventTracker.getInstance(AppGlobals.app).track("event_file_delete_dialog_confirm", QFPhoneFilePreviewActivity.this.getEventParams());
                // Exceptions from deletion are printed and not rethrown.
                try {
                    QFPhoneFilePreviewActivity.this.deleteSelected();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void onCancelDelete(View view) {
                EventTracker.getInstance(AppGlobals.app).track("event_file_delete_dialog_cancel", QFPhoneFilePreviewActivity.this.getEventParams());
            }

            @Override
            public void onClick(View view) {
                // Returns early when ClickThrottle2 reports a duplicate click on this view.
                if (ClickThrottle2.Companion.getInstance().isDuplicateClick(view)) {
                    return;
                }
                // With no entry selected the tap does nothing, and no event is tracked.
                boolean anySelected = false;
                for (int i = 0; i < QFPhoneFilePreviewActivity.this.adapter.getData().size(); i++) {
                    if (QFPhoneFilePreviewActivity.this.adapter.getData().get(i).isSelected()) {
                        anySelected = true;
                    }
                }
                if (!anySelected) {
                    return;
                }
                EventTracker.getInstance(AppGlobals.app).track("event_file_delete_click", QFPhoneFilePreviewActivity.this.getEventParams());
                EventTracker.getInstance(AppGlobals.app).track("event_file_delete_dialog_show", QFPhoneFilePreviewActivity.this.getEventParams());
                // Confirm tracks the event and runs deleteSelected; cancel only tracks.
                BaseTwoBtnDialog.Companion.show(QFPhoneFilePreviewActivity.this, QFPhoneFilePreviewActivity.this.getString(R.string.xf_sq_delete_confirm_title), QFPhoneFilePreviewActivity.this.getString(R.string.xf_sq_delete_content), confirmView -> onConfirmDelete(confirmView), cancelView -> onCancelDelete(cancelView));
            }
        });
        this.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Toggles the entry on the current page. A null entry does nothing. The
                    // selection event is tracked only when selecting, not when clearing.
                    DuplicateFile file = QFPhoneFilePreviewActivity.this.adapter.getFile(QFPhoneFilePreviewActivity.this.currentPosition);
                    if (file != null) {
                        boolean selected = file.isSelected();
                        if (!selected) {
                            EventTracker.getInstance(AppGlobals.app).track("event_file_selected_click", QFPhoneFilePreviewActivity.this.getEventParams());
                        }
                        file.setSelected(!selected);
                        QFPhoneFilePreviewActivity.this.updateSelectIcon(!selected);
                        QFPhoneFilePreviewActivity.this.updateSelectionInfo();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        });
    }

    public final void updateCounter(int position) {
        // Shows a 1-based label: position 2 of 7 pages gives "3/7". position must index the
        // adapter data, or the next line throws.
        this.counterText.setText(String.format(Locale.CHINA, "%d/%d", Integer.valueOf(position + 1), Integer.valueOf(this.adapter.getCount())));
        updateSelectIcon(this.adapter.getData().get(position).isSelected());
        updateSelectionInfo();
    }

    /**
     * Same loaders as handleMediaType, but with no duplicate-file case, so that type reloads
     * nothing here.
     */
    public final void reloadFiles(String mediaType) {
        switch (mediaType) {
            case "media_type_doc":
                FileDataProvider.Companion.getInstance().loadDocumentFile();
                break;
            case "media_type_bigfile":
                FileDataProvider.Companion.getInstance().loadBigDataFile();
                break;
            case "media_type_audio":
                FileDataProvider.Companion.getInstance().loadAudioFile();
                break;
            case "media_type_image":
                FileDataProvider.Companion.getInstance().loadPhotoFile();
                break;
            case "media_type_video":
                FileDataProvider.Companion.getInstance().loadVideoFile();
                break;
            default:
                break;
        }
    }

    /**
     * Recounts over every entry on each call. For example, selected entries of 1024 and 4096 bytes
     * give a count of 2 and a formatted total of 5120 bytes.
     */
    public final void updateSelectionInfo() {
        long totalSize = 0;
        int count = 0;
        for (DuplicateFile duplicateFile : this.adapter.getData()) {
            if (duplicateFile.isSelected()) {
                count++;
                totalSize += duplicateFile.getMedium().getSize();
            }
        }
        this.selectedCountText.setText(getString(R.string.xf_sq_file_had_choose, new Object[]{Integer.valueOf(count)}));
        this.sizeText.setText(getString(R.string.qf_choose_size, new Object[]{LongKt.formatSize(totalSize)}));
        // The delete icon shows its active look only while at least one entry is selected.
        if (count > 0) {
            this.deleteIcon.setImageResource(R.drawable.qf_ic_videoclean_selected);
        } else {
            this.deleteIcon.setImageResource(R.drawable.qf_ic_videoclean_unselect);
        }
    }

    @Override
    public void initialize() {
        this.source = getIntent().getStringExtra("source");
        this.mediaType = getIntent().getStringExtra("media_type");
        // Missing int extras default to -1.
        int startPosition = getIntent().getIntExtra("position", -1);
        this.itemId = getIntent().getIntExtra("id", -1);
        bindViews();
        // The adapter depends on mediaType, and setListeners needs the views and the adapter.
        // observeFiles runs after both, so the first emission finds them ready.
        this.fileType = toFileType(this.mediaType);
        this.adapter = new FilePreviewAdapter(this.mediaType);
        this.viewPager.setAdapter(this.adapter);
        setListeners();
        observeFiles(startPosition);
        EventTracker.getInstance(this).track("event_file_preview_click", getEventParams());
    }

    /**
     * Maps the media type to a tracking label. The duplicate-file type and any unknown value give
     * an empty string.
     */
    public final String toFileType(String mediaType) {
        switch (mediaType) {
            case "media_type_doc":
                return "document";
            case "media_type_bigfile":
                return "big_file";
            case "media_type_audio":
                return "audio";
            case "media_type_image":
                return "picture";
            case "media_type_video":
                return "video";
            default:
                return "";
        }
    }

    public final void observeFiles(final int position) {
        // Uses this activity as LifecycleOwner, so emissions arrive only while it is started and
        // the observer is removed on destroy.
        XFFileDataLiveData.Companion.getInstance().getLiveData().observe(this, files -> onFilesLoaded(position, files));
    }

    @Override
    public int getLayoutId() {
        return R.layout.qf_fm_preview_activity;
    }

    public final void updateSelectIcon(boolean selected) {
        // Filled icon when the current entry is selected, default icon otherwise.
        this.selectIcon.setImageResource(selected ? R.drawable.qf_file_ic_choose_colours : R.drawable.qf_file_ic_choose_default);
    }
}
