/*
 * Supplies the result page's content after a dust-clearing run. getContentView inflates a layout
 * showing the description, and getType reports ASH_REMOVE.
 */
package com.solvenix.server.ctsgiant.function.ash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.result.QFResultFunType;
import com.solvenix.server.ctsgiant.function.result.QFResultProvider;

/**
 * Stores the values QFAshRemovalActivity passes in as public fields.
 */
public class XFAshResultProvider implements QFResultProvider {
    /**
     * DUST and DRAINAGE are the two type values, and the four-argument constructor picks DUST.
     */
    public static final int DUST = 0;
    public static final int DRAINAGE = 1;
    public String description;
    public String source;
    public String trackType;
    public String closeLogEvent;
    public int type;

    public XFAshResultProvider(String description, String source, String trackType, String closeLogEvent) {
        this.description = description;
        this.source = source;
        this.trackType = trackType;
        this.closeLogEvent = closeLogEvent;
        this.type = DUST;
    }

    public XFAshResultProvider(String description, String source, String trackType, String closeLogEvent, int type) {
        this.description = description;
        this.source = source;
        this.trackType = trackType;
        this.closeLogEvent = closeLogEvent;
        this.type = type;
    }

    @Override
    public View getContentView(Context context) {
        // The layout is inflated with a null parent, so its root layout parameters are not applied
        // until the caller attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.qf_sq_include_ash_result, null);
        TextView tvDesc = view.findViewById(R.id.tv_ash_desc);
        tvDesc.setText(description);
        return view;
    }

    @NonNull
    @Override
    public QFResultFunType getType() {
        // Returns ASH_REMOVE whatever type holds.
        return QFResultFunType.ASH_REMOVE;
    }
}
