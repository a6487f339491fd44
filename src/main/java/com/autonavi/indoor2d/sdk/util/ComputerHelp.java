package com.autonavi.indoor2d.sdk.util;

import android.view.MotionEvent;

/** 手势计算工具类 */
public class ComputerHelp {

	/**
	 * The angle in degrees of the line from the first finger to the second, measured from the
	 * screen's x axis.
	 */
	public static float computerAngle(MotionEvent event) {
		double dx = event.getX(1) - event.getX(0);
		double dy = event.getY(1) - event.getY(0);
		return (float) Math.toDegrees(Math.atan2(dy, dx));
	}
}
