/*
 * Builds the query string for an indoor route request and turns the JSON reply into a
 * RoutePathData. A caller constructs it with a server address, registers an IndoorRouteCallBack
 * through setRouteCallBack, then calls one of the setRequestParams overloads. The object passes
 * itself to the base class as its IndoorRequestCallBack, so responses and errors arrive at the
 * overrides here. Parsing walks route, then path.naviInfoList, then each entry's geometry, filling
 * mRouteData, and reports failures as code 10011.
 */
package com.autonavi.indoor2d.sdk.request;

import com.autonavi.indoor2d.sdk.model.IndoorPoint;
import com.autonavi.indoor2d.sdk.model.RoutePathData;
import com.autonavi.indoor2d.sdk.model.RoutePathFloor;
import com.autonavi.indoor2d.sdk.util.IndoorUtility;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndoorRouteRequest extends IndoorRequestBase implements IndoorRequestBase.IndoorRequestCallBack
{
	
	public static final String REQUEST_PATH = "ws/transfer/navigation/indoor?";
	
	/**
	 * Receives error codes and the parsed route; OnResponseDataParse calls it without a null
	 * check, so it must be set before a JSON response arrives.
	 */
	public IndoorRouteCallBack mRouteCallBack;
	

	public IndoorRouteRequest(String serverAddress) {
		super(serverAddress, REQUEST_PATH);
		// Hands this object to the base class as the IndoorRequestCallBack it implements.
		super.setRequestCallBack(this);
	}

	//以起点楼层和坐标设置请求参数
	public void setRequestParams(String buildingID, int startFloor, String startX, String startY, String startIDType, String stopID, String stopIDType) {
		// Parameters are built only when the request method is GET; for any other method the call
		// sets nothing.
		if (mRequestMethod.equals("GET")) {
			StringBuffer params = new StringBuffer();
			params.append("from=" + super.getRequestSource()+"&");
			params.append("language=zh_CN&");
			params.append("output=json&");
			// The sign is derived from the fixed prefix autonavi joined to the building ID, e.g.
			// building B01 signs the string autonaviB01.
			params.append("sign=" + IndoorUtility.getSignString("autonavi" + buildingID) + "&");
			params.append("channel=autonavi&");
			params.append("buildingid="+buildingID+"&");
			params.append("charset=utf8&");
			params.append("startfloor="+startFloor+"&");
			// Values are concatenated as given, so each must already be a valid query value.
			params.append("startx=" + startX + "&");
			params.append("starty=" + startY + "&");
			params.append("startidtype=" + startIDType + "&");
			//stopid参数为终点id
			params.append("stopid=" + stopID + "&");
			params.append("stopidtype=" + stopIDType + "&");

			// The last parameter closes the string without a trailing ampersand.
			params.append("Availability=true");
			super.setRequestParams(params.toString());
		}
	}
	
	//以起点id设置请求参数
	public void setRequestParams(String buildingID, String startID, String startIDType, String stopID, String stopIDType) {
		if (mRequestMethod.equals("GET")) {
			StringBuffer params = new StringBuffer();
			params.append("from=" + super.getRequestSource()+"&");
			params.append("language=zh_CN&");
			params.append("output=json&");
			params.append("sign=" + IndoorUtility.getSignString("autonavi" + buildingID) + "&");
			params.append("channel=autonavi&");
			params.append("buildingid="+buildingID+"&");
			params.append("charset=utf8&");
			// Same fields as the other overload, except the start is given by startid instead of
			// startfloor, startx and starty.
			params.append("startid=" + startID + "&");
			params.append("startidtype=" + startIDType + "&");
			//stopid参数为终点id
			params.append("stopid=" + stopID + "&");
			params.append("stopidtype=" + stopIDType + "&");

			params.append("Availability=true");
			super.setRequestParams(params.toString());
		}
	}
	
	//服务器返回的字节码数据，此处不做解析
	@Override
	public int OnResponseDataParse(byte[] data) {
		// Binary responses are ignored and always report 0.
		return 0;
	}
	
	//将服务器返回的json格式数据解析为对应的对象
	@Override
	public int OnResponseDataParse(JSONObject jsonObj) {
		try {
			JSONArray jsrouteLst = jsonObj.optJSONArray("route");
			// A reply without a route array gives null here, so length() throws and the catch
			// below reports 10011.
			int nrouteLst = jsrouteLst.length();
			for (int i = 0; i < nrouteLst; i++) {
				parseRouteInfo(jsrouteLst.optJSONObject(i));
			}
		} catch(Exception e) {
			e.printStackTrace();
			mErrorCode = 10011;
			mRouteCallBack.onRetRouteErrorCode(10011);
		}
		// Runs even after a failure, so the callback then receives whatever mRouteData holds,
		// possibly incomplete, right after the error code callback.
		mRouteCallBack.onFinishParseRouteData(mRouteData);
		// mErrorCode is only assigned here on failure, so on success it returns whatever value it
		// already held.
		return mErrorCode;
	}
	
	@Override
	public int OnResponseError(int errorCode) {
		// The incoming code is kept, passed to the route handler and returned.
		mErrorCode = errorCode;
		// Unlike the parse path, a missing route callback is tolerated here.
		if (null != mRouteCallBack) {
			mRouteCallBack.onRetRouteErrorCode(errorCode);
		}
		return mErrorCode;
	}
	
	//搜索路径结果的数据结构
	public RoutePathData mRouteData = new RoutePathData();

	//解析路径数据信息
	private int parseRouteInfo(JSONObject jsonObj) {
		try {
			// Each route element overwrites these fields, so with several routes the last one's
			// status, building and distance remain while floors from every route are appended to
			// mFullPath.
			mRouteData.mResponseStatus = jsonObj.optString("status", "");
			mRouteData.mBuildingId = jsonObj.optString("building", "");
			// The buildingId key replaces the value read from building only when buildingId is
			// present.
			mRouteData.mBuildingId = jsonObj.optString("buildingId", mRouteData.mBuildingId);
			mRouteData.mDistance = jsonObj.optInt("distance", 0);
			
			JSONObject jspath = jsonObj.optJSONObject("path");
			if (null != jspath) {
				parsePath(jspath);
			}
		} catch(Exception e) {
			e.printStackTrace();
			mErrorCode = 10011;
		}
		return mErrorCode;
	}
	
	//解析路径
	private int parsePath(JSONObject jsonObj) {
		try {
			JSONArray jsnaviInfoLst = jsonObj.optJSONArray("naviInfoList");
			if (null != jsnaviInfoLst) {
				int nnaviInfoLst = jsnaviInfoLst.length();
				for (int i = 0; i < nnaviInfoLst; i++) {
					JSONObject jsnaviInfo = jsnaviInfoLst.optJSONObject(i);
					if (null != jsnaviInfo) {
						parseFloorRoutePathList(jsnaviInfo);
					}
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
			mErrorCode = 10011;
		}
		return mErrorCode;
	}
	
	//解析每一层中的路径数据
	private int parseFloorRoutePathList(JSONObject jsonObj) {
		try {
			// The floor is added to mFullPath only after its geometry is read; an exception before
			// the add drops the whole floor.
			RoutePathFloor routelstFloor = new RoutePathFloor();
			routelstFloor.mAction = jsonObj.optString("action", "");
			routelstFloor.mBuildingId = jsonObj.optString("buildingId", "");
			routelstFloor.mFloorNumber = jsonObj.optString("floor", "");	
			routelstFloor.mFloorName = jsonObj.optString("fn", "");
			
			JSONArray jsgeometryLst = jsonObj.optJSONArray("geometry");
			if (null != jsgeometryLst) {
				int ngeometryLst = jsgeometryLst.length();
				for (int i = 0; i < ngeometryLst; i++) {
					JSONObject jsgeometry = jsgeometryLst.optJSONObject(i);
					// Non-object entries are skipped; each geometry object yields exactly one
					// point.
					if (null != jsgeometry) {
						parsePathPointList(jsgeometry, routelstFloor);
					}
				}
			}
			routelstFloor.mSegDistance = jsonObj.optInt("segDistance", 0);
			mRouteData.mFullPath.add(routelstFloor);
		} catch(Exception e) {
			e.printStackTrace();
			mErrorCode = 10011;
		}
		return mErrorCode;
	}
	
	//解析每层中的具体路径点列表
	private int parsePathPointList(JSONObject jsonObj, RoutePathFloor routePathFloor) {
		try {
			IndoorPoint pointInfo = new IndoorPoint();
			// Missing coordinates default to 0.0, so a point without x and y lands at the origin.
			pointInfo.x = jsonObj.optDouble("x", 0.0);
			pointInfo.y = jsonObj.optDouble("y", 0.0);
			routePathFloor.mPathPointLst.add(pointInfo);
		} catch(Exception e) {
			e.printStackTrace();
			mErrorCode = 10011;
		}
		return mErrorCode;
	}
	
	//回调函数句柄
	public void setRouteCallBack(IndoorRouteCallBack callback) {
		mRouteCallBack = callback;
	}
}
