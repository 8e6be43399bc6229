/*
 * Holds direct references to the views of the activity_get_vip layout. The purchase screen uses
 * them to fill three plan cards, two payment-method labels, a pay button and an agreement toggle
 * without repeated lookups. A subclass finds the views and passes them to the protected
 * constructor. Callers get an instance through the static inflate methods, which return the
 * binding that DataBindingUtil builds for the layout. Every field is final, so the references stay
 * fixed for the binding's life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.solvenix.server.ctsgiant.R;

public abstract class ActivityGetVipBinding extends BaseBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout sourceHint;

    /**
     * Card for the approval plan; its name, description and price texts follow.
     */
    @NonNull
    public final RelativeLayout layoutApproval;

    @NonNull
    public final TextView tvApprovalName;

    @NonNull
    public final TextView tvApprovalDesc;

    @NonNull
    public final TextView tvApprovalPrice;

    /**
     * Card for the yearly plan, with a subtitle, name, description, current price and original
     * price.
     */
    @NonNull
    public final RelativeLayout layoutYear;

    @NonNull
    public final TextView tvYearSubtitle;

    @NonNull
    public final TextView tvYearName;

    @NonNull
    public final TextView tvYearDesc;

    @NonNull
    public final TextView tvYearPrice;

    @NonNull
    public final TextView tvYearOriginalPrice;

    /**
     * Card for the forever plan, with the same five texts as the yearly card.
     */
    @NonNull
    public final RelativeLayout layoutForever;

    @NonNull
    public final TextView tvForeverSubtitle;

    @NonNull
    public final TextView tvForeverName;

    @NonNull
    public final TextView tvForeverDesc;

    @NonNull
    public final TextView tvForeverPrice;

    @NonNull
    public final TextView tvForeverOriginalPrice;

    /**
     * Labels for the two payment methods the screen offers.
     */
    @NonNull
    public final TextView tvAlipay;

    @NonNull
    public final TextView tvWechat;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvPay;

    /**
     * This is an ImageView rather than a CheckBox, so the view stores no checked state and whoever
     * toggles it must track that state.
     */
    @NonNull
    public final ImageView cbAgree;

    @NonNull
    public final TextView tvAgreement;

    /**
     * Parameters must arrive in exactly this order. Most share the TextView type, so a swapped
     * pair still compiles but binds the wrong text.
     */
    protected ActivityGetVipBinding(Object component, View root, int localFieldCount, ImageView ivBack, LinearLayout sourceHint, RelativeLayout layoutApproval, TextView tvApprovalName, TextView tvApprovalDesc, TextView tvApprovalPrice, RelativeLayout layoutYear, TextView tvYearSubtitle, TextView tvYearName, TextView tvYearDesc, TextView tvYearPrice, TextView tvYearOriginalPrice, RelativeLayout layoutForever, TextView tvForeverSubtitle, TextView tvForeverName, TextView tvForeverDesc, TextView tvForeverPrice, TextView tvForeverOriginalPrice, TextView tvAlipay, TextView tvWechat, TextView tvOriginalPrice, TextView tvPay, ImageView cbAgree, TextView tvAgreement) {
        super(component, root, localFieldCount);
        this.ivBack = ivBack;
        this.sourceHint = sourceHint;
        this.layoutApproval = layoutApproval;
        this.tvApprovalName = tvApprovalName;
        this.tvApprovalDesc = tvApprovalDesc;
        this.tvApprovalPrice = tvApprovalPrice;
        this.layoutYear = layoutYear;
        this.tvYearSubtitle = tvYearSubtitle;
        this.tvYearName = tvYearName;
        this.tvYearDesc = tvYearDesc;
        this.tvYearPrice = tvYearPrice;
        this.tvYearOriginalPrice = tvYearOriginalPrice;
        this.layoutForever = layoutForever;
        this.tvForeverSubtitle = tvForeverSubtitle;
        this.tvForeverName = tvForeverName;
        this.tvForeverDesc = tvForeverDesc;
        this.tvForeverPrice = tvForeverPrice;
        this.tvForeverOriginalPrice = tvForeverOriginalPrice;
        this.tvAlipay = tvAlipay;
        this.tvWechat = tvWechat;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPay = tvPay;
        this.cbAgree = cbAgree;
        this.tvAgreement = tvAgreement;
    }

    /**
     * Inflates activity_get_vip through DataBindingUtil, which builds the matching binding. When
     * attachToRoot is true, the view is added to root at once.
     */
    @NonNull
    public static ActivityGetVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_get_vip, root, attachToRoot);
    }

    /**
     * With no parent, the layout's root layout parameters are not applied and the view comes back
     * detached, ready for setContentView or a later add.
     */
    @NonNull
    public static ActivityGetVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
