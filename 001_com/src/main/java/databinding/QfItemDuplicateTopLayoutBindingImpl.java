/*
 * Finds iv_img, iv_count's neighbours tv_count and tv_size, and iv_select under root, passes them
 * in the parent's order, and then calls setRootTag.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solvenix.server.ctsgiant.R;

public class QfItemDuplicateTopLayoutBindingImpl extends QfItemDuplicateTopLayoutBinding {
    public QfItemDuplicateTopLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // If any of these ids is absent from root's subtree, findViewById returns null for it.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_img),
                root.findViewById(R.id.tv_count),
                root.findViewById(R.id.tv_size),
                root.findViewById(R.id.iv_select));
        setRootTag(root);
    }
}
