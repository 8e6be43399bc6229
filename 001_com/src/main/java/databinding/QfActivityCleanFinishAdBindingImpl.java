/*
 * Looks up ad_container in the inflated root, hands it to the parent as adContainer, and tags the
 * root with this binding. The id must exist, because findViewById returns null otherwise.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solvenix.server.ctsgiant.R;

public class QfActivityCleanFinishAdBindingImpl extends QfActivityCleanFinishAdBinding {
    public QfActivityCleanFinishAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.ad_container));
        setRootTag(root);
    }
}
