/*
 * Runs a route request against a local IndoorDataServer bound to a free port, then checks the
 * parsed route that arrives on the callback. The callback hands its RoutePathData to the test
 * thread through a one-slot queue. The test waits up to ten seconds for it. It then checks that a
 * route from floor 1 to F2 comes back as two floor segments whose distances add up to the total.
 */
package com.autonavi.indoor2d.sdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.autonavi.indoor2d.sdk.model.RoutePathData;
import com.autonavi.indoor2d.sdk.model.RoutePathFloor;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import indoorserver.IndoorDataServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndoorRouteRequestTest {

	@Test
	public void aRouteToAnotherFloorComesBackFloorByFloor() throws Exception {
		// Port 0 lets the system pick a free port, which the request URL reads back from the
		// server's address.
		HttpServer server = IndoorDataServer.start(0, IndoorDataServer.DEFAULT_DATA);
		final BlockingQueue<RoutePathData> answer = new ArrayBlockingQueue<RoutePathData>(1);
		try {
			IndoorRouteRequest request = new IndoorRouteRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/");
			request.setRequestSource("test");
			request.setRequestParams("B0DEMO0001", 1, "120", "95", "0", "F2S02", "1");
			request.setRouteCallBack(new IndoorRouteCallBack() {
				public void onFinishParseRouteData(RoutePathData routeData) {
					answer.add(routeData);
				}

				public void onRetRouteErrorCode(int errorCode) {
				}
			});
			request.startRequestTask();

			// poll gives null after ten seconds without an answer, so a missing callback fails on
			// the next line with a NullPointerException instead of hanging the test.
			RoutePathData route = answer.poll(10, TimeUnit.SECONDS);
			assertEquals(2, route.mFullPath.size());
			RoutePathFloor first = route.mFullPath.get(0), second = route.mFullPath.get(1);
			assertEquals("1", first.mFloorNumber);
			assertEquals("电梯", first.mAction);
			assertEquals("F2", second.mFloorName);
			assertEquals(120.0, first.mPathPointLst.get(0).x, 0);
			assertEquals(first.mSegDistance + second.mSegDistance, route.mDistance);
			assertTrue(route.mDistance > 0);
		} finally {
			// Stopping with zero delay frees the port even when an assertion above has failed.
			server.stop(0);
		}
	}
}
