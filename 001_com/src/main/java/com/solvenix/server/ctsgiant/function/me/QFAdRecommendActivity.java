/*
 * Shows a settings page with one switch for ad recommendations, stored under the preference key
 * is_show_allow_recommend_switch. The constructor loads the stored value into
 * isAdRecommendEnabled. onCreate finds the views, paints the switch from that value, wires the
 * clicks and logs a page-show event. Each tap on the switch row flips the value, then repaints and
 * saves it through setAdSwitchState, and reports the new state to EventTracker.
 */
package com.solvenix.server.ctsgiant.function.me;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.solvenix.server.ctsgiant.R;
import java.util.HashMap;

import analytics.EventTracker;
import app.bootstrap.AppGlobals;
import storage.Preferences;

public class QFAdRecommendActivity extends AppCompatActivity {
    public AppCompatImageView ivBack;
    public TextView tvTitle;
    public View dividingBg;
    public LinearLayout llAdSwitch;
    public TextView tvStatus;
    public ImageView ivSwitch;
    public View switchBlueSpot;
    public LinearLayout llAdInfo;
    public TextView tvAdLine1;
    public TextView tvAdLine2;

    /**
     * After construction, setAdSwitchState is the only writer of this field, and it saves the
     * preference in the same call, so the field and the stored value change together.
     */
    public boolean isAdRecommendEnabled;

    public QFAdRecommendActivity() {
        // Read before onCreate, so the value is ready when onCreate paints the switch; false is
        // used when the key has never been written.
        isAdRecommendEnabled = Preferences.INSTANCE.getBoolean("is_show_allow_recommend_switch", false);
    }


    /**
     * Example: isAllow true sends state=on with location=setting; false sends state=off.
     */
    public final void reportAllowRecommend(boolean isAllow) {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("state", isAllow ? "on" : "off");
        extra.put("location", "setting");
        EventTracker.getInstance(AppGlobals.app).track("event_ad_config_switch_click", extra);
    }

    public final void initView() {
        ivBack = findViewById(R.id.qf_iv_back);
        tvTitle = findViewById(R.id.qf_tv_back);
        dividingBg = findViewById(R.id.qf_dividing_bg);
        llAdSwitch = findViewById(R.id.qf_ll_ad_switch);
        tvStatus = findViewById(R.id.qf_tv_setting_switch);
        ivSwitch = findViewById(R.id.qf_iv_ad_setting_open);
        switchBlueSpot = findViewById(R.id.qf_dividing_bg_8);
        llAdInfo = findViewById(R.id.qf_ll_ad_info);
        tvAdLine1 = findViewById(R.id.qf_tv_ad_setting_line_1);
        tvAdLine2 = findViewById(R.id.qf_tv_ad_setting_line_2);
    }

    public final void bindView() {
        ivBack.setOnClickListener(v -> {
            onBackPressed();
        });

        llAdSwitch.setOnClickListener(v -> {
            // setAdSwitchState runs before the report, so reportAllowRecommend receives the
            // already flipped field: if the switch was off, the event says on.
            boolean isChecked = !isAdRecommendEnabled;
            setAdSwitchState(isChecked);
            reportAllowRecommend(isAdRecommendEnabled);
        });
    }

    public final void setAdSwitchState(boolean isChecked) {
        if (isChecked) {
            // The switch text resource is formatted with the on or off word, and the image swaps
            // to the matching drawable.
            tvStatus.setText(String.format(getString(R.string.xf_sq_setting_switch_text), getString(R.string.xf_sq_setting_switch_on)));
            ivSwitch.setImageResource(R.drawable.qf_sq_btn_on);
        } else {
            tvStatus.setText(String.format(getString(R.string.xf_sq_setting_switch_text), getString(R.string.xf_sq_setting_switch_off)));
            ivSwitch.setImageResource(R.drawable.qf_sq_btn_off);
        }
        this.isAdRecommendEnabled = isChecked;
        Preferences.INSTANCE.putBoolean("is_show_allow_recommend_switch", isChecked);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.qf_activity_ad_recommend);
        // initView must come before setAdSwitchState, which writes to tvStatus and ivSwitch, and
        // before bindView, which attaches listeners to ivBack and llAdSwitch.
        initView();
        setAdSwitchState(isAdRecommendEnabled);
        bindView();
        EventTracker.getInstance(this).track("event_ad_config_page_show");
    }

    public final void initStatusBar() {
        //设置透明状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
