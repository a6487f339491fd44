/*
 * Checks the forget-password screen reached from login, and the countdown on its code button
 * driven on Robolectric's main looper. The button starts at sixty seconds and stays disabled while
 * it counts down; once the time has passed it shows its first label again and is enabled.
 */
package com.eltalix.vanke.activity.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.eltalix.vanke.Screens;
import com.eltalix.vanke.TestBackend;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Forget password from the login screen: the code button counts down a minute, then offers itself again. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        Screens.freshSession();
    }

    @Test
    public void theCodeButtonCountsDownAMinute() {
        // Screens.logIn with empty fields serves only to reach the login screen, whose forget link
        // is then tapped.
        Screens.logIn("", "").forgetPwdTxt.performClick();
        Intent next = Screens.nextStarted();
        assertEquals(ForgetPwdActivity.class.getName(), next.getComponent().getClassName());
        ForgetPwdActivity screen = Screens.open(next);
        assertEquals("获取验证码", screen.getVerCodeTxt.getText().toString());

        screen.getVerCodeTxt.performClick();
        // Idling once runs the first tick, so the button already shows 60 and is disabled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.getVerCodeTxt.isEnabled());
        assertEquals("60秒后重新获取", screen.getVerCodeTxt.getText().toString());
        // After 58 seconds the countdown has not ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertFalse(screen.getVerCodeTxt.isEnabled());
        // Three more seconds make 61 in all, past the minute, so the button is enabled with its
        // first label again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(screen.getVerCodeTxt.isEnabled());
        assertEquals("获取验证码", screen.getVerCodeTxt.getText().toString());
    }
}
