/*
 * Builds the result-page content for the channel scan: it inflates qf_checkwifi_result, shows a
 * recommendation line only when a channel string is present, and reports itself as WIFI_OPTIMIZE.
 */
package com.solvenix.server.ctsgiant.function.wf;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.result.QFResultFunType;
import com.solvenix.server.ctsgiant.function.result.QFResultProvider;

public class ChannelResult implements QFResultProvider {

    private String mBestChannel;

    public ChannelResult(String bestChannel) {
        mBestChannel = bestChannel;
    }

    @Override
    public View getContentView(Context context) {
        // The view is inflated without a parent, so the root's layout_ attributes are ignored
        // until something attaches it.
        View resultView = LayoutInflater.from(context).inflate(R.layout.qf_checkwifi_result, null);
        TextView channelTip = resultView.findViewById(R.id.wifi_ch_desc);
        // A null or empty channel hides the line rather than showing the sentence with a blank
        // slot.
        if (!TextUtils.isEmpty(mBestChannel)) {
            channelTip.setVisibility(View.VISIBLE);
            channelTip.setText(String.format("推荐将路由器信道设置为%s", mBestChannel));
        } else {
            channelTip.setVisibility(View.GONE);
        }
        return resultView;
    }

    @Override
    public QFResultFunType getType() {
        return QFResultFunType.WIFI_OPTIMIZE;
    }
}
