/*
 * Holds a region's fill type byte and fill color int, with equals and hashCode both based on these
 * two values.
 */
package com.autonavi.indoor2d.sdk.binary;

/**
 * Region风格
 */
public class RegionStyle {

	/** Region区域填充类型 */
	public byte mFilledType;
	
	/** Region区域填充颜色 */
	public int mFilledColor;
	
	/**
	 * 构造函数
	 * 
	 * @param filledType Region区域填充类型
	 * @param fillColor Region区域填充颜色
	 */
	public RegionStyle(byte filledType, int fillColor) {
		mFilledType = filledType;
		mFilledColor = fillColor;
	}

	public byte getFilledType() {
		return mFilledType;
	}

	public void setFilledType(byte filledType) {
		this.mFilledType = filledType;
	}

	public int getFilledColor() {
		return mFilledColor;
	}

	public void setFilledColor(int filledColor) {
		this.mFilledColor = filledColor;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: color 0 and type 2 give 31*1+0 = 31, then 31*31+2 = 963. equals compares the
		// same two fields, so equal styles always hash alike.
		result = prime * result + mFilledColor;
		result = prime * result + mFilledType;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class check rather than instanceof, so subclasses never compare equal.
		if (getClass() != obj.getClass())
			return false;
		RegionStyle other = (RegionStyle) obj;
		if (mFilledColor != other.mFilledColor)
			return false;
		if (mFilledType != other.mFilledType)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "RegionStyle [mFilledType=" + mFilledType + ", mFilledColor="
				+ mFilledColor + "]";
	}
}
