/*
 * Holds a file type icon, name, size and date texts, and a selection marker for one layout. A
 * static inflate method returns this binding type.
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

public abstract class QfItemFileOtherFileBinding extends BaseBinding {
    @NonNull
    public final ImageView ivFileType;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final ImageView ivSelect;

    /**
     * Three TextView parameters come in name, size, date order, and two ImageViews come first and
     * last. A shuffled call compiles but puts text in the wrong view.
     */
    protected QfItemFileOtherFileBinding(Object component, View root, int localFieldCount, ImageView ivFileType, TextView tvName, TextView tvSize, TextView tvDate, ImageView ivSelect) {
        super(component, root, localFieldCount);
        this.ivFileType = ivFileType;
        this.tvName = tvName;
        this.tvSize = tvSize;
        this.tvDate = tvDate;
        this.ivSelect = ivSelect;
    }

    /**
     * Inflates qf_item_file_other_file through DataBindingUtil. With a null root, attachToRoot is
     * ignored and no parent layout params are applied.
     */
    @NonNull
    public static QfItemFileOtherFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.qf_item_file_other_file, root, attachToRoot);
    }
}
