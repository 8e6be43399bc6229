/*
 * Holds one TextView under two names, textView and resultText, which always refer to the same
 * object. A static inflate method creates the layout and returns this binding type.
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

public abstract class QfSingleHeaderResultViewBinding extends BaseBinding {
    @NonNull
    public final TextView textView;

    // The same view again, under the name XFDeepCleanResultProvider uses.
    @NonNull
    public final TextView resultText;

    protected QfSingleHeaderResultViewBinding(Object component, View root, int localFieldCount, TextView textView) {
        super(component, root, localFieldCount);
        this.textView = textView;
        // Both final fields are set from the single parameter, so any text set through either name
        // shows in the one view.
        this.resultText = textView;
    }

    /**
     * Inflates qf_single_header_result_view through DataBindingUtil. With attachToRoot false, root
     * only supplies layout params.
     */
    @NonNull
    public static QfSingleHeaderResultViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.qf_single_header_result_view, root, attachToRoot);
    }
}
