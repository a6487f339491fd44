/*
 * Reserves space after each row in getItemOffsets and paints a rectangle in that space in onDraw.
 * Both ask hasDivider, so the gap and the line always agree. Each line is placed from the row's
 * own edges, below it or to its right, and the two margins shorten it along its length.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line of the given size and colour after each row: under it for orientation 0
 * (horizontal lines, for vertical lists), at its right for 1 (vertical lines, for horizontal
 * lists), inset by the two margins along the line. The last row gets one only when asked.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public final int orientation;
    public final int size;
    public final int marginStart;
    public final int marginEnd;
    public final Paint paint = new Paint();
    /**
     * Off by default, so the row at the adapter's last position gets neither gap nor line.
     * setDrawLastDivider and setIgnoreLastItem both write this one flag.
     */
    public boolean drawLastDivider;

    public DividerItemDecoration(Context context, int orientation, int size, int color) {
        this(context, orientation, size, color, 0, 0);
    }

    public DividerItemDecoration(Context context, int orientation, int size, int color, int marginStart, int marginEnd) {
        this.orientation = orientation;
        this.size = size;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
        paint.setColor(color);
    }

    public void setDrawLastDivider(boolean drawLastDivider) {
        this.drawLastDivider = drawLastDivider;
    }

    public void setIgnoreLastItem(boolean ignoreLastItem) {
        this.drawLastDivider = !ignoreLastItem;
    }

    /**
     * True for every row but the last unless drawLastDivider is set, and true for all rows when
     * there is no adapter. With 5 items, positions 0 to 3 get a divider and 4 does not. While the
     * adapter has items, a child with no adapter position (-1) is not counted as the last.
     */
    public boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return drawLastDivider || adapter == null || position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) return;
        // Any orientation other than 0 takes the vertical-line branch, as 1 does.
        if (orientation == 0) {
            outRect.bottom = size;
        } else {
            outRect.right = size;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) continue;
            if (orientation == 0) {
                // The rectangle starts at the child's bottom edge, inside the gap getItemOffsets
                // reserved, and runs from left plus marginStart to right minus marginEnd. A
                // 300px-wide row with margins of 16 and 16 gets a 268px line.
                c.drawRect(child.getLeft() + marginStart, child.getBottom(), child.getRight() - marginEnd, child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop() + marginStart, child.getRight() + size, child.getBottom() - marginEnd, paint);
            }
        }
    }
}
