/*
 * Opens search from the search button on the manager's home map. The test then checks the three
 * states of the screen as text is typed: history before any text, matching rows for text found in
 * its keywords, and a no-data notice naming the text when nothing matches. Cancel closes the
 * screen.
 */
package com.eltalix.vanke.activity.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.eltalix.vanke.MainActivity;
import com.eltalix.vanke.MainPages;
import com.eltalix.vanke.Screens;
import com.eltalix.vanke.TestBackend;
import com.eltalix.vanke.fragment.home.HomePageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from the manager's project map: typed text matched against the screen's keywords. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        Screens.freshSession();
    }

    @Test
    public void theMapsSearchButtonOpensSearchWhichMatchesTheTypedText() {
        MainActivity main = MainPages.afterLogin("manager");
        // Page index 0 of the main screen is the home page.
        HomePageFragment home = MainPages.show(main, 0, HomePageFragment.class);
        // The inner home fragment and its search button are set later, so both are waited on
        // before the click.
        TestBackend.await(() -> home.homeFirstFragment != null && home.homeFirstFragment.searchImg != null);
        home.homeFirstFragment.searchImg.performClick();
        Intent next = Screens.nextStarted();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity search = Screens.open(next);
        // Before any text is typed, the history section is what shows.
        TestBackend.await(() -> search.historyLayout.getVisibility() == View.VISIBLE);

        // "5" is in two of the keywords ("12355548" and "58"): two rows.
        search.searchEdit.setText("5");
        TestBackend.await(() -> search.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(2, search.relevancyAdapter.getItemCount());
        assertEquals(View.GONE, search.historyLayout.getVisibility());

        // Text in no keyword hides the result list and shows a notice that repeats the typed text.
        search.searchEdit.setText("无此词");
        TestBackend.await(() -> search.noDataNoticeTxt.getVisibility() == View.VISIBLE);
        assertTrue(search.noDataNoticeTxt.getText().toString().contains("无此词"));
        assertEquals(View.GONE, search.recyclerView.getVisibility());

        search.cancelBtn.performClick();
        assertTrue(search.isFinishing());
    }
}
