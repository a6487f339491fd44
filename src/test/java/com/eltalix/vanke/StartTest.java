/*
 * Drives a first launch end to end under Robolectric. The launcher intent opens the splash screen,
 * which hands over to login. Accepting the agreement dialog clears the first-login flag. Logging
 * in as manager stores a token and a role, then starts the main screen, which fills its project
 * name from the server. setUp starts the test backend and resets the session before each test, so
 * the base URL is set before the app makes any request.
 */
package com.eltalix.vanke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import app.prefs.SharedPrefHelper;

import com.eltalix.vanke.activity.config.LoginActivity;
import com.eltalix.vanke.activity.config.SplashActivity;
import com.eltalix.vanke.app.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start as a person goes through it the first time: splash, agreement, login, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // This has to come before the app's first request, because the API base URL is read only
        // once.
        TestBackend.start();
        Screens.freshSession();
    }

    @Test
    public void splashThenLoginThenMainFilledFromTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Screens.open(launcher);

        // The splash starts login and finishes itself, so login's intent is the next one recorded.
        Intent next = Screens.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LoginActivity login = Screens.open(next);
        DialogFragment agreement = Screens.shownDialogFragment(login);
        agreement.getDialog().findViewById(R.id.tvGo).performClick();
        // The default here is true, so this assertion passes only if tapping the agreement stored
        // false.
        assertFalse(SharedPrefHelper.getInstance().getBoolean("first_login", true));
        ((EditText) login.findViewById(R.id.accountEdit)).setText("manager");
        ((EditText) login.findViewById(R.id.pwdEdit)).setText("123456");
        login.findViewById(R.id.loginBtn).performClick();

        next = Screens.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SharedPrefHelper.getInstance().getString("login_token", "").isEmpty());
        assertTrue(SharedPrefHelper.getInstance().getString("user_role_info", "").contains("ZWO_XMFZR"));

        MainActivity main = Screens.open(next);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
        // Server answers arrive on the main looper. await runs that looper until the home data is
        // stored, and runs it again until the view shows the project name.
        TestBackend.await(() -> App.getInstance().getHomeAllData() != null);
        TextView projectName = main.findViewById(R.id.projectNameTxt);
        TestBackend.await(() -> "滨湖万象汇".contentEquals(projectName.getText()));
    }
}
