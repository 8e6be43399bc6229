/*
 * Binding for the permission-use dialog layout; it exposes only the root view.
 */
package databinding;

import android.view.View;

public abstract class QfComDialogUsePermissionBinding extends BaseBinding {
    protected QfComDialogUsePermissionBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
