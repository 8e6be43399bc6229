/*
 * Supplies the header view that the shared result screen shows after a memory boost, and reports
 * itself as the MEMORY_OPT result type. The activity builds it once with the stopped-app count, a
 * flag for whether the boost was skipped by the cool-down, and the launch source. Each
 * getContentView call inflates a fresh header and picks its text from the cool-down flag.
 */
package com.solvenix.server.ctsgiant.function.accelerate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.result.QFResultFunType;
import com.solvenix.server.ctsgiant.function.result.QFResultProvider;

import java.util.Random;

public class AccelerateResult implements QFResultProvider {

    private String mStoppedAppCount;
    /**
     * When true, no boost ran, so only the first title is shown and the second line is removed
     * from layout.
     */
    private boolean mCoolDown;

    private final String mSource;

    public AccelerateResult(String stoppedAppCount, boolean coolDown, String source){
        mStoppedAppCount = stoppedAppCount;
        mCoolDown = coolDown;
        mSource = source;
    }

    @Override
    public View getContentView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.qf_accelerate_resultheader, null);
        TextView title = contentView.findViewById(R.id.tv_accelerateresult_title1);
        TextView boostTitle = contentView.findViewById(R.id.tv_accelerateresult_title2);

        if (mCoolDown) {
            title.setText("\u60a8\u7684\u624b\u673a\u5df2\u7ecf\u5f88\u5e72\u51c0\u4e86");
            boostTitle.setVisibility(View.GONE);
        } else {
            boostTitle.setVisibility(View.VISIBLE);
            // nextInt(16) returns 0 to 15, so the shown percentage runs from 20 to 35. A draw of 7
            // gives 27%. It is drawn again on every call.
            int randomBoost = new Random().nextInt(16) + 20;
            title.setText("\u52a0\u901f\u5b8c\u6210,\u5e2e\u60a8\u52a0\u901f" + randomBoost + "%");
            // mStoppedAppCount carries the number of background apps the boost stopped. With a null
            // or empty count, the second line stays visible and keeps whatever text the layout gives it.
            if (!TextUtils.isEmpty(mStoppedAppCount)) {
                boostTitle.setText(String.format("已为您关闭%s个后台应用", mStoppedAppCount));
            }
        }
        return contentView;
    }

    @Override
    public QFResultFunType getType() {
        return QFResultFunType.MEMORY_OPT;
    }
}
