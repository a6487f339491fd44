/*
 * Checks where the splash screen sends the user once it is done. With no stored session it starts
 * the login screen. With login and role entries stored in shared preferences it starts the main
 * screen. In both cases the splash itself must be finishing.
 */
package com.eltalix.vanke.activity.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.prefs.SharedPrefHelper;

import com.eltalix.vanke.MainActivity;
import com.eltalix.vanke.Screens;
import com.eltalix.vanke.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where the splash goes after its 4 s countdown. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        // Resets the session before each test, so a login left by an earlier test cannot decide
        // which screen follows the splash.
        Screens.freshSession();
    }

    private String afterSplash() {
        SplashActivity splash = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Intent next = Screens.nextStarted();
        assertTrue(splash.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutAStoredSessionItOpensLogin() {
        assertEquals(LoginActivity.class.getName(), afterSplash());
    }

    @Test
    public void withAStoredSessionItOpensMain() {
        // Both entries are written before the splash opens, and the role entry repeats the login
        // entry's userCode.
        SharedPrefHelper.getInstance().putString("login_info", "{\"token\":\"t\",\"userCode\":\"manager\"}");
        SharedPrefHelper.getInstance().putString("user_role_info", "{\"userCode\":\"manager\",\"roleCode\":\"ZWO_XMFZR\"}");
        assertEquals(MainActivity.class.getName(), afterSplash());
    }
}
