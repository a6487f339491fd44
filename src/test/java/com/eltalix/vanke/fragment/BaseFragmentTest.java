/*
 * Adds a fire-equipment item page to a bare activity and checks that its view setup ran. The
 * page's root view is the bound RecyclerView, the bound adapter is attached to it, and the list
 * holds ten items.
 */
package com.eltalix.vanke.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.eltalix.vanke.fragment.function.allequipment.ShopBottomAllEquipmentIFireItemFragment;

import net.gtr.framework.activity.RxAppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** A page inflates the layout its @ContentLayout names, binds its views and then fills them. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    @Test
    public void pageInflatesItsContentLayoutAndFillsTheBoundList() {
        RxAppCompatActivity activity = Robolectric.buildActivity(RxAppCompatActivity.class).setup().get();
        ShopBottomAllEquipmentIFireItemFragment page = new ShopBottomAllEquipmentIFireItemFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Idling the main looper runs any work posted while the page was created before the counts
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(page.getView(), page.feetRecyclerView);
        assertSame(page.adapter, page.feetRecyclerView.getAdapter());
        assertEquals(10, page.feetRecyclerView.getAdapter().getItemCount());
    }
}
