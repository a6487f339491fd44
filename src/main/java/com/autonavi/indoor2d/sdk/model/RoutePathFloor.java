/*
 * Holds the part of a route on one floor: its building, its floor, its action and its distance.
 */
package com.autonavi.indoor2d.sdk.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一层楼上的路径段
 */
public class RoutePathFloor implements Serializable {
	public static final long serialVersionUID = 1L;

	public String mAction;
	public String mBuildingId;
	public String mFloorNumber;
	public String mFloorName;
	public int mSegDistance;
	/**
	 * Starts out empty and never null, holding the path's points in order.
	 */
	public ArrayList<IndoorPoint> mPathPointLst = new ArrayList<IndoorPoint>();
}
