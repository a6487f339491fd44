package com.autonavi.indoor2d.sdk.render;

/**
 * One entry of the style sheet: the key it is stored under, surface colours and border width, and
 * text size and colours.
 */
public class IndoorStyle {
	public int mType;
	public int mSurfaceColor;
	public int mSurfaceBorderColor;
	public int mBorderWidth;
	public int mTextSize;
	public int mTextColor;
	public int mTextGlowColor;
}
