package kit.base.core.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Gives the activity's visible fragments the first chance at the back key: one that has child
 * fragments on its own back stack pops them.
 */
public final class BackPressHelper {

    private BackPressHelper() {
    }

    /**
     * Returns true when a fragment took the press, so the activity does nothing more.
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                FragmentManager children = fragment.getChildFragmentManager();
                if (children.getBackStackEntryCount() > 0) {
                    children.popBackStack();
                    return true;
                }
            }
        }
        return false;
    }
}
