// Stand-in for FpShadowLayout (com.mxy.fpshadowlayout): a FrameLayout around one child that casts a shadow;
// here the shadow is the platform's elevation shadow (4dp).
package com.mxy.fpshadowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FpShadowLayout extends FrameLayout {

    public FpShadowLayout(Context context) {
        this(context, null);
    }

    public FpShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setElevation(4 * getResources().getDisplayMetrics().density);
    }
}
