/*
 * Robolectric test that passes byte arrays straight to IndoorDataRequest.OnResponseDataParse and
 * records what it reports through IndoorDataCallBack, which the test class itself implements. The
 * first byte acts as a status. A non-zero status, or data that ends early, comes back as an error
 * code. A 0 followed by a building JSON encoded with BuildingEncoder parses into a building and
 * its floors, which the callbacks store in the fields.
 */
package com.autonavi.indoor2d.sdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.autonavi.indoor2d.sdk.model.IndoorBuilding;
import com.autonavi.indoor2d.sdk.model.IndoorFloor;
import com.autonavi.indoor2d.sdk.model.IndoorFunc;
import com.autonavi.indoor2d.sdk.model.IndoorModel;
import com.autonavi.indoor2d.sdk.model.IndoorPub;
import com.autonavi.indoor2d.sdk.render.IndoorStylesheet;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import indoorserver.BuildingEncoder;
import indoorserver.IndoorDataServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndoorDataRequestTest implements IndoorDataCallBack {
	/**
	 * The tests only call the parser directly, so they never contact this address.
	 */
	private final IndoorDataRequest request = new IndoorDataRequest("http://127.0.0.1:1/");
	private final List<Integer> errors = new ArrayList<Integer>();
	private IndoorBuilding building;
	private ArrayList<IndoorFloor> floors;

	@Before
	public void listen() {
		request.setIndoorDataCallBack(this);
	}

	@Test
	public void statusBytesAndDataThatEndsEarlyBecomeErrorCodes() {
		// Each status byte given on its own maps to a distinct code, which is both returned and
		// sent to onRetErrorCode.
		assertEquals(500, request.OnResponseDataParse(new byte[] { 1 })); // the cached data is up to date
		assertEquals(700, request.OnResponseDataParse(new byte[] { 2 }));
		assertEquals(10012, request.OnResponseDataParse(new byte[] { 3 }));
		// A status of 0 followed by too few bytes gives 10018 instead of a building.
		assertEquals(10018, request.OnResponseDataParse(new byte[] { 0, 3, 0, 0 }));
		assertEquals(Arrays.asList(500, 700, 10012, 10018), errors);
		// None of the failing inputs reaches onFinishParseBuild.
		assertNull(building);
	}

	@Test
	public void aBuildingParsesIntoFloorsWithShopsFacilitiesAndModels() throws Exception {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		// The 0 status byte marks data to parse; what follows is the file
		// IndoorDataServer.DEFAULT_DATA, encoded by BuildingEncoder.
		data.write(0);
		data.write(BuildingEncoder.encode(new JsonParser().parse(new InputStreamReader(
				new FileInputStream(IndoorDataServer.DEFAULT_DATA), "UTF-8")).getAsJsonObject()));

		// A full parse returns 1, and by then it has already filled building and floors through
		// the callbacks.
		assertEquals(1, request.OnResponseDataParse(data.toByteArray()));
		assertEquals("示例购物中心", building.mStrNameZn);
		assertEquals(3, building.mVersion);
		assertEquals(Arrays.asList("F1", "F2"), building.mFloorNonaList);
		assertEquals("餐饮", building.mShopCategory.get(0).mClassfyName);

		IndoorFloor f1 = floors.get(0);
		IndoorFunc cafe = f1.getFuncById("F1S01");
		assertEquals("F1S01_1_1", cafe.mStrFindID);
		assertEquals(IndoorStylesheet.TYPE.CATERING.ordinal(), cafe.mStyleType);
		assertEquals("180元/㎡", cafe.mRenderModeList.get(0).mPriceInfo);
		IndoorPub atm = f1.getPubById("F1P02");
		assertEquals(160300, atm.mTypeCode); // 160301 joins its class
		assertEquals("F1层书店附近", atm.mAddressInfo); // the nearest named shop
		assertEquals("LIFT1_1_2", f1.getPubById("LIFT1").mStrFindID); // connectors join the facilities

		// The first model on floor 1 has points that lead to floor 2 and lines whose first
		// geometry holds two points; the first model on floor 2 has no points.
		IndoorModel rent = f1.mModelList.get(0);
		assertEquals("租金", rent.mStrModelName);
		assertEquals(2, rent.mModelPointList.get(0).mToFloor);
		assertEquals(2, rent.mModelLineList.get(0).mGeometryList.get(0).size());
		assertEquals(0, floors.get(1).mModelList.get(0).mModelPointList.size());
	}

	/**
	 * No assertion here depends on this callback.
	 */
	public void onReadyParseData() {
	}

	public void onFinishParseBuild(IndoorBuilding building) {
		this.building = building;
	}

	public void onFinishParseFloor(ArrayList<IndoorFloor> floorList) {
		floors = floorList;
	}

	public void onRetErrorCode(int errorCode) {
		errors.add(errorCode);
	}
}
