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

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.me.ShellUtil;

/**
 * Asks before deleting the account. Confirming clears all of the app's data and closes its screens.
 */
public class QFUnsubscribeDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.qf_dialog_unsubscribe, container, false);
        TextView content = root.findViewById(R.id.tv_content);
        content.setText("注销后，本应用的全部数据将被清除且无法恢复。");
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
        ShellUtil.clearAppData(requireContext().getPackageName());
        dismiss();
        requireActivity().finishAffinity();
    }
}
