/*
 * Binding with no child view fields; only the root is passed to BaseBinding.
 */
package databinding;

import android.view.View;

public abstract class QfSqDialogProgressBinding extends BaseBinding {
    protected QfSqDialogProgressBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
