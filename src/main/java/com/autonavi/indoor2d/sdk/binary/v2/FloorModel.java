/*
 * Groups everything stored for one floor: a FloorModelInfo header plus separate lists of shop,
 * line and point models. The three lists start empty, and the header stays null until
 * setModelFloorInfo is called.
 */
package com.autonavi.indoor2d.sdk.binary.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * ********************************************'
 * <p/>
 * @ClassName: FloorModel
 * @Description: floor level data model
 * <p/>
 * ********************************************
 */
public class FloorModel {

	public FloorModelInfo mModelFloorInfo = null;  // floor info
	public List<ShopModel> mShopModelList = new ArrayList<ShopModel>();
	public List<LineModel> mLineModelList = new ArrayList<LineModel>();
	public List<PointModel> mPointModelList = new ArrayList<PointModel>();
	
	/**
	 * Returns the stored list itself rather than a copy, so adding to it changes this floor's data
	 * directly.
	 */
	public List<LineModel> getLineModelList() {
		return mLineModelList;
	}
	public FloorModelInfo getModelFloorInfo() {
		return mModelFloorInfo;
	}
	
	public List<PointModel> getPointModelList() {
		return mPointModelList;
	}
	public List<ShopModel> getShopModelList() {
		return mShopModelList;
	}

	public void setModelFloorInfo(FloorModelInfo modelFloorInfo) {
		mModelFloorInfo = modelFloorInfo;
	}
}
