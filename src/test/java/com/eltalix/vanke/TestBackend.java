package com.eltalix.vanke;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * For tests and the launcher that run the app against the backend stand-in.
 * <ul>
 * <li>{@link #start()}: starts backend.BackendServer once per JVM on a free loopback port and points
 * the app at it through the system properties vanke.api.base and vanke.file.base. Call it before
 * the app's first request (RemoteApi reads the base URL once, when it is first built).</li>
 * <li>{@link #await(BooleanSupplier)}: the app's requests run on Rx io threads and answer on the
 * main looper; this runs the main looper, its clock moving with the real one, until the condition
 * holds (10 s at most).</li>
 * </ul>
 * The stand-in keeps its data in memory for the whole JVM: a test that changes data (a password, an
 * alarm) changes it for the tests after it. Its users all have the password 123456: manager
 * (ZWO_XMFZR), ops (ZWO_YWRY) and shop (ZWO_DPFZR).
 */
public final class TestBackend {

    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            System.setProperty("vanke.api.base", server.getBaseUrl());
            System.setProperty("vanke.file.base", server.getFileBaseUrl());
        }
        return server;
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        long last = System.currentTimeMillis();
        while (true) {
            // The looper's clock follows the real one, so delayed posts run as they would on a device.
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            if (condition.getAsBoolean()) {
                return;
            }
            if (now > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
