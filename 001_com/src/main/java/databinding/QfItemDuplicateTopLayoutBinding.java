/*
 * Holds an image, a count text, a size text and a selection marker for one layout, and provides a
 * static inflate method that returns this binding type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.solvenix.server.ctsgiant.R;

public abstract class QfItemDuplicateTopLayoutBinding extends BaseBinding {
    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final ImageView ivSelect;

    /**
     * tvCount and tvSize are both TextViews, and ivImg and ivSelect are both ImageViews, so each
     * same-typed pair depends on argument order alone.
     */
    protected QfItemDuplicateTopLayoutBinding(Object component, View root, int localFieldCount, ImageView ivImg, TextView tvCount, TextView tvSize, ImageView ivSelect) {
        super(component, root, localFieldCount);
        this.ivImg = ivImg;
        this.tvCount = tvCount;
        this.tvSize = tvSize;
        this.ivSelect = ivSelect;
    }

    /**
     * Inflates qf_item_duplicate_top_layout through DataBindingUtil. Passing attachToRoot true
     * adds the new view to root, while false uses root only for layout params.
     */
    @NonNull
    public static QfItemDuplicateTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.qf_item_duplicate_top_layout, root, attachToRoot);
    }
}
