/*
 * Finds the four views by id under root once and hands them to the base fields. It tags root with
 * this binding so DataBindingUtil can return the binding later for the same view. The layout has
 * no variables or observed fields, so every binding hook does nothing and reports nothing pending.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evvavex.wifi.dialog.R;

public class WeatherPackUpBindingImpl extends WeatherPackUpBinding {
    public WeatherPackUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.iv_logo), root.findViewById(R.id.iv_weather_icon),
                root.findViewById(R.id.pack_up_content_layout), root.findViewById(R.id.tv_temp));
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
