/*
 * Walks through the app screen by screen and renders each screen to a PNG. launch resolves the
 * launcher activity from the package manager, opens it with Screens, and follows every activity
 * the app starts through Screens.nextStarted. After each step, save lays out the activity's decor
 * view at a fixed pixel size and draws it into a bitmap, with any dialog drawn on top. Waits go
 * through TestBackend.await, so the app's queued work runs between steps. main runs the class
 * through JUnitCore, outside the build's test phase.
 */
package com.eltalix.vanke;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;


import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a person does, under Robolectric (the Android host here), against the backend
 * stand-in on loopback: the manifest's launcher activity (the splash), then the login screen, where
 * it accepts the agreement and logs in as "manager" through the screen's own fields and button,
 * then the main screen and each of its tabs. A PNG of every screen goes to target/screenshots/.
 * Run: mvn -q test -Dtest=LaunchApp (surefire's default includes skip this class otherwise).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) takes the first activity that answers the launcher intent, so the test starts
        // whatever the manifest marks as launcher instead of naming a class.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(app, info.activityInfo.name);

        Screens.freshSession();
        Activity splash = Screens.open(launcher);
        save(splash, null, "1-splash");

        // The splash starts the login screen by itself; its agreement dialog must be showing
        // before it is saved and accepted.
        FragmentActivity login = Screens.open(Screens.nextStarted());
        Dialog agreement = Screens.shownDialogFragment(login).getDialog();
        save(login, agreement, "2-login-agreement");
        agreement.findViewById(R.id.tvGo).performClick();
        TestBackend.await(() -> true);
        ((EditText) login.findViewById(R.id.accountEdit)).setText("manager");
        ((EditText) login.findViewById(R.id.pwdEdit)).setText("123456");
        save(login, null, "3-login");
        login.findViewById(R.id.loginBtn).performClick();

        FragmentActivity main = Screens.open(Screens.nextStarted());
        // The home page is saved only once App holds its home data. The pause after that gives the
        // page 1.5 seconds of run time to finish drawing.
        TestBackend.await(() -> com.eltalix.vanke.app.App.getInstance().getHomeAllData() != null);
        pause(1500);
        save(main, null, "4-main-home");
        ViewPager pages = main.findViewById(R.id.viewpager);
        // Page 0 was already saved as home. Each later page is reached by its tab and saved as its
        // index plus 4, followed by the page's class name; page 1, for example, becomes
        // 5-main-<class>.
        for (int page = 1; page < pages.getAdapter().getCount(); page++) {
            clickTab(main, page);
            pause(1500);
            // The adapter is cast to FragmentStatePagerAdapter only to ask for the class of the
            // fragment at that page, which names the file.
            String tab = ((androidx.fragment.app.FragmentStatePagerAdapter) pages.getAdapter()).getItem(page).getClass().getSimpleName();
            save(main, null, (4 + page) + "-main-" + tab);
        }
    }

    /** Taps the main screen's bottom tab at index. */
    static void clickTab(Activity main, int index) {
        // The tab layout's first child holds one view per tab, so index picks the tab view
        // directly.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        TestBackend.await(() -> true);
    }

    /**
     * Waits wall-clock time through TestBackend.await instead of sleeping the thread.
     */
    static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        TestBackend.await(() -> System.currentTimeMillis() > end);
    }

    /** The activity's window, and over it (dimmed) the dialog's window when one shows. */
    static void save(Activity activity, Dialog dialog, String name) throws Exception {
        TestBackend.await(() -> true);
        View root = activity.getWindow().getDecorView();
        // 822 by 1462 pixels is the 411dp by 731dp screen of the @Config qualifiers at xhdpi,
        // which is two pixels per dp.
        int width = 822, height = 1462;
        // Measuring and laying out by hand gives the decor view this exact size before it is
        // drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            // Black at alpha 128 of 255 dims the activity to about half under the dialog.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            View dialogRoot = dialog.getWindow().getDecorView();
            // The dialog is measured 80 pixels narrower than the screen and no taller than it,
            // then drawn 40 pixels in from the left and centred vertically. A 600-pixel-tall
            // dialog, for example, starts at (1462 − 600) / 2 = 431.
            dialogRoot.measure(View.MeasureSpec.makeMeasureSpec(width - 80, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            dialogRoot.layout(0, 0, dialogRoot.getMeasuredWidth(), dialogRoot.getMeasuredHeight());
            canvas.translate(40, (height - dialogRoot.getMeasuredHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        File dir = new File("target/screenshots");
        // mkdirs creates target/screenshots when it is missing, and an existing file of the same
        // name is overwritten.
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The exit code is 0 only when the run succeeded, and 1 otherwise.
        System.exit(JUnitCore.runClasses(LaunchApp.class).wasSuccessful() ? 0 : 1);
    }
}
