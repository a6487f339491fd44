package com.autonavi.indoor2d.sdk.binary;

import com.autonavi.indoor2d.sdk.binary.v2.FloorModel;
import com.autonavi.indoor2d.sdk.binary.v2.FloorModelInfo;
import com.autonavi.indoor2d.sdk.binary.v2.LineModel;
import com.autonavi.indoor2d.sdk.binary.v2.LineModelInfo;
import com.autonavi.indoor2d.sdk.binary.v2.Model;
import com.autonavi.indoor2d.sdk.binary.v2.ModelInfo;
import com.autonavi.indoor2d.sdk.binary.v2.PointModel;
import com.autonavi.indoor2d.sdk.binary.v2.ShopModel;
import com.autonavi.indoor2d.sdk.binary.v3.Classfy;
import com.autonavi.indoor2d.sdk.binary.v3.ClassfyInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.List;

/**
 * 室内图二进制数据解析: turns the data after the status byte into a Building.
 * <p>
 * Layout, little-endian; a text field is the fixed number of bytes its class names, UTF-8, padded
 * with zeros; a point is int lat then int lng:
 * <pre>
 * Header        int version, structVersion, floorNum, length, reserveLength; reserveLength bytes
 * BuildingInfo  pid, cpid, nameCn, nameEn, byte defaultFloor, location, pano, routing,
 *               buildingType, double lat, lng, int floorNum, geoPointsNum; that many points
 * floorNum ints (floor indexes), floorNum names, floorNum nonas
 * floorNum × Floor
 *   FloorInfo   sourceId, floorType, byte index, int shopNum, pubNum, conNum, floorAreaNum
 *   floorAreaNum × (int count, count points)
 *   shopNum × (ShopInfo name, pid, cpid, logo, byte zIndex, poiType, regionType, featureType,
 *              amapType, int geoPointsNum; ShopFont int radius, height, width, angle, point
 *              anchor; geoPointsNum points)
 *   pubNum + conNum × PubCon cpid, name, pid, featureType, amapType, point
 * structVersion 2 and up, Model:
 *   int modelCount, modelFloorCount; modelCount names
 *   modelFloorCount × (byte floorIndex, int shopModelNum, lineModelNum, pointModelNum;
 *     shopModelNum × (cpid, info, byte modelIndex, toFloor, int styleType);
 *     lineModelNum × (short name byte count, name, cpid, info, byte modelIndex, toFloor,
 *                     int styleType, point center, int pointNum; pointNum points);
 *     pointModelNum × (cpid, info, byte modelIndex, toFloor, point))
 * structVersion 3 and up, Classfy: int shopCount, pubCount; each (type, name)
 * </pre>
 */
public class IndoorParser {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * Throws a RuntimeException (BufferUnderflowException and the like) on data that ends early.
	 */
	public static Building parseData(byte[] data) {
		ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		Building building = new Building();

		Header header = new Header(in.getInt(), in.getInt(), in.getInt(), in.getInt(), in.getInt());
		in.position(in.position() + header.mReserveLength);
		building.mHeader = header;

		BuildingInfo info = new BuildingInfo();
		info.mPId = readString(in, BuildingInfo.PID_LENGTH);
		info.mCpId = readString(in, BuildingInfo.CPID_LENGTH);
		info.mNameCn = readString(in, BuildingInfo.NAME_CN_LENGTH);
		info.mNameEn = readString(in, BuildingInfo.NAME_EN_LENGTH);
		info.mDefualtFloor = in.get();
		info.mLocation = in.get();
		info.mPano = in.get();
		info.mRouting = in.get();
		info.mBuildingtype = readString(in, BuildingInfo.BUILDING_TYPE_LENGTH);
		info.mCenterPoint = new GeoPoint(in.getDouble(), in.getDouble());
		info.mFloorNum = in.getInt();
		info.mGeoPointsNum = in.getInt();
		building.mBuildingInfo = info;
		readPoints(in, info.mGeoPointsNum, building.mBuildingOutlineList);

		int floorNum = info.mFloorNum;
		for (int i = 0; i < floorNum; i++) {
			building.mFloorIndexList.add(in.getInt());
		}
		for (int i = 0; i < floorNum; i++) {
			building.mFloorNameList.add(readString(in, Building.FLOOR_NAME_LENGTH));
		}
		for (int i = 0; i < floorNum; i++) {
			building.mFloorNonaList.add(readString(in, Building.FLOOR_NONA_LENGTH));
		}
		for (int i = 0; i < floorNum; i++) {
			building.mFloorList.add(readFloor(in));
		}

		if (header.mStructVersion >= Header.DATA_STRUCT_VERSION_2) {
			building.mModel = readModel(in);
		}
		if (header.mStructVersion >= Header.DATA_STRUCT_VERSION_3) {
			Classfy classfy = new Classfy();
			int shopCount = in.getInt();
			int pubCount = in.getInt();
			readClassfy(in, shopCount, classfy.mShopClassfyInfoList);
			readClassfy(in, pubCount, classfy.mPubConClassfyInfoList);
			building.mClassfy = classfy;
		}
		return building;
	}

	private static Floor readFloor(ByteBuffer in) {
		Floor floor = new Floor();
		FloorInfo info = new FloorInfo();
		info.mSourceId = readString(in, FloorInfo.SOURCE_ID_LENGTH);
		info.mFloorType = readString(in, FloorInfo.FLOOR_TYPE_LENGTH);
		info.mIndex = in.get();
		info.mShopNum = in.getInt();
		info.mPubNum = in.getInt();
		info.mConNum = in.getInt();
		info.mFloorAreaNum = in.getInt();
		floor.mFloorInfo = info;

		for (int i = 0; i < info.mFloorAreaNum; i++) {
			FloorParts part = new FloorParts();
			part.mFloorPartsGeoCounts = in.getInt();
			readPoints(in, part.mFloorPartsGeoCounts, part.mFloorOutlineList);
			floor.mFloorPartList.add(part);
		}
		for (int i = 0; i < info.mShopNum; i++) {
			ShopInfo shopInfo = new ShopInfo();
			shopInfo.mName = readString(in, ShopInfo.NAME_LENGTH);
			shopInfo.mPId = readString(in, ShopInfo.PID_LENGTH);
			shopInfo.mCpId = readString(in, ShopInfo.CPID_LENGTH);
			shopInfo.mLogo = readString(in, ShopInfo.LOGO_LENGTH);
			shopInfo.mZIndex = in.get();
			shopInfo.mPoiType = in.get();
			shopInfo.mRegionType = in.get();
			shopInfo.mFeatureType = readString(in, ShopInfo.FEATURE_TYPE_LENGTH);
			shopInfo.mFeatureAmapType = readString(in, ShopInfo.FEATURE_AMAP_TYPE_LENGTH);
			shopInfo.mGeoPointsNum = in.getInt();
			shopInfo.mShopFont = new ShopFont(in.getInt(), in.getInt(), in.getInt(), in.getInt(), readPoint(in));
			Shop shop = new Shop();
			shop.mShopInfo = shopInfo;
			readPoints(in, shopInfo.mGeoPointsNum, shop.mShopOutlineList);
			floor.mShopList.add(shop);
		}
		for (int i = 0; i < info.mPubNum; i++) {
			floor.mPubList.add(readPubCon(in));
		}
		for (int i = 0; i < info.mConNum; i++) {
			floor.mConList.add(readPubCon(in));
		}
		return floor;
	}

	private static PubCon readPubCon(ByteBuffer in) {
		PubCon pub = new PubCon();
		pub.mCpId = readString(in, PubCon.CPID_LENGTH);
		pub.mName = readString(in, PubCon.NAME_LENGTH);
		pub.mPId = readString(in, PubCon.PID_LENGTH);
		pub.mFeatureType = readString(in, PubCon.FEATURE_TYPE_LENGTH);
		pub.mAmapType = readString(in, PubCon.AMAP_TYPE_LENGTH);
		pub.mPubConGeo = readPoint(in);
		return pub;
	}

	private static Model readModel(ByteBuffer in) {
		Model model = new Model();
		ModelInfo info = new ModelInfo(in.getInt(), in.getInt());
		model.mModelInfo = info;
		for (int i = 0; i < info.mModelCount; i++) {
			model.mModelNameList.add(readString(in, Model.MODEL_NAME_LENGTH));
		}
		for (int i = 0; i < info.mModelFLoorCount; i++) {
			FloorModel floorModel = new FloorModel();
			FloorModelInfo floorInfo = new FloorModelInfo(in.get(), in.getInt(), in.getInt(), in.getInt());
			floorModel.mModelFloorInfo = floorInfo;
			for (int k = 0; k < floorInfo.mShopModelNum; k++) {
				floorModel.mShopModelList.add(new ShopModel(readString(in, ShopModel.SHOP_CPID_LENGTH),
						readString(in, ShopModel.SHOP_INFO_LENGTH), in.get(), in.get(), in.getInt()));
			}
			for (int k = 0; k < floorInfo.mLineModeNum; k++) {
				LineModel line = new LineModel();
				String name = readString(in, in.getShort());
				LineModelInfo lineInfo = new LineModelInfo(readString(in, LineModelInfo.LINE_CPID_LENGTH),
						readString(in, LineModelInfo.LINE_INFO_LENGTH), name, in.get(), in.get(), in.getInt(),
						readPoint(in), in.getInt());
				line.mLineModelInfoList.add(lineInfo);
				readPoints(in, lineInfo.mLinePointNum, line.mLineOutLineList);
				floorModel.mLineModelList.add(line);
			}
			for (int k = 0; k < floorInfo.mPointModeNum; k++) {
				floorModel.mPointModelList.add(new PointModel(readString(in, PointModel.POINT_CPID_LENGTH),
						readString(in, PointModel.POINT_INFO_LENGTH), in.get(), in.get(), readPoint(in)));
			}
			model.mModelFloorList.add(floorModel);
		}
		return model;
	}

	private static void readClassfy(ByteBuffer in, int count, List<ClassfyInfo> list) {
		for (int i = 0; i < count; i++) {
			list.add(new ClassfyInfo(readString(in, ClassfyInfo.CLASSFY_TYPE_LENGTH),
					readString(in, ClassfyInfo.CLASSFY_NAME_LENGTH)));
		}
	}

	private static OffsetPoint readPoint(ByteBuffer in) {
		return new OffsetPoint(in.getInt(), in.getInt());
	}

	private static void readPoints(ByteBuffer in, int count, List<OffsetPoint> list) {
		for (int i = 0; i < count; i++) {
			list.add(readPoint(in));
		}
	}

	/** A fixed-width field; the text ends at the first zero byte. */
	private static String readString(ByteBuffer in, int length) {
		byte[] bytes = new byte[length];
		in.get(bytes);
		int end = 0;
		while (end < length && bytes[end] != 0) {
			end++;
		}
		return new String(bytes, 0, end, UTF8);
	}
}
