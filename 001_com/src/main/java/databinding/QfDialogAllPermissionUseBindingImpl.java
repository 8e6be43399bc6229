/*
 * Looks up two ids under root and hands both views to the parent constructor, title first and
 * button second, then calls setRootTag once both fields are set.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solvenix.server.ctsgiant.R;

public class QfDialogAllPermissionUseBindingImpl extends QfDialogAllPermissionUseBinding {
    public QfDialogAllPermissionUseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The btnAgree field is filled from the id btn_allow.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.btn_allow));
        setRootTag(root);
    }
}
