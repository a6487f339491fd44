/*
 * Draws a stroked ring whose first arc, painted from blueColors, shows the bad count's share and
 * whose second arc, painted from grayColors, shows the rest, with a risk label inside. Callers set
 * the counts and then call setScore, which picks the label and invalidates. onMeasure stores
 * viewWidth and viewHeight. onDraw then reapplies configurePaints, builds sweep shaders and draws
 * either one full ring or two arcs from 12 o'clock with 18-degree gaps.
 */
package com.eltalix.vanke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import common.util.DensityUtils;
import common.util.Logger;

/**
 * 消防自定义环形View
 */

public class ProgressFirePretectionView extends View {

    /**
     * 灰色
     */
    public static final int[] grayColors = new int[]{Color.parseColor("#4C525F"), Color.parseColor("#636C7C")};

    /**
     * 蓝色
     */
    public static final int[] blueColors = new int[]{Color.parseColor("#6887ED"), Color.parseColor("#4965C2")};


    /**
     * 一共4种
     */
    public static final String LEVEL[] = new String[]{"安全", "低危", "中危", "高危"};

    /**
     * Written by onMeasure and used by onDraw for the ring bounds; the shaders use getWidth() and
     * getHeight() instead.
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * 好的画笔
     */
    public Paint goodPaint;
    /**
     * 坏的画笔
     */
    public Paint badPaint;
    public Paint textPaint;

    public int score;
    public int goodCount;
    public int badCount;
    public String currentLevel;
    /**
     * mRotateMatrix turns the goodPaint shader -95 degrees about the center on every draw;
     * mShaderMatrix is never changed in this class.
     */
    public Matrix mRotateMatrix;
    public Matrix mShaderMatrix;

    /**
     * Rounds half away from zero: 15 dp at density 2.75 gives 41.25 + 0.5, cut to 41; -3 dp at
     * density 1.5 gives -5.
     */
    public final int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        final float f = dp >= 0 ? 0.5f : -0.5f;
        return (int) (dp * density + f);
    }

    public ProgressFirePretectionView(Context context) {
        this(context, null);
    }

    public ProgressFirePretectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressFirePretectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * Runs before layout, when the size is still 0; onDraw sets the rotation again with the real
     * center.
     */
    public final void initPaints(Context context) {
        goodPaint = new Paint();
        textPaint = new Paint();
        badPaint = new Paint();
        mRotateMatrix = new Matrix();
        mRotateMatrix.setRotate(-90, getWidth() / 2, getHeight() / 2);
        mShaderMatrix = new Matrix();
    }


    /**
     * Reapplied at the start of every onDraw, which then overrides text size and colors.
     */
    public final void configurePaints() {
        goodPaint.setAntiAlias(true);
// 设置空心
        goodPaint.setStrokeWidth(DensityUtils.dp2px(8));
        goodPaint.setStyle(Paint.Style.STROKE);
//设置样式为圆角
        goodPaint.setStrokeCap(Paint.Cap.ROUND);
        goodPaint.setColor(Color.TRANSPARENT);

//       文本画笔
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(3);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtils.dp2px(18));
        textPaint.setColor(Color.WHITE);

        //属于坏的画笔
        badPaint.setAntiAlias(true);
        // 设置空心
        badPaint.setStrokeWidth(DensityUtils.dp2px(8));
        badPaint.setStyle(Paint.Style.STROKE);
//设置样式为圆角
        badPaint.setStrokeCap(Paint.Cap.ROUND);
        badPaint.setColor(Color.TRANSPARENT);

    }

    public float getBadCount() {
        return badCount;
    }

    public String getCrrentLevel() {
        return currentLevel;
    }

    public float getGoodCount() {
        return goodCount;
    }

    public int getScore() {
        return score;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        configurePaints();
        // Inset 20 px from every edge of the measured size.
        RectF mRectF = new RectF(5 + 15, 5 + 15, viewWidth - 5 - 15, viewHeight - 5 - 15);

        // goodPaint still has the transparent color here, so this full circle leaves nothing
        // visible.
        canvas.drawArc(mRectF, 0, 360, false, goodPaint);
        // Black gives full alpha; the shaders supply the arc colors.
        goodPaint.setColor(Color.BLACK);
        badPaint.setColor(Color.BLACK);
        // Replaces the 18 dp size from configurePaints with 40 px.
        textPaint.setTextSize(40);

        if (currentLevel != null) {
            canvas.drawText(currentLevel, (viewWidth / 2), (viewHeight / 2) + 50, textPaint);
        }

        float section = 0;

        // Unlike the other two rings, section is the bad share here. Both counts at 0 count as 1,
        // so an empty view shows the same full ring as one with only bad counts. For example, 1
        // good and 3 bad give 0.75.
        if (goodCount == 0 && badCount == 0) {
            section = 1;
        } else {
            section = badCount * 1.0f / (goodCount + badCount);
        }


        Shader shader = new SweepGradient(getWidth() / 2 - DensityUtils.dp2px(15), getHeight() / 2
                - DensityUtils.dp2px(15), grayColors, null);
        Shader shader2 = new SweepGradient(getWidth() / 2 - DensityUtils.dp2px(15), getHeight() / 2
                - DensityUtils.dp2px(15), blueColors, null);
        // The -95 degree rotation moves this sweep's color seam to 265 degrees, 5 degrees before
        // the 12 o'clock start of the arcs.
        Shader mShader = new SweepGradient(getWidth() / 2, getHeight() / 2, blueColors, null);
        mRotateMatrix.setRotate(-95, (float) (getWidth() / 2), (float) (getHeight() / 2));
        mShader.setLocalMatrix(mRotateMatrix);
        goodPaint.setShader(mShader);

        Shader mShader2 = new SweepGradient(getWidth() / 2, getHeight() / 2, grayColors, null);
        mShader2.setLocalMatrix(mShaderMatrix);
        badPaint.setShader(mShader2);

        Logger.log("section = " + section);
        // All bad or empty: one full ring from 12 o'clock, using a linear gradient in the
        // blueColors values.
        if (section == 1) {
            Shader gradient = new LinearGradient(3, 3, (viewWidth - 3) * section, viewHeight - 3, new int[]{Color.parseColor("#6887ED"), Color.parseColor("#4965C2")}, null, Shader.TileMode.MIRROR);
            goodPaint.setShader(gradient);

            canvas.drawArc(mRectF, 270, section * 360, false, goodPaint);
        } else if (section > 0.5d && section < 1) {
            // Caps at 0.9 so the grayColors arc keeps 18 degrees; 19 bad and 1 good draw a
            // 306-degree and an 18-degree arc.
            if (section > 0.9d) {
                section = 0.9f;
            }
            // Rotating the canvas by 270 puts the second arc's start at 270 + section * 360. For
            // 0.75, the first arc covers 270 to 162 and the second covers 180 to 252, leaving an
            // 18-degree gap on each side.
            canvas.drawArc(mRectF, 270, section * 360 - 18, false, goodPaint);
            canvas.rotate(270, getWidth() / 2, getHeight() / 2);
            canvas.drawArc(mRectF, section * 360, (1 - section) * 360 - 18, false, badPaint);

        } else if (section == 0.5f) {

            // An even split such as 2 and 2 draws two 162-degree arcs.
            canvas.drawArc(mRectF, 270, section * 360 - 18, false, goodPaint);
            canvas.rotate(270, getWidth() / 2, getHeight() / 2);
            canvas.drawArc(mRectF, section * 360, (1 - section) * 360 - 18, false, badPaint);

        } else if (section > 0.1d && section < 0.5d) {

            canvas.drawArc(mRectF, 270, section * 360 - 18, false, goodPaint);
            canvas.rotate(270, getWidth() / 2, getHeight() / 2);
            canvas.drawArc(mRectF, section * 360, (1 - section) * 360 - 18, false, badPaint);
        } else if (section <= 0.1d && section > 0) {
            // Raises section to 0.1 so the first arc keeps at least 18 degrees; 1 bad and 19 good
            // draw an 18-degree and a 306-degree arc.
            if (section < 0.1d) {
                section = 0.1f;
            }
            Shader shader3 = new SweepGradient(getWidth() / 2 - DensityUtils.dp2px(2), getHeight() / 2
                    - DensityUtils.dp2px(2), blueColors, null);
            Shader mShader3 = new SweepGradient(getWidth() / 2 + DensityUtils.dp2px(2), getHeight() / 2
                    + DensityUtils.dp2px(2), grayColors, null);

            // Both arcs use goodPaint here. As in the other branches, the first 18-degree arc (the
            // bad share) takes the blue sweep and the rest the gray one, with centers 2dp off the
            // middle in opposite directions.
            goodPaint.setShader(shader3);
            canvas.drawArc(mRectF, 270, section * 360 - 18, false, goodPaint);

            goodPaint.setShader(mShader3);
            // The shader follows the canvas matrix, so this rotation also turns the grayColors
            // sweep set just above.
            canvas.rotate(270, getWidth() / 2, getHeight() / 2);
            canvas.drawArc(mRectF, section * 360, (1 - section) * 360 - 18, false, goodPaint);
        } else {
            // Reached with 0 bad and some good (section 0): one full ring whose gradient uses the
            // two grayColors values in reverse order.
            Shader gradient = new LinearGradient(3, 3, (viewWidth - 3) * section, viewHeight - 3, new int[]{Color.parseColor("#636C7C"), Color.parseColor("#4C525F")}, null, Shader.TileMode.MIRROR);
            goodPaint.setShader(gradient);
            canvas.drawArc(mRectF, 270, 360, false, goodPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes the parent's size under EXACTLY or AT_MOST, otherwise 0; height takes it
        // only under EXACTLY, otherwise 15 dp.
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getMode(heightMeasureSpec);
        int hsize = MeasureSpec.getSize(heightMeasureSpec);

        if (mode != MeasureSpec.EXACTLY && mode != MeasureSpec.AT_MOST) {
            // Parent has not offered us any size information.
            viewWidth = 0;
        } else {
            viewWidth = w;
        }

        if ((h == MeasureSpec.AT_MOST || h == MeasureSpec.UNSPECIFIED)) {
            viewHeight = dpToPx(15);
        } else {
            viewHeight = hsize;
        }

        setMeasuredDimension(viewWidth, viewHeight);
    }


    /**
     * No invalidate here; the count shows on the next redraw, such as the one setScore requests.
     */
    public void setBadCount(int badCount) {
        this.badCount = badCount;
    }

    public void setCrrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    /**
     * 100 gives LEVEL[0], 70-99 gives LEVEL[1] and 30-69 gives LEVEL[2]; anything else, including
     * values over 100, gives LEVEL[3]. The method then requests a redraw.
     */
    public void setScore(int score) {
        this.score = score;
        if (score == 100) {
            currentLevel = LEVEL[0];
        } else if (score >= 70 && score < 100) {
            currentLevel = LEVEL[1];
        } else if (score >= 30 && score < 70) {
            currentLevel = LEVEL[2];
        } else {
            currentLevel = LEVEL[3];

        }
        invalidate();
    }
}
