/*
 * Holds the views of the privacy consent screen: two texts, an agree button of the CommonButton
 * type and a disagree control that is a plain TextView. The static inflate methods create the
 * binding from qf_activity_privacy_policy through DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.ui.widget.CommonButton;

public abstract class QfActivityPrivacyPolicyBinding extends BaseBinding {
    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final CommonButton btnAgree;

    @NonNull
    public final TextView btnDisagree;

    protected QfActivityPrivacyPolicyBinding(Object component, View root, int localFieldCount, TextView tvAgreement, TextView tvPrivacy, CommonButton btnAgree, TextView btnDisagree) {
        super(component, root, localFieldCount);
        this.tvAgreement = tvAgreement;
        this.tvPrivacy = tvPrivacy;
        this.btnAgree = btnAgree;
        this.btnDisagree = btnDisagree;
    }

    /**
     * When attachToRoot is true, the inflated view joins root at once. Otherwise root only
     * supplies layout parameters.
     */
    @NonNull
    public static QfActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.qf_activity_privacy_policy, root, attachToRoot);
    }

    /**
     * Null parent and no attach, so the layout's root parameters are dropped and the caller must
     * add the view.
     */
    @NonNull
    public static QfActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
