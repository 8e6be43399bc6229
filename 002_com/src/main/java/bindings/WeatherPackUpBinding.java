/*
 * Exposes the four views of the collapsed floating weather layout as public final fields, set once
 * by the subclass constructor. Callers use them directly after inflation, and the layout has no
 * variables to bind.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_floating_weather_pack_up_layout, made by DataBindingUtil through
 * com.evvavex.wifi.dialog.DataBinderMapperImpl.
 */
public abstract class WeatherPackUpBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivWeatherIcon;

    @NonNull
    public final LinearLayout packUpContentLayout;

    @NonNull
    public final TextView tvTemp;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observed fields, and the subclass
     * passes 0.
     */
    protected WeatherPackUpBinding(Object component, View root, int localFieldCount, ImageView ivLogo,
            ImageView ivWeatherIcon, LinearLayout packUpContentLayout, TextView tvTemp) {
        super(component, root, localFieldCount);
        this.ivLogo = ivLogo;
        this.ivWeatherIcon = ivWeatherIcon;
        this.packUpContentLayout = packUpContentLayout;
        this.tvTemp = tvTemp;
    }
}
