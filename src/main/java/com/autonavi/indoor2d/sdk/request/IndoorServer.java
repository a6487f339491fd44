/*
 * Holds process-wide static settings for indoor map requests: the main server URL, client source,
 * extra parameters, decryption flag, and fixed addresses and paths for building-list, map-data,
 * icon and route requests. Mutable fields are plain statics, so a change applies to every later
 * reader in the process.
 */
package com.autonavi.indoor2d.sdk.request;

//服务器的相关参数设定类
public class IndoorServer {
	
	//服务器连接地址
	public static String mRequestURL = "http://203.0.113.12:80/";
	
	//搜索建筑物列表时请求路径
	public static final String INDOORMAP_BUILDDINGLST_REQPATH = "ws/mapapi/indoor_maps_lite/";
	
	//客户端来源标识
	public static int mClientSource = 0;
	
	//对从服务器获取的实体数据是否进行解密的标识符
	public static boolean isEncrypt = true;
	
	//与服务器交互的附加参数
	public static String mExtraParams = "";
	
	//地图数据服务器地址
	public static final String INDOORMAP_INDOORDATA_SERVER_ADDRESS = "http://203.0.113.12:80/";
	
	//图片地址
	public static String mRequestIconURL = "http://icons.example/indoormaps_icon/BrandIcon";
	//服务器路径
	public static final String INDOORMAP_INDOORDATA_REQPATH = "ws/mapapi/indoor_maps/";
	//路线服务器地址
	public static final String INDOORMAP_ROUTE_SERVER_ADDRESS = "http://route-server.example/";
	//路线请求路径
	public static final String INDOORMAP_ROUTE_REQPATH = "ws/transfer/navigation/indoor";
	
	/**
	 * 获取服务器的URL连接
	 * 
	 * @return 服务器的URL连接
	 */
	public static String getRequestURL() {
		return mRequestURL;
	}
	
	public static int getClientSource() {
		return mClientSource;
	}

	public static void setClientSource(int clientSource) {
		IndoorServer.mClientSource = clientSource;
	}

	/**
	 * 设置服务器请求的URL地址，包括“http://”协议头
	 * 
	 * @param requestURL
	 *            请求的服务器地址
	 */
	public static void setRequestURL(String requestURL) {
		// A null URL is ignored and the previous address kept; any other string replaces it.
		if (null != requestURL) {
			mRequestURL = requestURL;
		}
	}

	//获取服务器连接的附加参数
	public static String getExtraParams() {
		return mExtraParams;
	}
	//设置服务器交互的附加参数
	public static void setExtraParams(String extraParams) {
		// Unlike setRequestURL, null is stored as given.
		IndoorServer.mExtraParams = extraParams;
	}
}
