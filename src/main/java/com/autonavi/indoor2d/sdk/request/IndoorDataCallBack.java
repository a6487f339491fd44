/*
 * Receives the stages of an indoor map data request: parsing starts, the building is parsed, the
 * floors are parsed, or an error code.
 */
package com.autonavi.indoor2d.sdk.request;

import com.autonavi.indoor2d.sdk.model.IndoorBuilding;
import com.autonavi.indoor2d.sdk.model.IndoorFloor;

import java.util.ArrayList;

/**
 * 室内图数据请求的回调
 */
public interface IndoorDataCallBack {

	void onReadyParseData();

	void onFinishParseBuild(IndoorBuilding building);

	void onFinishParseFloor(ArrayList<IndoorFloor> floorList);

	void onRetErrorCode(int errorCode);
}
