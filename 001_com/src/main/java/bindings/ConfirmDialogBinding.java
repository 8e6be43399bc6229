/*
 * Abstract binding that holds the two button views a subclass passes in, after handing the
 * component, root and count of observed fields to ViewDataBinding. Both fields are final and set
 * only here, so they are non-null only if the subclass passes views it has found.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding that SingleButtonAltDialog names: a primary and a secondary button. No layout of the
 * app's mapper carries it.
 */
public abstract class ConfirmDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView primaryButton;

    @NonNull
    public final TextView secondaryButton;

    protected ConfirmDialogBinding(Object component, View root, int localFieldCount, TextView primaryButton,
            TextView secondaryButton) {
        super(component, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
