// Stand-in for ViewPagerBottomSheet (biz.laenger.android.vpbs) 0.0.6: a bottom-sheet behaviour with its own
// callback type. The sheet's work (peek height, hideable, dragging, settling, the states and their
// callbacks) is handed on to the served material BottomSheetBehavior.
package biz.laenger.android.vpbs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    private BottomSheetBehavior.BottomSheetCallback mCallback;
    private View mSheet;

    public ViewPagerBottomSheetBehavior() {
    }

    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof ViewPagerBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior");
        }
        ViewPagerBottomSheetBehavior<V> sheetBehavior = (ViewPagerBottomSheetBehavior<V>) behavior;
        sheetBehavior.mSheet = view;
        return sheetBehavior;
    }

    /** Replaces the one callback told of state changes and slides. */
    public void setBottomSheetCallback(final BottomSheetCallback callback) {
        if (mCallback != null) {
            removeBottomSheetCallback(mCallback);
        }
        mCallback = null;
        if (callback != null) {
            mCallback = new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    callback.onStateChanged(bottomSheet, newState);
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    callback.onSlide(bottomSheet, slideOffset);
                }
            };
            addBottomSheetCallback(mCallback);
        }
    }

    /**
     * Looks up the sheet's scrolling child again after its pager changed page: the sheet is laid out
     * anew, and the served behaviour takes the first nested-scrolling view it finds in it.
     */
    public void updateScrollingChild() {
        if (mSheet != null) {
            mSheet.requestLayout();
        }
    }
}
