package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class XfDialogServiceContractBinding extends ViewDataBinding {
    protected XfDialogServiceContractBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
