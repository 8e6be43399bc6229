/*
 * Spaces grid cells apart and paints the gaps. getItemOffsets reserves the room and onDraw fills
 * it. Both read the span count from the layout manager on every call, so a changed span count
 * applies from the next layout.
 */
package recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws lines of the given width (in pixels) and colour between the cells of a grid: to the right
 * of every cell but the last in a row, and below every cell.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final Paint paint = new Paint();

    public GridSpacingDecoration(int spacing, int color) {
        this.spacing = spacing;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        // With 3 spans, position 5 gives 6 % 3 == 0, so it ends a row and gets no right gap, while
        // position 4 gives 2 and does get one. A view with no adapter position (-1) never counts
        // as last.
        boolean lastInRow = position >= 0 && (position + 1) % spanCount == 0;
        outRect.set(0, 0, lastInRow ? 0 : spacing, spacing);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs down past the cell's bottom, so it also fills the corner where
            // two gaps cross.
            canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + spacing, child.getBottom() + spacing, paint);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + spacing, paint);
        }
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager counts as one span, so every item ends its row and gets only a
        // bottom gap.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }
}
