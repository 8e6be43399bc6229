/*
 * Holds two views of one dialog layout, the title text and the agree button, as final fields. A
 * subclass constructor sets both fields once, and callers only read them afterwards.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class QfDialogAllPermissionUseBinding extends BaseBinding {
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView btnAgree;

    protected QfDialogAllPermissionUseBinding(Object component, View root, int localFieldCount, TextView tvTitle, TextView btnAgree) {
        super(component, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.btnAgree = btnAgree;
    }
}
