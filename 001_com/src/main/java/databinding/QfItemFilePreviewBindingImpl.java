/*
 * Looks up iv_img, iv_play, iv_file_type and tv_name under root, passes them in that order, and
 * then calls setRootTag.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solvenix.server.ctsgiant.R;

public class QfItemFilePreviewBindingImpl extends QfItemFilePreviewBinding {
    public QfItemFilePreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // This order must match the parent constructor exactly, because three of the lookups yield
        // ImageViews.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_img),
                root.findViewById(R.id.iv_play),
                root.findViewById(R.id.iv_file_type),
                root.findViewById(R.id.tv_name));
        setRootTag(root);
    }
}
