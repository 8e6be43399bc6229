/*
 * Shows the optimisation list opened from the home screen. Every entry goes through openFunction,
 * which sends users without VIP access to the VIP page, shows an explanation dialog when the
 * function type needs storage or location permission, and otherwise opens the function's page.
 * Image, video and audio totals come from FileDataProvider LiveData and are stored in fields; the
 * media entries open the file list only when their total is above zero. Media loading starts once,
 * on the first create or resume where storage permission is held. Permission requests use the
 * type's ordinal as request code, and onRequestPermissionsResult maps it back to a QFFunType.
 */
package com.solvenix.server.ctsgiant.function.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.antivirus.QFAvActivity;
import com.solvenix.server.ctsgiant.function.ash.QFAshRemovalActivity;
import com.solvenix.server.ctsgiant.function.dialog.AuthorityDialog;
import com.solvenix.server.ctsgiant.function.phonefilemanagement.QFFmActivity;
import com.solvenix.server.ctsgiant.function.phonefilemanagement.control.FileDataProvider;
import com.solvenix.server.ctsgiant.function.phonefilemanagement.models.Medium;
import com.solvenix.server.ctsgiant.function.power.QFPowerActivity;
import com.solvenix.server.ctsgiant.function.util.PermissionUtils;
import com.solvenix.server.ctsgiant.function.vip.GetVipActivity;
import com.solvenix.server.ctsgiant.function.wf.QfWifiActivity;
import com.solvenix.server.ctsgiant.utils.Toaster;
import com.solvenix.server.ctsgiant.utils.UserMsgUtils;

import analytics.EventTracker;

import app.bootstrap.AppGlobals;

import java.util.List;

public class QFOptListActivity extends AppCompatActivity {

    /**
     * Passed as the source to every page launched from here.
     */
    public String source = "optimization";
    public TextView healthTextView;
    public ImageView backButton;
    public ConstraintLayout antivirusCard;
    public TextView antivirusLabel;
    public TextView antivirusStatus;
    public ConstraintLayout wifiCard;
    public TextView wifiLabel;
    public TextView wifiStatus;
    public ConstraintLayout powerCard;
    public TextView powerLabel;
    public TextView powerStatus;
    public View divider;
    public ConstraintLayout dustCard;
    public TextView dustLabel;
    public TextView dustStatus;
    public TextView videoSizeText;
    public TextView imageSizeText;
    public TextView audioSizeText;

    /**
     * Summed sizes of the current photo, video and audio lists. They stay 0 until the first
     * LiveData value arrives, and while they are 0 openMediaList shows the empty toast.
     */
    public long imageSize = 0;
    public long videoSize = 0;
    public long audioSize = 0;

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onAntivirusClick(View view) {
        openFunction(QFFunType.ANTIVIRUS);
    }

    private void onWifiClick(View view) {
        openFunction(QFFunType.WIFI_OPTIMIZE);
    }

    private void onPowerClick(View view) {
        openFunction(QFFunType.POWER_SAVE);
    }

    private void onDustClick(View view) {
        openFunction(QFFunType.PHONE_DUST);
    }

    /**
     * Media entries also go through openFunction, so they get the VIP check before the size check.
     */
    private void onVideoClick(View view) {
        openFunction(QFFunType.FILE_MANAGE_VIDEO);
    }

    private void onImageClick(View view) {
        openFunction(QFFunType.FILE_MANAGE_IMG);
    }

    private void onMusicClick(View view) {
        openFunction(QFFunType.FILE_MANAGE_MUSIC);
    }

    public static final void start(Activity activity) {
        // The click event is tracked here, so every caller of start logs it.
        EventTracker.getInstance(AppGlobals.app).track("event_optimization_click");
        activity.startActivity(new Intent(activity, QFOptListActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qf_activity_opt_list);
        bindViews();

        // Observers are attached before initFileData starts loading, so the first loaded lists
        // reach the size fields.
        observeFileData();
        bindClickListeners();
        initFileData();
    }

    private void updateImageSize(List<Medium> mediums) {
        // Adds up every Medium size; an empty list gives 0, and sizes of 100 and 250 give 350. The
        // list must be non-null for stream() to work.
        imageSize = mediums.stream().mapToLong(Medium::getSize).sum();
    }

    private void updateVideoSize(List<Medium> mediums) {
        videoSize = mediums.stream().mapToLong(Medium::getSize).sum();
    }

    private void updateAudioSize(List<Medium> mediums) {
        audioSize = mediums.stream().mapToLong(Medium::getSize).sum();
    }

    public final void observeFileData() {
        FileDataProvider.Companion companion = FileDataProvider.Companion;
        companion.getInstance().getPhotos().observe(this, this::updateImageSize);
        companion.getInstance().getVideos().observe(this, this::updateVideoSize);
        companion.getInstance().getAudios().observe(this, this::updateAudioSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tried again on each resume, so loading begins once storage has been granted from a
        // dialog or from system settings.
        initFileData();
    }

    // Loads the media lists once file access has been granted; true when it started the check and the loads now
    public final boolean initFileData() {
        // The initialized flag makes loading happen once. Without permission the call does nothing
        // and returns false, so the next resume tries again.
        if (!initialized && PermissionUtils.hasStoragePermission()) {
            FileDataProvider.Companion.getInstance().checkLastMediaChanged();
            FileDataProvider.Companion.getInstance().loadPhotoFile();
            FileDataProvider.Companion.getInstance().loadAudioFile();
            FileDataProvider.Companion.getInstance().loadVideoFile();
            initialized = true;
            return true;
        }
        return false;
    }

    /**
     * Set only by initFileData; false until the first load starts.
     */
    public boolean initialized;


    public final void openMediaList(long size, String mediaType) {
        // A total of 0 shows a toast saying there are no files of this type to clean.
        if(size > 0){
            QFFmActivity.launch(QFOptListActivity.this, mediaType, -1, source);
        }else {
            Toaster.INSTANCE.showToast(this, "无该类型文件需要清理");
        }
    }

    public final void openFunction(QFFunType type) {
        // VIP access is checked before anything else, including the media entries.
        if(!UserMsgUtils.INSTANCE.hasVipAccess(this)) {
            GetVipActivity.open(QFOptListActivity.this, "clean", false);
            return;
        }
        // Storage is checked first, so a type that reports both needs gets only the storage
        // dialog. The ordinal passed on later becomes the permission request code.
        if (type.isReqSdcardPermission()) {
            showSdcardPermissionDialog(type.ordinal());
        } else if (type.isReqLocationPermission()) {
            showLocationPermissionDialog(type.ordinal());
        } else {
            // Reached only when the type needs neither permission. The media cases use whatever
            // sizes the observers have stored so far, and any other type falls to default and does
            // nothing.
            switch (type) {
                case ANTIVIRUS:
                    QFAvActivity.startPage(QFOptListActivity.this, source);
                    break;
                case PHONE_DUST:
                    QFAshRemovalActivity.start(QFOptListActivity.this, source, 0);
                    break;
                case WIFI_OPTIMIZE:
                    EventTracker.getInstance(AppGlobals.app).track("event_channel_optimization_click", "location", "optimization");
                    QfWifiActivity.start(QFOptListActivity.this, source);
                    break;
                case POWER_SAVE:
                    EventTracker.getInstance(AppGlobals.app).track("event_phone_battery_saving_click", "location", "optimization");
                    QFPowerActivity.start(QFOptListActivity.this, source);
                    break;
                case FILE_MANAGE_IMG:
                    openMediaList(imageSize, "media_type_image");
                    break;
                case FILE_MANAGE_VIDEO:
                    openMediaList(videoSize, "media_type_video");
                    break;
                case FILE_MANAGE_MUSIC:
                    openMediaList(audioSize, "media_type_audio");
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Both static helpers only dismiss the dialog; the view argument is not read.
     */
    public static void dismissDialog(final AuthorityDialog dialog, final View v) {
        dialog.dismiss();
    }

    public static void dismissPermissionDialog(final AuthorityDialog dialog, final View v) {
        dialog.dismiss();
    }

    /**
     * needSetting was fixed when the dialog was built: if it is true, confirming opens the app
     * settings; otherwise it makes a runtime request with type as the request code. The dialog
     * closes either way.
     */
    private void confirmLocationAuthority(final boolean needSetting, final int type, final AuthorityDialog dialog, final View v) {
        EventTracker.getInstance(AppGlobals.app).track("authority_dialog_confirm");
        if (needSetting) {
            PermissionUtils.INSTANCE.openAppSettings(this);
        } else {
            PermissionUtils.INSTANCE.requestLocationPermission(this, type);
            PermissionUtils.INSTANCE.markLocationRequested();
        }
        dialog.dismiss();
    }

    public final void showLocationPermissionDialog(int type) {
        final AuthorityDialog dialog = new AuthorityDialog(this);
        dialog.setContentText(getResources().getString(R.string.xf_sq_loc_perm_ext));
        // The same value picks the confirm button's label and what confirming does.
        boolean needSetting = PermissionUtils.INSTANCE.isLocationPermanentlyDenied(this);
        dialog.setConfirmButtonText(needSetting);
        dialog.setCancelClickListener(v -> dismissDialog(dialog, v));
        dialog.setConfirmClickListener(v -> confirmLocationAuthority(needSetting, type, dialog, v));
        dialog.show();
    }

    private void confirmStorageAuthority(final boolean needSetting, final int type, final AuthorityDialog dialog, final View v) {
        EventTracker.getInstance(AppGlobals.app).track("authority_dialog_confirm");
        // Same flow as confirmLocationAuthority, for storage: settings when storage is permanently
        // denied, otherwise a request coded with type.
        if (needSetting) {
            PermissionUtils.INSTANCE.openAppSettings(this);
        } else {
            PermissionUtils.INSTANCE.requestStoragePermission(this, type);
            PermissionUtils.INSTANCE.markStorageRequested();
        }
        dialog.dismiss();
    }

    public final void showSdcardPermissionDialog(int type) {

        final AuthorityDialog dialog = new AuthorityDialog(this);
        dialog.setContentText(getResources().getString(R.string.xf_sq_sd_perm_ext));
        boolean needSetting = PermissionUtils.INSTANCE.isStoragePermanentlyDenied(this);
        dialog.setConfirmButtonText(needSetting);
        dialog.setCancelClickListener(v -> dismissPermissionDialog(dialog, v));
        dialog.setConfirmClickListener(v -> confirmStorageAuthority(needSetting, type, dialog, v));
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        // grantResults are not read. The function is reopened only when the type reports no
        // storage or location need at this point.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is the ordinal of the function that asked for the permission
        QFFunType[] values = QFFunType.values();
        // Codes at or above the number of QFFunType values belong to other requests and are
        // ignored.
        if (values != null && requestCode < values.length) {
            QFFunType funType = QFFunType.values()[requestCode];
            if (!funType.isReqLocationPermission() && !funType.isReqSdcardPermission()) {
                handleFunction(funType);
                // The media check and the one-time load run only in this branch, alongside
                // reopening the function; a load that starts now runs the check itself.
                if (!initFileData()) {
                    // The media check runs here only when initFileData did not just start a load,
                    // since a starting load runs the check itself.
                    FileDataProvider.Companion.getInstance().checkLastMediaChanged();
                }
            }
        }
    }

    public final void handleFunction(QFFunType type) {
        // Only the four page-opening types are relaunched; media types match no case and nothing
        // happens.
        switch (type) {
            case PHONE_DUST:
            case ANTIVIRUS:
            case WIFI_OPTIMIZE:
            case POWER_SAVE:
                openFunction(type);
                break;
        }
    }

    public final void bindViews(){
        // Header
        healthTextView = findViewById(R.id.tv_score);
        backButton = findViewById(R.id.iv_back);

        // Antivirus Card
        antivirusCard = findViewById(R.id.cl_anti_virus);
        antivirusLabel = findViewById(R.id.tv_anti_virus_name);
        antivirusStatus = findViewById(R.id.tv_anti_virus_count);

        // Wifi Card
        wifiCard = findViewById(R.id.cl_wifi_opt);
        wifiLabel = findViewById(R.id.tv_wifi_opt_title);
        wifiStatus = findViewById(R.id.tv_wifi_opt_desc);

        // Power Card
        powerCard = findViewById(R.id.ll_super_battery);
        powerLabel = findViewById(R.id.tv_super_battery_title);
        powerStatus = findViewById(R.id.tv_super_battery_desc);

        // Divider
        divider = findViewById(R.id.v_divider);

        // Dust Card
        dustCard = findViewById(R.id.ll_ash);
        dustLabel = findViewById(R.id.tv_ash_title);
        dustStatus = findViewById(R.id.tv_ash_desc);

        videoSizeText = findViewById(R.id.tv_file_video);
        imageSizeText = findViewById(R.id.tv_file_photo);
        audioSizeText = findViewById(R.id.tv_file_music);
    }

    public final void bindClickListeners() {
        backButton.setOnClickListener(v -> onBackClick(v));
        antivirusCard.setOnClickListener(v -> onAntivirusClick(v));
        wifiCard.setOnClickListener(v -> onWifiClick(v));
        powerCard.setOnClickListener(v -> onPowerClick(v));
        dustCard.setOnClickListener(v -> onDustClick(v));

        // The three size text views double as the tap targets for the media entries.
        videoSizeText.setOnClickListener(v -> onVideoClick(v));
        imageSizeText.setOnClickListener(v -> onImageClick(v));
        audioSizeText.setOnClickListener(v -> onMusicClick(v));
    }
}
