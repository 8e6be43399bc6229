package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QfComDialogUsePermissionBinding extends ViewDataBinding {
    protected QfComDialogUsePermissionBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
