package com.autonavi.indoor2d.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;

import com.autonavi.indoor2d.sdk.view.IndoorCallBack;
import com.autonavi.indoor2d.sdk.view.IndoorMapView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import indoorserver.IndoorDataServer;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Indoor map example: puts an IndoorMapView on screen, asks the indoor data stand-in for its
 * building and floor 1, and saves the floor the renderer draws to target/screenshots/indoor_floor.png.
 * Run: mvn -q test -Dtest=IndoorMapExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class IndoorMapExample {
	public static final String BUILDING = "B0DEMO0001";

	@Test
	public void drawFloor() throws Exception {
		HttpServer server = IndoorDataServer.start(0, IndoorDataServer.DEFAULT_DATA);
		IndoorMapView view = null;
		try {
			view = open(server, 1);
			File png = new File("target/screenshots/indoor_floor.png");
			png.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(png)) {
				draw(view).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("indoor example: floor " + view.getCurrentFloorId() + " of "
					+ view.getCurrentBuilding().mStrNameZn + " saved to " + png);
		} finally {
			if (view != null) {
				view.destroyIndoorResource();
			}
			server.stop(0);
		}
	}

	/**
	 * Shows an IndoorMapView pointed at the stand-in and requests the building and a floor; returns
	 * when the view reports loadingEnd (or fails on the error it reports).
	 */
	public static IndoorMapView open(HttpServer server, int floor) throws InterruptedException {
		// The device has its storage mounted: the library caches buildings on it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		IndoorMapView view = new IndoorMapView(activity);
		activity.setContentView(view);
		shadowOf(Looper.getMainLooper()).idle();
		// Android reports the surface size to the view's holder callback; Robolectric's surface does not.
		shadowOf(view).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());

		final int[] result = { 0 };
		view.setServerURL("http://127.0.0.1:" + server.getAddress().getPort() + "/");
		view.setIndoorCallBack(new IndoorCallBack() {
			public void loadingStart() {
			}

			public void loadingEnd(boolean isSuccess) {
				result[0] = 1;
			}

			public void onRetErrorTips(int errorCode) {
				result[0] = errorCode;
			}

			public void onSingleClickTap(MotionEvent event) {
			}

			public void onActionUpEvent(MotionEvent event) {
			}

			public void onChangedZoomState(boolean isMaxZoom, boolean isMinZoom) {
			}

			public void switchFloorEnd(int floorId) {
			}
		});
		view.requestIndoorData(activity, BUILDING, floor);
		for (int i = 0; i < 500 && result[0] == 0; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		if (result[0] != 1) {
			throw new AssertionError("indoor data not loaded, code " + result[0]);
		}
		return view;
	}

	/** Draws what the view's render thread would draw on its surface, onto a bitmap. */
	public static Bitmap draw(IndoorMapView view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		view.getIndoorRenderer().doRender(canvas, new Paint());
		return bitmap;
	}

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		System.exit(JUnitCore.runClasses(IndoorMapExample.class).wasSuccessful() ? 0 : 1);
	}
}
