/*
 * Holds an image, a selection marker, a count text and a size text for one layout as final fields.
 * A static method inflates that layout and returns this binding type.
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

public abstract class QfItemDupliateFileLayoutBinding extends BaseBinding {
    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvSize;

    /**
     * ivImg and ivSelect are both ImageViews, and tvCount and tvSize are both TextViews, so only
     * the argument order decides which view lands in which field.
     */
    protected QfItemDupliateFileLayoutBinding(Object component, View root, int localFieldCount, ImageView ivImg, ImageView ivSelect, TextView tvCount, TextView tvSize) {
        super(component, root, localFieldCount);
        this.ivImg = ivImg;
        this.ivSelect = ivSelect;
        this.tvCount = tvCount;
        this.tvSize = tvSize;
    }

    /**
     * With attachToRoot true the inflated view is added to root. A caller that hands the view to a
     * container that adds children itself, such as a RecyclerView adapter, must pass false.
     */
    @NonNull
    public static QfItemDupliateFileLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.qf_item_dupliate_file_layout, root, attachToRoot);
    }
}
