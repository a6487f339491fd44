/*
 * Draws a stroked ring that splits a good count, painted from grayColors, against a bad count,
 * painted from redColors, with a risk label inside. Callers set the counts and then call setScore,
 * which picks the label and invalidates. onMeasure stores viewWidth and viewHeight. onDraw then
 * reapplies configurePaints, builds sweep shaders and draws either one full ring or two arcs from
 * 3 o'clock, separated by gaps of gapRatio of a turn.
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
 * 消防管控
 *
 */

public class ProgressFireControlView extends View {

    /**
     * 灰色
     */
    public static final int[] grayColors = new int[]{Color.parseColor("#4C525F"), Color.parseColor
            ("#636C7C")};

    /**
     * 红色
     */
    public static final int[] redColors = new int[]{Color.parseColor("#F27B97"), Color.parseColor("#D94569")};


    /**
     * 一共4种
     */
    public static final String LEVEL[] = new String[]{"安全", "低危", "中危", "高危"};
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
    /**
     * Static and not final, so a change affects every instance; 0.05 of 360 gives 18 degrees per
     * gap.
     */
    public static float gapRatio = 0.05f;
    public int goodCount;
    public int badCount;
    public String currentLevel;
    public int viewWidth;
    public int viewHeight;
    /**
     * mRotateMatrix turns the good shader -90 degrees about the center on every draw;
     * mShaderMatrix is never changed in this class.
     */
    public Matrix mRotateMatrix;
    public Matrix mShaderMatrix;

    /**
     * Rounds half away from zero: 15 dp at density 2.75 gives 41.25 + 0.5, cut to 41.
     */
    public final int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        final float f = dp >= 0 ? 0.5f : -0.5f;
        return (int) (dp * density + f);
    }

    public ProgressFireControlView(Context context) {
        this(context, null);
    }

    public ProgressFireControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressFireControlView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    public int getBadCount() {
        return badCount;
    }

    public String getCrrentLevel() {
        return currentLevel;
    }

    public int getGoodCount() {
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

        canvas.drawArc(mRectF, 0, 360, false, goodPaint);
        goodPaint.setColor(Color.BLACK);
        // Black gives full alpha; the shaders supply the arc colors.
        badPaint.setColor(Color.BLACK);
        // Replaces the 18 dp size from configurePaints with 20 dp.
        textPaint.setTextSize(DensityUtils.dp2px(20));

        if (currentLevel != null) {
            canvas.drawText(currentLevel, (viewWidth / 2), (viewHeight / 2) + 50, textPaint);
        }

        float section = 0;

        // section is the good share. Both counts at 0 count as 1, which shows a full ring without
        // dividing by zero. For example, 3 good and 1 bad give 0.75.
        if (goodCount == 0 && badCount == 0) {
            section = 1;
        } else {
            section = goodCount * 1.0f / (goodCount + badCount);
        }


        Shader shader = new SweepGradient(getWidth() / 2 - DensityUtils.dp2px(15), getHeight() / 2
                - DensityUtils.dp2px(15), grayColors, null);
        Shader shader2 = new SweepGradient(getWidth() / 2 - DensityUtils
                .dp2px(15), getHeight() / 2
                - DensityUtils.dp2px(15), redColors, null);
        Shader mShader = new SweepGradient(getWidth() / 2, getHeight() / 2, grayColors, null);
        mRotateMatrix.setRotate(-90, getWidth() / 2, getHeight() / 2);
        mShader.setLocalMatrix(mRotateMatrix);
        goodPaint.setShader(mShader);

        Shader mShader2 = new SweepGradient(getWidth() / 2, getHeight() / 2, redColors, null);
        mShader2.setLocalMatrix(mShaderMatrix);
        badPaint.setShader(mShader2);

        Logger.log("section = " + section);
        // All good or empty: a full ring from 3 o'clock (360 equals 0), using a linear gradient
        // from (3,3) toward the bottom right.
        if (section == 1) {
            Shader gradient = new LinearGradient(3, 3, (viewWidth - 3) * section, viewHeight - 3, new int[]{Color.parseColor("#636C7C"), Color.parseColor("#4C525F")}, null, Shader.TileMode.MIRROR);
            goodPaint.setShader(gradient);

            canvas.drawArc(mRectF, 360, section * 360, false, goodPaint);
        } else if (section > 0.5d && section < 1) {
            // Caps at 0.9 so the bad arc keeps 0.1 * 360 - 18 = 18 degrees.
            if (section > 0.9d) {
                section = 0.9f;
            }
            // There is no canvas rotation here. The good arc runs from 0, and the bad arc starts
            // at section * 360, 18 degrees past the good arc's end. For 0.75, good covers 0 to 252
            // and bad covers 270 to 342, leaving 18-degree gaps.
            canvas.drawArc(mRectF, 360, section * 360 - gapRatio * 360, false, goodPaint);
            canvas.drawArc(mRectF, section * 360, (1 - section) * 360 - gapRatio * 360, false, badPaint);

        } else if (section == 0.5f) {

            canvas.drawArc(mRectF, 360, section * 360 - gapRatio * 360, false, goodPaint);
            canvas.drawArc(mRectF, section * 360, (1 - section) * 360 - gapRatio * 360, false, badPaint);

        } else if (section > 0.1d && section < 0.5d) {

            // 1 good and 3 bad give 0.25: good covers 0 to 72 and bad covers 90 to 342.
            canvas.drawArc(mRectF, 360, section * 360 - gapRatio * 360, false, goodPaint);
            canvas.drawArc(mRectF, section * 360, (1 - section) * 360 - gapRatio * 360, false, badPaint);

        } else if (section < 0.1f && section > 0) {
            // fixed small good arc followed by the bad arc
            canvas.drawArc(mRectF, 360, 18, false, goodPaint);
            // Matches the formula at 0.1: an 18-degree good arc, then a bad arc from 36 to 342. A
            // share of exactly 1 in 10 is 0.1f, slightly above the double 0.1, so it takes the
            // branch above and draws the same arcs.
            canvas.drawArc(mRectF, 36, 306, false, badPaint);
        } else {
            // Reached with 0 good and some bad (section 0): a full ring on goodPaint, whose
            // gradient uses the two redColors values in reverse order.
            Shader mShader3 = new LinearGradient(3, 3, (viewWidth - 3) * section, viewHeight - 3, new int[]{Color.parseColor("#D94569"), Color.parseColor("#F27B97")}, null, Shader.TileMode.MIRROR);
            goodPaint.setShader(mShader3);
            canvas.drawArc(mRectF, section * 360, (1 - section) * 360, false, goodPaint);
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
     * values over 100, gives LEVEL[3].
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
