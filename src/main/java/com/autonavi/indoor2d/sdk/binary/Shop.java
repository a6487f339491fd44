/*
 * Pairs one ShopInfo with the list of that shop's outline points. It defines no equals or
 * hashCode, so two shops compare by identity.
 */
package com.autonavi.indoor2d.sdk.binary;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺
 */
public class Shop {

	/** 店铺信息 */
	public ShopInfo mShopInfo = null;
	
	/** 店铺轮廓点 */
	public List<OffsetPoint> mShopOutlineList = new ArrayList<OffsetPoint>();

	public ShopInfo getShopInfo() {
		return mShopInfo;
	}

	public void setShopInfo(ShopInfo shopInfo) {
		this.mShopInfo = shopInfo;
	}

	public List<OffsetPoint> getShopOutlineList() {
		return mShopOutlineList;
	}

	public void setShopOutlineList(List<OffsetPoint> shopOutlineList) {
		this.mShopOutlineList = shopOutlineList;
	}
	
	/**
	 * 构造函数
	 * 
	 * @param shopInfo 店铺信息
	 * @param outlineList 轮廓点信息
	 */
	public Shop(ShopInfo shopInfo, List<OffsetPoint> outlineList) {
		// Keeps the given list reference rather than a copy, so the caller's later changes show
		// here. A null argument leaves the outline list null.
		mShopInfo = shopInfo;
		mShopOutlineList = outlineList;
	}
	
	public Shop() {
	}
	
}
