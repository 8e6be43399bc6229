/*
 * Binding with no child view fields; it exposes only the root passed to BaseBinding.
 */
package databinding;

import android.view.View;

public abstract class QfItemResultLayoutBinding extends BaseBinding {
    protected QfItemResultLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
