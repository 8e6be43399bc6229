/*
 * A DialogFragment base for confirmations that cannot be undone: a subclass passes a layout and a
 * fixed message and implements onConfirm. The layout must hold tv_content, tv_cancel and
 * tv_confirm, which onCreateView wires up. onStart makes the window background transparent, so
 * only the layout's own drawing shows.
 */
package com.solvenix.server.ctsgiant.function.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.solvenix.server.ctsgiant.R;

/**
 * A settings dialog that asks before an action that ends the app's use: its layout shows the
 * message, cancel dismisses, confirm runs the action and closes the app's screens.
 */
public abstract class QFConfirmDialog extends DialogFragment {
    private final int layout;
    private final String message;

    /**
     * Fields are set only here, so a subclass must call this from a public no-argument constructor
     * with fixed values. The system recreates fragments through that constructor, and no arguments
     * bundle is kept to restore them.
     */
    protected QFConfirmDialog(@LayoutRes int layout, String message) {
        this.layout = layout;
        this.message = message;
    }

    /** The action that confirming runs. */
    protected abstract void onConfirm();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(layout, container, false);
        TextView content = root.findViewById(R.id.tv_content);
        content.setText(message);
        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // The order matters. onConfirm runs first, while the fragment is still attached, because
        // subclasses call requireContext. Then the dialog closes, and finishAffinity ends this
        // activity and the activities below it in the task that share its affinity.
        root.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            onConfirm();
            dismiss();
            requireActivity().finishAffinity();
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is shown embedded rather than as a dialog, hence
        // both checks.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
