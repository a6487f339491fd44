/*
 * Draws a map scale bar whose length stays between 100 and 200 pixels while its label is a round
 * distance in meters. validateIndoorScale copies the renderer's current scale into mScaleValue and
 * requests a redraw. onDraw then doubles or halves the remembered mCurrentScaleValue until the bar
 * length fits, and draws the label and the bar.
 */
package com.autonavi.indoor2d.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.indoor2d.sdk.util.IndoorUtility;

public class IndoorScaleWidget extends View {
	public Context mContext;
	public String mStrScale = "0米";
	public float mCurrentScaleWidth = 10;
	public float mCurrentScaleValue = 10;	//比例尺值，单位米
	public float mScaleValue = 0;
	public Paint mPaint = null;
	public IndoorMapView mIndoorMapView = null;

	public IndoorScaleWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		if (mPaint == null) {
			mPaint = new Paint();
			mPaint.setAntiAlias(true);
			mPaint.setColor(Color.BLACK);
			mPaint.setStyle(Style.FILL);
			mPaint.setTextSize(IndoorUtility.dipTopx(mContext, 10.0f));
			mPaint.setStrokeWidth(2);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mScaleValue == 0)
		{
			return;
		}
		
		// mScaleValue acts as meters per pixel, so this ratio is the bar length in pixels; for
		// example, 10 m at 0.2 gives 50, which is doubled once to 20 m and 100 pixels, and then
		// kept.
		float myScaleRadio = (float)mCurrentScaleValue / (float)mScaleValue;
		while(myScaleRadio < 100)
		{
			mCurrentScaleValue  = (float)(mCurrentScaleValue *2);
			myScaleRadio =  (float)mCurrentScaleValue / (float)mScaleValue;
		}
		while(myScaleRadio > 200)
		{
			mCurrentScaleValue  = (float)(mCurrentScaleValue *0.5d);
			myScaleRadio =  (float)mCurrentScaleValue / (float)mScaleValue;
		}
		// The casts apply before the multiply, so this tests for a zero tenths digit: 2.5 gives 25
		// - 20 = 5 and prints "2.50米", while 20 prints "20米".
		if((int)(mCurrentScaleValue *10)-(int)mCurrentScaleValue *10 ==0)
		{
			mStrScale = String.format("%d米",(int)mCurrentScaleValue);
		}
		else
		{
			mStrScale = String.format("%.2f米", mCurrentScaleValue);
		}
		mCurrentScaleWidth = mCurrentScaleValue / mScaleValue;

		if(mCurrentScaleValue == 0 || mStrScale.length()<1)
			return;
		
		// drawLines takes four floats per segment, so these are three segments: a left tick at x
		// 10dp from y 10dp to 13dp, the bar itself at y 12.5dp, and a right tick at the bar's far
		// end.
		float[] points = { IndoorUtility.dipTopx(mContext, 10.0f),
				IndoorUtility.dipTopx(mContext, 10.0f), 
				IndoorUtility.dipTopx(mContext, 10.0f),
				IndoorUtility.dipTopx(mContext, 13.0f), 
				IndoorUtility.dipTopx(mContext, 10.0f),
				IndoorUtility.dipTopx(mContext, 12.5f), 
				IndoorUtility.dipTopx(mContext, 10.0f) + mCurrentScaleWidth,
				IndoorUtility.dipTopx(mContext, 12.5f),
				IndoorUtility.dipTopx(mContext, 10.0f) + mCurrentScaleWidth,
				IndoorUtility.dipTopx(mContext, 10.0f),
				IndoorUtility.dipTopx(mContext, 10.0f) + mCurrentScaleWidth,
				IndoorUtility.dipTopx(mContext, 13.0f) };
		canvas.save();
		canvas.drawText(mStrScale, IndoorUtility.dipTopx(mContext, 20.0f),
				IndoorUtility.dipTopx(mContext, 10.0f), mPaint);
		canvas.drawLines(points, mPaint);
		canvas.restore();

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setIndoorMapView(IndoorMapView mapView) {
		this.mIndoorMapView = mapView;
	}
	
	public void validateIndoorScale() {
		if (mIndoorMapView != null
				&& mIndoorMapView.getIndoorRenderer() != null) {
			mScaleValue = mIndoorMapView.getIndoorRenderer().mCurrentScale;
			postInvalidate();
		}
	}
}
