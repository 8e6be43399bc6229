/*
 * Builds one settings row by inflating its layout into itself and filling the title, description
 * and divider from XML attributes. When the url attribute is set, the constructor installs a click
 * listener. That listener sends the row's tracking event, if one is set, and opens the page in
 * QFNewsWebActivity with the row title. The event name is read at click time, so setEventName
 * still works after construction.
 */
package com.solvenix.server.ctsgiant.function.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.outside.QFNewsWebActivity;

import analytics.EventTracker;

public class QFSettingItemView extends FrameLayout {

    public TextView titleText;
    public ImageView iconView;
    public TextView subtitleText;
    public View dividerView;
    public String eventName;

    public static String getEventName(QFSettingItemView view) {
        return view.eventName;
    }

    public final void bindViews() {
        this.titleText = this.findViewById(R.id.qf_tv_title);
        this.iconView = this.findViewById(R.id.qf_iv_back);
        this.subtitleText = this.findViewById(R.id.qf_tv_des);
        this.dividerView = this.findViewById(R.id.qf_v_line);
    }

    /**
     * title is captured when the listener is created, so later changes to titleText do not change
     * the title the web page receives.
     */
    public final void bindWebLink(final String title, final String url) {
        this.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String eventName = QFSettingItemView.getEventName(QFSettingItemView.this);
                if (!TextUtils.isEmpty(eventName)) {
                    EventTracker.getInstance(v.getContext()).track(eventName);
                }

                QFNewsWebActivity.start(v.getContext(), title, url);
            }
        });
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Only this two-argument constructor is defined, so rows are created with an attribute set, as
     * layout inflation does. The layout is inflated before the attributes are read, so the text
     * fields exist to be filled.
     */
    public QFSettingItemView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.qf_setting_item_view, this);
        this.bindViews();
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.QFSettingItemView);
        // The attribute defaults to false, so the divider shows unless the attribute is set to
        // true.
        boolean isLastItem = array.getBoolean(R.styleable.QFSettingItemView_qf_setting_item_hide_line, false);
        if (isLastItem) {
            this.dividerView.setVisibility(View.GONE);
        }

        this.titleText.setText(array.getString(R.styleable.QFSettingItemView_qf_setting_item_title));
        this.subtitleText.setText(array.getString(R.styleable.QFSettingItemView_qf_setting_item_des));
        String link = array.getString(R.styleable.QFSettingItemView_qf_setting_url_path);
        // Without a url the row gets no listener here, and QFSettingActivity sets its own on such
        // rows.
        if (!TextUtils.isEmpty(link)) {
            this.bindWebLink(this.titleText.getText().toString(), link);
        }

        // Recycled after the last read, because the array must not be read once it has been
        // recycled.
        array.recycle();
    }
}
