/*
 * Maps ad_container, splash_holder and progress_bar onto adContainer, loadingView and progressBar
 * by argument position. It then tags the root so getBinding can return this binding.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solvenix.server.ctsgiant.R;

public class QfActivitySplashBindingImpl extends QfActivitySplashBinding {
    public QfActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.ad_container),
                root.findViewById(R.id.splash_holder),
                root.findViewById(R.id.progress_bar));
        setRootTag(root);
    }
}
