/*
 * Finds iv_icon, tv_title and tv_size under root, passes them in the parent's order, and then
 * calls setRootTag on root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solvenix.server.ctsgiant.R;

public class QfSqItemFmCleanLayoutBindingImpl extends QfSqItemFmCleanLayoutBinding {
    public QfSqItemFmCleanLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each id must exist in root's subtree, or findViewById returns null for it.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_icon),
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_size));
        setRootTag(root);
    }
}
