/*
 * Builds a bottom-anchored sheet from one inflated layout, all in the constructor, so it can be
 * shown as soon as it is created. Its cancel and confirm views both only dismiss it, and it also
 * closes on back or on a touch outside its window.
 */
package com.solvenix.server.ctsgiant.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.solvenix.server.ctsgiant.R;

public class BottomActionDialog extends Dialog {

    public BottomActionDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.xf_dialog_service_contract, null);
        setContentView(contentView);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);
        // A no-op listener makes the content clickable, so taps inside it are consumed there
        // rather than passed on to the views behind it.
        contentView.findViewById(R.id.content).setOnClickListener(BottomActionDialog::onEmptyClick);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.y = 0;
        getWindow().setAttributes(lp);
    }

    public static void onEmptyClick(View view) {
        // Do nothing.
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        dismiss();
    }
}
