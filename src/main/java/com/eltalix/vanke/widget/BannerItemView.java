/*
 * Draws a rounded bar whose length is the height-sized cap plus rectWidth, anchored by location.
 * At 0 it grows outward from the centre, at 1 it is pinned right and grows left, and at 2 it is
 * pinned left and grows right. BannerIndicator animates rectWidth through setRectWidth.
 */
package com.eltalix.vanke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class BannerItemView extends View {

    public float rectWidth;

    public int location = 0;

    public int color;

    public Paint paint;

    public RectF rect = new RectF();

    public BannerItemView(Context context) {
        super(context);

        color = Color.parseColor("#ff646c7d");
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(color);

    }

    public BannerItemView(Context context, int l) {
        this(context);
        location = l;
    }

    public float getRectWidth() {
        return rectWidth;
    }

    public void setRectWidth(float rectWidth) {
        this.rectWidth = rectWidth;

        // Without this call, the animated value would not appear until some other redraw happened.
        invalidate();
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        switch (location) {
            case 0:
                // The sizes use integer division, so an odd width or height rounds down before
                // rectWidth is added.
                rect.left = getWidth() / 2 - getHeight() / 2 - rectWidth;
                rect.right = getWidth() / 2 + getHeight() / 2 + rectWidth;

                rect.top = 0;
                rect.bottom = getHeight();
                break;
            case 1:
                rect.left = getWidth() - getHeight() - rectWidth;
                rect.right = getWidth();
                rect.top = 0;
                rect.bottom = getHeight();
                break;
            case 2:
                rect.left = 0;
                rect.right = getHeight() + rectWidth;
                rect.top = 0;
                rect.bottom = getHeight();
                break;
        }

        // The corner radius is half the height, which gives semicircular ends. With rectWidth 0 at
        // location 0, the shape is a circle with the view's height as its diameter.
        canvas.drawRoundRect(rect, getHeight()/2, getHeight()/2, paint);
    }

}
