/*
 * Binding for the deep-clean layout; it exposes no views, only its root.
 */
package databinding;

import android.view.View;

public abstract class QfActivityDeepCleanBinding extends BaseBinding {
    protected QfActivityDeepCleanBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
