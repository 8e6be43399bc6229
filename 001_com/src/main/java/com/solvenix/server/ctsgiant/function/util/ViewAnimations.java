/*
 * Builds an alpha animator that fades a view linearly from one opacity to another over a given
 * time.
 */
package com.solvenix.server.ctsgiant.function.util;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ViewAnimations {
    /**
     * The animator is returned unstarted, so the caller must call start; the duration is in
     * milliseconds.
     */
    public static ObjectAnimator createAlphaAnimator(View view, float fromAlpha, float toAlpha, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }
}
