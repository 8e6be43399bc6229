/*
 * Holds eleven views of one dialog layout as final fields: two ImageViews (close and agree) and
 * nine TextViews, among them a description, three price texts, a pay button, a hint and an
 * agreement text. The constructor assigns each field once from its matching parameter, and callers
 * only read them afterwards.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class XfExitVipDialogBinding extends BaseBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvApprovalPrice;

    @NonNull
    public final TextView tvYearPrice;

    @NonNull
    public final TextView tvForeverPrice;

    @NonNull
    public final TextView tvAlipay;

    @NonNull
    public final TextView tvWechat;

    @NonNull
    public final TextView btnPay;

    @NonNull
    public final TextView tvAutoRenewHint;

    @NonNull
    public final ImageView ivAgree;

    @NonNull
    public final TextView tvAgreement;

    /**
     * The eleven views arrive by position and nine of them are TextViews, so a subclass must pass
     * them exactly in this order. A shuffled call compiles but puts prices, options or the button
     * into the wrong fields.
     */
    protected XfExitVipDialogBinding(Object component, View root, int localFieldCount, ImageView ivClose, TextView tvDesc, TextView tvApprovalPrice, TextView tvYearPrice, TextView tvForeverPrice, TextView tvAlipay, TextView tvWechat, TextView btnPay, TextView tvAutoRenewHint, ImageView ivAgree, TextView tvAgreement) {
        super(component, root, localFieldCount);
        this.ivClose = ivClose;
        this.tvDesc = tvDesc;
        this.tvApprovalPrice = tvApprovalPrice;
        this.tvYearPrice = tvYearPrice;
        this.tvForeverPrice = tvForeverPrice;
        this.tvAlipay = tvAlipay;
        this.tvWechat = tvWechat;
        this.btnPay = btnPay;
        this.tvAutoRenewHint = tvAutoRenewHint;
        this.ivAgree = ivAgree;
        this.tvAgreement = tvAgreement;
    }
}
