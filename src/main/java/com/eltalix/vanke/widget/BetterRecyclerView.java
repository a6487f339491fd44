/*
 * A RecyclerView that intercepts a drag only once movement along an axis its layout manager can
 * scroll passes the touch slop. Child views, such as nested lists, therefore keep gestures that
 * mostly go the other way. The view tracks the active pointer and its down position across DOWN,
 * POINTER_DOWN and MOVE. touchSlop is kept in step with setScrollingTouchSlop.
 */
package com.eltalix.vanke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.MotionEventCompat;

import androidx.core.view.ViewConfigurationCompat;

public class BetterRecyclerView extends RecyclerView {

    public int activePointerId;
    public int lastDownX;
    public int lastDownY;
    public int touchSlop;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        int ptrIndex = MotionEventCompat.getActionIndex(event);
        final int x, y;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                lastDownX = (int) (event.getX() + 0.5f); // 四舍五入
                lastDownY = (int) (event.getY() + 0.5f); // 四舍五入
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_POINTER_DOWN: // 多点触摸事件则跟新新的点
                // The new finger becomes the tracked pointer, and its position becomes the origin,
                // so later MOVE distances are measured from where it landed.
                activePointerId = MotionEventCompat.getPointerId(event, ptrIndex);
                lastDownX = (int) (MotionEventCompat.getX(event, ptrIndex) + 0.5f); // 四舍五入
                lastDownY = (int) (MotionEventCompat.getY(event, ptrIndex) + 0.5f); // 四舍五入
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                ptrIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
                // The tracked pointer is absent from this event, so the move is not intercepted.
                if (ptrIndex < 0) {
                    return false;
                }
                x = (int) (MotionEventCompat.getX(event, ptrIndex) + 0.5f);
                y = (int) (MotionEventCompat.getY(event, ptrIndex) + 0.5f);
                // Once a drag is already in progress, the decision is left to RecyclerView itself.
                if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    final int dx = x - lastDownX;
                    final int dy = y - lastDownY;
                    // A layout manager must be set before touches arrive, because it is
                    // dereferenced directly here.
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVerticallyly = getLayoutManager().canScrollVertically();
                    // A horizontal intercept needs dx beyond the slop and either dx at least as
                    // large as dy or a manager that also scrolls vertically; the vertical half
                    // mirrors this. With slop 8 in a horizontal-only list, dx 12 and dy 20 is
                    // refused, while dx 20 and dy 12 is handed to super.
                    if ((canScrollHorizontally && Math.abs(dx) > touchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVerticallyly))
                            ||
                            (canScrollVerticallyly && Math.abs(dy) > touchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally))) {

                        return super.onInterceptTouchEvent(event);
                    }
                    return false;
                }
                return super.onInterceptTouchEvent(event);
            default:
                return super.onInterceptTouchEvent(event);
        }
    }

    /**
     * set touch slop
     *
     * @param slopConstant slop
     */
    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Other constants leave touchSlop unchanged. The local copy matters because
        // onInterceptTouchEvent compares against it.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
        }
    }
}
