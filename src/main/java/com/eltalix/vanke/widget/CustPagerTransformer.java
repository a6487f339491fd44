/*
 * Shrinks and shifts ViewPager pages by each page's distance from the pager's centre, computed
 * from layout positions rather than the position argument.
 */
package com.eltalix.vanke.widget;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustPagerTransformer implements ViewPager.PageTransformer {

    public int offset;

    public ViewPager viewPager;

    public CustPagerTransformer(Context context) {
        offset = -dpToPx(context, 50f);
    }

    public final int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void transformPage(View page, float position) {

        if (viewPager == null) {
            // The parent pager is cached on the first call, so one instance serves a single pager.
            viewPager = (ViewPager) page.getParent();
        }

        // A page centred 540 px right of centre in a 1080 px pager gives 0.05 and scale 0.95. At
        // density 3 the offset is -150, so translationX is 6.75 px.
        float pageOffset = 0.1f * (page.getLeft() - viewPager.getScrollX() +
                page.getMeasuredWidth() / 2 - viewPager.getMeasuredWidth() / 2)
                / viewPager.getMeasuredWidth();

        float scaleFactor = 1 - Math.abs(pageOffset);

        if (scaleFactor > 0.0f) {
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            page.setTranslationX(-offset * pageOffset * 0.9f);
        }

    }

}
