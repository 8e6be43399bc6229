/*
 * Maps img_back, tv_news_title and wv_news from the inflated root onto ivBack, tvTitle and webView
 * by argument position, then tags the root with this binding.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solvenix.server.ctsgiant.R;

public class QfActivityNewsLayoutBindingImpl extends QfActivityNewsLayoutBinding {
    public QfActivityNewsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.img_back),
                root.findViewById(R.id.tv_news_title),
                root.findViewById(R.id.wv_news));
        setRootTag(root);
    }
}
