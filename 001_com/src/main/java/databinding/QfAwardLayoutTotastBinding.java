/*
 * Binding for the QfAwardLayoutTotast layout; it exposes no views beyond its root.
 */
package databinding;

import android.view.View;

public abstract class QfAwardLayoutTotastBinding extends BaseBinding {
    protected QfAwardLayoutTotastBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
