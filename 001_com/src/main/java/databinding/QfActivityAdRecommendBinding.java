/*
 * Binding for a layout whose views are not exposed; it carries only the root.
 */
package databinding;

import android.view.View;

public abstract class QfActivityAdRecommendBinding extends BaseBinding {
    protected QfActivityAdRecommendBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
