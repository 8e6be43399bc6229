/*
 * Replaces ViewDataBinding's hooks with no-ops and fixed false results, so each subclass only has
 * to hold its view references.
 */
package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * What every binding of the app shares: its layouts hold no binding expressions or variables, so
 * there is nothing to execute or observe.
 */
public abstract class BaseBinding extends ViewDataBinding {
    protected BaseBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because executeBindings never has anything to run.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False tells the caller that the variable id was not accepted, whatever id is passed.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
