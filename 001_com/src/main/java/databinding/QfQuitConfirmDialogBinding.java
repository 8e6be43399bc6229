/*
 * Holds a cancel and a confirm TextView of one dialog layout as final fields. The constructor sets
 * both once, in cancel-then-confirm order.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class QfQuitConfirmDialogBinding extends BaseBinding {
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    protected QfQuitConfirmDialogBinding(Object component, View root, int localFieldCount, TextView btnCancel, TextView btnConfirm) {
        super(component, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }
}
