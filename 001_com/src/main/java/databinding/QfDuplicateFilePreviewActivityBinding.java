package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QfDuplicateFilePreviewActivityBinding extends ViewDataBinding {
    protected QfDuplicateFilePreviewActivityBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
