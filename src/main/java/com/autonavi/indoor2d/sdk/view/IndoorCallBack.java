/*
 * Lets the host of the indoor map view follow loading, error tips, taps and touch releases, zoom
 * limits and the end of a floor switch.
 */
package com.autonavi.indoor2d.sdk.view;

import android.view.MotionEvent;

/**
 * 室内图的回调，由使用IndoorMapView的一方实现
 */
public interface IndoorCallBack {

	void loadingStart();

	void loadingEnd(boolean isSuccess);

	void onRetErrorTips(int errorCode);

	void onSingleClickTap(MotionEvent event);

	void onActionUpEvent(MotionEvent event);

	void onChangedZoomState(boolean isMaxZoom, boolean isMinZoom);

	void switchFloorEnd(int floorId);
}
