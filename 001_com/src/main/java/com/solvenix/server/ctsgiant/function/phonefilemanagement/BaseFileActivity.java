/*
 * Base for the file-management screens. onCreate sets a transparent status bar, inflates the
 * layout from getLayoutId, takes the shared FileDataProvider and builds a main-looper Handler that
 * calls back into this activity. It then calls initialize, so subclasses can use all of these
 * there. requestRefresh posts a media-type string as message 1, and handleMessage passes it to
 * handleMediaType, which picks the matching provider loader. The class also owns one confirm
 * dialog and one reusable loading dialog; both are dismissed in onDestroy.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.solvenix.server.ctsgiant.function.dialog.SingleButtonDialog;
import com.solvenix.server.ctsgiant.function.phonefilemanagement.control.FileDataProvider;
import com.lbe.matrix.SystemInfo;

public abstract class BaseFileActivity extends AppCompatActivity implements Handler.Callback {
    /**
     * Assigned in onCreate before initialize runs; null before that.
     */
    public FileDataProvider fileDataProvider;
    public Handler handler;
    public SingleButtonDialog dialog;
    /**
     * Created lazily by showProgress and then reused.
     */
    public LoadingDialog progressDialog = null;

    /**
     * Layout resource that onCreate inflates before it calls initialize.
     */
    public abstract int getLayoutId();

    /**
     * Called last in onCreate, after the layout, fileDataProvider and handler are set, so
     * subclasses can look up views and post refreshes here.
     */
    public abstract void initialize();

    // Reloads the files of the media type posted by requestRefresh.
    @Override
    public boolean handleMessage(@NonNull Message message) {
        if (message.what == 1) {
            handleMediaType((String) message.obj);
        }
        // Returning false lets the Handler's own handleMessage run too, which a plain Handler
        // leaves empty.
        return false;
    }

    // Lays the content out behind a transparent status bar.
    private void applyFullscreen(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        // Lets content draw under the status bar, which the next line makes see-through.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public void hideProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Strings with no case load nothing. A null mediaType throws NullPointerException at the
     * switch, because a Java string switch calls hashCode.
     */
    public final void handleMediaType(String mediaType) {
        switch (mediaType) {
            case "media_type_doc":
                this.fileDataProvider.loadDocumentFile();
                break;
            case "media_type_duplicate_file":
                this.fileDataProvider.loadDuplicateMd5Medias();
                break;
            case "media_type_bigfile":
                this.fileDataProvider.loadBigDataFile();
                break;
            case "media_type_audio":
                this.fileDataProvider.loadAudioFile();
                break;
            case "media_type_image":
                this.fileDataProvider.loadPhotoFile();
                break;
            case "media_type_video":
                this.fileDataProvider.loadVideoFile();
                break;
            default:
                break;
        }
    }

    public void requestRefresh(String mediaType) {
        // Removing any pending message 1 first collapses bursts into the latest call. For example,
        // requesting audio and then video before the looper runs leaves only the video load.
        this.handler.removeMessages(1);
        this.handler.sendMessage(this.handler.obtainMessage(1, mediaType));
    }

    /**
     * Confirm runs its callback before dismissing; cancel dismisses first. Either callback may be
     * null. The dialog shows only when SystemInfo.isActivityAlive(this) holds.
     */
    public void showConfirmDialog(final Runnable onConfirm, final Runnable onCancel) {
        this.dialog = new SingleButtonDialog(this);
        this.dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onConfirm != null) {
                    onConfirm.run();
                }
                BaseFileActivity.this.dialog.dismiss();
            }
        });
        this.dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseFileActivity.this.dialog.dismiss();
                if (onCancel != null) {
                    onCancel.run();
                }
            }
        });
        // The dialog and its listeners are still stored in the field when it is not shown.
        if (SystemInfo.isActivityAlive(this)) {
            this.dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyFullscreen(this);
        setContentView(getLayoutId());
        this.fileDataProvider = FileDataProvider.Companion.getInstance();
        this.handler = new Handler(Looper.getMainLooper(), this);
        initialize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgress();
        // Dismisses only a dialog that exists and is still showing.
        if (this.dialog == null || !this.dialog.isShowing()) {
            return;
        }
        this.dialog.dismiss();
    }

    /**
     * One LoadingDialog is reused per activity. Nothing shows unless SystemInfo.isActivityAlive(this) holds.
     */
    public void showProgress(boolean cancelable) {
        if (!SystemInfo.isActivityAlive(this)) {
            return;
        }
        // The first call creates the dialog, and later calls reuse it with the new cancelable
        // flag.
        if (this.progressDialog == null) {
            this.progressDialog = new LoadingDialog(this);
        }
        this.progressDialog.show(cancelable);
    }
}
