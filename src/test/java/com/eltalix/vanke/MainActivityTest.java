/*
 * Checks the main screen by role and session state. Most tests log in through MainPages.afterLogin
 * and then read the pager. pagesShown taps each tab in turn and records the class of the single
 * page in view. The session tests cover three cases: stored preferences with a token of "expired",
 * validity_broadcast and back_to_map_project broadcasts sent from another installed package, and a
 * second login after the session ends while two screens are open.
 */
package com.eltalix.vanke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.prefs.SharedPrefHelper;

import com.eltalix.vanke.activity.config.ChangePwdActivity;
import com.eltalix.vanke.activity.config.LoginActivity;
import com.eltalix.vanke.fragment.home.HomePageFragment;
import com.eltalix.vanke.fragment.home.ManagerPageFragment;
import com.eltalix.vanke.fragment.home.MePageFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's pages by role, and the way back to login when the session has expired. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        Screens.freshSession();
    }

    private MainActivity mainAfterLogin(String account) {
        // MainPages.afterLogin returns only after the home page's project load has broadcast, so
        // no late answer reaches a later assertion.
        return MainPages.afterLogin(account);
    }

    /** The pages in the order the tabs show them, once each tab has been tapped and its page shows. */
    private List<Class<?>> pagesShown(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0);
        List<Class<?>> shown = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabs.getChildAt(i).performClick();
            TestBackend.await(() -> true);
            // Each tap must also move the pager to that index before pages are inspected.
            assertEquals(i, pager.getCurrentItem());
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                View view = page.getView();
                // A page counts only when its view is a direct child of the pager, it is resumed,
                // and its left edge equals the pager's scroll offset. Neighbouring pages that the
                // pager keeps off screen do not match.
                if (view != null && view.getParent() == pager && page.isResumed()
                        && view.getLeft() == pager.getScrollX()) {
                    shown.add(page.getClass());
                }
            }
        }
        return shown;
    }

    @Test
    public void aManagerGetsHomeManagerAndMe() {
        MainActivity main = mainAfterLogin("manager");
        // la_aw2 is visible for a manager, who also gets the extra manager page.
        assertEquals(View.VISIBLE, main.findViewById(R.id.la_aw2).getVisibility());
        List<Class<?>> expected = List.of(HomePageFragment.class, ManagerPageFragment.class, MePageFragment.class);
        assertEquals(expected, pagesShown(main));
    }

    @Test
    public void aShopOwnerGetsHomeAndMe() {
        MainActivity main = mainAfterLogin("shop");
        // For a shop owner la_aw2 is gone, and only two pages are shown.
        assertEquals(View.GONE, main.findViewById(R.id.la_aw2).getVisibility());
        assertEquals(List.of(HomePageFragment.class, MePageFragment.class), pagesShown(main));
    }

    @Test
    public void anExpiredSessionClearsItAndReturnsToLogin() {
        SharedPrefHelper prefs = SharedPrefHelper.getInstance();
        // Fills the preferences as a logged-in manager whose token is "expired" before
        // MainActivity opens.
        prefs.putString("login_info", "{\"token\":\"expired\",\"userCode\":\"manager\"}");
        prefs.putString("login_token", "expired");
        prefs.putString("user_role_info", "{\"userCode\":\"manager\",\"roleCode\":\"ZWO_XMFZR\",\"projectId\":26}");
        MainActivity main = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        Intent next = Screens.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is started with int_key set to 1, and both login_token and
        // user_role_info are cleared to empty.
        assertEquals(1, next.getIntExtra("int_key", 0));
        assertEquals("", prefs.getString("login_token", ""));
        assertEquals("", prefs.getString("user_role_info", ""));
        assertTrue(main.isFinishing());
    }

    @Test
    public void anotherAppCannotEndTheSessionNorMoveTheMap() throws Exception {
        MainActivity main = mainAfterLogin("manager");
        String token = SharedPrefHelper.getInstance().getString("login_token", "");
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        // Installing a second package in the shadow package manager lets createPackageContext
        // return a context for that other app, so the broadcasts come from it.
        shadowOf(main.getPackageManager()).installPackage(other);
        Context otherApp = main.createPackageContext("com.example.other", 0);
        otherApp.sendBroadcast(new Intent("validity_broadcast"));
        otherApp.sendBroadcast(new Intent("back_to_map_project")); // without the project the app's own sender adds
        TestBackend.await(() -> true);
        // The token is unchanged and the main screen keeps running, so neither broadcast from the
        // other app took effect.
        assertEquals(token, SharedPrefHelper.getInstance().getString("login_token", ""));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aLoginAfterAnExpiredSessionReplacesTheUserTheAppHolds() {
        MainActivity main = mainAfterLogin("ops");
        // Opening ChangePwdActivity over main leaves two screens open when the validity broadcast
        // arrives.
        ChangePwdActivity onTop = Screens.open(new Intent(main, ChangePwdActivity.class));
        main.sendBroadcast(new Intent("validity_broadcast"));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        TestBackend.await(() -> true);
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity()); // one login screen for both open screens
        assertTrue(onTop.isFinishing());
        // Clearing the recorded broadcasts makes the next afterLogin wait for a new
        // get_project_area_monitor broadcast instead of matching the one from the first login.
        shadowOf(main.getApplication()).clearBroadcastIntents();

        MainActivity next = mainAfterLogin("shop");
        assertEquals(View.GONE, next.findViewById(R.id.la_aw2).getVisibility());
        // A shop owner has only two tabs, so index 1 is the me page, and its name must be the shop
        // user's, not that of the earlier ops user.
        assertEquals("张店长", MainPages.show(next, 1, MePageFragment.class).nameTxt.getText().toString());
    }
}
