/*
 * A transparent FrameLayout that reports clicks and, when dragEnabled is set, can be dragged
 * inside its parent's bounds. On touch-down it records the parent's size and window top. Each move
 * shifts the view by the pointer's change since the last accepted event, clamped to the parent. On
 * release it can bounce to the nearest side edge. A separate 10 px test against the first touch
 * point decides whether to call performClick.
 */
package com.solvenix.server.ctsgiant.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

public class RemovableView extends FrameLayout {


    /**
     * Raw pointer position of the last accepted event; on release with snapping, downX is reused
     * to hold the target x.
     */
    public float downX, downY;
    public float touchDownX, touchDownY;
    /**
     * True until a drag gesture begins, so with dragging off it stays true and onTouchEvent
     * returns true without calling super.
     */
    public boolean consumed = true;
    public final Context context;
    public boolean snapToEdge = false;
    public boolean dragEnabled = false;
    /**
     * Captured on each ACTION_DOWN and used as the drag bounds until the next touch-down.
     */
    public int parentWidth = 0, parentHeight = 0, parentTop = 0;

    public RemovableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemovableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        clearBackground();
    }

    public final void clearBackground() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Always reporting true keeps the whole gesture with this view, whatever its children or
        // onTouchEvent return.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragEnabled) {
            // Raw screen coordinates are used so the view's own movement doesn't shift the
            // reference point.
            float x = event.getRawX();
            float y = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    consumed = false;
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        int[] location = new int[2];
                        parent.getLocationInWindow(location);
                        parentHeight = parent.getMeasuredHeight();
                        parentWidth = parent.getMeasuredWidth();
                        parentTop = location[1];
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Pointer positions outside the parent are ignored without updating downX and
                    // downY, so the next accepted move applies the whole distance since the last
                    // accepted one.
                    if (x < 0 || x > parentWidth) {
                        break;
                    }
                    if (y < parentTop || y > parentHeight + parentTop) {
                        break;
                    }

                    float moveX = x - downX;
                    float moveY = y - downY;
                    if (!consumed) {
                        // A move counts as a drag once its step is at least 2 px; for example a
                        // step of (1, 1) gives about 1.41 and is not yet a drag, while (2, 0) is.
                        consumed = Math.sqrt(moveX * moveX + moveY * moveY) >= 2;
                    }
                    float viewX = getX();
                    float viewY = getY();
                    float changed;
                    float targetX = viewX + moveX;
                    float targetY = viewY + moveY;
                    // Example: a 1080 px wide parent and a 200 px wide view give maxX 880, so a
                    // target of 950 becomes 880 and a target of -30 becomes 0.
                    float maxX = parentWidth - getWidth();
                    float maxY = parentHeight - getHeight();

                    if (targetX < 0) {
                        changed = 0;
                    } else {
                        changed = Math.min(targetX, maxX);
                    }
                    setX(changed);

                    if (targetY < 0) {
                        changed = 0;
                    } else {
                        changed = Math.min(targetY, maxY);
                    }
                    setY(changed);
                    // The reference point moves with each accepted event, so each step adds only
                    // the change since the previous event.
                    downX = x;
                    downY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    if (snapToEdge && consumed) {
                        // The last raw x is compared with half the parent width, 540 for a 1080 px
                        // parent; at or left of it the view bounces to x 0.
                        if (downX <= (parentWidth >> 1)) {
                            downX = 0;
                            animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(downX).start();
                        } else {
                            // Right-edge x is the parent width minus the view width, 880 in the
                            // example above.
                            downX = parentWidth - getWidth();
                            animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(downX).start();
                        }
                    }
                    break;
            }
        }
        // This runs whether or not dragging is on. The 10 px click test compares against the
        // touch-down point, which dragging leaves alone.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getRawX();
                touchDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(touchDownX - event.getRawX()) < 10 && Math.abs(touchDownY - event.getRawY()) < 10) {
                    performClick();
                }
                break;
            default:
                break;
        }
        // While a drag is active the event is taken here; otherwise the FrameLayout handler gets
        // it.
        if (consumed) {
            return consumed;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
