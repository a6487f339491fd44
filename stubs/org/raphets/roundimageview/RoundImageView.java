// Stand-in for RoundImageView (org.raphets:roundimageview) 1.2: an ImageView whose corners are rounded by
// per-corner radii given in dp (all 0 until set: a plain rectangle).
package org.raphets.roundimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

    // left-top, right-top, right-bottom, left-bottom, each as x and y radius in px
    private final float[] mRadii = new float[8];
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeftBottomCornerRadius(int cornerRadius) {
        setCorner(6, cornerRadius);
    }

    public void setRightBottomCornerRadius(int cornerRadius) {
        setCorner(4, cornerRadius);
    }

    private void setCorner(int index, int radiusDp) {
        float px = radiusDp * getResources().getDisplayMetrics().density;
        mRadii[index] = px;
        mRadii[index + 1] = px;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
