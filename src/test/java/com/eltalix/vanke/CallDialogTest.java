/*
 * Checks BaseActivity's call confirmation dialog from two places. On a shop owner's my-shop page,
 * the dialog shows the shop's number, cancel starts nothing, and the confirm button starts an
 * ACTION_CALL intent for that number. On the about screen, showCallDialog is given an empty number
 * and only shows a toast. Each step that depends on loading or dismissal waits through
 * TestBackend.await before checking.
 */
package com.eltalix.vanke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.eltalix.vanke.activity.MyShopActivity;
import com.eltalix.vanke.activity.config.AboutMeActivity;
import com.eltalix.vanke.fragment.home.MePageFragment;
import com.eltalix.vanke.fragment.home.MyShopFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** BaseActivity's call dialog, from the shop owner's my-shop page. */
@RunWith(RobolectricTestRunner.class)
public class CallDialogTest {

    @Before
    public void setUp() {
        TestBackend.start();
        Screens.freshSession();
    }

    @Test
    public void theCallGoesToTheHostOnlyAfterTheDialogsCallButton() {
        MainActivity main = MainPages.afterLogin("shop");
        // Index 2 of the main pages holds MePageFragment here, and its my-shop row starts
        // MyShopActivity.
        MainPages.show(main, 2, MePageFragment.class).myShopLayout.performClick();
        MyShopActivity shop = Screens.open(Screens.nextStarted());
        MyShopFragment[] page = new MyShopFragment[1];
        // A page counts only once its shopDetail is set. The one-element array lets the lambda
        // hand the found fragment out.
        TestBackend.await(() -> {
            for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyShopFragment && ((MyShopFragment) f).shopDetail != null) page[0] = (MyShopFragment) f;
            }
            return page[0] != null;
        });

        page[0].callLayout.performClick();
        Dialog dialog = Screens.shownDialogFragment(shop).getDialog();
        assertEquals("13800000003", ((TextView) dialog.findViewById(R.id.msgTxt)).getText().toString());
        dialog.findViewById(R.id.canCelBtn).performClick();
        TestBackend.await(() -> !dialog.isShowing());
        // After cancel the application records no started activity, so no call was placed.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The second tap must show a dialog again after the cancel dismissed the first one.
        page[0].callLayout.performClick();
        Dialog again = Screens.shownDialogFragment(shop).getDialog();
        again.findViewById(R.id.sureBtn).performClick();
        // Only the confirm button's click produces a started intent, and it must be a direct call
        // to the shop's number.
        Intent call = Screens.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000003", call.getDataString());
        TestBackend.await(() -> !again.isShowing());
    }

    @Test
    public void anEmptyNumberOnlySaysThereIsNone() {
        BaseActivity screen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AboutMeActivity.class));
        screen.showCallDialog("");
        assertEquals("暂无联系电话", ShadowToast.getTextOfLatestToast());
        // The condition is already true, so this await returns at once; after it, no fragment of
        // the screen may be a DialogFragment.
        TestBackend.await(() -> true);
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof DialogFragment);
        }
    }
}
