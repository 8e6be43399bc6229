/*
 * Confirms withdrawing consent: it passes the unauth layout and a fixed message to the confirm
 * base. On confirm it stores false through MatrixHelper.setPrivacyAgreed before the base closes
 * the screens.
 */
package com.solvenix.server.ctsgiant.function.dialog;

import com.lbe.matrix.MatrixHelper;
import com.solvenix.server.ctsgiant.R;

/**
 * Asks before withdrawing the privacy consent. Confirming clears the consent, so the next start
 * shows the privacy page again, and closes the app's screens.
 */
public class QFUnauthDialog extends QFConfirmDialog {
    public QFUnauthDialog() {
        super(R.layout.qf_dialog_unauth, "撤回授权后，将无法继续使用本应用的功能，应用将退出。");
    }

    @Override
    protected void onConfirm() {
        MatrixHelper.setPrivacyAgreed(requireContext(), false);
    }
}
