package com.autonavi.indoor2d.sdk.binary.v2;

/**
 * ********************************************'
 * <p/>
 * @ClassName: FloorModelInfo
 * @Description: total shop models in one floor,total line models,total point
 *               models
 *               <p/>
 *               ********************************************
 */
public class FloorModelInfo {

	/**
	 * Signed byte, so floor indexes run from -128 to 127. A stored value of 128-255 reads back
	 * negative.
	 */
	public byte mFloorIndex;  //floor idx
	/**
	 * Nothing in this class checks these counts against the list sizes held by FloorModel.
	 */
	public int mShopModelNum; // shop model num
	public int mLineModeNum;  // line model num
	public int mPointModeNum; // point model num

	/**
	 * Leaves the floor index and all counts at 0.
	 */
	public FloorModelInfo() {
		super();
	}

	public FloorModelInfo(byte floorIndex, int shopModelNum, int lineModeNum,
			int pointModeNum) {
		super();
		this.mFloorIndex = floorIndex;
		this.mShopModelNum = shopModelNum;
		this.mLineModeNum = lineModeNum;
		this.mPointModeNum = pointModeNum;
	}

	public byte getFloorIndex() {
		return mFloorIndex;
	}

	public int getLineModeNum() {
		return mLineModeNum;
	}

	public int getPointModeNum() {
		return mPointModeNum;
	}

	public int getShopModelNum() {
		return mShopModelNum;
	}

	public void setFloorIndex(byte mFloorIndex) {
		this.mFloorIndex = mFloorIndex;
	}

	public void setLineModeNum(int mLineModeNum) {
		this.mLineModeNum = mLineModeNum;
	}

	public void setPointModeNum(int mPointModeNum) {
		this.mPointModeNum = mPointModeNum;
	}

	public void setShopModelNum(int mShopModelNum) {
		this.mShopModelNum = mShopModelNum;
	}

}
