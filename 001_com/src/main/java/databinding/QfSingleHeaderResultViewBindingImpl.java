/*
 * Looks up tv_content under root, passes it as the one view the parent stores under both names,
 * and then calls setRootTag on root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solvenix.server.ctsgiant.R;

public class QfSingleHeaderResultViewBindingImpl extends QfSingleHeaderResultViewBinding {
    public QfSingleHeaderResultViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tv_content));
        setRootTag(root);
    }
}
