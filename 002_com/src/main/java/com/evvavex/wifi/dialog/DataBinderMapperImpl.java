/*
 * Maps a data-binding layout ID and its root view to the binding class for that view.
 * getDataBinder first checks the layout ID, then requires the root view's tag to be exactly
 * WEATHER_PACK_UP_TAG. getLayoutId does the reverse lookup, from that tag back to the layout ID.
 */
package com.evvavex.wifi.dialog;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.WeatherPackUpBindingImpl;

/**
 * Binds this module's one data-binding layout, view_floating_weather_pack_up_layout, to
 * WeatherPackUpBindingImpl. Returns null for every other layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String WEATHER_PACK_UP_TAG = "layout/view_floating_weather_pack_up_layout_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // Null here means this mapper does not handle the layout, so the caller can try elsewhere.
        if (layoutId != R.layout.view_floating_weather_pack_up_layout) {
            return null;
        }
        Object tag = view.getTag();
        // For the right layout ID, a missing tag throws instead of returning null, since a binding
        // was expected.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (WEATHER_PACK_UP_TAG.equals(tag)) {
            return new WeatherPackUpBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_floating_weather_pack_up_layout is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // The multi-root form always answers null, so no layout here binds from several root
        // views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Any other tag, null included, gives 0.
        return WEATHER_PACK_UP_TAG.equals(tag) ? R.layout.view_floating_weather_pack_up_layout : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only BR ID 0 has a name, "_all"; every other ID gives null.
        return id == 0 ? "_all" : null;
    }
}
