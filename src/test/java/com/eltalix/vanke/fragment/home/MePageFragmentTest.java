package com.eltalix.vanke.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.prefs.SharedPrefHelper;

import com.eltalix.vanke.MainActivity;
import com.eltalix.vanke.MainPages;
import com.eltalix.vanke.R;
import com.eltalix.vanke.Screens;
import com.eltalix.vanke.TestBackend;
import com.eltalix.vanke.activity.MyShopActivity;
import com.eltalix.vanke.activity.closeshop.CloseShopApplyActivity;
import com.eltalix.vanke.activity.closeshop.CloseShopCheckListActivity;
import com.eltalix.vanke.activity.config.AboutMeActivity;
import com.eltalix.vanke.activity.config.ChangePwdActivity;
import com.eltalix.vanke.activity.config.LoginActivity;
import com.eltalix.vanke.activity.message.MessageCenterActivity;
import com.eltalix.vanke.activity.meter.MeterReadActivity;
import com.eltalix.vanke.app.App;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Me page: the user, the menu of the role, and the entries it opens; log out and clear cache. */
@RunWith(RobolectricTestRunner.class)
public class MePageFragmentTest {

    @Before
    public void setUp() {
        TestBackend.start();
        Screens.freshSession();
    }

    private static MePageFragment mePage(String account) {
        MainActivity main = MainPages.afterLogin(account);
        return MainPages.show(main, 2, MePageFragment.class);
    }

    /** The visibility of the main screen's second tab, the Manager tab. */
    private static int managerTab(MePageFragment me) {
        return ((ViewGroup) ((ViewGroup) me.requireActivity().findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1).getVisibility();
    }

    /** Taps the view and returns the name of the activity the app starts. */
    private static String opens(View view) {
        view.performClick();
        return Screens.nextStarted().getComponent().getClassName();
    }

    @Test
    public void aManagerSeesReviewAndMeterReadingAndTheirScreensOpen() {
        MePageFragment me = mePage("manager");
        assertEquals("王经理", me.nameTxt.getText().toString());
        assertEquals("项目负责人", me.dutyTxt.getText().toString());
        assertEquals(View.VISIBLE, me.closeCheckLayout.getVisibility());
        assertEquals(View.VISIBLE, me.meterReadLayout.getVisibility());
        assertEquals(View.GONE, me.myShopLayout.getVisibility());
        assertEquals(View.GONE, me.closeApplyLayout.getVisibility());
        assertEquals(View.VISIBLE, managerTab(me));

        assertEquals(CloseShopCheckListActivity.class.getName(), opens(me.closeCheckLayout));
        assertEquals(MeterReadActivity.class.getName(), opens(me.meterReadLayout));
        assertEquals(MessageCenterActivity.class.getName(), opens(me.alarmBtn));
        assertEquals(AboutMeActivity.class.getName(), opens(me.aboutMeTxt));
        assertEquals(ChangePwdActivity.class.getName(), opens(me.changePwdTxt));
    }

    @Test
    public void aShopOwnerSeesHisShopAndTheCloseApplication() {
        MePageFragment me = mePage("shop");
        assertEquals("张店长", me.nameTxt.getText().toString());
        assertEquals("店铺负责人", me.dutyTxt.getText().toString());
        assertEquals(View.GONE, me.closeCheckLayout.getVisibility());
        assertEquals(View.GONE, me.meterReadLayout.getVisibility());
        assertEquals(View.VISIBLE, me.myShopLayout.getVisibility());
        assertEquals(View.VISIBLE, me.closeApplyLayout.getVisibility());
        assertEquals(View.GONE, managerTab(me));

        assertEquals(MyShopActivity.class.getName(), opens(me.myShopLayout));
        assertEquals(CloseShopApplyActivity.class.getName(), opens(me.closeApplyLayout));
    }

    @Test
    public void logOutAsksFirstThenClearsTheSessionAndReturnsToLogin() {
        MePageFragment me = mePage("manager");
        me.exitBtn.performClick();
        DialogFragment dialog = MainPages.dialogOf(me);
        dialog.getDialog().findViewById(R.id.tvCancel).performClick();
        TestBackend.await(() -> dialog.getDialog() == null);
        assertFalse(SharedPrefHelper.getInstance().getString("login_token", "").isEmpty());

        me.exitBtn.performClick();
        MainPages.dialogOf(me).getDialog().findViewById(R.id.tvContinue).performClick();
        Intent next = Screens.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", SharedPrefHelper.getInstance().getString("login_info", ""));
        assertEquals("", SharedPrefHelper.getInstance().getString("user_role_info", ""));
        assertEquals("", SharedPrefHelper.getInstance().getString("login_token", ""));
        assertNull(App.getInstance().getUserDetail());
        assertTrue(me.getRxActivity().isFinishing());
    }

    @Test
    public void clearCacheEmptiesTheCacheAndSaysSo() throws IOException {
        MePageFragment me = mePage("manager");
        Application app = RuntimeEnvironment.getApplication();
        File cached = new File(new File(app.getCacheDir(), "image_manager_disk_cache"), "picture.0");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());

        me.clearDishTxt.performClick();
        TestBackend.await(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
        assertEquals(0, app.getCacheDir().listFiles().length);
    }
}
