/*
 * Exposes a single ImageView, the loading indicator of the award layout, set once through the
 * protected constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public abstract class QfActivityAwardLayoutBinding extends BaseBinding {
    @NonNull
    public final ImageView loadingView;

    protected QfActivityAwardLayoutBinding(Object component, View root, int localFieldCount, ImageView loadingView) {
        super(component, root, localFieldCount);
        this.loadingView = loadingView;
    }
}
