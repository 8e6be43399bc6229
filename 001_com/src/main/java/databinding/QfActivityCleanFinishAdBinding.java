package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class QfActivityCleanFinishAdBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;

    protected QfActivityCleanFinishAdBinding(Object component, View root, int localFieldCount, FrameLayout adContainer) {
        super(component, root, localFieldCount);
        this.adContainer = adContainer;
    }
}
