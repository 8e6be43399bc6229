/*
 * Shows a permission rationale from an inflated layout and exposes its message and its two buttons
 * for the caller to fill in. The three public fields are set only inside createView, so the
 * setters must not run before the view is built. A caller sets the text, the confirm label and the
 * confirm action, then shows the dialog.
 */
package com.solvenix.server.ctsgiant.function.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvenix.server.ctsgiant.R;

import base.BaseDialog;

/**
 * Explains why a function needs a permission before it is asked for. Cancel dismisses unless its
 * listener is replaced; the confirm label says whether the system settings page will open.
 */
public class AuthorityDialog extends BaseDialog {
    public TextView contentText;
    public TextView cancelButton;
    public TextView confirmButton;

    public AuthorityDialog(@NonNull Context context) {
        super(context);
        // Builds the content now, so the setters below can reach the views.
        getBaseBinding().container.setBackground(null);
    }

    @NonNull
    @Override
    public View createView(@Nullable ViewGroup parent) {
        // With attachToRoot false the root is returned unattached, and parent only supplies its
        // layout parameters.
        View root = LayoutInflater.from(getDialogContext()).inflate(R.layout.qf_com_dialog_use_permission, parent, false);
        contentText = root.findViewById(R.id.tv_content);
        cancelButton = root.findViewById(R.id.tv_cancel);
        confirmButton = root.findViewById(R.id.tv_confirm);
        // This is the default cancel action. setCancelClickListener replaces it, so a replacement
        // must call dismiss itself if the dialog should still close.
        cancelButton.setOnClickListener(v -> dismiss());
        return root;
    }

    public void setContentText(CharSequence text) {
        contentText.setText(text);
    }

    /**
     * True when the permission can only be granted in the system settings page.
     */
    public void setConfirmButtonText(boolean goSettings) {
        // false gives the grant label and true gives the settings label.
        confirmButton.setText(goSettings ? R.string.xf_sq_to_settings : R.string.xf_sq_to_grant);
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    /**
     * Confirm has no default action and never dismisses on its own; the listener decides both.
     */
    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }
}
