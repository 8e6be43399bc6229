package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QfAwardLayoutTotastBinding extends ViewDataBinding {
    protected QfAwardLayoutTotastBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
