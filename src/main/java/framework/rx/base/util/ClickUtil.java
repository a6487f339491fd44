package framework.rx.base.util;

import android.os.SystemClock;

/**
 * Guards buttons against repeated taps: a tap within MIN_INTERVAL of the last accepted one is fast.
 */
public final class ClickUtil {

    public static final long MIN_INTERVAL = 1000;
    private static long lastClickTime = -MIN_INTERVAL;

    private ClickUtil() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
