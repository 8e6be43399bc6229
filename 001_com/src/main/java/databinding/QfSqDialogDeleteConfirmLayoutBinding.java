/*
 * Holds four TextViews of a confirmation dialog layout (title, content, cancel and confirm) and
 * provides a static inflate method that returns this binding type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.solvenix.server.ctsgiant.R;

public abstract class QfSqDialogDeleteConfirmLayoutBinding extends BaseBinding {
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    /**
     * All four parameters are TextViews, so only their order (title, content, cancel, confirm)
     * decides which view each field holds. A shuffled call compiles silently.
     */
    protected QfSqDialogDeleteConfirmLayoutBinding(Object component, View root, int localFieldCount, TextView tvTitle, TextView tvContent, TextView btnCancel, TextView btnConfirm) {
        super(component, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    /**
     * Inflates qf_sq_dialog_delete_confirm_layout through DataBindingUtil. With a null root,
     * attachToRoot is ignored.
     */
    @NonNull
    public static QfSqDialogDeleteConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.qf_sq_dialog_delete_confirm_layout, root, attachToRoot);
    }
}
