/*
 * Exposes six views of one item layout, four of them under a second name as well, and offers a
 * static inflate entry point. The constructor copies each view into its primary field and, for the
 * four aliased views, into the alias too. sizeText and loadingView have no alias.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.solvenix.server.ctsgiant.R;

public abstract class QfItemDeepCleanClassifyLayoutBinding extends BaseBinding {
    @NonNull
    public final ImageView categoryIcon;

    @NonNull
    public final TextView categoryName;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final ImageView checkView;

    @NonNull
    public final ImageView loadingView;

    @NonNull
    public final LinearLayout resultLayout;

    // The same views again, under the names the older clean.ui classes use.
    @NonNull
    public final ImageView typeIcon;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView checkIcon;

    @NonNull
    public final LinearLayout arrowView;

    /**
     * Three of the six parameters are ImageViews (icon, check and loading), so swapping any two of
     * them compiles but binds the wrong view.
     */
    protected QfItemDeepCleanClassifyLayoutBinding(Object component, View root, int localFieldCount, ImageView categoryIcon, TextView categoryName, TextView sizeText, ImageView checkView, ImageView loadingView, LinearLayout resultLayout) {
        super(component, root, localFieldCount);
        this.categoryIcon = categoryIcon;
        this.typeIcon = categoryIcon;
        this.categoryName = categoryName;
        this.descriptionText = categoryName;
        this.sizeText = sizeText;
        this.checkView = checkView;
        this.checkIcon = checkView;
        this.loadingView = loadingView;
        this.resultLayout = resultLayout;
        // arrowView is the same LinearLayout as resultLayout, not a separate view, so anything
        // done through either name acts on that one layout.
        this.arrowView = resultLayout;
    }

    /**
     * Inflates qf_item_deep_clean_classify_layout through DataBindingUtil. With attachToRoot
     * false, root only supplies layout params; with true, the inflated view is also added to root.
     */
    @NonNull
    public static QfItemDeepCleanClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.qf_item_deep_clean_classify_layout, root, attachToRoot);
    }
}
