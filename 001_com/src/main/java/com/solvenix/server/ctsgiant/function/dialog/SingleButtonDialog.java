/*
 * Follows the same pattern as the two-button dialog with its own layout: createView fills binding
 * and presets cancel to dismiss. The constructor clears the base container's background when the
 * base binding and container exist.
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
import databinding.QfQuitConfirmDialogBinding;

public class SingleButtonDialog extends BaseDialog {
    public QfQuitConfirmDialogBinding binding;

    public SingleButtonDialog(@NonNull Context context) {
        super(context);
        // With no base binding or container there is nothing to restyle, so the background step is
        // skipped.
        if (getBaseBinding() == null || getBaseBinding().container == null) {
            return;
        }
        getBaseBinding().container.setBackground(null);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        binding.btnCancel.setOnClickListener(listener);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        binding.btnConfirm.setOnClickListener(listener);
    }

    @NonNull
    @Override
    public View createView(@Nullable ViewGroup parent) {
        // Inflated without attaching to parent; the root is returned for the caller to place.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.qf_quit_confirm_dialog, parent, false);
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SingleButtonDialog.this.dismiss();
            }
        });
        return binding.getRoot();
    }
}
