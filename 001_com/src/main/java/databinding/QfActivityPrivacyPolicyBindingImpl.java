/*
 * Finds tv_des_first, tv_content, btn_confirm and btn_cancel in the inflated root and passes them,
 * in that order, as tvAgreement, tvPrivacy, btnAgree and btnDisagree. It then tags the root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solvenix.server.ctsgiant.R;

public class QfActivityPrivacyPolicyBindingImpl extends QfActivityPrivacyPolicyBinding {
    public QfActivityPrivacyPolicyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tv_des_first),
                root.findViewById(R.id.tv_content),
                root.findViewById(R.id.btn_confirm),
                root.findViewById(R.id.btn_cancel));
        setRootTag(root);
    }
}
