/*
 * Builds short toasts, falling back to the stored application context when no context is given,
 * and optionally logs each text.
 */
package common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the app. init keeps the application context; Config sets whether shown texts
 * are also logged.
 */
public final class ToastUtil {

    public static Context appContext;
    public static boolean debug;

    private ToastUtil() {
    }

    public static void init(Context context, String tag) {
        // The application context is kept instead of the caller's, so the static field holds no
        // activity.
        appContext = context.getApplicationContext();
    }

    public static Toast makeText(Context context, String text) {
        if (debug) {
            Logger.debug("toast " + text);
        }
        // The toast is only built, not shown; the caller calls show. With a null context, init
        // must have run first.
        return Toast.makeText(context != null ? context : appContext, text, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, String text) {
        return makeText(context, text);
    }

    public static Toast success(Context context, String text) {
        return makeText(context, text);
    }

    public static class Config {
        public boolean debug;

        public static Config create() {
            return new Config();
        }

        public Config setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public void apply() {
            // The flag takes effect only when apply is called.
            ToastUtil.debug = debug;
        }
    }
}
