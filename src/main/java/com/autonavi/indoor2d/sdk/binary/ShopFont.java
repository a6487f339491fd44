/*
 * Describes where a shop's text label sits: radius, height, width and angle as ints, plus an
 * OffsetPoint anchor. The no-argument constructor leaves every number at 0 and the anchor null.
 * equals and hashCode use the same five fields, so labels with identical placement act as the same
 * hash key, provided OffsetPoint's own equals and hashCode agree with each other.
 */
package com.autonavi.indoor2d.sdk.binary;

/**
 * 店铺字标签
 */
public class ShopFont {
	
	/** poi字标签半径 */
	public int mShopFontRadius = 0;
	
	/** poi字标签高度 */
	public int mShopFontHeight = 0;
	
	/** poi字标签宽度 */
	public int mShopFontWidth = 0;
	
	/** poi字标签角度 */
	public int mShopFontAngle = 0;
	
	/** poi字标签锚点 */
	public OffsetPoint mShopFontAnchor = null;

	public int getShopFontRadius() {
		return mShopFontRadius;
	}

	public void setShopFontRadius(int shopFontRadius) {
		this.mShopFontRadius = shopFontRadius;
	}

	public int getShopFontHeight() {
		return mShopFontHeight;
	}

	public void setShopFontHeight(int shopFontHeight) {
		this.mShopFontHeight = shopFontHeight;
	}

	public int getShopFontWidth() {
		return mShopFontWidth;
	}

	public void setShopFontWidth(int shopFontWidth) {
		this.mShopFontWidth = shopFontWidth;
	}

	public int getShopFontAngle() {
		return mShopFontAngle;
	}

	public void setShopFontAngle(int shopFontAngle) {
		this.mShopFontAngle = shopFontAngle;
	}

	public OffsetPoint getShopFontAnchor() {
		return mShopFontAnchor;
	}

	public void setShopFontAnchor(OffsetPoint anchor) {
		mShopFontAnchor = anchor;
	}
	
	/**
	 * 构造函数
	 * 
	 * @param radius poi字标签半径
	 * @param height poi字标签高度
	 * @param width poi字标签宽度
	 * @param angle poi字标签角度
	 * @param anchor poi字标签锚点
	 */
	public ShopFont(int radius, int height, int width, int angle, 
			OffsetPoint anchor) {
		mShopFontRadius = radius;
		mShopFontHeight = height;
		mShopFontWidth = width;
		mShopFontAngle = angle;
		mShopFontAnchor = anchor;
	}
	
	public ShopFont(){
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null anchor adds 0, so hashing never dereferences it. A non-null anchor contributes
		// OffsetPoint's own hash.
		result = prime * result
				+ ((mShopFontAnchor == null) ? 0 : mShopFontAnchor.hashCode());
		result = prime * result + mShopFontAngle;
		result = prime * result + mShopFontHeight;
		result = prime * result + mShopFontRadius;
		result = prime * result + mShopFontWidth;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ShopFont other = (ShopFont) obj;
		// A null anchor matches only another null anchor. Otherwise OffsetPoint.equals decides
		// whether the two anchors count as the same.
		if (mShopFontAnchor == null) {
			if (other.mShopFontAnchor != null)
				return false;
		} else if (!mShopFontAnchor.equals(other.mShopFontAnchor))
			return false;
		if (mShopFontAngle != other.mShopFontAngle)
			return false;
		if (mShopFontHeight != other.mShopFontHeight)
			return false;
		if (mShopFontRadius != other.mShopFontRadius)
			return false;
		if (mShopFontWidth != other.mShopFontWidth)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Prints the anchor through its own toString, or as null.
		return "ShopFont [mShopFontRadius=" + mShopFontRadius
				+ ", mShopFontHeight=" + mShopFontHeight + ", mShopFontWidth="
				+ mShopFontWidth + ", mShopFontAngle=" + mShopFontAngle
				+ ", mShopFontAnchor=" + mShopFontAnchor + "]";
	}

}
