/*
 * Receives push callbacks from the JPush SDK. Custom messages become local notifications, a tapped
 * notification reopens MainActivity, and alias, tag and mobile-number results are logged and
 * forwarded to PushResultHandler. A custom message is routed by its title to one of two Gson
 * models, and each model drives a builder that posts on the shared channel. Both builders post
 * with notification id 1 and PendingIntent request code 0, so a new message replaces the one on
 * screen and its extras replace those of the earlier pending intent. Most other callbacks only
 * log.
 */
package com.eltalix.vanke.jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.eltalix.vanke.MainActivity;
import com.eltalix.vanke.R;

import com.google.gson.Gson;

import common.push.tag.alias.PushResultHandler;

import common.util.Logger;

import net.gtr.framework.app.BaseApp;

public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "PushMessageReceiver";

    /**
     * Shared by both notification builders and channels, so alarm and close-store notifications
     * land in the same channel.
     */
    private final String CHANNEL_ID = "com.starkrak.clip.notify";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        handleCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        try {
            //打开自定义的Activity
            Intent i = new Intent(context, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle);
            bundle.putString("cn.jpush.android.ALERT", message.notificationContent);
            i.putExtras(bundle);
            // NEW_TASK is needed because the context here is not an Activity; CLEAR_TOP brings an
            // existing MainActivity forward by finishing the activities above it.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        Log.e(TAG, "[onConnected] " + b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.info("onTagOperatorResult " + (new Gson().toJson(jPushMessage)) + "," + jPushMessage.getErrorCode());
        // Each operation result goes to the matching PushResultHandler singleton method before the
        // base class sees it.
        PushResultHandler.getInstance().onAliasResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.info("onTagOperatorResult " + (new Gson().toJson(jPushMessage)));
        PushResultHandler.getInstance().onTagResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.info("onTagOperatorResult " + (new Gson().toJson(jPushMessage)));
        PushResultHandler.getInstance().onCheckTagResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.info("onTagOperatorResult " + (new Gson().toJson(jPushMessage)));
        PushResultHandler.getInstance().onMobileNumberResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean b, int i) {
        super.onNotificationSettingsCheck(context, b, i);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + b + ",source:" + i);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The action extra tells which notification button was tapped; only three known values are
        // told apart, and each of them is only logged.
        Bundle bundle = intent.getExtras();
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Compared with equals on the non-null extra; any unlisted value falls to the last branch.
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    /**
     * Routes by title: exactly "1" parses the body as an alarm, and anything else, including a
     * null title, parses it as a close-store result. For example, a title of "2" shows a
     * close-store notification.
     */
    public final void handleCustomMessage(Context context, CustomMessage customMessage) {
        String message = customMessage.message;
        String extra = customMessage.extra;
        if ("1".equals(customMessage.title)) {
            JPushAlarmDetailModel model = new Gson().fromJson(message, JPushAlarmDetailModel.class);
            Logger.info("onMessage ======展示==NotificationManager " + (new Gson().toJson(model)));
            showAlarmNotification(context, model);
        } else {
            JPushCloseApplyDetailModel model = new Gson().fromJson(message, JPushCloseApplyDetailModel.class);
            showCloseApplyNotification(context, model);
        }
    }

    /**
     * Builds an alarm notification titled with alarmInfo and texted with alarmAddr. Tapping it
     * opens MainActivity with the model under "jpush_alarm"; the model is accepted as Serializable
     * through BaseModel.
     */
    public final void showAlarmNotification(Context context, JPushAlarmDetailModel model) {
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("jpush_alarm", model);
        intent.putExtras(bundle);
        //发起通知
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A mutability flag is required from API 31, and FLAG_IMMUTABLE keeps the extras fixed
        // once created. FLAG_UPDATE_CURRENT swaps in this intent's extras if a matching pending
        // intent already exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(BaseApp.getApp(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        mBuilder.setDefaults(8);
        mBuilder.setContentText(model.getAlarmAddr());
        mBuilder.setContentTitle(model.getAlarmInfo());
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setPriority(1);
        mBuilder.setSmallIcon(R.mipmap.icon_logo);
        Logger.info("onMessage ======展示==NotificationManager " + (new Gson().toJson(model)));
        // From API 26 notifications need a channel. Creating one with an existing id only updates
        // its name and description, so the importance, vibration and light settings below take
        // effect only the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "后台运行频道", NotificationManager.IMPORTANCE_HIGH);
            channel.setBypassDnd(true);//可否绕过，请勿打扰模式
            channel.canBypassDnd();//可否绕过，请勿打扰模式
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁屏不显示通知
            channel.setDescription(model.getAlarmAddr());//通道的作用是
            channel.setLightColor(Color.GREEN);//指示灯
            // Because both builders share CHANNEL_ID, the channel's visible name alternates
            // between the latest alarm reason and the close-store label.
            channel.setName(model.getAlarmInfo());//通道的名字
            channel.setShowBadge(true);//桌面launcher消息角标
            // Values alternate wait and vibrate in milliseconds: wait 100, vibrate 200, pause 300,
            // vibrate 400, and so on, giving 1200 ms of vibration in four pulses.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});//震动的模式
            channel.enableVibration(true);//是否允许震动
            notificationManager.createNotificationChannel(channel);
        } else {
            // Below API 26 the builder's own settings take the place of the channel's.
            mBuilder.setPriority(Notification.FLAG_SHOW_LIGHTS);
            mBuilder.setSmallIcon(R.mipmap.icon_logo);
            // Waits 100 ms, then vibrates for 250 ms; the light flashes yellow, 500 ms on and 5000
            // ms off.
            mBuilder.setVibrate(new long[]{100, 250});
            mBuilder.setLights(Color.YELLOW, 500, 5000);
        }
        // The id is fixed at 1, so this replaces whatever notification either method last posted.
        notificationManager.notify(1, mBuilder.build());
        Logger.info("onMessage ======展示==NotificationManager " + (new Gson().toJson(model)));
    }

    /**
     * Follows the same flow as the alarm notification, but with a fixed title, closeStoreResult as
     * the text and the model under "jpush_close_shop".
     */
    public final void showCloseApplyNotification(Context context, JPushCloseApplyDetailModel model) {
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("jpush_close_shop", model);
        intent.putExtras(bundle);


        //发起通知
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Has the same request code 0 and target as the alarm intent, so both paths share one
        // pending intent and the newer extras overwrite the older.
        PendingIntent pendingIntent = PendingIntent.getActivity(BaseApp.getApp(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        mBuilder.setDefaults(8);
        mBuilder.setContentText(model.getCloseStoreResult());
        mBuilder.setContentTitle("闭店申请");
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setPriority(1);
        mBuilder.setSmallIcon(R.mipmap.icon_logo);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "后台运行频道", NotificationManager.IMPORTANCE_HIGH);
            channel.setBypassDnd(true);//可否绕过，请勿打扰模式
            channel.canBypassDnd();//可否绕过，请勿打扰模式
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁屏不显示通知
            // The channel description follows the latest close-store result, just as the alarm
            // path sets it to the alarm address.
            channel.setDescription(model.getCloseStoreResult());//通道的作用是
            channel.setLightColor(Color.GREEN);//指示灯
            channel.setName("闭店申请");//通道的名字
            channel.setShowBadge(true);//桌面launcher消息角标
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});//震动的模式
            channel.enableVibration(true);//是否允许震动
            notificationManager.createNotificationChannel(channel);
        } else {
            mBuilder.setPriority(Notification.FLAG_SHOW_LIGHTS);
            mBuilder.setSmallIcon(R.mipmap.icon_logo);
            mBuilder.setVibrate(new long[]{100, 250});
            mBuilder.setLights(Color.YELLOW, 500, 5000);
        }
        notificationManager.notify(1, mBuilder.build());
        Logger.info("onMessage ======展示==NotificationManager " + (new Gson().toJson(model)));
    }

}
