/*
 * Exposes the FrameLayout that receives an ad view on the clean-finished screen. The constructor
 * sets the reference once.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class QfActivityCleanFinishAdBinding extends BaseBinding {
    @NonNull
    public final FrameLayout adContainer;

    protected QfActivityCleanFinishAdBinding(Object component, View root, int localFieldCount, FrameLayout adContainer) {
        super(component, root, localFieldCount);
        this.adContainer = adContainer;
    }
}
