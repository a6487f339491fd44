/*
 * A layer drawn over the indoor map on the given canvas, told when a floor switch ends.
 */
package com.autonavi.indoor2d.sdk.view;

import android.graphics.Canvas;

/**
 * 覆盖在室内图上的图层
 */
public interface IndoorOverLayerImp {

	void drawOverLayer(Canvas canvas);

	void switchFloorEnd(int floorId);
}
