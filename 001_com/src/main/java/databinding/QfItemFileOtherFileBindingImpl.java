/*
 * Resolves five ids under root, hands the views to the parent in its parameter order, and then
 * calls setRootTag on root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solvenix.server.ctsgiant.R;

public class QfItemFileOtherFileBindingImpl extends QfItemFileOtherFileBinding {
    public QfItemFileOtherFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Here iv_file_type feeds ivFileType and tv_date feeds tvDate; every id must exist in
        // root's subtree, or findViewById returns null for it.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_file_type),
                root.findViewById(R.id.tv_name),
                root.findViewById(R.id.tv_size),
                root.findViewById(R.id.tv_date),
                root.findViewById(R.id.iv_select));
        setRootTag(root);
    }
}
