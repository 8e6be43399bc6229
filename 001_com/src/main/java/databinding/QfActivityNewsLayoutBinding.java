/*
 * Holds the back button, the title text and the WebView that shows a news page. The protected
 * constructor sets each one once, in that order.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class QfActivityNewsLayoutBinding extends BaseBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final WebView webView;

    protected QfActivityNewsLayoutBinding(Object component, View root, int localFieldCount, ImageView ivBack, TextView tvTitle, WebView webView) {
        super(component, root, localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }
}
