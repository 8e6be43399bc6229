package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QfActivityAdRecommendBinding extends ViewDataBinding {
    protected QfActivityAdRecommendBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
