/*
 * Receives a route planning result as parsed route data, or an error code.
 */
package com.autonavi.indoor2d.sdk.request;

import com.autonavi.indoor2d.sdk.model.RoutePathData;

/**
 * 路径规划请求的回调
 */
public interface IndoorRouteCallBack {

	void onFinishParseRouteData(RoutePathData routeData);

	void onRetRouteErrorCode(int errorCode);
}
