/*
 * Finds the five auto-check views by id in the inflated root and passes them to the parent in its
 * parameter order.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solvenix.server.ctsgiant.R;

public class QfActivityAutocheckBindingImpl extends QfActivityAutocheckBinding {
    public QfActivityAutocheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.iv_lottie_checking),
                root.findViewById(R.id.tv_progress_value),
                root.findViewById(R.id.tv_checking),
                root.findViewById(R.id.tv_action_but));
        // Tags the root with this binding so DataBindingUtil.getBinding can return it.
        setRootTag(root);
    }
}
