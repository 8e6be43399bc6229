package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QfDialogChargingLockCloseBinding extends ViewDataBinding {
    protected QfDialogChargingLockCloseBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
