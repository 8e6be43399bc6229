/*
 * Binding with no child view fields; callers reach only the root, which is held through
 * BaseBinding.
 */
package databinding;

import android.view.View;

public abstract class QfDialogUsePermissionBinding extends BaseBinding {
    protected QfDialogUsePermissionBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
