/*
 * Draws one bar of a bar chart, filled bottom-up to ratio times its measured height, with textNum
 * printed above it. onMeasure caches the size, setRatio sets the fill, and setTextNum rebuilds the
 * gradients so the colours follow the value. The outer strike gradient is drawn first, and the
 * main gradient is inset 2 px inside it.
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

public class BarGraphItem extends View {
    //柱形状gradient的产生需要height
    public int barHeight;
    public int barWidth;
    public double ratio;
    public GradientDrawable barGradient;
    public GradientDrawable strikeGradient;
    public Paint backgroundPaint;
    public Paint textPaint;
    public String textNum = "10";


    public BarGraphItem(Context context) {
        super(context);
        initPaints();
    }

    public BarGraphItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(getResources().getColor(R.color.colorBarBack));
        backgroundPaint.setAntiAlias(true);


        // Values above 10 use the bar/green pair, and 10 or less the blue pair. textNum must parse
        // as an integer, or Integer.parseInt throws here.
        int[] color = {getResources().getColor(R.color.colorBarColor),
                getResources().getColor(R.color.colorGradientGreen)};
        // Runs from the constructor while textNum still holds "10", so the blue pair is chosen.
        // setTextNum reruns this so the pair follows the displayed value.
        if (Integer.parseInt(textNum) <= 10) {
            color = new int[]{getResources().getColor(R.color.blue_6E8DF5), getResources().getColor(R.color.blue_5273E0)};
        }
        barGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, color);
        barGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        float radius = 15;
        // The eight values are four corners, each with an x and a y radius, so every corner is
        // rounded by 15 px.
        float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        barGradient.setCornerRadii(radii);


        int[] strikeColor = {getResources().getColor(R.color.colorStrikeBarColor),
                getResources().getColor(R.color.colorStrikeGradientGreen)};
        strikeGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, strikeColor);
        strikeGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        strikeGradient.setCornerRadii(radii);


        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(28);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // A ratio of exactly 0 draws nothing at all, not even the number.
        if (ratio != 0) {
            // Adding 0.5 rounds to the nearest pixel. A height of 300 and ratio 0.42 give 126.5,
            // cast to 126. The canvas then shifts down 174 so the bar sits on the bottom edge.
            int toDrawHeight = (int) (barHeight * (ratio) + 0.5);
            canvas.translate(0, barHeight - toDrawHeight);

            strikeGradient.setBounds(0, 0, barWidth, toDrawHeight);
            strikeGradient.draw(canvas);

            // 画条
            barGradient.setBounds(2, 2, barWidth - 2, toDrawHeight - 2);
            barGradient.draw(canvas);

            // 画文本数字

            Rect bound = new Rect();
            if (Integer.parseInt(textNum) != 0) {
                textPaint.getTextBounds(textNum, 0, textNum.length(), bound);
                // After the translate, a baseline of -20 is 20 px above the bar's top. Subtracting
                // the text bounds' centre x centres the label over barWidth / 2.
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
        initPaints();
        invalidate();
    }
}
