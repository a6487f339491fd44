/*
 * Draws one pill-shaped BannerItemView per ViewPager page in a horizontal row and animates the
 * selected one. setUpWidthViewPager rebuilds the children and registers a page listener. On a page
 * change, switchSelection grows the new item's rectWidth from 0 and fades it to full alpha,
 * shrinks the previous item back to 0 and fades toward 0.4, each over 618 ms. selectedIndex is the
 * state that ties the listener to these animations.
 */
package com.eltalix.vanke.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.eltalix.vanke.R;

import common.util.DensityUtils;

public class BannerIndicator extends LinearLayout {
    public int itemMargin;
    public int itemWidth;
    public int itemHeight;
    public int itemLocation;
    public int selectedIndex;
    public ViewPager viewPager;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerIndicator(Context context, AttributeSet attrs, int styleId) {
        super(context, attrs, styleId);

        setOrientation(LinearLayout.HORIZONTAL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicator);

        // Attributes are read by index from the BannerIndicator styleable. Defaults are 3 dp
        // margin, 12 dp width and 4 dp height, and itemLocation defaults to 1.
        itemMargin = (int) a.getDimension(0, DensityUtils.dp2px(3.0F));
        itemWidth = (int) a.getDimension(3, DensityUtils.dp2px(12.0F));
        itemHeight = (int) a.getDimension(2, DensityUtils.dp2px(4.0F));
        itemLocation = a.getInt(1, 1);

        a.recycle();
    }

    private void setLarge(int position) {
        if (getChildAt(position) instanceof BannerItemView) {
            AnimatorSet animatorSet = new AnimatorSet();

            ValueAnimator valueAnimator = createGrowAnimator((BannerItemView) getChildAt(position));

            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(getChildAt(position), "alpha", 0.4f, 1.0f);

            animatorSet.play(valueAnimator).with(objectAnimator);

            animatorSet.setDuration(618);
            animatorSet.start();
        }
    }

    /**
     * The "rectWidth" property name is resolved by ObjectAnimator to BannerItemView.setRectWidth,
     * so every animation frame triggers a redraw.
     */
    public final ValueAnimator createGrowAnimator(BannerItemView view) {

        return ObjectAnimator.
                ofFloat(view, "rectWidth", new float[]{0, computeItemWidth(view)});
    }

    /**
     * Returns the extra length a selected item stretches by beyond its height-sized cap. With the
     * 12 and 4 dp defaults, location 0 gives 4 dp, added on both sides, while 1 and 2 give 8 dp on
     * one side, so each fills the 12 dp width. Any other location yields 0, and nothing grows.
     */
    public final int computeItemWidth(BannerItemView view) {
        int location = view.getLocation();
        int width = 0;
        switch (location) {
            case 0:

                width = (itemWidth - itemHeight) / 2;
                break;

            case 1:

                width = itemWidth - itemHeight;
                break;

            case 2:

                width = itemWidth - itemHeight;
                break;
        }
        return width;
    }

    public final ValueAnimator createShrinkAnimator(BannerItemView view) {
        return ObjectAnimator.ofFloat(view, "rectWidth", new float[]{computeItemWidth(view), 0});
    }

    /**
     * Starts the grow on the new item and the shrink on the old one, and the two run in parallel.
     */
    public final void switchSelection(int oldPosition, int newPosition) {
        setLarge(newPosition);
        setSmall(oldPosition);
    }

    public void setSmall(int position) {
        if (getChildAt(position) instanceof BannerItemView) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(getChildAt(selectedIndex), "alpha", 1.0f, 0.4f);
            animatorSet.play(createShrinkAnimator((BannerItemView) getChildAt(position))).with(objectAnimator);
            animatorSet.setDuration(618);
            animatorSet.start();
        }
    }

    public void setUpWidthViewPager(final ViewPager viewPager) {
        removeAllViews();

        // Children are removed before these checks. A null pager, a pager without an adapter, or
        // fewer than two pages therefore leaves the indicator empty with no listener registered.
        if (viewPager == null) return;
        if (viewPager.getAdapter() == null) return;
        if (viewPager.getAdapter().getCount() < 2) return;

        selectedIndex = 0;
        this.viewPager = viewPager;

        for (int i = 0; i < viewPager.getAdapter().getCount(); ++i) {
            BannerItemView itemView = new BannerItemView(getContext(), itemLocation);
            LayoutParams layoutParams = new LayoutParams(itemWidth, itemHeight);
            // Only items after the first get a left margin, so n items take n*itemWidth +
            // (n-1)*itemMargin. The first item starts opaque as the selected page.
            if (i > 0) {
                layoutParams.setMargins(itemMargin, 0, 0, 0);
                itemView.setAlpha(0.4f);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
                itemView.setAlpha(1f);
            }
            itemView.setLayoutParams(layoutParams);
            addView(itemView);
            setLarge(0);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Reselecting the current page does nothing. selectedIndex is updated only after
                // switchSelection, which still reads the old index through setSmall.
                if (selectedIndex != position) {
                    switchSelection(selectedIndex, position);
                    selectedIndex = position;
                }
            }
        });
    }
}
