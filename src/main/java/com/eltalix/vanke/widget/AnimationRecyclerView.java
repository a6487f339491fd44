/*
 * Passes RecyclerView scrolling to one optional listener along two paths, both scaled by 0.65.
 * onScrolled reports each step's vertical delta, and onScrollChanged reports the view's own
 * scrollY.
 */
package com.eltalix.vanke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public class AnimationRecyclerView extends RecyclerView {
    public OnAnimationScrollListener scrollListener;


    public AnimationRecyclerView(Context context) {
        super(context);
    }

    public AnimationRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollListener != null) {
            Log.i("onScrollChanged", "===" + getScrollY() + "," + dy);
            // Math.abs drops the direction, so dy -40 and dy 40 both arrive as 26.0. The listener
            // gets per-step amounts here, not a running position.
            scrollListener.onScroll(Math.abs(dy * 0.65f));
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(getScrollY() * 0.65f);
        }
    }

    /**
     * 设置滚动监听接口
     */
    public void setOnAnimationScrollListener(OnAnimationScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnAnimationScrollListener {
        public void onScroll(float ObjectAnimator);
    }
}
