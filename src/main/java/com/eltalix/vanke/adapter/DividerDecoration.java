/*
 * Draws a list divider from the theme after each child of a RecyclerView that uses a
 * LinearLayoutManager. The divider drawable comes from the theme's listDivider attribute when the
 * decoration is built. getItemOffsets reserves room for it below each item in a vertical list, or
 * to its right in a horizontal one, and onDraw paints it into that room. Both paths pick their
 * branch through getOrientation, which rejects any other layout manager.
 */
package com.eltalix.vanke.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    public static final int[] dividerAttrs = {android.R.attr.listDivider};

    public Drawable divider;

    /**
     * Reads the divider from the context's theme and recycles the TypedArray at once, since only
     * the drawable is kept.
     */
    public DividerDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(dividerAttrs);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            // Every item, including the last, gets a bottom gap equal to the divider's intrinsic
            // height; the other sides stay at zero.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());

        } else {
            // Horizontal lists reserve the divider's intrinsic width on the right of each item
            // instead.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView view, RecyclerView.State state) {
        super.onDraw(c, view, state);

        if (getOrientation(view) == LinearLayoutManager.VERTICAL) {
            drawVertical(c, view);
        } else {
            drawHorizontal(c, view);
        }
    }


    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just past the child's right margin and is clamped to the padded
            // bounds. For example, child right 200, margin 8, divider width 2 and padded right
            // edge 500 give a span from 208 to 210.
            final int animLeft = Math.max(left, child.getRight() + params.rightMargin);
            final int animRight = Math.min(right, animLeft + divider.getIntrinsicWidth());
            divider.setBounds(animLeft, top, animRight, bottom);
            divider.draw(canvas);
        }
    }

    public void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The same clamping applies on the vertical axis: child bottom 300, margin 0 and
            // height 2 give 300 to 302, across the full padded width.
            final int animTop = Math.max(top, child.getBottom() + params.bottomMargin);
            final int animBottom = Math.min(bottom, animTop + divider.getIntrinsicHeight());
            divider.setBounds(left, animTop, right, animBottom);
            divider.draw(canvas);
        }

    }

    /**
     * A layout manager that is not a LinearLayoutManager fails the cast and is reported as an
     * IllegalStateException, which keeps the cast error as its cause.
     */
    public final int getOrientation(RecyclerView parent) {
        LinearLayoutManager layoutManager;
        try {
            layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        } catch (ClassCastException e) {
            throw new IllegalStateException(
                    "DividerDecoration can only be used with a LinearLayoutManager.", e);
        }
        return layoutManager.getOrientation();
    }


}
