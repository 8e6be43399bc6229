/*
 * Two-button confirm dialog built on BaseDialog: createView inflates the layout into binding and
 * presets cancel to dismiss, and callers can then swap in their own cancel or confirm handlers.
 */
package com.solvenix.server.ctsgiant.function.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import base.BaseDialog;

import com.solvenix.server.ctsgiant.R;
import databinding.QfDialogConfirmStopBinding;

public class SecondaryButtonDialog extends BaseDialog {
    /**
     * Assigned only in createView, so both listener setters throw a NullPointerException if called
     * before it runs.
     */
    public QfDialogConfirmStopBinding binding;

    public SecondaryButtonDialog(@NonNull Context context) {
        super(context);
        if (getBaseBinding() == null || getBaseBinding().container == null) {
            return;
        }
        getBaseBinding().container.setBackground(null);
    }

    /**
     * A view holds one click listener, so this replaces the preset dismiss; a caller's listener
     * must dismiss the dialog itself if it should close.
     */
    public void setOnCancelClickListener(View.OnClickListener listener) {
        binding.btnCancel.setOnClickListener(listener);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        binding.btnConfirm.setOnClickListener(listener);
    }

    @NonNull
    @Override
    public View createView(@Nullable ViewGroup parent) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.qf_dialog_confirm_stop, parent, false);
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SecondaryButtonDialog.this.dismiss();
            }
        });
        return binding.getRoot();
    }
}
