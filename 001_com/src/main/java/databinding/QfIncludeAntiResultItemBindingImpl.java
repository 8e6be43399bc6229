/*
 * Builds that binding from the given root without any findViewById calls, forwards zero local
 * fields to the parent, and then calls setRootTag on root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class QfIncludeAntiResultItemBindingImpl extends QfIncludeAntiResultItemBinding {
    public QfIncludeAntiResultItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
