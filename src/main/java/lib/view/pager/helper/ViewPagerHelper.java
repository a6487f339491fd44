package lib.view.pager.helper;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Gives a ViewPager a scroller of fixed duration, so a programmatic page change glides at the same
 * speed however far it goes.
 */
public final class ViewPagerHelper {

    public static final int DURATION = 400;

    private ViewPagerHelper() {
    }

    public static void fixScroller(ViewPager viewPager) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, new FixedScroller(viewPager.getContext()));
        } catch (ReflectiveOperationException e) {
            // the pager keeps its own scroller
        }
    }

    static final class FixedScroller extends Scroller {
        FixedScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, DURATION);
        }
    }
}
