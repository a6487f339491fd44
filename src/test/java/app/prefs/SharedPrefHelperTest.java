/*
 * Robolectric test that SharedPrefHelper.getInstance returns one shared object. It also checks
 * that values put through it are read back by a second helper built from the application.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.gtr.framework.app.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stored session values that the start and login read and write. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SharedPrefHelperTest.TestApp.class)
public class SharedPrefHelperTest {

    /**
     * An empty initApp lets BaseApp.onCreate set the static instance returned by getApp, without
     * any of the real app's startup.
     */
    public static class TestApp extends BaseApp {
        @Override
        public void initApp() {
        }
    }

    @Test
    public void valuesWrittenAreReadBackFromTheOneSharedFile() {
        SharedPrefHelper prefs = SharedPrefHelper.getInstance();
        assertSame(prefs, SharedPrefHelper.getInstance());
        // A fresh store holds neither key, so the given defaults come back.
        assertEquals("", prefs.getString("login_token", ""));
        assertFalse(prefs.getBoolean("agree", false));

        prefs.putString("login_token", "abc");
        prefs.putBoolean("agree", true);

        // A separate instance sees the writes at once, which shows that both read the same stored
        // values.
        SharedPrefHelper other = new SharedPrefHelper(BaseApp.getApp());
        assertEquals("abc", other.getString("login_token", ""));
        assertTrue(other.getBoolean("agree", false));
    }
}
