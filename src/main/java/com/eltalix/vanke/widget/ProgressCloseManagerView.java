/*
 * Draws a stroked ring that splits a good count against a bad count, with a risk label inside.
 * Callers set the counts and then call setScore, which picks the label and invalidates. onMeasure
 * stores viewWidth and viewHeight. onDraw then reapplies configurePaints, builds sweep shaders and
 * draws either one full ring or two arcs from 12 o'clock with 18-degree gaps between them.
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
 * 封闭管理
 */

public class ProgressCloseManagerView extends View {

    /**
     * 绿色
     */
    public static final int[] greenColors = new int[]{Color.parseColor("#5EDCAA"), Color.parseColor("#46A27D")};

    /**
     * 灰色
     */
    public static final int[] grayColors = new int[]{Color.parseColor("#636C7C"), Color.parseColor("#4C525F")};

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
     * mRotateMatrix turns the good shader -90 degrees about the center on every draw;
     * mShaderMatrix is never changed in this class, so the bad shader keeps its default placement.
     */
    public Matrix mRotateMatrix;
    public Matrix mShaderMatrix;

    /**
     * Rounds half away from zero: 15 dp at density 2.75 gives 41.25 + 0.5, cut to 41; -3 dp at
     * density 1.5 gives -4.5 - 0.5 = -5.
     */
    public final int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        final float f = dp >= 0 ? 0.5f : -0.5f;
        return (int) (dp * density + f);
    }

    public ProgressCloseManagerView(Context context) {
        this(context, null);
    }

    public ProgressCloseManagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressCloseManagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * Runs before layout, when getWidth() and getHeight() are still 0; onDraw sets the rotation
     * again with the real center.
     */
    public final void initPaints(Context context) {
        goodPaint = new Paint();
        badPaint = new Paint();
        textPaint = new Paint();
        mRotateMatrix = new Matrix();
        mRotateMatrix.setRotate(-90, getWidth() / 2, getHeight() / 2);
        mShaderMatrix = new Matrix();
    }


    /**
     * Called at the start of each onDraw, so these settings are reapplied every frame before
     * onDraw overrides color and text size.
     */
    public final void configurePaints() {
        goodPaint.setAntiAlias(true);
// 设置空心
        goodPaint.setStrokeWidth(DensityUtils.dp2px(12));
        goodPaint.setStyle(Paint.Style.STROKE);
//设置样式为圆角
        goodPaint.setStrokeCap(Paint.Cap.ROUND);
        goodPaint.setColor(Color.TRANSPARENT);


//属于坏的画笔
        badPaint.setAntiAlias(true);
        // 设置空心
        badPaint.setStrokeWidth(DensityUtils.dp2px(12));
        badPaint.setStyle(Paint.Style.STROKE);
//设置样式为圆角
        badPaint.setStrokeCap(Paint.Cap.ROUND);
        badPaint.setColor(Color.TRANSPARENT);

//       文本画笔
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(3);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtils.dp2px(20));
        textPaint.setColor(Color.WHITE);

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
        RectF mRectF = new RectF(5 + 15, 5 + 15, viewWidth - 5 - 15, viewHeight - 5 - 15);

        // goodPaint still has the transparent color here, so this full circle leaves nothing
        // visible.
        canvas.drawArc(mRectF, 0, 360, false, goodPaint);
        // Black matters for its full alpha; once a shader is set, the arcs take their colors from
        // it.
        goodPaint.setColor(Color.BLACK);
        badPaint.setColor(Color.BLACK);
        textPaint.setTextSize(40);

        if (currentLevel != null) {
            canvas.drawText(currentLevel, (viewWidth / 2), (viewHeight / 2) + 50, textPaint);
        }

        float section = 0;

        // section is the good share, from 0 to 1. Both counts at 0 count as 1, which avoids
        // dividing by zero and shows a full ring. For example, 3 good and 1 bad give 0.75.
        if (goodCount == 0 && badCount == 0) {
            section = 1;
        } else {
            section = goodCount * 1.0f / (goodCount + badCount);
        }


        Shader shader = new SweepGradient(getWidth() / 2 - DensityUtils.dp2px(15), getHeight() / 2
                - DensityUtils.dp2px(15), greenColors, null);
        Shader shader2 = new SweepGradient(getWidth() / 2 - DensityUtils.dp2px(15), getHeight() / 2
                - DensityUtils.dp2px(15), grayColors, null);
        // Rotating this sweep -90 degrees moves its color seam from 3 o'clock to 12 o'clock, where
        // the arcs start.
        Shader mShader = new SweepGradient(getWidth() / 2, getHeight() / 2 - DensityUtils.dp2px(6), greenColors, null);
        mRotateMatrix.setRotate(-90, getWidth() / 2, getHeight() / 2);
        mShader.setLocalMatrix(mRotateMatrix);
        goodPaint.setShader(mShader);

        Shader mShader2 = new SweepGradient(getWidth() / 2 - DensityUtils.dp2px(2), getHeight() / 2
                - DensityUtils.dp2px(2), grayColors, null);
        mShader2.setLocalMatrix(mShaderMatrix);
        badPaint.setShader(mShader2);

        Logger.log("section = " + section);
        if (section == 1) {
            Shader gradient = new LinearGradient(3, 3, (viewWidth - 3) * section, viewHeight - 3, new int[]{Color.parseColor("#636C7C"), Color.parseColor("#4C525F")}, null, Shader.TileMode.MIRROR);
            goodPaint.setShader(gradient);

            canvas.drawArc(mRectF, 270, section * 360, false, goodPaint);
        } else if (section > 0.5d && section < 1) {
            // Caps section at 0.9 so the bad arc keeps 0.1 * 360 - 18 = 18 degrees; 19 good and 1
            // bad draw a 306-degree and an 18-degree arc.
            if (section > 0.9d) {
                section = 0.9f;
            }
            // The good arc starts at 12 o'clock (270). Rotating the canvas by 270 makes the bad
            // arc start at 270 + section * 360, just past the good arc's end. For 0.75, good
            // covers 270 to 162 and bad covers 180 to 252, leaving an 18-degree gap on each side.
            canvas.drawArc(mRectF, 270, section * 360 - 18, false, goodPaint);
            canvas.rotate(270, getWidth() / 2, getHeight() / 2);
            canvas.drawArc(mRectF, section * 360, (1 - section) * 360 - 18, false, badPaint);

        } else if (section == 0.5f) {

            canvas.drawArc(mRectF, 270, section * 360 - 18, false, goodPaint);
            canvas.rotate(270, getWidth() / 2, getHeight() / 2);
            canvas.drawArc(mRectF, section * 360, (1 - section) * 360 - 18, false, badPaint);

        } else if (section > 0.1d && section < 0.5d) {

            canvas.drawArc(mRectF, 270, section * 360 - 18, false, goodPaint);
            canvas.rotate(270, getWidth() / 2, getHeight() / 2);
            canvas.drawArc(mRectF, section * 360, (1 - section) * 360 - 18, false, badPaint);
        } else if (section <= 0.1d && section > 0) {
            // Raises section to 0.1 so the good arc keeps at least 18 degrees.
            if (section < 0.1d) {
                section = 0.1f;
            }
            canvas.drawArc(mRectF, 270, section * 360 - 18, false, goodPaint);
            canvas.rotate(270, getWidth() / 2, getHeight() / 2);
            canvas.drawArc(mRectF, section * 360, (1 - section) * 360 - 18, false, badPaint);
        } else {
            // Reached with 0 good and some bad (section 0): one full ring drawn with badPaint and
            // a linear gradient.
            Shader mShader3 = new LinearGradient(3, 3, (viewWidth - 3) * section, viewHeight - 3, new int[]{Color.parseColor("#4965C2"), Color.parseColor("#6887ED")}, null, Shader.TileMode.MIRROR);
            badPaint.setShader(mShader3);
            canvas.drawArc(mRectF, 270, 360, false, badPaint);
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
