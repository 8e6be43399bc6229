/*
 * Holds the data passed to the result page after a video clean and supplies that page's content
 * view. getContentView inflates the result layout and puts describe into its title text, and
 * getType reports VIDEO_CLEAN for every instance.
 */
package com.solvenix.server.ctsgiant.function.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.result.QFResultFunType;
import com.solvenix.server.ctsgiant.function.result.QFResultProvider;

public class QfVideoShortResult implements QFResultProvider {
    /**
     * The outcome message shown on the result page.
     */
    public String describe;
    public boolean isDouyin;
    public String source;
    public String title;
    public int type;

    @Override
    public View getContentView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.qf_videoshort_result, null);
        ((TextView) view.findViewById(R.id.tv_qfvideoshort_title1)).setText(this.describe);
        return view;
    }

    @Override
    public QFResultFunType getType() {
        return QFResultFunType.VIDEO_CLEAN;
    }
}
