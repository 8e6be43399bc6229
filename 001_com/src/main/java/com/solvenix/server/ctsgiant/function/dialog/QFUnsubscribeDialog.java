/*
 * Confirms removing the account: it passes the unsubscribe layout and a fixed message to the
 * confirm base. On confirm it hands the app's own package name to ShellUtil.clearAppData before
 * the base closes the screens.
 */
package com.solvenix.server.ctsgiant.function.dialog;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.me.ShellUtil;

/**
 * Asks before deleting the account. Confirming clears all of the app's data and closes its screens.
 */
public class QFUnsubscribeDialog extends QFConfirmDialog {
    public QFUnsubscribeDialog() {
        super(R.layout.qf_dialog_unsubscribe, "注销后，本应用的全部数据将被清除且无法恢复。");
    }

    @Override
    protected void onConfirm() {
        ShellUtil.clearAppData(requireContext().getPackageName());
    }
}
