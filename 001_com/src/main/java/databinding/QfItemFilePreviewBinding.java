/*
 * Holds three ImageViews (image, play marker and file type icon) and a name text for one layout,
 * plus a static inflate method that returns this binding type.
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

public abstract class QfItemFilePreviewBinding extends BaseBinding {
    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivFileType;

    @NonNull
    public final TextView tvName;

    /**
     * The first three parameters are all ImageViews, so their order alone decides whether the
     * image, play and type icons land in the right fields.
     */
    protected QfItemFilePreviewBinding(Object component, View root, int localFieldCount, ImageView ivImg, ImageView ivPlay, ImageView ivFileType, TextView tvName) {
        super(component, root, localFieldCount);
        this.ivImg = ivImg;
        this.ivPlay = ivPlay;
        this.ivFileType = ivFileType;
        this.tvName = tvName;
    }

    /**
     * Inflates qf_item_file_preview through DataBindingUtil. attachToRoot true adds the view to
     * root, and false leaves it detached, using root for layout params.
     */
    @NonNull
    public static QfItemFilePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.qf_item_file_preview, root, attachToRoot);
    }
}
