/*
 * Shows whether storage, phone-state and location permissions are granted, and lets the user
 * toggle a charging protection flag kept under the preference key charge_protect_mode. onCreate
 * sets up the window, inflates the layout, binds views, attaches listeners and restores the
 * toggle, in that order. The permission texts are refreshed in onStart, so they update when the
 * user returns from the system settings page the rows open. Turning the toggle on writes true at
 * once; turning it off goes through a confirm dialog.
 */
package com.solvenix.server.ctsgiant.function.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.me.QFChargingLockCloseDialog;
import com.solvenix.server.ctsgiant.function.util.PermissionUtils;

import storage.Preferences;


public class QFPermissionStateActivity extends AppCompatActivity {

    public AppCompatImageView backButton;
    public TextView titleText;
    public FrameLayout storageItem;
    public TextView storageStatusText;
    public View storageDivider;
    public FrameLayout phoneItem;
    public TextView phoneStatusText;
    public View phoneDivider;
    public FrameLayout locationItem;
    public TextView locationStatusText;
    public View locationDivider;
    public FrameLayout chargeLockItem;
    public ImageView chargeLockToggle;

    public static void start(Context context) {
        Intent intent = new Intent(context, QFPermissionStateActivity.class);
        // With CLEAR_TOP, if this activity is already in the task, the activities above the
        // existing copy are cleared instead of another copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public final void bindViews() {
        this.backButton = findViewById(R.id.qf_iv_back);
        this.titleText = findViewById(R.id.qf_tv_back);
        this.storageItem = findViewById(R.id.qf_permission_storage_desc);
        this.storageStatusText = findViewById(R.id.qf_tv_permission_storage_state);
        this.storageDivider = findViewById(R.id.qf_view_line_permission_storage);
        this.phoneItem = findViewById(R.id.qf_permission_phone_desc);
        this.phoneStatusText = findViewById(R.id.qf_tv_permission_phone_state);
        this.phoneDivider = findViewById(R.id.qf_view_line_permission_phone);
        this.locationItem = findViewById(R.id.qf_permission_location_desc);
        this.locationStatusText = findViewById(R.id.qf_tv_permission_location_state);
        this.locationDivider = findViewById(R.id.qf_view_line_permission_location);
        this.chargeLockItem = findViewById(R.id.qf_permission_charging_protection);
        this.chargeLockToggle = findViewById(R.id.qf_iv_charging_state);
    }

    public final void refreshStatusTexts() {
        // permissionUtils and PermissionUtils.INSTANCE are the same object; each check is mapped
        // to the granted or denied style by setStatusText.
        PermissionUtils permissionUtils = PermissionUtils.INSTANCE;
        setStatusText(this.storageStatusText, permissionUtils.hasStoragePermission());
        setStatusText(this.phoneStatusText, PermissionUtils.INSTANCE.hasPhoneStatePermission());
        setStatusText(this.locationStatusText, permissionUtils.hasLocationPermission());
    }

    /**
     * If the preferences are missing, the charge lock item stays visible. An absent
     * "key_is_verify" defaults to true and hides it.
     */
    public final void restoreChargeLockState() {
        // The icon follows the stored flag and shows off when the flag was never written.
        updateChargeLockIcon(Preferences.INSTANCE.getBoolean("charge_protect_mode", false));
        SharedPreferences preferences = Preferences.getInstance(this).getPreferences();
        if (preferences != null && preferences.getBoolean("key_is_verify", true))
            this.chargeLockItem.setVisibility(View.GONE);
    }

    /**
     * Granted shows the granted string in the blue color resource; denied shows the denied string
     * in grey.
     */
    public final void setStatusText(TextView textView, boolean granted) {
        if (granted) {
            textView.setText(R.string.xf_sq_permission_granted);
            textView.setTextColor(ContextCompat.getColor(this, R.color.xf_sq_color_2C5CFF));
        } else {
            textView.setText(R.string.xf_sq_permission_denied);
            textView.setTextColor(ContextCompat.getColor(this, R.color.xf_sq_color_FFC2C2C2));
        }
    }

    public final void setupImmersiveWindow() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN lets the layout draw under the status bar, which is made transparent
        // below, so the layout itself has to leave room at the top.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public final void showChargeLockDialog() {
        final QFChargingLockCloseDialog dialog = new QFChargingLockCloseDialog(this);
        // The lambda captures the dialog so the confirm handler can dismiss the same instance it
        // was set on.
        dialog.setConfirmClickListener(v -> onCloseDialogConfirm(dialog, v));
        dialog.show();
    }

    public final void updateChargeLockIcon(boolean enabled) {
        this.chargeLockToggle.setImageResource(enabled ? R.drawable.qf_sq_btn_on :
                R.drawable.qf_sq_btn_off);
    }

    /**
     * bindViews must follow setContentView, because findViewById returns null before a layout is
     * set, and setListeners and restoreChargeLockState would then fail on null fields.
     */
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.setupImmersiveWindow();
        this.setContentView(R.layout.qf_activity_permissions_state);
        this.bindViews();
        this.setListeners();
        this.restoreChargeLockState();
    }

    public void onStart() {
        super.onStart();
        // Runs on every return to the screen, so a permission changed in system settings shows up
        // without recreating the activity.
        this.refreshStatusTexts();
    }

    /**
     * Only this confirm path clears the flag; if confirm is never pressed, charge_protect_mode
     * stays true and the icon stays on.
     */
    private void onCloseDialogConfirm(QFChargingLockCloseDialog dialog, View view) {
        dialog.dismiss();
        Preferences.INSTANCE.putBoolean("charge_protect_mode", false);
        // Same result as updateChargeLockIcon(false).
        this.chargeLockToggle.setImageResource(R.drawable.qf_sq_btn_off);
    }

    private void onChargeLockClick(View view) {
        Preferences prefs = Preferences.INSTANCE;
        // Read from preferences on each click rather than cached in a field, so the choice follows
        // the stored value even if something else changed it.
        boolean isOn = prefs.getBoolean("charge_protect_mode", false);
        if (isOn) {
            this.showChargeLockDialog();
        } else {
            prefs.putBoolean("charge_protect_mode", true);
            this.updateChargeLockIcon(true);
        }
    }

    public final void setListeners() {
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                QFPermissionStateActivity.this.finish();
            }
        });
        View.OnClickListener itemClick = new View.OnClickListener() {
            public void onClick(View view) {
                Context context = view.getContext();
                // All three permission rows open the same system app-details page for this
                // package, where the user changes permissions; onStart then refreshes the texts.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                QFPermissionStateActivity.this.startActivity(intent);
            }
        };
        this.storageItem.setOnClickListener(itemClick);
        this.locationItem.setOnClickListener(itemClick);
        this.phoneItem.setOnClickListener(itemClick);
        // The click target is the toggle image, not chargeLockItem, so taps elsewhere on that row
        // do nothing.
        this.chargeLockToggle.setOnClickListener(v -> {
            this.onChargeLockClick(v);
        });
    }
}
