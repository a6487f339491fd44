package com.eltalix.vanke;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.prefs.SharedPrefHelper;

import com.eltalix.vanke.activity.config.LoginActivity;

import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Steps through the app's screens for tests, as a person would (with {@link TestBackend}):
 * <ul>
 * <li>{@link #freshSession()}: forgets the SharedPrefHelper of an earlier test, so each test starts
 * with the empty preferences of its own application, and the file provider's folders, which lie in
 * each test's own data folder.</li>
 * <li>{@link #open(Intent)}: starts the activity an intent names (created, started, resumed, shown).</li>
 * <li>{@link #nextStarted()}: waits for the app to start another activity and returns its intent.</li>
 * <li>{@link #logIn(String, String)}: opens the login screen without its agreement dialog, types
 * the account and password and taps the login button; returns the login screen.</li>
 * <li>{@link #shownDialogFragment(FragmentActivity)}: waits for a dialog fragment to show.</li>
 * </ul>
 */
public final class Screens {

    private Screens() {
    }

    public static void freshSession() {
        SharedPrefHelper.instance = null;
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    public static LoginActivity logIn(String account, String password) {
        SharedPrefHelper.getInstance().putBoolean("first_login", false);
        LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.accountEdit)).setText(account);
        ((EditText) login.findViewById(R.id.pwdEdit)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    public static DialogFragment shownDialogFragment(FragmentActivity activity) {
        DialogFragment[] shown = new DialogFragment[1];
        TestBackend.await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing()) {
                    shown[0] = (DialogFragment) f;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }
}
