package com.autonavi.indoor2d.sdk.util;

import android.content.Context;

/** 室内图工具类 */
public class IndoorUtility {

	/**
	 * dp to pixels, rounded to the nearest pixel.
	 */
	public static int dipTopx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * The request signature: the MD5 of the given text, as 32 lowercase hex digits.
	 */
	public static String getSignString(String str) {
		return MD5.getMD5(str);
	}
}
