/*
 * A LinearLayout row that shows a title and an icon read from the pi_title and pi_icon XML
 * attributes. The constructor reads both attributes and inflates qf_layout_power_item into this
 * view. onFinishInflate then finds the inflated text and image views and applies the stored
 * values. The values are applied only in onFinishInflate, so they appear when the row itself is
 * inflated from XML.
 */
package com.solvenix.server.ctsgiant.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solvenix.server.ctsgiant.R;

public class PowerItem extends LinearLayout {

    public Context context;
    public String title = "";
    public Drawable icon = null;

    public TextView titleView;
    public ImageView iconView;

    public PowerItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The TypedArray must be recycled after use, which the finally block does even when
        // reading fails.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PowerItem);
        try {
            // getString and getDrawable return null when the attribute is absent, so title and
            // icon can end up null.
            title = typedArray.getString(R.styleable.PowerItem_pi_title);
            icon = typedArray.getDrawable(R.styleable.PowerItem_pi_icon);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            typedArray.recycle();
        }
        // Attaching to this with true adds the layout's children directly under this view, which
        // is why findViewById in onFinishInflate can reach them.
        LayoutInflater.from(this.context).inflate(R.layout.qf_layout_power_item, this, true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The views are looked up here, not in the constructor, because the framework calls this
        // only after inflation has finished.
        titleView = findViewById(R.id.power_name);
        titleView.setText(title);

        iconView = findViewById(R.id.power_icon);
        iconView.setImageDrawable(icon);
    }
}
