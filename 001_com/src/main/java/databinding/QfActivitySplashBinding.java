/*
 * Holds the splash screen's ad container, loading holder and progress bar, all set by the
 * protected constructor. It also offers static inflate methods for qf_activity_splash.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.solvenix.server.ctsgiant.R;

public abstract class QfActivitySplashBinding extends BaseBinding {
    @NonNull
    public final FrameLayout adContainer;

    /**
     * A LinearLayout, unlike the ImageView of the same name in the award binding.
     */
    @NonNull
    public final LinearLayout loadingView;

    @NonNull
    public final ProgressBar progressBar;

    protected QfActivitySplashBinding(Object component, View root, int localFieldCount, FrameLayout adContainer, LinearLayout loadingView, ProgressBar progressBar) {
        super(component, root, localFieldCount);
        this.adContainer = adContainer;
        this.loadingView = loadingView;
        this.progressBar = progressBar;
    }

    /**
     * Delegates to DataBindingUtil, which builds the binding for the layout. When attachToRoot is
     * true, the view is added to root at once.
     */
    @NonNull
    public static QfActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.qf_activity_splash, root, attachToRoot);
    }

    /**
     * No parent, so the layout's root parameters are ignored and the view comes back detached.
     */
    @NonNull
    public static QfActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
