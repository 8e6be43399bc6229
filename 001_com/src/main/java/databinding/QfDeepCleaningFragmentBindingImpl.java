/*
 * Maps garbage_size, garbage_unit and iv_back from the inflated root onto sizeValue, sizeUnit and
 * backButton by position, then tags the root with this binding.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solvenix.server.ctsgiant.R;

public class QfDeepCleaningFragmentBindingImpl extends QfDeepCleaningFragmentBinding {
    public QfDeepCleaningFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.garbage_size),
                root.findViewById(R.id.garbage_unit),
                root.findViewById(R.id.iv_back));
        setRootTag(root);
    }
}
