package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QfDialogUsePermissionBinding extends ViewDataBinding {
    protected QfDialogUsePermissionBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
