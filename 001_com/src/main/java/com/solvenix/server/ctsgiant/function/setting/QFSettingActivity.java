/*
 * Hosts the settings screen, which is built from QFSettingItemView rows. Policy rows open web
 * pages through listeners their own view sets from XML attributes, and this activity only gives
 * them tracking event names. The other rows get listeners here: the permission status screen,
 * feedback, two dialogs and, in debug configuration, a device information dump. onCreate hides the
 * debug row outside debug configuration, and hides one row when VirusCheckApp reports the app as
 * verified. The debug dump is shown in a dialog and also written to a text file in the public
 * Downloads folder.
 */
package com.solvenix.server.ctsgiant.function.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import ad.AdManager;

import app.bootstrap.AppGlobals;
import app.bootstrap.VirusCheckApp;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.dialog.QFUnauthDialog;
import com.solvenix.server.ctsgiant.function.dialog.QFUnsubscribeDialog;
import com.solvenix.server.ctsgiant.function.me.QFFeedbackActivity;
import com.lbe.matrix.SystemInfo;
import com.jalritec.module_base.AppChannel;
import com.jalritec.module_base.BaseApp;
import com.volcengine.mobsecBiz.metasec.ml.MSManager;
import com.volcengine.mobsecBiz.metasec.ml.MSManagerUtils;

import analytics.EventTracker;

import java.io.FileWriter;

import policy.PolicyManager;

import storage.Preferences;


public class QFSettingActivity extends AppCompatActivity {

    public AppCompatImageView backButton;
    public QFSettingItemView privacySettingItem;
    public QFSettingItemView feedbackItem;
    public QFSettingItemView privacyPolicyItem;
    public QFSettingItemView servicePolicyItem;
    public QFSettingItemView appAuthorityItem;
    public QFSettingItemView personalInfoItem;
    public QFSettingItemView thirdPartyItem;
    public QFSettingItemView reviewHiddenItem;
    public QFSettingItemView unauthItem;
    public QFSettingItemView unsubscribeItem;
    public QFSettingItemView debugInfoItem;

    public static void start(Context context) {
        // The click event is tracked before the null check, so it is logged even when no screen
        // opens.
        EventTracker.getInstance(AppGlobals.app).track("event_setting_click");
        if (context == null) return;
        Intent intent = new Intent(context, QFSettingActivity.class);
        context.startActivity(intent);
    }

    public final void assignPolicyEventNames() {
        // QFSettingItemView reads these names when one of these rows is clicked; an unset or empty
        // name means no event is sent.
        this.privacyPolicyItem.setEventName("event_privacy_policy_click");
        this.servicePolicyItem.setEventName("event_service_policy_click");
        this.appAuthorityItem.setEventName("event_application_authority_click");
        this.personalInfoItem.setEventName("event_individual_information_click");
        this.thirdPartyItem.setEventName("event_third_party_service_click");
    }

    public final void bindViews() {
        // Must run after setContentView, since every lookup returns null before the layout is set.
        this.backButton = findViewById(R.id.qf_iv_back);
        this.privacySettingItem = findViewById(R.id.qf_item_permission);
        this.feedbackItem = findViewById(R.id.qf_item_feed_back);
        this.privacyPolicyItem = findViewById(R.id.qf_item_privacy);
        this.servicePolicyItem = findViewById(R.id.qf_item_service);
        this.appAuthorityItem = findViewById(R.id.qf_item_app_permission);
        this.personalInfoItem = findViewById(R.id.qf_item_user_info);
        this.thirdPartyItem = findViewById(R.id.qf_item_third);
        this.reviewHiddenItem = findViewById(R.id.qf_item_prime_service);
        this.unauthItem = findViewById(R.id.qf_item_un_auth);
        this.unsubscribeItem = findViewById(R.id.qf_item_logout);
        this.debugInfoItem = findViewById(R.id.qf_item_device_info);
    }

    public final void showDebugInfo() {
        // Checked again here, so the dump is only built in debug configuration, even if this
        // method is reached some other way than the row.
        if (!BaseApp.getInstance().getAppConfig().isDebug()) return;

        StringBuilder builder = new StringBuilder();
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        // The app name is used both in the dump text and as the file name written at the end.
        String appName = this.getString(this.getApplicationInfo().labelRes);
        String versionName = AppGlobals.versionName;
        int versionCode = AppGlobals.versionCode;
        com.lbe.attribute.AttributionHelper.Attribution attributionReason = com.lbe.attribute.AttributionHelper.getAttribution(this);
        SharedPreferences sp = Preferences.getInstance(this).getPreferences();
        String commitHash = "5d289d15e84084dfc98b506ede91bedf0b26d596";

        builder.append("App: ")
                .append(appName)
                .append("(")
                .append(this.getPackageName())
                .append(")\n\n")
                .append("VersionName: ")
                .append(versionName)
                .append("\n")
                .append("VersionCode: ")
                .append(versionCode)
                .append("\n")
                .append("Channel: ")
                .append(AppChannel.channel())
                .append("\n")
                .append("UserDimen: ")
                .append(com.lbe.matrix.MatrixHelper.getUserDimen(this))
                .append("\n")
                .append("CommitHash: ")
                .append(commitHash)
                .append("\n\n")
                .append("OAID: ")
                .append(SystemInfo.getOaid(this))
                .append("\n")
                .append("AndroidID: ")
                .append(SystemInfo.getAndroidId(this))
                .append("\n")
                .append("GoogleADID: ")
                .append(SystemInfo.getAndroidId(this))
                .append("\n\n");

        // The security token section is added only when a manager is found for this id and it
        // returns a non-null token; otherwise it is left out, with no placeholder.
        MSManager msManager = MSManagerUtils.get("YOUR_MSSDK_APP_ID");
        if (msManager != null) {
            String token = msManager.getToken();
            if (token != null) {
                builder.append("安全token: ")
                        .append(token)
                        .append("\n\n");
            }
        }

        // key_is_verify defaults to true here, as in QFPermissionStateActivity, so an unset value
        // shows true; a missing attribution shows the text null.
        builder.append("Policy: ")
                .append(PolicyManager.getInstance().getPolicy())
                .append("\n")
                .append("AD Policy: ")
                .append(AdManager.getInstance().getPolicy())
                .append("\n")
                .append("审核模式: ")
                .append(sp.getBoolean("key_is_verify", true))
                .append("\n")
                .append("严格模式: ")
                .append(com.lbe.matrix.MatrixHelper.isStrictMode(this))
                .append("\n")
                .append("DisableAndroidID: ")
                .append(com.lbe.matrix.MatrixHelper.isAndroidIdDisabled(this))
                .append("\n")
                .append("Pause_lazarus: ")
                .append(sp.getBoolean("key_pause_lazarus", true))
                .append("\n")
                .append("同意隐私协议: ")
                .append(com.lbe.matrix.MatrixHelper.isPrivacyAgreed(this))
                .append("\n")
                .append("归因: ")
                .append(attributionReason != null ? attributionReason.reason : "null")
                .append("\n\n")
                .append("Manufacturer: ")
                .append(Build.MANUFACTURER)
                .append("\n")
                .append("Model: ")
                .append(Build.MODEL)
                .append("\n")
                .append("Product: ")
                .append(Build.PRODUCT)
                .append("\n")
                .append("Version.RELEASE: ")
                .append(Build.VERSION.RELEASE)
                .append("\n")
                .append("Version.SDK_INT: ")
                .append(Build.VERSION.SDK_INT)
                .append("\n\n")
                .append("ScreenWidth: ")
                .append(displayMetrics.widthPixels)
                .append("\n")
                .append("ScreenHeight: ")
                .append(displayMetrics.heightPixels)
                .append("\n")
                .append("ScreenDensity: ")
                .append(displayMetrics.density)
                .append("\n")
                .append("DensityDPI: ")
                .append(displayMetrics.densityDpi)
                .append("\n");

        // The TextView sits inside a LinearLayout so its margins take effect in the dialog: 16 dp
        // on the sides and bottom and 24 dp on top, converted to pixels by SystemInfo.dpToPx.
        LinearLayout container = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        int sidePadding = SystemInfo.dpToPx(this, 16);
        int topPadding = SystemInfo.dpToPx(this, 24);
        float lineSpacing = SystemInfo.dpToPx(this, 3);

        layoutParams.setMargins(sidePadding, topPadding, sidePadding, sidePadding);

        TextView textView = new TextView(this);
        textView.setText(builder.toString());
        // Selectable text lets the values be copied out of the dialog.
        textView.setTextIsSelectable(true);
        // Adds 3 dp between lines and keeps the normal line height multiplier of 1.0.
        textView.setLineSpacing(lineSpacing, 1.0F);
        textView.setLayoutParams(layoutParams);

        container.addView(textView);

        // The dialog is shown before the file is written, so a write failure never stops it from
        // appearing.
        new AlertDialog.Builder(this)
                .setView(container)
                .show();

        try {
            // Each run writes Downloads/<app name>.txt; FileWriter opened with a path truncates an
            // existing file, so only the latest dump is kept.
            String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + appName + ".txt";
            FileWriter fileWriter = new FileWriter(filePath);
            fileWriter.flush();
            fileWriter.write(builder.toString());
            fileWriter.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.setupImmersiveWindow();
        this.setContentView(R.layout.qf_activity_setting);
        this.bindViews();
        // Outside debug configuration the device-info row is GONE, so its click listener can never
        // fire.
        if (BaseApp.getInstance().getAppConfig().isDebug()) {
            this.debugInfoItem.setVisibility(View.VISIBLE);
        } else {
            this.debugInfoItem.setVisibility(View.GONE);
        }

        // A verified app hides this row; otherwise it stays visible, and this class sets no click
        // listener on it.
        if (VirusCheckApp.isVerified(this)) {
            this.reviewHiddenItem.setVisibility(View.GONE);
        } else {
            this.reviewHiddenItem.setVisibility(View.VISIBLE);
        }

        // The order relative to assignPolicyEventNames does not matter, since rows read their event
        // name at click time.
        this.setListeners();
        this.assignPolicyEventNames();
    }

    private void onBackClick(View view) {
        this.finish();
    }

    public final void setupImmersiveWindow() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private void onDebugItemClick(View view) {
        this.showDebugInfo();
    }

    /**
     * Policy rows get no listener here. A view keeps only one click listener, so setting one would
     * replace the web link listener that QFSettingItemView set in its constructor.
     */
    public final void setListeners() {
        this.backButton.setOnClickListener(v -> {
            this.onBackClick(v);
        });
        this.privacySettingItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracks through the application object, then opens the permission screen with the
                // clicked view's context.
                EventTracker.getInstance(AppGlobals.app).track("event_setting_privacy_set_click");
                QFPermissionStateActivity.start(v.getContext());
            }
        });
        this.feedbackItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                EventTracker.getInstance(context).track("event_setting_feedback_click");
                QFFeedbackActivity.start(context);
            }
        });
        this.unauthItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click creates and shows a new dialog; the empty tag means it cannot later
                // be found by tag in the fragment manager.
                new QFUnauthDialog().show(QFSettingActivity.this.getSupportFragmentManager(), "");
            }
        });
        this.unsubscribeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the row above: a new dialog on each click, shown with an empty
                // tag.
                new QFUnsubscribeDialog().show(QFSettingActivity.this.getSupportFragmentManager(), "");
            }
        });
        this.debugInfoItem.setOnClickListener(v -> {
            this.onDebugItemClick(v);
        });
    }
}
