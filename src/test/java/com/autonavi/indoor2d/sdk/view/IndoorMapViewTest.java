/*
 * Drives IndoorMapView against a local IndoorDataServer through IndoorMapExample.open. Each test
 * gets its own server from startServer; stop releases the view's indoor resources before stopping
 * the server. The tests cover four cases: opening floor 1 of a building, switching to floor 2 from
 * the file cache, a second open that finds the building cached, and a drag that leaves the
 * building outline and glides back. Drawn results are judged by counting pixels of one fill colour
 * in the rendered bitmap.
 */
package com.autonavi.indoor2d.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

import com.autonavi.indoor2d.sdk.IndoorDataManager;
import com.autonavi.indoor2d.sdk.IndoorMapExample;
import com.autonavi.indoor2d.sdk.model.IndoorFunc;
import com.autonavi.indoor2d.sdk.render.IndoorRenderer;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import indoorserver.IndoorDataServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class IndoorMapViewTest {
	private HttpServer server;
	private IndoorMapView view;

	@Before
	public void startServer() throws Exception {
		server = IndoorDataServer.start(0, IndoorDataServer.DEFAULT_DATA);
	}

	@After
	public void stop() {
		if (view != null) {
			// The view is null when a test failed before opening one, so only a view that exists
			// is destroyed.
			view.destroyIndoorResource();
		}
		server.stop(0);
	}

	@Test
	public void theRequestedBuildingReachesTheDataManagerAndItsFloorIsDrawn() throws Exception {
		view = IndoorMapExample.open(server, 1);

		IndoorDataManager data = IndoorDataManager.getInstance();
		// Both floor ids of the building are known after opening floor 1.
		assertEquals(Arrays.asList(1, 2), data.getAllFloorIds());
		assertEquals(2, data.getFloorList().size());
		assertEquals(Arrays.asList("咖啡馆", "书店", "药店", "超市", "", "银行"), shopNames());
		Bitmap floor = IndoorMapExample.draw(view);
		assertTrue(count(floor, Color.parseColor("#ffe0b2")) > 1000); // the cafe's catering colour

		view.switchFloor(2); // read back from the file cache
		assertEquals(Arrays.asList("餐厅", "服装店", "儿童乐园", "原鞋店"), shopNames());
	}

	@Test
	public void aCachedBuildingIsNotSentAgainButLoadedFromTheCache() throws Exception {
		// The first open fills the file cache and is torn down at once, so the second open has
		// version 3 cached to send.
		IndoorMapExample.open(server, 1).destroyIndoorResource();

		view = IndoorMapExample.open(server, 1);
		assertEquals("3", IndoorDataManager.getInstance().getVersion());
		assertNull(IndoorDataManager.getInstance().getFloorList()); // no parsed floors: the server said up to date
		// Floor 1 still lists six shops, taken from the cache instead of from a parsed answer.
		assertEquals(6, shopNames().size());
		assertTrue(count(IndoorMapExample.draw(view), Color.parseColor("#ffe0b2")) > 1000);
	}

	@Test
	public void aDragReleasedOutsideTheBuildingGlidesBackIntoIt() throws Exception {
		view = IndoorMapExample.open(server, 1);
		IndoorRenderer renderer = view.getIndoorRenderer();
		RectF building = new RectF();
		// With exact set to true, computeBounds gives the bounding box of the building outline,
		// and the current point is tested against that box.
		renderer.mBuildBoundPath.computeBounds(building, true);
		renderer.dragIndoormapBeginWithOffset(-200, 0);
		// Drags left by 200 pixels a step, drawing each frame, until the current point leaves the
		// box. The cap of 100 steps ends the loop if it never does.
		for (int i = 0; i < 100 && building.contains(renderer.mCurrentPoint.x, renderer.mCurrentPoint.y); i++) {
			renderer.draggingIndoorMapWithOffset(-200, 0);
			IndoorMapExample.draw(view);
		}
		assertFalse(building.contains(renderer.mCurrentPoint.x, renderer.mCurrentPoint.y));

		renderer.dragIndoorMapEndedWithOffset(0, 0);
		// Sixty drawn frames give the release glide time to bring the point back inside the box.
		for (int i = 0; i < 60; i++) {
			IndoorMapExample.draw(view);
		}
		assertTrue(building.contains(renderer.mCurrentPoint.x, renderer.mCurrentPoint.y));
	}

	private static List<String> shopNames() {
		List<String> names = new ArrayList<String>();
		for (IndoorFunc shop : IndoorDataManager.getInstance().getCurrentFloor().mIndoorfuncList) {
			names.add(shop.mStrNameZn);
		}
		return names;
	}

	/**
	 * Samples every second pixel in both directions, so the count covers about a quarter of the
	 * pixels. A count above 1000 thus means roughly 4000 matching pixels.
	 */
	private static int count(Bitmap bitmap, int color) {
		int n = 0;
		for (int y = 0; y < bitmap.getHeight(); y += 2) {
			for (int x = 0; x < bitmap.getWidth(); x += 2) {
				if (bitmap.getPixel(x, y) == color) {
					n++;
				}
			}
		}
		return n;
	}
}
