/*
 * Builds the membership-status binding. It finds each id in the inflated root, passes the views to
 * the parent constructor in its order, and tags the root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solvenix.server.ctsgiant.R;

public class ActivityShowVipBindingImpl extends ActivityShowVipBinding {
    public ActivityShowVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Order alone maps ids to fields. For example, tvVipExpire gets tv_user_duration, and the
        // two Icon fields get the discount texts. Each id must exist, because findViewById returns
        // null for a missing one.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tv_user_id),
                root.findViewById(R.id.tv_user_duration),
                root.findViewById(R.id.rl_year_vip),
                root.findViewById(R.id.tv_year_tag),
                root.findViewById(R.id.tv_year_title),
                root.findViewById(R.id.tv_year_discount),
                root.findViewById(R.id.tv_year_price),
                root.findViewById(R.id.tv_year_old_price),
                root.findViewById(R.id.rl_forever),
                root.findViewById(R.id.tv_forever_tag),
                root.findViewById(R.id.tv_forever_title),
                root.findViewById(R.id.tv_forever_discount),
                root.findViewById(R.id.tv_forever_price),
                root.findViewById(R.id.tv_forever_old_price),
                root.findViewById(R.id.tv_alipay),
                root.findViewById(R.id.tv_wx),
                root.findViewById(R.id.tv_pay_btn),
                root.findViewById(R.id.iv_select_agree),
                root.findViewById(R.id.tv_agree_title));
        // Leaves the binding on the root's tag for DataBindingUtil.getBinding.
        setRootTag(root);
    }
}
