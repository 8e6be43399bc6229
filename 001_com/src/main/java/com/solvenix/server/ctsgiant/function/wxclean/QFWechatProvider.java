/*
 * Result-page provider set up through chained setters, as start and showCleanResult do. setType
 * and setText return this, getType reports the stored type, and getContentView inflates
 * qf_single_header_result_view and writes the text into tv_content.
 */
package com.solvenix.server.ctsgiant.function.wxclean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.result.QFResultFunType;
import com.solvenix.server.ctsgiant.function.result.QFResultProvider;

public  class QFWechatProvider implements QFResultProvider {

    /**
     * NONE until setType is called.
     */
    private QFResultFunType type = QFResultFunType.NONE;
    /**
     * Null until setText is called; a null text leaves the header TextView empty.
     */
    private String text;

    @Override
    public View getContentView(Context context) {
        View resultView = LayoutInflater.from(context).inflate(R.layout.qf_single_header_result_view, null, false);
        TextView titleText = resultView.findViewById(R.id.tv_content);
        titleText.setText(text);
        return resultView;

    }

    @Override
    @NonNull
    public QFResultFunType getType() {
        return type;
    }

    public QFWechatProvider setText(String title) {
        this.text = title;
        return this;
    }

    public QFWechatProvider setType(QFResultFunType type) {
        this.type = type;
        return this;
    }
}
