package com.eltalix.vanke.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;

import com.eltalix.vanke.MainActivity;
import com.eltalix.vanke.Screens;
import com.eltalix.vanke.TestBackend;
import com.eltalix.vanke.activity.alarm.AlarmDetailActivity;
import com.eltalix.vanke.activity.closeshop.CloseShopApplyDetailActivity;
import com.eltalix.vanke.model.closeshop.CloseShopListDetailModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** A pushed message as the push service hands it to the logged-in app, and the notification it posts. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    @Before
    public void setUp() {
        TestBackend.start();
        Screens.freshSession();
    }

    /** Logs in (the main screen sets the push alias), then has the push service deliver the message. */
    private static Notification pushAfterLogin(String account, String title, String message) {
        Screens.logIn(account, "123456");
        Screens.open(Screens.nextStarted());
        CustomMessage push = new CustomMessage();
        push.title = title;
        push.message = message;
        Application app = RuntimeEnvironment.getApplication();
        JPushInterface.deliverMessage(app, push);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    /** Taps the notification: the main screen it opens starts the next screen. */
    private static Intent tap(Notification notification) {
        Screens.open(shadowOf(notification.contentIntent).getSavedIntent());
        return Screens.nextStarted();
    }

    @Test
    public void anAlarmMessageOpensItsDetailAndTheAliasIsTheUserCode() {
        Notification notification = pushAfterLogin("manager", "1",
                "{\"id\":201,\"historyId\":\"9001\",\"alarmAddr\":\"B1-12\",\"alarmInfo\":\"高温报警\",\"name\":\"星巴克\",\"code\":\"DP201\"}");
        assertEquals("高温报警", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("B1-12", notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("\"alias\":\"manager\"")));

        AlarmDetailActivity detail = Screens.open(tap(notification));
        assertEquals(9001, detail.alarmDetailModel.getAlarmHistoryId());
        TestBackend.await(() -> detail.notDealFragment != null && detail.notDealFragment.getView() != null);
        assertEquals("星巴克", detail.notDealFragment.equipmentTxt.getText().toString());
    }

    @Test
    public void anyOtherTitleOpensTheCloseShopApplication() {
        Notification notification = pushAfterLogin("shop", "2",
                "{\"id\":201,\"closeStoreId\":1,\"closeStoreResult\":\"已通过\",\"code\":\"DP201\"}");
        assertEquals("闭店申请", notification.extras.getString(Notification.EXTRA_TITLE));

        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup();
        Intent next = Screens.nextStarted();
        assertEquals(CloseShopApplyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ((CloseShopListDetailModel.ResultBean.ValueBean) next.getSerializableExtra("serial_key")).getId());

        main.recreate(); // e.g. turned: the same intent, the push already opened
        TestBackend.await(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
