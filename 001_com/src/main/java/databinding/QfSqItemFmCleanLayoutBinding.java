/*
 * Holds an icon, a title text and a size text for one item layout as final fields, plus a static
 * inflate method that returns this binding type.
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

public abstract class QfSqItemFmCleanLayoutBinding extends BaseBinding {
    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSize;

    /**
     * tvTitle and tvSize are both TextViews, so swapping those two arguments compiles but shows
     * each text in the other view.
     */
    protected QfSqItemFmCleanLayoutBinding(Object component, View root, int localFieldCount, ImageView ivIcon, TextView tvTitle, TextView tvSize) {
        super(component, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSize = tvSize;
    }

    /**
     * Inflates qf_sq_item_fm_clean_layout through DataBindingUtil. attachToRoot true adds the view
     * to root, and false uses root only for layout params.
     */
    @NonNull
    public static QfSqItemFmCleanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.qf_sq_item_fm_clean_layout, root, attachToRoot);
    }
}
