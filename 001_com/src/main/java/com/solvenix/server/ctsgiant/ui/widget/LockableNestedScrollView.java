/*
 * A NestedScrollView whose touch scrolling can be switched off at runtime through
 * setScrollingEnabled. While it is off, both touch handlers return false instead of calling the
 * NestedScrollView handlers.
 */
package com.solvenix.server.ctsgiant.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class LockableNestedScrollView extends NestedScrollView {

    /**
     * Starts true in the constructor, so the view scrolls until a caller turns it off.
     */
    public boolean scrollingEnabled;

    public LockableNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scrollingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, returning false means the view never intercepts, so children still
        // receive their touches.
        if (scrollingEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollingEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

}
