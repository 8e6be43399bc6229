/*
 * Holds the five views of the auto-check screen: a title, a Lottie animation for the checking
 * state, a progress value text, a status text and an action button text. All are set once through
 * the protected constructor.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

public abstract class QfActivityAutocheckBinding extends BaseBinding {
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LottieAnimationView ivLottieChecking;

    @NonNull
    public final TextView tvProgressValue;

    @NonNull
    public final TextView tvChecking;

    @NonNull
    public final TextView tvActionBut;

    /**
     * Arguments must keep this order. Four of them are TextViews, so a swap would still compile.
     */
    protected QfActivityAutocheckBinding(Object component, View root, int localFieldCount, TextView tvTitle, LottieAnimationView ivLottieChecking, TextView tvProgressValue, TextView tvChecking, TextView tvActionBut) {
        super(component, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.ivLottieChecking = ivLottieChecking;
        this.tvProgressValue = tvProgressValue;
        this.tvChecking = tvChecking;
        this.tvActionBut = tvActionBut;
    }
}
