/*
 * Builds the result-page content for phone detection. It inflates the detect-result layout, and
 * both the detail text and its arrow open QFDetectResultActivity using the context passed to
 * getContentView. It reports itself as MOBILE_DETECTION.
 */
package com.solvenix.server.ctsgiant.function.detect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.result.QFResultFunType;
import com.solvenix.server.ctsgiant.function.result.QFResultProvider;

public class DetectResult implements QFResultProvider {
  @Override
  public View getContentView(final Context context) {
    // The root is null and attachToRoot is false, so the returned view is unattached and the
    // caller has to add it.
    View view = LayoutInflater.from(context).inflate(R.layout.qf_layout_detect_result, null, false);
    TextView detailText = view.findViewById(R.id.see_detail);
    ImageView detailImage = view.findViewById(R.id.see_arrow);
    // The context is captured by both listeners and used only when a click happens, which may be
    // long after getContentView returns.
    detailText.setOnClickListener(clicked ->
         QFDetectResultActivity.start(context)
    );
    detailImage.setOnClickListener(clicked ->
         QFDetectResultActivity.start(context)
    );
    return view;
  }

  @Override
  @NonNull
  public QFResultFunType getType() {
    return QFResultFunType.MOBILE_DETECTION;
  }
}
