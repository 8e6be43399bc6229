/*
 * Builds the result-page content for a garbage clean. It holds the byte count passed to the
 * constructor, inflates a layout whose title is a fixed label followed by that count formatted by
 * SystemInfoUtils.formatSizeBinary, and reports itself as GARBAGE_CLEAN.
 */
package com.solvenix.server.ctsgiant.function.deep_clean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.result.QFResultFunType;
import com.solvenix.server.ctsgiant.function.result.QFResultProvider;
import com.solvenix.server.ctsgiant.utils.SystemInfoUtils;

public class QfDeepCleanResult implements QFResultProvider {
  private long mFileSize;

  public QfDeepCleanResult(long fileSize) {
    this.mFileSize = fileSize;
  }

  @Override
  @SuppressLint({"SetTextI18n"})
  public View getContentView(Context context) {
    // The layout is inflated with no parent, so the caller of getContentView is responsible for
    // attaching the returned view.
    View view = LayoutInflater.from(context).inflate(R.layout.qf_videoshort_result, null);
    ((TextView) view.findViewById(R.id.tv_qfvideoshort_title1)).setText("本次清理垃圾" + SystemInfoUtils.INSTANCE.formatSizeBinary(this.mFileSize, false));
    return view;
  }

  @Override
  public QFResultFunType getType() {
    return QFResultFunType.GARBAGE_CLEAN;
  }
}
