/*
 * Holds the views of the activity_show_vip layout: the user's id, the membership expiry text, the
 * yearly and forever plan cards, two payment-method labels, a pay button and an agreement toggle.
 * A subclass looks the views up and passes them to the protected constructor. Callers get
 * instances through the static inflate methods. All references are final and stay fixed for the
 * binding's life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.solvenix.server.ctsgiant.R;

public abstract class ActivityShowVipBinding extends BaseBinding {
    /**
     * Top texts for the user id and the membership expiry.
     */
    @NonNull
    public final TextView tvUserId;

    @NonNull
    public final TextView tvVipExpire;

    @NonNull
    public final RelativeLayout layoutYear;

    @NonNull
    public final TextView tvYearSubtitle;

    @NonNull
    public final TextView tvYearName;

    /**
     * Declared as a TextView, so it shows text rather than a drawable.
     */
    @NonNull
    public final TextView tvYearIcon;

    @NonNull
    public final TextView tvYearPrice;

    @NonNull
    public final TextView tvYearOriginalPrice;

    @NonNull
    public final RelativeLayout layoutForever;

    @NonNull
    public final TextView tvForeverSubtitle;

    @NonNull
    public final TextView tvForeverName;

    @NonNull
    public final TextView tvForeverIcon;

    @NonNull
    public final TextView tvForeverPrice;

    @NonNull
    public final TextView tvForeverOriginalPrice;

    @NonNull
    public final TextView tvAlipay;

    @NonNull
    public final TextView tvWechat;

    @NonNull
    public final TextView btnPay;

    /**
     * ImageView used as the agreement toggle. It holds no checked state, so callers must track it.
     */
    @NonNull
    public final ImageView ivAgreement;

    @NonNull
    public final TextView tvAgreement;

    /**
     * Arguments must follow this order exactly. Most are TextViews, so a swap still compiles and
     * binds the wrong view.
     */
    protected ActivityShowVipBinding(Object component, View root, int localFieldCount, TextView tvUserId, TextView tvVipExpire, RelativeLayout layoutYear, TextView tvYearSubtitle, TextView tvYearName, TextView tvYearIcon, TextView tvYearPrice, TextView tvYearOriginalPrice, RelativeLayout layoutForever, TextView tvForeverSubtitle, TextView tvForeverName, TextView tvForeverIcon, TextView tvForeverPrice, TextView tvForeverOriginalPrice, TextView tvAlipay, TextView tvWechat, TextView btnPay, ImageView ivAgreement, TextView tvAgreement) {
        super(component, root, localFieldCount);
        this.tvUserId = tvUserId;
        this.tvVipExpire = tvVipExpire;
        this.layoutYear = layoutYear;
        this.tvYearSubtitle = tvYearSubtitle;
        this.tvYearName = tvYearName;
        this.tvYearIcon = tvYearIcon;
        this.tvYearPrice = tvYearPrice;
        this.tvYearOriginalPrice = tvYearOriginalPrice;
        this.layoutForever = layoutForever;
        this.tvForeverSubtitle = tvForeverSubtitle;
        this.tvForeverName = tvForeverName;
        this.tvForeverIcon = tvForeverIcon;
        this.tvForeverPrice = tvForeverPrice;
        this.tvForeverOriginalPrice = tvForeverOriginalPrice;
        this.tvAlipay = tvAlipay;
        this.tvWechat = tvWechat;
        this.btnPay = btnPay;
        this.ivAgreement = ivAgreement;
        this.tvAgreement = tvAgreement;
    }

    /**
     * Inflates activity_show_vip through DataBindingUtil, which returns the binding built for that
     * layout. When attachToRoot is true, the view is added to root at once.
     */
    @NonNull
    public static ActivityShowVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_show_vip, root, attachToRoot);
    }

    /**
     * Uses no parent, so the layout's root layout parameters are dropped and the view stays
     * detached until the caller adds it.
     */
    @NonNull
    public static ActivityShowVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
