package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QfItemResultLayoutBinding extends ViewDataBinding {
    protected QfItemResultLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
