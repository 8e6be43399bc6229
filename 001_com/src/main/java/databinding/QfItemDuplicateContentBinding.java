/*
 * Holds an image, three text views for name, path and size, and a selection marker for one layout.
 * A static inflate method returns this binding type.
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

public abstract class QfItemDuplicateContentBinding extends BaseBinding {
    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPath;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final ImageView ivSelect;

    /**
     * The three TextView parameters arrive in name, path, size order. A caller that reorders them
     * still compiles but shows each text in the wrong view.
     */
    protected QfItemDuplicateContentBinding(Object component, View root, int localFieldCount, ImageView ivImg, TextView tvName, TextView tvPath, TextView tvSize, ImageView ivSelect) {
        super(component, root, localFieldCount);
        this.ivImg = ivImg;
        this.tvName = tvName;
        this.tvPath = tvPath;
        this.tvSize = tvSize;
        this.ivSelect = ivSelect;
    }

    /**
     * Delegates to DataBindingUtil with qf_item_duplicate_content. When root is null, attachToRoot
     * has no effect and the view gets no layout params from a parent.
     */
    @NonNull
    public static QfItemDuplicateContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.qf_item_duplicate_content, root, attachToRoot);
    }
}
