package com.eltalix.vanke;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * For the tests of the main screen's pages (with {@link Screens} and {@link TestBackend}):
 * <ul>
 * <li>{@link #afterLogin(String)}: logs in through the login screen (password 123456), opens the
 * main screen the app starts and waits until its home page has loaded the projects (its
 * "get_project_area_monitor" broadcast), so no answer of that load arrives after the test.</li>
 * <li>{@link #show(MainActivity, int, Class)}: taps the bottom tab at index and returns the page of
 * that class once its view exists.</li>
 * <li>{@link #dialogOf(Fragment)}: waits for a dialog fragment shown in a page's child fragment
 * manager.</li>
 * </ul>
 */
public final class MainPages {

    private MainPages() {
    }

    public static MainActivity afterLogin(String account) {
        Screens.logIn(account, "123456");
        MainActivity main = Screens.open(Screens.nextStarted());
        TestBackend.await(() -> shadowOf(main.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> "get_project_area_monitor".equals(sent.getAction())));
        return main;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T show(MainActivity main, int tab, Class<T> type) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(tab).performClick();
        Fragment[] page = new Fragment[1];
        TestBackend.await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) page[0] = f;
            }
            return page[0] != null;
        });
        return (T) page[0];
    }

    public static DialogFragment dialogOf(Fragment page) {
        DialogFragment[] shown = new DialogFragment[1];
        TestBackend.await(() -> {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing()) shown[0] = (DialogFragment) f;
            }
            return shown[0] != null;
        });
        return shown[0];
    }
}
