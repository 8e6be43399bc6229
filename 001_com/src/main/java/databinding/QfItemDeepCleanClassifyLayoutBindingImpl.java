/*
 * Resolves six ids under root, hands them to the parent in its parameter order, and then calls
 * setRootTag on root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solvenix.server.ctsgiant.R;

public class QfItemDeepCleanClassifyLayoutBindingImpl extends QfItemDeepCleanClassifyLayoutBinding {
    public QfItemDeepCleanClassifyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // iv_check_box feeds both checkView and checkIcon, ll_size feeds resultLayout and
        // arrowView, and tv_name feeds categoryName and descriptionText. Each id must exist under
        // root, because findViewById returns null for an id it cannot find.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_icon),
                root.findViewById(R.id.tv_name),
                root.findViewById(R.id.tv_size),
                root.findViewById(R.id.iv_check_box),
                root.findViewById(R.id.iv_loading),
                root.findViewById(R.id.ll_size));
        setRootTag(root);
    }
}
