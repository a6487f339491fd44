/*
 * Draws one chart bar filled bottom-up to ratio times its measured height, with textNum above it.
 * Both gradients use the same fixed blue pair whatever the value, so setTextNum only changes the
 * printed number and redraws. The text size is 10 dp.
 */
package com.eltalix.vanke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.eltalix.vanke.R;

import common.util.DensityUtils;

public class BarMangerGraphItem extends View {
    //柱形状gradient的产生需要height
    public int barHeight;
    public int barWidth;
    public double ratio;
    public GradientDrawable barGradient;
    public GradientDrawable strikeGradient;
    public Paint backgroundPaint;
    public Paint textPaint;
    public String textNum = "10";


    public BarMangerGraphItem(Context context) {
        super(context);
        initPaints();
    }

    public BarMangerGraphItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(getResources().getColor(R.color.colorBarBack));
        backgroundPaint.setAntiAlias(true);


        int[] color = {getResources().getColor(R.color.blue_6E8DF5),
                getResources().getColor(R.color.blue_5273E0)};
        barGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, color);
        barGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        float radius = 15;
        // Four corners, each with an x and a y radius, rounded by 15 px on all of them.
        float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        barGradient.setCornerRadii(radii);


        int[] strikeColor = {getResources().getColor(R.color.blue_6E8DF5),
                getResources().getColor(R.color.blue_5273E0)};
        strikeGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, strikeColor);
        strikeGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // This uses the same colours as the bar, so the 2 px rim drawn beneath it matches the
        // bar's shade.
        strikeGradient.setCornerRadii(radii);


        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.dp2px(10.0F));
    }

    @Override
    public void onDraw(Canvas canvas) {

        // A ratio of 0 skips drawing entirely, including the label.
        if (ratio != 0) {
            // Adding 0.5 before the int cast rounds. A height of 200 and ratio 0.5 give 100, and
            // translating by 100 anchors the bar to the bottom.
            int toDrawHeight = (int) (barHeight * (ratio) + 0.5);
            canvas.translate(0, barHeight - toDrawHeight);

            strikeGradient.setBounds(0, 0, barWidth, toDrawHeight);
            strikeGradient.draw(canvas);

            // 画条
            barGradient.setBounds(2, 2, barWidth - 2, toDrawHeight - 2);
            barGradient.draw(canvas);

            // 画文本数字

            Rect bound = new Rect();
            // textNum must be an integer string, or parseInt throws during drawing. A value of "0"
            // draws no label.
            if (Integer.parseInt(textNum) != 0) {
                textPaint.getTextBounds(textNum, 0, textNum.length(), bound);
                // After the translate, y -20 is 20 px above the bar top, and x centres the
                // measured text over the bar.
                canvas.drawText(textNum, barWidth / 2 - bound.centerX(), -20, textPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        barWidth = getMeasuredWidth();
        barHeight = getMeasuredHeight();

    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
        invalidate();
    }

    public void setTextNum(String textNum) {
        this.textNum = textNum;
        invalidate();
    }
}
