/*
 * Binding with no child view fields for a layout whose root alone is passed to BaseBinding.
 */
package databinding;

import android.view.View;

public abstract class QfIncludeAntiResultItemBinding extends BaseBinding {
    protected QfIncludeAntiResultItemBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
