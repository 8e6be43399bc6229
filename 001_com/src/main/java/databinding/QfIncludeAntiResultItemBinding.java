package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QfIncludeAntiResultItemBinding extends ViewDataBinding {
    protected QfIncludeAntiResultItemBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
