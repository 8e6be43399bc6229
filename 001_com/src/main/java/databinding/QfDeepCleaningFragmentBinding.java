/*
 * Holds the garbage size number, its unit text and a back ImageView for the deep-cleaning
 * fragment. Each is final and set once.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class QfDeepCleaningFragmentBinding extends BaseBinding {
    @NonNull
    public final TextView sizeValue;

    @NonNull
    public final TextView sizeUnit;

    @NonNull
    public final ImageView backButton;

    // The same views again, under the names the older clean.ui classes use.
    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final ImageView cleanButton;

    /**
     * Receives three views and fills all six fields from them. The second set of fields therefore
     * points at the same objects as the first.
     */
    protected QfDeepCleaningFragmentBinding(Object component, View root, int localFieldCount, TextView sizeValue, TextView sizeUnit, ImageView backButton) {
        super(component, root, localFieldCount);
        this.sizeValue = sizeValue;
        this.sizeText = sizeValue;
        this.sizeUnit = sizeUnit;
        this.unitText = sizeUnit;
        this.backButton = backButton;
        this.cleanButton = backButton;
    }
}
