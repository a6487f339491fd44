/*
 * Checks the file cache's version rule for one building. A floor is saved under building version
 * 9, and then the building is saved again as version 10. Afterwards the floor is gone, while the
 * building and its floor list load from the new version.
 */
package com.autonavi.indoor2d.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import com.autonavi.indoor2d.sdk.model.IndoorBuilding;
import com.autonavi.indoor2d.sdk.model.IndoorFloor;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndoorCacheTest {

	@Test
	public void savingANewVersionOfABuildingDropsTheOldVersionWithItsFloors() {
		// External storage is set to mounted before anything is saved.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		IndoorBuilding building = new IndoorBuilding();
		building.mStrAutonaviPID = "B01";
		building.mVersion = 9;
		building.mFloorNonaList.add("F1");
		IndoorCache.saveBuilding("B01", building);
		IndoorFloor floor = new IndoorFloor();
		floor.mFloorNo = 1;
		IndoorCache.saveFloor("B01", floor);
		assertEquals(1, IndoorCache.loadFloor("B01", 1).mFloorNo);

		building.mVersion = 10;
		IndoorCache.saveBuilding("B01", building);

		// The cache root then holds exactly one entry, named for building B01 at version 10; no
		// folder of version 9 is left.
		assertEquals(Arrays.asList("B01_10_723"), Arrays.asList(new File(IndoorCache.getCacheRoot()).list()));
		assertEquals(10, IndoorCache.loadBuilding("B01").mVersion);
		assertEquals(Arrays.asList("F1"), IndoorCache.loadBuilding("B01").mFloorNonaList);
		// The floor saved under version 9 went with the old version, so loading it gives null.
		assertNull(IndoorCache.loadFloor("B01", 1));
	}
}
