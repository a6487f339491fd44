// Stand-in for JPush Android 3.x JPushInterface. There is no push server here: the stand-in keeps the
// alias it is given and hands the app's declared JPushMessageReceiver (action
// cn.jpush.android.intent.RECEIVE_MESSAGE) only what a run or a test gives it through deliverMessage and
// deliverNotificationOpened, which are the stand-in's own entry points for what the server would push.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.ArrayList;
import java.util.List;

public final class JPushInterface {

    private static final String TAG = "JPush";
    private static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    private static boolean sDebugMode;
    private static String sAlias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        if (sDebugMode) {
            Log.d(TAG, "init " + context.getPackageName() + " (no push server: nothing to connect to)");
        }
    }

    /** Keeps the alias and reports the operation's result to the receiver, as the service does, later on the main thread. */
    public static void setAlias(Context context, final int sequence, final String alias) {
        final Context appContext = context.getApplicationContext();
        sAlias = alias;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (JPushMessageReceiver receiver : receivers(appContext)) {
                receiver.onAliasOperatorResult(appContext, new JPushMessage(sAlias, sequence, 0));
            }
        });
    }

    /** Stand-in entry point: hands a custom message, as the server would push it, to the app's receiver. */
    public static void deliverMessage(Context context, CustomMessage message) {
        Context appContext = context.getApplicationContext();
        for (JPushMessageReceiver receiver : receivers(appContext)) {
            receiver.onMessage(appContext, message);
        }
    }

    /** Stand-in entry point: tells the app's receiver that the user opened a push notification. */
    public static void deliverNotificationOpened(Context context, NotificationMessage message) {
        Context appContext = context.getApplicationContext();
        for (JPushMessageReceiver receiver : receivers(appContext)) {
            receiver.onNotifyMessageOpened(appContext, message);
        }
    }

    private static List<JPushMessageReceiver> receivers(Context context) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
        List<JPushMessageReceiver> receivers = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            try {
                receivers.add((JPushMessageReceiver) Class.forName(info.activityInfo.name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.w(TAG, "receiver " + info.activityInfo.name + " cannot be made", e);
            }
        }
        if (sDebugMode) {
            Log.d(TAG, "receivers " + receivers.size());
        }
        return receivers;
    }
}
