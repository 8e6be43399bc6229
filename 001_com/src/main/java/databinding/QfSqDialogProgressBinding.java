package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QfSqDialogProgressBinding extends ViewDataBinding {
    protected QfSqDialogProgressBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
