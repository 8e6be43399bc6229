/*
 * Binding for a layout that exposes no child view fields, only the root that is passed to
 * BaseBinding.
 */
package databinding;

import android.view.View;

public abstract class QfDialogChargingLockCloseBinding extends BaseBinding {
    protected QfDialogChargingLockCloseBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
