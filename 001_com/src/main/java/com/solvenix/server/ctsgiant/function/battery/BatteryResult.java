/*
 * Supplies the battery-optimizing result for a result screen: getContentView inflates a layout and
 * puts mDesc into it, and getType reports BATTERY_OPTIMIZING.
 */
package com.solvenix.server.ctsgiant.function.battery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.result.QFResultFunType;
import com.solvenix.server.ctsgiant.function.result.QFResultProvider;

public class BatteryResult implements QFResultProvider {

    /**
     * Empty until a caller sets it, and read only when getContentView inflates the view, so later
     * changes do not reach a view already built.
     */
    public String mDesc = "";

    @Override
    public View getContentView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.qf_layout_battery_result, null, false);
        ((TextView) view.findViewById(R.id.tv_des)).setText(mDesc);
        return view;
    }

    @Override
    public QFResultFunType getType() {
        return QFResultFunType.BATTERY_OPTIMIZING;
    }
}
