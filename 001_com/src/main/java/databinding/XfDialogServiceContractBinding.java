/*
 * Binding with no child view fields for a layout whose root alone goes to BaseBinding.
 */
package databinding;

import android.view.View;

public abstract class XfDialogServiceContractBinding extends BaseBinding {
    protected XfDialogServiceContractBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
