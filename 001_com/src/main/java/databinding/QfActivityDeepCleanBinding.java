package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QfActivityDeepCleanBinding extends ViewDataBinding {
    protected QfActivityDeepCleanBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
