/*
 * Shows a one-action result dialog on top of BaseDialog, inflating its content through data
 * binding. By default the primary button only dismisses the dialog, and callers can swap in their
 * own primary or secondary button handlers.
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

import bindings.ConfirmDialogBinding;
import com.solvenix.server.ctsgiant.R;

public class SingleButtonAltDialog extends BaseDialog {

    /**
     * Assigned only in createView, so it stays null until then and both setters depend on the view
     * having been created first.
     */
    public ConfirmDialogBinding binding;

    @NonNull
    @Override
    public View createView(@Nullable ViewGroup parent) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.qf_layout_detect_result, parent, false);
        // setPrimaryClickListener replaces this dismissing listener, so a custom listener must
        // call dismiss itself if the dialog should close.
        binding.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return binding.getRoot();
    }

    public SingleButtonAltDialog(@NonNull Context context) {
        super(context);
        // Removes the base container's background only when the base binding and its container
        // both exist.
        if (getBaseBinding() != null && getBaseBinding().container != null) {
            getBaseBinding().container.setBackground(null);
        }
    }

    public void setSecondaryClickListener(View.OnClickListener listener) {
        binding.secondaryButton.setOnClickListener(listener);
    }

    public void setPrimaryClickListener(View.OnClickListener listener) {
        binding.primaryButton.setOnClickListener(listener);
    }

}
