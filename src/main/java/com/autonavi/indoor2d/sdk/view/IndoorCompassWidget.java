/*
 * Draws a compass image rotated to match the indoor map's current rotation angle. A caller binds
 * an image resource and a map view with setIndoorCompassResource, then calls validateIndoorCompass
 * whenever the map turns; that copies the renderer's angle and schedules a redraw. onDraw then
 * rotates the canvas about the center computed in onMeasure.
 */
package com.autonavi.indoor2d.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IndoorCompassWidget extends ImageView {
	public float mCurRotationAngle = 0;
	public int mCompassBitmapId = 0;
	public IndoorMapView mIndoorMapView = null;
	public int mCenterX = 0;
	public int mCenterY = 0;

	public IndoorCompassWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Until setIndoorCompassResource supplies a nonzero id, nothing is drawn at all, not even
		// the base image.
		if (mCompassBitmapId == 0) {
			return;
		}
		canvas.save();
		canvas.rotate(mCurRotationAngle, mCenterX, mCenterY);
		super.onDraw(canvas);
		canvas.restore();
	}

	/**
	 * 以控件中心作为旋转中心
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The shift halves the size, so a 101-pixel width gives a center of 50.
		mCenterX = getMeasuredWidth()>>1;
		mCenterY = getMeasuredHeight()>>1;
	}

	/**
	 * 设置图片资源
	 * 
	 * @param bitmapId
	 *            资源ID
	 * @param mapView
	 *            所绑定的室内地图
	 */
	public void setIndoorCompassResource(int bitmapId, IndoorMapView mapView) {
		this.mIndoorMapView = mapView;
		this.mCompassBitmapId = bitmapId;
		setImageResource(mCompassBitmapId);
	}

	public void validateIndoorCompass() {
		if (mIndoorMapView != null
				&& mIndoorMapView.getIndoorRenderer() != null) {
			mCurRotationAngle = mIndoorMapView.getIndoorRenderer().mCurrentRotateAngle;
			postInvalidate();
		}
	}
}
