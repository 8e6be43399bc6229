/*
 * Builds the result-screen body for an antivirus scan and reports the ANTIVIRUS type. With a zero
 * danger count it shows a title and an empty-state view. Otherwise it hides both and fills a
 * container with one row per list entry, each showing the app's icon and message. The constructor
 * only stores its arguments; QFAvActivity.startPage passes the stored list and its size.
 */
package com.solvenix.server.ctsgiant.function.antivirus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.antivirus.data.XFAppDangerInfo;
import com.solvenix.server.ctsgiant.function.result.QFResultFunType;
import com.solvenix.server.ctsgiant.function.result.QFResultProvider;
import com.solvenix.server.ctsgiant.function.util.PackageInfoUtils;

import java.util.List;

public class XFAtCompleteProvider implements QFResultProvider {


    /**
     * Read only when dangerCount is non-zero, and then it must not be null.
     */
    public List<XFAppDangerInfo> resultList;
    /**
     * Chooses the branch in getContentView; it is not checked against resultList.
     */
    public int dangerCount;
    public String source;
    public String trackType;
    public String closeLogEvent;

    public XFAtCompleteProvider(int count, List<XFAppDangerInfo> list, String pageSource,
                                String logType, String closeEvent) {
        resultList = list;
        dangerCount = count;
        source = pageSource;
        trackType = logType;
        closeLogEvent = closeEvent;
    }

    @Override
    public View getContentView(Context context) {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.qf_include_anti_result, null);
        TextView tvAtTitle = contentView.findViewById(R.id.tv_title);
        View emptyLayout = contentView.findViewById(R.id.iv_state);
        LinearLayout llContainerAT = contentView.findViewById(R.id.anti_container);
        // The branch uses dangerCount, not resultList's size. A non-zero count with an empty list
        // shows an empty container, and a zero count hides any list items.
        if (dangerCount == 0) {
            tvAtTitle.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            llContainerAT.setVisibility(View.GONE);
            tvAtTitle.setText("\u624b\u673a\u5df2\u7ecf\u5f88\u5b89\u5168\u4e86");

        } else {
            tvAtTitle.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            llContainerAT.setVisibility(View.VISIBLE);
            addAntiItem(context, llContainerAT);
        }

        return contentView;
    }

    private void addAntiItem(Context context, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Rows are added in list order; an empty list adds nothing and leaves the container
        // visible and empty.
        resultList.forEach((data)->{
            // Inflated without a parent; addView then gives the row the container's default layout
            // params.
            View appItem = inflater.inflate(R.layout.qf_include_anti_result_item, null);
            ImageView ivAppIcon = appItem.findViewById(R.id.iv_icon);
            TextView tvAntiText = appItem.findViewById(R.id.tv_anti_virus_name);
            // The string concatenation turns a null package name into the text "null" instead of
            // passing null.
            ivAppIcon.setImageDrawable(PackageInfoUtils.INSTANCE.getAppIcon("" + data.getAppPkgName()));
            tvAntiText.setText(data.getMsg());
            viewGroup.addView(appItem);
        });
    }

    @NonNull
    @Override
    public QFResultFunType getType() {
        return QFResultFunType.ANTIVIRUS;
    }
}
