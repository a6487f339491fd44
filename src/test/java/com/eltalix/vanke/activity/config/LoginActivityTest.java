/*
 * Tests the login screen. The agreement dialog appears on a first open and, once accepted, not
 * again. Blank or empty account and password are refused in that order with no request sent. A
 * wrong password shows the server's message, while no session is stored and no next screen opens.
 * Each test starts from a fresh session, so first_login and login_token begin unset.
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

import com.eltalix.vanke.R;
import com.eltalix.vanke.Screens;
import com.eltalix.vanke.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screen's agreement dialog and the logins it refuses. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        Screens.freshSession();
    }

    @Test
    public void theAgreementShowsUntilItIsAccepted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        LoginActivity first = Screens.open(intent);
        // Tapping tvGo in the shown agreement dialog accepts it and must store first_login as
        // false.
        Screens.shownDialogFragment(first).getDialog().findViewById(R.id.tvGo).performClick();
        assertFalse(SharedPrefHelper.getInstance().getBoolean("first_login", true));

        // The same intent opened again must attach no fragment, so the agreement dialog is not
        // shown a second time.
        LoginActivity second = Screens.open(intent);
        TestBackend.await(() -> true);
        assertTrue(second.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void anEmptyAccountOrPasswordIsRefusedBeforeAnyRequest() {
        // An account of one space counts as empty and is checked before the password.
        LoginActivity login = Screens.logIn(" ", "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        // A valid account with an empty password reaches the password check.
        login.accountEdit.setText("manager");
        login.pwdEdit.setText("");
        login.loginBtn.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // No request went out: no loading dialog, no session, no next screen.
        TestBackend.await(() -> true);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        assertEquals("", SharedPrefHelper.getInstance().getString("login_token", ""));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = Screens.logIn("manager", "654321");
        // A one-element array lets the lambda below store the dialog it finds.
        AlertDialog[] shown = new AlertDialog[1];
        TestBackend.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && dialog.isShowing()
                        && "账号或密码错误".contentEquals(shadowOf((AlertDialog) dialog).getMessage())) {
                    shown[0] = (AlertDialog) dialog;
                }
            }
            return shown[0] != null;
        });
        // A refused login leaves the screen open, starts nothing and stores no token.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", SharedPrefHelper.getInstance().getString("login_token", ""));
    }
}
