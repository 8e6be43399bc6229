package com.solvenix.server.ctsgiant.function.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lbe.matrix.MatrixHelper;
import com.solvenix.server.ctsgiant.R;

/**
 * Asks before withdrawing the privacy consent. Confirming clears the consent, so the next start
 * shows the privacy page again, and closes the app's screens.
 */
public class QFUnauthDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.qf_dialog_unauth, container, false);
        TextView content = root.findViewById(R.id.tv_content);
        content.setText("撤回授权后，将无法继续使用本应用的功能，应用将退出。");
        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirmClick());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void onConfirmClick() {
        MatrixHelper.setPrivacyAgreed(requireContext(), false);
        dismiss();
        requireActivity().finishAffinity();
    }
}
