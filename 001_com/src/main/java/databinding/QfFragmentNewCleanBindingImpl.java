/*
 * Resolves eight ids under root, passes them in the parent constructor's parameter order, and then
 * calls setRootTag on root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solvenix.server.ctsgiant.R;

public class QfFragmentNewCleanBindingImpl extends QfFragmentNewCleanBinding {
    public QfFragmentNewCleanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The id names differ from the field names: recycler feeds groupList, recycler_view feeds
        // childList, tv_clean feeds cleanButton, scan_tip feeds statusText, content_view feeds
        // detailLayout, scan_content feeds scanningLayout and select_title feeds categoryTitle.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.recycler),
                root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.tv_clean),
                root.findViewById(R.id.scan_tip),
                root.findViewById(R.id.content_view),
                root.findViewById(R.id.scan_content),
                root.findViewById(R.id.select_title));
        setRootTag(root);
    }
}
