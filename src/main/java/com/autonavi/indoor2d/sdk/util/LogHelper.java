/*
 * Writes a message to the Android log at debug level under the given tag.
 */
package com.autonavi.indoor2d.sdk.util;

import android.util.Log;

/** 日志工具类 */
public class LogHelper {

	public static void print(String tag, String msg) {
		Log.d(tag, msg);
	}
}
