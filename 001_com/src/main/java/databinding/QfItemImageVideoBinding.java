/*
 * Holds an image, a play marker, a selection marker and a size text for one layout, and offers a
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

public abstract class QfItemImageVideoBinding extends BaseBinding {
    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView tvSize;

    /**
     * Three ImageView parameters arrive in image, play, select order. A reordered call still
     * compiles but binds the wrong views.
     */
    protected QfItemImageVideoBinding(Object component, View root, int localFieldCount, ImageView ivImg, ImageView ivPlay, ImageView ivSelect, TextView tvSize) {
        super(component, root, localFieldCount);
        this.ivImg = ivImg;
        this.ivPlay = ivPlay;
        this.ivSelect = ivSelect;
        this.tvSize = tvSize;
    }

    /**
     * Inflates qf_item_image_video through DataBindingUtil. Containers that add children
     * themselves, such as RecyclerView, need attachToRoot false.
     */
    @NonNull
    public static QfItemImageVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.qf_item_image_video, root, attachToRoot);
    }
}
