/*
 * Supplies the power-saving header for the result screen: getType reports POWER_SAVE, and
 * getContentView inflates a layout and writes mDesc into its tv_des text.
 */
package com.solvenix.server.ctsgiant.function.power;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.result.QFResultFunType;
import com.solvenix.server.ctsgiant.function.result.QFResultProvider;

public class PowerResult implements QFResultProvider {
    /**
     * Must be set before getContentView runs, because the text is copied into the view only at
     * inflation; it defaults to empty.
     */
    public String mDesc = "";

    @Override
    @NonNull
    public QFResultFunType getType() {
        return QFResultFunType.POWER_SAVE;
    }

    @Override
    public View getContentView(Context context) {
        // Inflated without a parent, so the caller must attach the view itself; QFResultActivity
        // adds it to its contentFrame.
        View view = LayoutInflater.from(context).inflate(R.layout.qf_layout_power_result, null, false);
        TextView resultText = view.findViewById(R.id.tv_des);
        resultText.setText(mDesc);
        return view;
    }
}
