/*
 * Walks through meter reading from the Me page: log in as the manager, switch to the last bottom
 * tab, tap the meter reading entry, and wait for the electricity tab to fill. Each list tab holds
 * header rows (item type 0, titled with a date), each followed by its records. rows() flattens
 * these into strings so a whole tab compares against an expected list built from today's date.
 * Other tests choose a second project, open the activity with no projects, and follow a record
 * into its detail.
 */
package com.eltalix.vanke.activity.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.vanke.MainActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.Screens;
import com.eltalix.vanke.TestBackend;
import com.eltalix.vanke.fragment.function.meter.MeterReadListFragment;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.model.meter.MeterReadListDetailModel.MeterRecordBean;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Meter reading from the Me page: the tabs, the project picker, the grouped records and a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class MeterReadActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        Screens.freshSession();
    }

    /** Logs in as the manager and taps meter reading on the Me page. */
    private static MeterReadActivity openFromMePage() {
        Screens.logIn("manager", "123456");
        MainActivity main = Screens.open(Screens.nextStarted());
        // The tab layout's first child holds the tab views, and the Me page is taken to be the
        // last of them.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        // The wait covers both the entry not yet existing and it existing but hidden.
        TestBackend.await(() -> main.findViewById(R.id.meterReadLayout) != null && main.findViewById(R.id.meterReadLayout).isShown());
        main.findViewById(R.id.meterReadLayout).performClick();
        MeterReadActivity meters = Screens.open(Screens.nextStarted());
        // Only the electricity tab, index 1, is awaited here; tests that read other tabs wait for
        // those themselves.
        TestBackend.await(() -> !meters.fragments.get(1).adapter.getData().isEmpty());
        return meters;
    }

    /** A tab's rows: "day" for a day's header, the house number for a record. */
    private static List<String> rows(MeterReadListFragment tab) {
        List<String> rows = new ArrayList<>();
        for (MultiItemEntity row : tab.adapter.getData()) {
            MeterRecordBean record = (MeterRecordBean) row;
            // Every row is cast to MeterRecordBean. A header's title gets a "day " prefix so it
            // cannot be confused with a house number.
            rows.add(record.getItemType() == 0 ? "day " + record.getHeaderTitle() : record.getHouseNum());
        }
        return rows;
    }

    private static String daysAgo(int days) {
        // LocalDate prints in yyyy-MM-dd form, so the expected groups at 0, 31 and 62 days back
        // follow the run date rather than fixed dates.
        return "day " + LocalDate.now().minusDays(days);
    }

    @Test
    public void eachTabShowsTheProjectsRecordsOfItsKindByDay() {
        MeterReadActivity meters = openFromMePage();
        assertEquals("滨湖万象汇", meters.projectTxt.getText().toString());
        assertEquals(3, meters.listTableLayout.getTabCount());

        MeterReadListFragment water = meters.fragments.get(0);
        TestBackend.await(() -> !water.adapter.getData().isEmpty());
        // Days run newest first, and each header is followed by its records in house-number order,
        // e.g. 1001 then 1003 under today on electricity.
        assertEquals(List.of(daysAgo(0), "1002", daysAgo(31), "1002", daysAgo(62), "1002"), rows(water));
        assertEquals(List.of(daysAgo(0), "1001", "1003", daysAgo(31), "1001", "1003", daysAgo(62), "1001"),
                rows(meters.fragments.get(1)));
        MeterReadListFragment gas = meters.fragments.get(2);
        // The gas tab has no records, so the test waits for its empty-state text rather than for
        // rows.
        TestBackend.await(() -> gas.noDataTxt.getVisibility() == View.VISIBLE);
        assertTrue(gas.adapter.getData().isEmpty());

        meters.listTableLayout.getTitleView(1).performClick();
        TestBackend.await(() -> meters.fragments.get(1).feetRecyclerView.getChildCount() > 0);
        assertEquals(1, meters.viewPage.getCurrentItem());
        TextView header = meters.fragments.get(1).feetRecyclerView.getChildAt(0).findViewById(R.id.tv_title);
        // The on-screen header shows the bare date, without the "day " prefix that rows() adds.
        assertEquals(LocalDate.now().toString(), header.getText().toString());
    }

    @Test
    public void thePickedProjectReloadsEveryTab() {
        MeterReadActivity meters = openFromMePage();
        meters.projectTxt.performClick();
        // Item 1 of the project dialog is the second project. Choosing it renames the picker and
        // reloads the tabs, leaving electricity with one record and water empty.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        assertEquals("梁溪万科广场", meters.projectTxt.getText().toString());
        TestBackend.await(() -> rows(meters.fragments.get(1)).equals(List.of(daysAgo(0), "2001")));
        TestBackend.await(() -> meters.fragments.get(0).adapter.getData().isEmpty());
    }

    @Test
    public void withoutOwnProjectsItSaysSoAndCloses() {
        // An empty result list under "serial_key" leaves the activity no project to show, so it
        // toasts and finishes.
        HomeAllProjectDetail none = new HomeAllProjectDetail();
        none.result = new ArrayList<>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeterReadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("serial_key", none);
        intent.putExtras(bundle);
        MeterReadActivity meters = Screens.open(intent);
        assertEquals("获取项目失败,请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(meters.isFinishing());
    }

    @Test
    public void aRecordOpensItsCamerasDetailWithTheShopAndRetries() {
        MeterReadActivity meters = openFromMePage();
        MeterReadListFragment electricity = meters.fragments.get(1);
        meters.listTableLayout.getTitleView(1).performClick();
        TestBackend.await(() -> electricity.feetRecyclerView.getChildCount() > 1);
        // The day's header row opens nothing.
        electricity.feetRecyclerView.getChildAt(0).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Child 1 is the first record under today's header, house 1001.
        electricity.feetRecyclerView.getChildAt(1).performClick();

        MeterReadDetailActivity detail = Screens.open(Screens.nextStarted());
        // Playback starting shows the detail has loaded its camera before the asserts below read
        // the stream address.
        TestBackend.await(() -> detail.player.isPlaying());
        assertTrue(detail.cameraDetail.getHlsHd().endsWith("/live/CAM401_hd.m3u8"));
        assertEquals(4, detail.arithmeticAdapter.getData().size());
        assertEquals("1001", detail.waterHouseAdapter.getData().get(0).getHouseId());
        assertEquals("星巴克电表", detail.waterHouseAdapter.getData().get(0).getHouseNam());
        assertEquals("星巴克", detail.shopDetailView.shopNameText.getText().toString());
        assertEquals("B1-12", detail.shopDetailView.locationText.getText().toString());

        // After a pause, the repeat button must start playback again.
        detail.player.pause();
        detail.repeatBtn.performClick();
        assertTrue(detail.player.isPlaying());
    }
}
