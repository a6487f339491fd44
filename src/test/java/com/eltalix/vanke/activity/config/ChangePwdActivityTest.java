/*
 * Drives the password change screen from the Me page and by intent against TestBackend. A
 * successful change must end the session and start the login screen, after which the new password
 * works. Empty, blank or mismatched fields are refused in a fixed order with no request, and a
 * wrong old password shows the server's message while the session stays. The submit helper fills
 * all three fields and taps the screen's button, so each check is reached by fixing the field
 * before it.
 */
package com.eltalix.vanke.activity.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import app.prefs.SharedPrefHelper;

import com.eltalix.vanke.MainActivity;
import com.eltalix.vanke.MainPages;
import com.eltalix.vanke.Screens;
import com.eltalix.vanke.TestBackend;
import com.eltalix.vanke.fragment.home.MePageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Changing the password from the Me page, its checks, and the server's refusal. */
@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        Screens.freshSession();
    }

    /**
     * Sets old, new and confirm text, then clicks loginBtn, the screen's submit button.
     */
    private static void submit(ChangePwdActivity screen, String old, String password, String confirm) {
        screen.oldEdit.setText(old);
        screen.newPwdEdit.setText(password);
        screen.confirmPwdEdit.setText(confirm);
        screen.loginBtn.performClick();
    }

    @Test
    public void aChangedPasswordEndsTheSessionAndTheNewOneLogsIn() {
        // "chief" is the stand-in's user for this test alone: its password stays changed.
        MainActivity main = MainPages.afterLogin("chief");
        // Page index 2 of the main screen is the Me page.
        MePageFragment me = MainPages.show(main, 2, MePageFragment.class);
        me.changePwdTxt.performClick();
        ChangePwdActivity screen = Screens.open(Screens.nextStarted());
        // Changes the password from 123456 to 654321, confirmed with the same value.
        submit(screen, "123456", "654321", "654321");

        Intent next = Screens.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // Both the token and the stored role must be cleared, not just the screen switched.
        assertEquals("", SharedPrefHelper.getInstance().getString("login_token", ""));
        assertEquals("", SharedPrefHelper.getInstance().getString("user_role_info", ""));

        // Logging in with the new password reaches the main screen, so the change took effect on
        // the server.
        Screens.logIn("chief", "654321");
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theChecksRunInOrderBeforeAnyRequest() {
        ChangePwdActivity screen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ChangePwdActivity.class));
        // A blank old password counts as empty, and it is checked before the new password.
        submit(screen, " ", "", "");
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        submit(screen, "123456", " ", "");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        // Old and new now pass, so the empty confirm is reported next.
        submit(screen, "123456", "654321", "");
        assertEquals("请输入确认密码", ShadowToast.getTextOfLatestToast());
        // Confirm differs from the new password in the last digit, so the mismatch is reported.
        submit(screen, "123456", "654321", "654322");
        assertEquals("新密码与确认密码不一致", ShadowToast.getTextOfLatestToast());

        TestBackend.await(() -> true);
        // No dialog may still be showing, so none of the four refusals started a request with a
        // loading dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aWrongOldPasswordShowsTheServersMessageAndKeepsTheSession() {
        Screens.logIn("manager", "123456");
        // Takes the main screen intent off the started list, so the assertNull below sees only
        // what this screen starts.
        Screens.nextStarted();
        ChangePwdActivity screen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ChangePwdActivity.class));
        // 000000 is not the manager's password, so the server refuses the change.
        submit(screen, "000000", "654321", "654321");

        // Waits for a showing AlertDialog whose message is the server's wrong-password text.
        TestBackend.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && dialog.isShowing()
                        && "原密码错误".contentEquals(shadowOf((AlertDialog) dialog).getMessage())) return true;
            }
            return false;
        });
        assertFalse(screen.isFinishing());
        // The token is still present: a refused change keeps the session.
        assertFalse(SharedPrefHelper.getInstance().getString("login_token", "").isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
