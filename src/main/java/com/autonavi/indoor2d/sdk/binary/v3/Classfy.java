/*
 * Keeps two lists of ClassfyInfo, one for shops and one named PubCon.
 */
package com.autonavi.indoor2d.sdk.binary.v3;

import java.util.ArrayList;
import java.util.List;

public class Classfy {
	
	public List<ClassfyInfo> mShopClassfyInfoList = new ArrayList<ClassfyInfo>();
	public List<ClassfyInfo> mPubConClassfyInfoList = new ArrayList<ClassfyInfo>();
	
	public List<ClassfyInfo> getPubConClassfyInfoList() {
		return mPubConClassfyInfoList;
	}

	public List<ClassfyInfo> getShopClassfyInfoList() {
		return mShopClassfyInfoList;
	}

	/**
	 * Replaces the list reference rather than copying it, so later changes to the caller's list
	 * show up here, and passing null makes the getter return null.
	 */
	public void setPubConClassfyInfoList(List<ClassfyInfo> pubConClassfyInfoList) {
		mPubConClassfyInfoList = pubConClassfyInfoList;
	}

	public void setShopClassfyInfoList(List<ClassfyInfo> shopClassfyInfoList) {
		mShopClassfyInfoList = shopClassfyInfoList;
	}
	

	
}
