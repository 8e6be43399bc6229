/*
 * Shows the privacy agreement screen: disagree just closes it, and agree runs the post-consent
 * startup. onCreate inflates the binding first because setupAgreementText and bindButtons both
 * read it. On agree, consent is recorded through the attribution, consent and matrix helpers. A
 * stored ads config is then loaded and startup is initialised, and the splash screen is launched.
 * Finally a key event is reported and the screen finishes.
 */
package com.solvenix.server.ctsgiant.function.extActivity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.bootstrap.AppGlobals;

import com.solvenix.server.ctsgiant.function.main.QFXfSplashActivity;
import com.lbe.attribute.AttributionHelper;
import com.jalritec.module_base.utils.ReportKeyEventUtils;

import consent.ConsentManager;

import storage.Preferences;
import storage.PrefsStore;

import analytics.EventTracker;

import ad.AdManager;

import databinding.QfActivityPrivacyPolicyBinding;

import startup.StartupManager;

public class QFXfPrivacyActivity extends AppCompatActivity {

    public QfActivityPrivacyPolicyBinding binding;

    public final void bindButtons() {
        binding.btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QFXfPrivacyActivity.this.finish();
            }
        });
        binding.btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AttributionHelper.init();
                ConsentManager.getInstance().onPrivacyAgreed(null);
                com.lbe.matrix.MatrixHelper.setPrivacyAgreed(QFXfPrivacyActivity.this, true);
                fetchAdsConfig();
                StartupManager.instance.init(QFXfPrivacyActivity.this);
                startActivity(new Intent(QFXfPrivacyActivity.this, QFXfSplashActivity.class));
                // With an attribution result the key event goes through reportKeyEvent; without
                // one a default event is reported instead, both with the value 1.
                if (AttributionHelper.getAttribution(QFXfPrivacyActivity.this) != null) {
                    ReportKeyEventUtils.reportKeyEvent(String.valueOf(1), QFXfPrivacyActivity.this);
                } else {
                    ReportKeyEventUtils.Companion.reportDefaultEvent(1);
                }
                EventTracker.getInstance(view.getContext()).track("policy_dialog_confirm");
                // Finishing after startActivity means the splash screen is already started when
                // this one closes.
                finish();
            }
        });
    }

    /**
     * Picks the strict-mode key when MatrixHelper reports strict mode. A null entry, or any
     * exception from reading or applying the config, leaves AdManager untouched, so a missing or
     * unreadable entry does not stop the agree flow.
     */
    public final void fetchAdsConfig() {
        PrefsStore storage = Preferences.getInstance(AppGlobals.app).getStore("page_ads_configuration");
        try {
            byte[] config = storage.getBytes(com.lbe.matrix.MatrixHelper.isStrictMode(this) ? "key_strict_ads_configuration" : "key_ads_configuration", null);
            if (config != null) {
                AdManager.getInstance().updateConfig(config);
            }
        } catch (Exception ignored) {
        }
    }

    public final void inflateContentView() {
        QfActivityPrivacyPolicyBinding inflated = QfActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        this.binding = inflated;
        setContentView(inflated.getRoot());
    }

    /**
     * Overridden without calling super, so the back key does nothing and the user has to use one
     * of the two buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        inflateContentView();
        setupAgreementText();
        bindButtons();
    }

    public final void setupAgreementText() {
        EventTracker.getInstance(AppGlobals.app).track("policy_dialog_show");
        binding.tvAgreement.setText(AgreementHelper.INSTANCE.getAgreementText(this));
        // LinkMovementMethod is what lets link spans in the text respond to taps.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvPrivacy.setText(AgreementHelper.INSTANCE.getPrivacyAgreementText(this));
        binding.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.btnAgree.setBgOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
    }
}
