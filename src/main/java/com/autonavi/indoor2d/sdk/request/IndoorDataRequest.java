/*
 * Turns an indoor-map server reply into building and floor objects and passes them to a
 * caller-supplied callback. The constructor asks for binary output and registers the instance as
 * its own response handler, and setRequestParams fills in the query before the request runs.
 * OnResponseDataParse reads the leading status byte and either reports an error code or parses the
 * rest with IndoorParser. doParseBuilding then builds an IndoorBuilding through installBuilding
 * and one IndoorFloor per floor through installFloor, installShops and installPubs. It attaches
 * point, line and shop-model data to each floor and calls onReadyParseData, onFinishParseBuild and
 * onFinishParseFloor in that order.
 */
package com.autonavi.indoor2d.sdk.request;

import android.annotation.TargetApi;
import android.os.Build;

import com.autonavi.indoor2d.sdk.IndoorDataManager;
import com.autonavi.indoor2d.sdk.binary.Building;
import com.autonavi.indoor2d.sdk.binary.Floor;
import com.autonavi.indoor2d.sdk.binary.IndoorParser;
import com.autonavi.indoor2d.sdk.binary.OffsetPoint;
import com.autonavi.indoor2d.sdk.binary.PubCon;
import com.autonavi.indoor2d.sdk.binary.Shop;
import com.autonavi.indoor2d.sdk.binary.v2.FloorModel;
import com.autonavi.indoor2d.sdk.binary.v2.LineModel;
import com.autonavi.indoor2d.sdk.binary.v2.LineModelInfo;
import com.autonavi.indoor2d.sdk.binary.v2.PointModel;
import com.autonavi.indoor2d.sdk.binary.v2.ShopModel;
import com.autonavi.indoor2d.sdk.model.IndoorBuilding;
import com.autonavi.indoor2d.sdk.model.IndoorFloor;
import com.autonavi.indoor2d.sdk.model.IndoorFunc;
import com.autonavi.indoor2d.sdk.model.IndoorModel;
import com.autonavi.indoor2d.sdk.model.IndoorModelLine;
import com.autonavi.indoor2d.sdk.model.IndoorModelPoint;
import com.autonavi.indoor2d.sdk.model.IndoorPub;
import com.autonavi.indoor2d.sdk.model.RenderMode;
import com.autonavi.indoor2d.sdk.rendergeodef.Point2dFloat;
import com.autonavi.indoor2d.sdk.util.IndoorUtility;
import com.autonavi.indoor2d.sdk.util.LogHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class IndoorDataRequest extends IndoorRequestBase implements IndoorRequestBase.IndoorRequestCallBack {
	public static final String REQUEST_PATH = "ws/mapapi/indoor_maps/?";
	/**
	 * Must be set before any response arrives, because every result and error path calls it
	 * without a null check.
	 */
	public IndoorDataCallBack mIndoorDataCallBack;

	/**
	 * 室内图数据获取请求
	 * 
	 * @param strHost
	 *            请求url
	 */
	public IndoorDataRequest(String strHost) {
		super(strHost, REQUEST_PATH);

		// Only the GET branch of setRequestParams reads this format back into the query string.
		super.setOutputFormat("bin");
		// Registers this object as the base class's callback, so replies come back through
		// OnResponseError and the two OnResponseDataParse overloads.
		setRequestCallBack(this);
	}

	/**
	 * 设置回调接口
	 * 
	 * @param i
	 *            数据回调接口
	 */
	public void setIndoorDataCallBack(IndoorDataCallBack i) {
		mIndoorDataCallBack = i;
	}

	/**
	 * 设置请求参数
	 * 
	 * @param strId
	 *            poi唯一标识
	 * @param nFloorNum
	 *            请求楼层
	 */
	public void setRequestParams(String strId, int nFloorNum) {
		// Only the exact strings "GET" and "POST" produce parameters; any other method value
		// leaves them unset.
		if (mRequestMethod.equals("GET")) {
			StringBuffer stringBuffer = new StringBuffer();
			// The sign value is computed over a fixed prefix joined to the POI id, so it changes
			// with strId. Every pair but the last ends in "&".
			stringBuffer.append("from=" + super.getRequestSource() + "&")
					.append("compress=true&")
					.append("poiid=" + strId + "&")
					.append("floor=" + nFloorNum + "&")
					.append("language=" + "zh_CN&")
					.append("output=" + super.getOutputFormat() + "&")
					.append("sign="
							+ IndoorUtility.getSignString("autonavi" + strId)
							+ "&").append("channel=" + "autonavi&")
					.append("allfloors=" + "true&")
					.append("servicetype=" + "sdk&").append("test=" + "false&")
					.append("version=" + IndoorDataManager.getInstance().getVersion() + "&")
					.append("Availability=" + "true");

			super.setRequestParams(stringBuffer.toString());
		} else if (mRequestMethod.equals("POST")) {
			// A fresh list is made on each call, so calling this twice replaces the POST
			// parameters rather than adding to them.
			mPairParamList = new ArrayList<BasicNameValuePair>();
			mPairParamList.add(new BasicNameValuePair("from", Build.MODEL));
			mPairParamList.add(new BasicNameValuePair("compress", "true"));
			mPairParamList.add(new BasicNameValuePair("poiid", strId));
			mPairParamList.add(new BasicNameValuePair("floor", String
					.valueOf(nFloorNum)));
			mPairParamList.add(new BasicNameValuePair("language", "zh_CN"));
			// Unlike the GET branch, this value is a literal and does not come from
			// getOutputFormat.
			mPairParamList.add(new BasicNameValuePair("output", "json"));
			mPairParamList.add(new BasicNameValuePair("sign", IndoorUtility
					.getSignString("autonavi" + strId)));
			mPairParamList.add(new BasicNameValuePair("channel", "autonavi"));
			mPairParamList.add(new BasicNameValuePair("allfloors", "true"));
			mPairParamList.add(new BasicNameValuePair("servicetype", "autonavi"));
			mPairParamList.add(new BasicNameValuePair("test", "false"));
			mPairParamList.add(new BasicNameValuePair("version", IndoorDataManager.getInstance().getVersion()));
			mPairParamList.add(new BasicNameValuePair("Availability", "true"));
		}
	}

	@Override
	public int OnResponseError(int errCode) {
		// Forwards the base class's error code unchanged, and returns the same code to the caller.
		mIndoorDataCallBack.onRetErrorCode(errCode);

		return errCode;
	}

	@TargetApi(9)
	@Override
	public int OnResponseDataParse(byte[] data) {

		// 返回状态码
		if (data[0] == 0) {
			LogHelper.print("indoor_new_data=====>", "indoor_new_data");
			// 正常应答，解析数据

		} else if (1 == data[0]) {
			// 本地数据已是最新数据
			LogHelper.print("indoor_no_new_data=====>", "indoor_no_new_data");
			// Each non-zero status is reported to the callback and also returned, so the caller
			// and the listener see the same code.
			mIndoorDataCallBack.onRetErrorCode(500);
			return 500;

		} else if (2 == data[0]) {
			// 服务器端无数据
			LogHelper.print("indoor_no_data=====>", "indoor_no_data");
			mIndoorDataCallBack.onRetErrorCode(700);
			return 700;

		} else if (3 == data[0]) {
			// 服务器内部出错
			LogHelper.print("indoor_server_error=====>", "indoor_server_error");
			mIndoorDataCallBack.onRetErrorCode(10012);
			return 10012;
		}

		// 解析数据
		Building building;
		try {
			// Copies everything after the status byte. For example, a 1,000-byte reply hands a
			// 999-byte array to the parser.
			building = IndoorParser.parseData(Arrays.copyOfRange(data, 1,
					data.length));
		} catch (Exception e) {
			// Any exception from the parser is turned into code 10018, so parse failures never
			// reach the caller as exceptions.
			e.printStackTrace();
			LogHelper.print("indoor_data_parse_error=====>",
					"indoor_data_parse_error");
			mIndoorDataCallBack.onRetErrorCode(10018);
			return 10018;
		}

		// 封装数据
		return doParseBuilding(building);
	}

	@Override
	public int OnResponseDataParse(JSONObject result) {
		// The JSON path does no work and reports 1, the same value doParseBuilding returns on
		// success.
		return 1;
	}

	// 解析数据，生成楼层数据
	private int doParseBuilding(Building buinding) {
		// Called before any conversion, so the listener is told parsing has started even if a
		// later step throws.
		mIndoorDataCallBack.onReadyParseData();

		// 生成建筑物信息
		IndoorBuilding indoorBuilding = new IndoorBuilding();
		installBuilding(indoorBuilding, buinding);
		int nFloorNum = buinding.getBuildingInfo().getFloorNum();
		// Finds the position of the default floor in the floor index list. If no entry matches,
		// mDefaultFloorIndex keeps its initial value.
		for(int i=0; i < nFloorNum; i++)
		{
			if(buinding.getFloorIndexList().get(i) == buinding.getBuildingInfo().getDefualtFloor())
			{
				indoorBuilding.mDefaultFloorIndex = i;
				break;
			}
		}

		int pointModelCount = 0;
		int lineModelCount = 0;
		// Without model data both counts stay 0, so the model loops below are skipped and the
		// floors get no model lists.
		if (buinding.getModel() != null) {
			pointModelCount = buinding.getModel().getModelInfo()
					.getModelCount();
			lineModelCount = buinding.getModel().getModelInfo()
					.getModelFLoorCount();
			indoorBuilding.mModeNameList = buinding.getModel()
					.getModelNameList();
		}

		ArrayList<IndoorFloor> floorList = new ArrayList<IndoorFloor>();
		// One map is reused for every floor. It maps shop source IDs to the IndoorFunc objects
		// just built for that floor.
		Map<String, IndoorFunc> funcMap = new HashMap<String, IndoorFunc>();

		// 循环解析每层楼数据
		for (int j = 0; j < nFloorNum; j++) {

			// Clearing per floor means shop models can only attach to shops on the same floor. If
			// two shops share an ID, the later one wins in the map.
			funcMap.clear();

			// 生成楼层信息
			IndoorFloor indoorFloor = new IndoorFloor();
			Floor floor = buinding.getFloorList().get(j);
			// Floor j takes the j-th name from the building's list. installFloor replaces an empty
			// name with one derived from the floor number.
			indoorFloor.mFloorNona = indoorBuilding.mFloorNonaList.get(j);
			installFloor(indoorFloor, floor, funcMap);

			// Each floor gets one IndoorModel per model name, in list order, so a model index can
			// be used directly as a position in mModelList.
			for (int t=0; t < pointModelCount; t++)
			{
				IndoorModel indoorModel = new IndoorModel();
				indoorModel.mStrModelName = buinding.getModel().getModelNameList().get(t);
				indoorModel.mModelIndex = t;

				indoorFloor.mModelList.add(indoorModel);
			}

			// Scans the per-floor model blocks for the first one whose floor index equals this
			// floor's number. The break at the end means any later block for the same floor is
			// ignored.
			for (int k = 0; k < lineModelCount; k++) {
				FloorModel floorModel = buinding.getModel()
						.getModelFloorList().get(k);
				byte floorindex = floorModel.getModelFloorInfo()
						.getFloorIndex();
				if (indoorFloor.mFloorNo != floorindex)
					continue;

				// 点模型数据
				int pointCount = floorModel.getModelFloorInfo()
						.getPointModeNum();
				for (int m = 0; m < pointCount; m++) {
					PointModel pointModel = floorModel.getPointModelList()
							.get(m);
					byte modelIndex = pointModel.getModelIndex();
					
					IndoorModelPoint indoorModelPoint = new IndoorModelPoint();

					indoorModelPoint.mStrNote = pointModel.getInfo();
					indoorModelPoint.mStrSourceID = pointModel.getCpId();
					indoorModelPoint.mToFloor = pointModel.getToFloor();
					
					ArrayList<Point2dFloat> list = new ArrayList<Point2dFloat>();
					list.add(new Point2dFloat(pointModel.getPoint().getLng(),
							pointModel.getPoint().getLat()));
					
					indoorModelPoint.mGeometryList.add(list);
					
					indoorModelPoint.mModelIndex = modelIndex;
					
					// The point goes into the model slot named by its own index, so that index
					// must be below pointModelCount.
					indoorFloor.mModelList.get(modelIndex).mModelPointList.add(indoorModelPoint);
				}

				// 线模型数据
				int lineCount = floorModel.getModelFloorInfo()
						.getLineModeNum();
				for (int n = 0; n < lineCount; n++) {
					LineModel line = floorModel.getLineModelList().get(n);
					// Only the first info entry of each line model is read for its name, style,
					// label centre and point count.
					LineModelInfo lineModelInfo = line.getLineModelInfoList()
							.get(0);
					byte modelIndex = lineModelInfo.getModelIndex();

					IndoorModelLine indoorModelLine = new IndoorModelLine();

					indoorModelLine.mStrNote = lineModelInfo.getInfo();
					indoorModelLine.mStrNameZn = lineModelInfo.getName();
					
					indoorModelLine.mStyleType = lineModelInfo.getStyleType();
					
					indoorModelLine.mLableCenter.x = lineModelInfo.getCenterPoint().getLng();
					indoorModelLine.mLableCenter.y = lineModelInfo.getCenterPoint().getLat();

					List<OffsetPoint> lineOutLineList = line
							.getLineOutLineList();

					int pointNum = lineModelInfo.getLinePointNum();
					ArrayList<Point2dFloat> list = new ArrayList<Point2dFloat>();
					// Takes only the first pointNum outline points, as given in the info entry,
					// even if the outline list is longer.
					for (int t = 0; t < pointNum; t++) {
						list.add(new Point2dFloat(lineOutLineList.get(t)
								.getLng(), lineOutLineList.get(t).getLat()));
					}

					indoorModelLine.mGeometryList.add(list);
					
					indoorModelLine.mModelIndex = modelIndex;
					
					indoorFloor.mModelList.get(modelIndex).mModelLineList.add(indoorModelLine);
				}

				// funcMap中funcshop来填充
				int modelCount = floorModel.getModelFloorInfo()
						.getShopModelNum();
				for (int f = 0; f < modelCount; f++) {
					String strId = floorModel.getShopModelList().get(f)
							.getCpId();
					// Shop models whose ID matches no shop on this floor are skipped. A match adds
					// one RenderMode to that shop, and several models may add several.
					if (funcMap.containsKey(strId)) {
						IndoorFunc f1 = funcMap.get(strId);
						ShopModel smInfo = floorModel.getShopModelList().get(
								f);

						RenderMode renderMode = new RenderMode();
						
						renderMode.mPriceInfo = smInfo.getInfo();
						renderMode.mStyleType = smInfo.getStyleType();
						renderMode.mModeIndex = smInfo.getModelIndex();
						
						f1.mRenderModeList.add(renderMode);
					}
				}

				break;
			}

			floorList.add(indoorFloor);
		}

		// 数据回调建筑物
		mIndoorDataCallBack.onFinishParseBuild(indoorBuilding);

		// 当前楼数据回调
		mIndoorDataCallBack.onFinishParseFloor(floorList);

		return 1;
	}

	// 楼层信息
	private void installFloor(IndoorFloor indoorFloor, Floor floor,
			Map<String, IndoorFunc> funcMap) {
		// Shops, then public facilities, then connections are converted. Connections go into the
		// same list as public facilities, after them.
		indoorFloor.setTypeCode(floor.getFloorInfo().getFloorType());
		indoorFloor.mFloorNo = floor.getFloorInfo().getIndex();

		int shopCount = floor.getFloorInfo().getShopNum();
		for (int i = 0; i < shopCount; i++) {
			IndoorFunc indoorFunc = new IndoorFunc();
			installShops(indoorFunc, floor.getShopList().get(i));
			indoorFloor.mIndoorfuncList.add(indoorFunc);

			// 加入临时的map结构中
			funcMap.put(indoorFunc.mStrSourceID, indoorFunc);
		}

		int pubCount = floor.getFloorInfo().getPubNum();
		for (int i = 0; i < pubCount; i++) {
			IndoorPub indoorPub = new IndoorPub();
			installPubs(indoorPub, floor.getPubList().get(i));
			indoorFloor.mIndoorPubList.add(indoorPub);
		}

		int conCount = floor.getFloorInfo().getConNum();
		for (int i = 0; i < conCount; i++) {
			IndoorPub indoorCon = new IndoorPub();
			installPubs(indoorCon, floor.getConList().get(i));
			indoorFloor.mIndoorPubList.add(indoorCon);
		}

		// 楼层轮廓信息
		int floorPartCount = floor.getFloorInfo().getFloorAreaNum();
		for (int i = 0; i < floorPartCount; i++) {
			ArrayList<Point2dFloat> list = new ArrayList<Point2dFloat>();
			int pointNum = floor.getFloorPartList().get(i)
					.getFloorPartsGeoCounts();
			List<OffsetPoint> partList = floor.getFloorPartList().get(i)
					.getFloorOutlineList();
			for (int j = 0; j < pointNum; j++) {
				list.add(new Point2dFloat(
						partList.get(j).getLng(),
						partList.get(j).getLat()));
			}

			indoorFloor.mGeometryList.add(list);
		}

		// 临时存储当前楼层号
		int nFloorNo = indoorFloor.mFloorNo;

		// 生成楼层字符串类型
		setFloorAliasName(indoorFloor);

		// 遍历生成数据
		int pubConCounts = indoorFloor.mIndoorPubList.size();
		for (int p = 0; p < pubConCounts; p++) {
			IndoorPub indoorPub = indoorFloor.mIndoorPubList.get(p);
			// Public features get the suffix "_2" and shops "_1". For example, source ID "a7" on
			// floor -1 becomes "a7_-1_2".
			indoorPub.mStrFindID = indoorPub.mStrSourceID +"_"+ nFloorNo+ "_2";
			// Needs the shop list to be complete, so this step runs only after every shop on the
			// floor has been installed.
			String strFunc = getLatestFunc(indoorFloor, indoorPub);
			// When no named shop qualifies, the address info is left as it was. Otherwise it
			// reads, for example, "B1层" followed by the shop name and "附近".
			if (strFunc.length() > 0) {
				indoorPub.mAddressInfo = indoorFloor.mFloorNona + "层" + strFunc
						+ "附近";
			}
		}

		int count = indoorFloor.mIndoorfuncList.size();
		for (int i = 0; i < count; i++) {
			IndoorFunc indoorFunc = indoorFloor.mIndoorfuncList.get(i);
			indoorFunc.mStrFindID = indoorFunc.mStrSourceID + "_" + nFloorNo
					+ "_1";
			indoorFunc.mAddressInfo = indoorFloor.mFloorNona + "层";
		}
	}

	// 获取最近的商铺名称
	private String getLatestFunc(IndoorFloor indoorFloor, IndoorPub indoorPub) {
		// Returns "" for a null floor or feature, which the caller reads as "no nearby shop".
		if (indoorFloor == null) {
			return "";
		}

		if (indoorPub == null) {
			return "";
		}

		float fxDistance = 0;
		float fyDistance = 0;
		float fDistance = 0;
		float fMinDistance = 0;
		String strFunc = "";

		Point2dFloat point2fPub = indoorPub.getGeoCenter();

		int funcCount = indoorFloor.mIndoorfuncList.size();
		for (int i = 0; i < funcCount; i++) {
			IndoorFunc indoorFunc = indoorFloor.mIndoorfuncList.get(i);
			String strNameZn = indoorFunc.mStrNameZn;
			// Unnamed shops and the three excluded type codes are never picked as the landmark.
			if (strNameZn == null || strNameZn.length() == 0) {
				continue;
			}

			int nTempCode = indoorFunc.mTypeCode;
			if (nTempCode == 100 || nTempCode == 200 || nTempCode == 300) {
				continue;
			}

			Point2dFloat point2f = indoorFunc.getGeoCenter();
			fxDistance = point2fPub.x - point2f.x;
			fyDistance = point2fPub.y - point2f.y;
			// Compares squared distances, since the order is the same without a square root. For a
			// feature at (0,0), a shop at (3,4) scores 25 and one at (1,1) scores 2, so the second
			// one wins.
			fDistance = fxDistance * fxDistance + fyDistance * fyDistance;

			// The first eligible shop always sets the minimum. A later shop must be strictly
			// closer to replace it, so ties keep the earlier shop.
			if (strFunc.length() == 0) {
				strFunc = indoorFunc.mStrNameZn;
				fMinDistance = fDistance;
			} else if (fDistance < fMinDistance) {
				fMinDistance = fDistance;
				strFunc = indoorFunc.mStrNameZn;
			}

		}

		return strFunc;
	}

	// 建筑物信息
	private void installBuilding(IndoorBuilding indoorBuilding,
			Building building) {
		indoorBuilding.mVersion = building.getHeader().getVersion();
		indoorBuilding.mStrAutonaviPID = building.getBuildingInfo().getPId();
		// Integer.valueOf boxes the building type. If it is given as text, non-numeric text throws
		// a NumberFormatException out of parsing.
		indoorBuilding.mAutoNaviType = Integer.valueOf(building
				.getBuildingInfo().getBuildingtype());
		indoorBuilding.mStrSourceID = building.getBuildingInfo().getCpId();
		indoorBuilding.mStrNameZn = building.getBuildingInfo().getNameCn();
		indoorBuilding.mStrNameEn = building.getBuildingInfo().getNameEn();
		indoorBuilding.mDefaultFloor = building.getBuildingInfo()
				.getDefualtFloor();
		indoorBuilding.mLon = building.getBuildingInfo().getCenterPoint()
				.getLng();
		indoorBuilding.mLat = building.getBuildingInfo().getCenterPoint()
				.getLat();

		// 楼层楼号列表
		indoorBuilding.mFloorIndexList = building.getFloorIndexList();
		// 楼层名称列表
		indoorBuilding.mFloorNonaList = building.getFloorNonaList();
		// 楼层别名列表
		indoorBuilding.mFloorNameList = building.getFloorNameList();

		// 建筑物分类列表
		if (building.getClassfy() != null) {
			// Without classification data, both category lists keep whatever values IndoorBuilding
			// gives them at creation.
			indoorBuilding.mShopCategory = building.getClassfy()
					.getShopClassfyInfoList();
			indoorBuilding.mPubCategory = building.getClassfy()
					.getPubConClassfyInfoList();
		}

		// 是否有全景
		byte pano = building.getBuildingInfo().getPano();
		// Only 1 and 0 change the flag. Any other byte leaves the default from IndoorBuilding, and
		// the same rule applies to location and routing below.
		if (pano == 1) {
			indoorBuilding.isCanPano = true;
		} else if (pano == 0) {
			indoorBuilding.isCanPano = false;
		}

		// 是否有定位
		byte loc = building.getBuildingInfo().getLocation();
		if (loc == 1) {
			indoorBuilding.isCanLocation = true;
		} else if (loc == 0) {
			indoorBuilding.isCanLocation = false;
		}

		// 是否有规划
		byte router = building.getBuildingInfo().getRouting();
		if (router == 1) {
			indoorBuilding.isCanRouting = true;
		} else if (router == 0) {
			indoorBuilding.isCanRouting = false;
		}

		// 建筑物轮廓
		int pointCount = building.getBuildingInfo().getGeoPointsNum();
		List<OffsetPoint> partList = building.getBuildingOutlineList();
		ArrayList<Point2dFloat> list = new ArrayList<Point2dFloat>();
		for (int i = 0; i < pointCount; i++) {
			list.add(new Point2dFloat(partList.get(i).getLng(), partList.get(i)
					.getLat()));
		}
		indoorBuilding.mGeometryList.add(list);
	}

	private void installShops(IndoorFunc indoorFunc, Shop shop) {
		// Must set mStrSourceID before installFloor puts this object into the func map by that ID.
		indoorFunc.setTypeCode(shop.getShopInfo().getFeatureType());
		indoorFunc.mStrSourceID = shop.getShopInfo().getCpId();
		indoorFunc.mStrAutonaviPID = shop.getShopInfo().getPId();
		indoorFunc.mStrNameZn = shop.getShopInfo().getName();
		indoorFunc.mStrSNDTType = shop.getShopInfo().getFeatureAmapType();
		indoorFunc.mStrBrandIconID = shop.getShopInfo().getLogo();

		// 商铺标注样式
		installShopFont(indoorFunc, shop);

		// 点列表
		int pointCount = shop.getShopInfo().getGeoPointsNum();
		List<OffsetPoint> partList = shop.getShopOutlineList();
		ArrayList<Point2dFloat> list = new ArrayList<Point2dFloat>();
		for (int i = 0; i < pointCount; i++) {
			list.add(new Point2dFloat(partList.get(i).getLng(), partList.get(i)
					.getLat()));
		}
		// Each shop gets a single outline list, added as one entry of mGeometryList.
		indoorFunc.mGeometryList.add(list);
	}

	private void installPubs(IndoorPub indoorPub, PubCon pubcon) {
		indoorPub.setTypeCode(pubcon.getFeatureType());
		// 160300类下的小类归并为160300
		int nFeatureType = indoorPub.mTypeCode;
		// Both bounds are exclusive. 160305 becomes 160300, while 160300 and 160400 are kept as
		// they are.
		if (nFeatureType > 160300 && nFeatureType < 160400) {
			indoorPub.mTypeCode = 160300;
		}

		indoorPub.mStrSourceID = pubcon.getCpId();
		indoorPub.mStrAutonaviPID = pubcon.getPId();
		indoorPub.mStrNameZn = pubcon.getName();
		indoorPub.mStrSNDTType = pubcon.getAmapType();
		// 点列
		ArrayList<Point2dFloat> list = new ArrayList<Point2dFloat>();
		// A public feature is stored as a single point wrapped in its own list, so it shares the
		// same geometry shape as polygon features.
		list.add(new Point2dFloat(pubcon.getPubConGeo().getLng(), pubcon
				.getPubConGeo().getLat()));

		indoorPub.mGeometryList.add(list);
	}

	private void installShopFont(IndoorFunc indoorFunc, Shop shop) {
		indoorFunc.mLabelAngle = shop.getShopInfo().getShopFont()
				.getShopFontAngle();

		// Label size, anchor and radius values are scaled by 0.001, so a stored width of 2500
		// becomes 2.5. The angle is copied unscaled.
		indoorFunc.mLabelMaxWidth = shop.getShopInfo().getShopFont()
				.getShopFontWidth() * 0.001f;
		indoorFunc.mLabelMaxHeight = shop.getShopInfo().getShopFont()
				.getShopFontHeight() * 0.001f;
		indoorFunc.mLabelCenter.x = shop.getShopInfo().getShopFont()
				.getShopFontAnchor().getLng() * 0.001f;
		indoorFunc.mLabelCenter.y = shop.getShopInfo().getShopFont()
				.getShopFontAnchor().getLat() * 0.001f;
		indoorFunc.mMaxRadius = shop.getShopInfo().getShopFont()
				.getShopFontRadius() * 0.001f;

	}

	// 根据楼层号和楼层别名，生成楼层字符串类型
	private void setFloorAliasName(IndoorFloor indoorFloor) {
		if (indoorFloor == null)
			return;

		// 先用nFloorNo来代替
		if (indoorFloor.mFloorNona.length() == 0) {
			int nFloorNo = indoorFloor.mFloorNo;
			indoorFloor.mFloorNona = nFloorNo >= 0 ? nFloorNo + "F" : "B"
					+ nFloorNo * -1;
		}
	}
	
	/**
	 * Rebuilds the last geometry of every line model as a closed outline with an arrowhead. It
	 * does nothing unless 0 < angle1 ≤ angle2 < π/2, angle1 < π/2 and width > 1.
	 */
	private void generateArrowLine(IndoorBuilding indoorBuilding, ArrayList<IndoorModel> modelList, double angle1, double angle2, float width)
	{
		if (angle1 <= 0 || angle1 >= Math.PI/2 || angle1 > angle2 || angle2 < 0 || angle2 > Math.PI/2 || width <= 1.0)
		{
			return;
		}
		float RATIO_M_PIXEL = 0.11119492f;
		
		// The x scale shrinks with the cosine of the latitude, so east-west and north-south
		// distances become comparable. At latitude 60 it is half of fScaleY.
		float fScaleX = (float)(RATIO_M_PIXEL*Math.cos(indoorBuilding.mLat/180.0*Math.PI));
		float fScaleY = RATIO_M_PIXEL;
		
		for (int t=0; t < modelList.size(); t++)
		{
			List<IndoorModelLine> lineList = modelList.get(t).mModelLineList;
			for (int k=0; k < lineList.size(); k++)
			{
				IndoorModelLine indoorModelLine = lineList.get(k);

				// 生成线模型箭头
				int geoSize = indoorModelLine.mGeometryList.size();
				// Only the last geometry list is processed, and a list with one or no points is
				// left alone.
				ArrayList<Point2dFloat> list = indoorModelLine.mGeometryList.get(geoSize-1);
				// 点个数
				int pointNumber = list.size();

				if (pointNumber <= 1)
				{
					continue;
				}

				// 从经纬度，转换到以米为单位的坐标
				convertPathPoint(list, fScaleX, fScaleY, false);

				// 记录两边的点
				ArrayList<Point2dFloat> leftList = new ArrayList<Point2dFloat>();
				ArrayList<Point2dFloat> rightList = new ArrayList<Point2dFloat>();

				float fLength = 0;
				// fLength and fRadius are never reassigned in this method, so every offset built
				// from them uses 0.
				float fRadius = 0.0f;
				for (int n = 0; n < pointNumber; n++) {
					Point2dFloat currentPoint = list.get(n);

					// The first point gets a left and right pair from the perpendicular of its
					// direction to the next point.
					if (n == 0) {
						Point2dFloat[] pointList1 = currentPoint.generatePoint2(
								list.get(n + 1), Math.PI / 2, 0);

						leftList.add(pointList1[0]);
						rightList.add(pointList1[1]);
					} else if (n == pointNumber - 1) {
						
						Point2dFloat prePoint = list.get(n - 1);
						
						// 两边同时外移一定位置
						double angle = Math.atan2(fRadius*(width-1.0f)/Math.tan(angle2), fRadius);
						Point2dFloat[] pointList1 = currentPoint.generatePoint2(prePoint, Math.PI/2 + angle, fRadius / Math.cos(angle));
						
						double fDistance = fRadius * width;
						Point2dFloat[] pointList2 = currentPoint.generatePoint2(prePoint, Math.PI / 2, fDistance);

						leftList.add(pointList1[1]);
						rightList.add(pointList1[0]);
						
						leftList.add(pointList2[1]);
						rightList.add(pointList2[0]);

						double fTemp = fDistance;
						// The tip lies fRadius × width / tan(angle1) from the last point along
						// direction π. For example, a distance of 2 with angle1 of π/4 gives 2.
						fTemp = fTemp/Math.tan(angle1);
						
						Point2dFloat[] pointList3 = currentPoint.generatePoint2(prePoint, Math.PI, fTemp);
						// The tip is added only to the left list, so it sits between the left side
						// and the reversed right side in the final outline.
						leftList.add(pointList3[0]);
						
					} else {
						// 其他点,分别向外侧延伸
						Point2dFloat prePoint = list.get(n - 1);
						Point2dFloat nextPoint = list.get(n + 1);

						// 计算角的2分向量
						double fangle = currentPoint.getVectorAngle(prePoint,
								nextPoint);

						
						// Bends under π and reflex bends use different bisector angles for the
						// right side. Both place points at fLength / 2 divided by the cosine of
						// the angle.
						if (fangle < Math.PI) {
							// 做渐扩延伸
							double AA = fLength / 2.0f;

							Point2dFloat[] pointList1 = currentPoint.generatePoint2(nextPoint, fangle / 2.0f, Math.abs(AA / Math.cos(fangle / 2.0f)));
							leftList.add(pointList1[0]);

							double fvectorAngle = Math.PI - fangle / 2.0f;
							Point2dFloat[] pointList2 = currentPoint.generatePoint2(prePoint, fvectorAngle, Math.abs(AA / Math.cos(fvectorAngle)));
							rightList.add(pointList2[0]);
							
						} else {
							// 计算角的2分向量
							double fvectorAngle = (Math.PI * 2 - fangle) / 2;

							double AA = fLength / 2.0f;

							Point2dFloat[] pointList1 = currentPoint.generatePoint2(nextPoint, fangle / 2.0f, Math.abs(AA / Math.cos(fangle / 2.0f)));
							leftList.add(pointList1[0]);

							Point2dFloat[] pointList2 = currentPoint.generatePoint2(prePoint, fvectorAngle, Math.abs(AA / Math.cos(fvectorAngle)));
							rightList.add(pointList2[0]);
						}
					}
				}

				// 连接左右2边的点列
				for (int p = rightList.size() - 1; p >= 0; p--) {
					leftList.add(rightList.get(p));
				}

				// 从以米为单位的坐标，转换回经纬度
				convertPathPoint(leftList, fScaleX, fScaleY, true);

				// Replaces the last geometry rather than adding a new one, so the list keeps its
				// length.
				indoorModelLine.mGeometryList.remove(geoSize-1);
				indoorModelLine.mGeometryList.add(leftList);
			}
		}
	}
	
	/**
	 * Changes the points in place: multiplies by the scales when bReverse is false and divides
	 * when it is true. A call of each kind undoes the other.
	 */
	private void convertPathPoint(List<Point2dFloat> pointList, float fScaleX,
			float fScaleY, boolean bReverse) {
		Point2dFloat current;
		for (int i = 0; i < pointList.size(); i++) {
			current = pointList.get(i);
			if (bReverse) {
				current.x /= fScaleX;
				current.y /= fScaleY;
			} else {
				current.x *= fScaleX;
				current.y *= fScaleY;
			}
		}
	}
}
