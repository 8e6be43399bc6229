/*
 * Stand-in for the Scrollable library's ScrollableLayout, kept minimal: a vertical LinearLayout
 * whose children may be taller than itself and which scrolls them by vertical drags. While the
 * delegate says the inner content can still scroll in the drag's direction, the drag is left to it.
 */
package ru.noties.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class ScrollableLayout extends LinearLayout {
    private final int touchSlop;
    private CanScrollVerticallyDelegate delegate;
    private int contentHeight;
    private float lastY;
    private boolean dragging;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured without a height limit, then the layout takes the height it is given.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        contentHeight = getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), resolveSize(contentHeight, heightMeasureSpec));
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? getScrollY() > 0 : getScrollY() < maxScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dy = event.getY() - lastY;
            int direction = dy > 0 ? -1 : 1;
            boolean innerScrolls = delegate != null && delegate.canScrollVertically(direction);
            if (Math.abs(dy) > touchSlop && !innerScrolls && canScrollVertically(direction)) {
                dragging = true;
                lastY = event.getY();
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int target = (int) (getScrollY() - (event.getY() - lastY));
                scrollTo(0, Math.max(0, Math.min(maxScroll(), target)));
                lastY = event.getY();
                return true;
            // Lifting the finger only ends the drag here, with no fling after it, unlike the
            // library's ScrollableLayout, which flings on release.
            default:
                dragging = false;
                return super.onTouchEvent(event);
        }
    }
}
