/*
 * Forwards the vertical scroll position of a NestedScrollView to one optional listener, scaled to
 * 65 percent so the listener can drive a slower parallax or fade effect. Nothing is reported until
 * setOnAnimationScrollListener has been called.
 */
package com.eltalix.vanke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.core.widget.NestedScrollView;

public class AnimationNestedScrollView extends NestedScrollView {
    public OnAnimationScrollListener scrollListener;


    public AnimationNestedScrollView(Context context) {
        super(context);
    }

    public AnimationNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            Log.i("onScrollChanged", "===" + getScrollY());
            // Reports the absolute offset, not the change since the last call: a scrollY of 200
            // reaches the listener as 130.0.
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
