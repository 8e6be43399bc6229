/*
 * Binding for a layout that exposes no child views beyond the root passed to BaseBinding.
 */
package databinding;

import android.view.View;

public abstract class QfDuplicateFilePreviewActivityBinding extends BaseBinding {
    protected QfDuplicateFilePreviewActivityBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
