/*
 * Reads two colour sets, a corner radius and an angle from XML attributes in the constructor. It
 * turns the angle into a gradient orientation and builds a state list of two rounded gradient
 * shapes, which becomes the background. The colours and the radius are fixed after construction;
 * only the orientation can change later, and every change rebuilds the whole background.
 */
package com.solvenix.server.ctsgiant.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.solvenix.server.ctsgiant.R;

/**
 * A text button drawn from its attributes: a solid or gradient background for the normal and the
 * pressed state, with rounded corners.
 */
public class CommonButton extends AppCompatTextView {
    private final int[] normalColors;
    private final int[] pressColors;
    private final float radius;
    private GradientDrawable.Orientation orientation;

    public CommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonButton);
        normalColors = colors(a, R.styleable.CommonButton_bg_normal_color, R.styleable.CommonButton_bg_normal_start_color,
                R.styleable.CommonButton_bg_normal_center_color, R.styleable.CommonButton_bg_normal_end_color);
        pressColors = colors(a, R.styleable.CommonButton_bg_press_color, R.styleable.CommonButton_bg_press_start_color,
                R.styleable.CommonButton_bg_press_center_color, R.styleable.CommonButton_bg_press_end_color);
        // A missing radius reads as 0, so the corners stay square.
        radius = a.getDimension(R.styleable.CommonButton_radius_size, 0);
        // A missing angle reads as 0, which maps to LEFT_RIGHT.
        orientation = orientationOf(a.getInt(R.styleable.CommonButton_bg_color_angle, 0));
        a.recycle();
        // Without clickable the view never enters the pressed state on touch, so the pressed
        // colours of the state list would not show.
        setClickable(true);
        updateBackground();
    }

    /**
     * Each shape captures the orientation when it is built, so the background is rebuilt rather
     * than edited.
     */
    public void setBgOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
        updateBackground();
    }

    /** A solid colour when one is given, else the start (centre) end gradient. */
    private static int[] colors(TypedArray a, int solid, int start, int center, int end) {
        if (a.hasValue(solid)) {
            int color = a.getColor(solid, 0);
            // The colour is given twice so the same gradient path draws a flat fill.
            return new int[] {color, color};
        }
        int startColor = a.getColor(start, 0);
        // A missing end colour falls back to the start colour, so a start colour alone gives a
        // flat fill; a missing start reads as 0.
        int endColor = a.getColor(end, startColor);
        return a.hasValue(center) ? new int[] {startColor, a.getColor(center, 0), endColor} : new int[] {startColor, endColor};
    }

    /** Angles in steps of 45 degrees, counter-clockwise from left-to-right, as GradientDrawable takes them. */
    private static GradientDrawable.Orientation orientationOf(int angle) {
        // The double modulo brings negative angles into 0 to 359, and the division rounds down to
        // a 45 degree step. For example, -90 gives 270, which is step 6 and TOP_BOTTOM; 100 gives
        // step 2, which is BOTTOM_TOP.
        switch (((angle % 360) + 360) % 360 / 45) {
            case 1: return GradientDrawable.Orientation.BL_TR;
            case 2: return GradientDrawable.Orientation.BOTTOM_TOP;
            case 3: return GradientDrawable.Orientation.BR_TL;
            case 4: return GradientDrawable.Orientation.RIGHT_LEFT;
            case 5: return GradientDrawable.Orientation.TR_BL;
            case 6: return GradientDrawable.Orientation.TOP_BOTTOM;
            case 7: return GradientDrawable.Orientation.TL_BR;
            default: return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    private void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        // The pressed state must be added first, because the empty state set added next matches
        // every state and the first match wins.
        background.addState(new int[] {android.R.attr.state_pressed}, shape(pressColors));
        background.addState(new int[0], shape(normalColors));
        setBackground(background);
    }

    private GradientDrawable shape(int[] colors) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
