/*
 * Checks the alarm list as opened from the home screen. It covers what each of the three tabs
 * holds, what a tapped row and its buttons start, and the project picker. It also checks the
 * empty-tab text and the request each tab sends as the type chips are toggled. openFromHome,
 * tapRow and alarmIds are shared with the alarm submit test. The expected ids come from the
 * backend's in-memory data, so handling an alarm earlier in the same JVM changes what later lists
 * contain.
 */
package com.eltalix.vanke.activity.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eltalix.vanke.MainActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.Screens;
import com.eltalix.vanke.TestBackend;
import com.eltalix.vanke.activity.monitor.MonitorActivity;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.fragment.function.alarm.AlarmListFragment;
import com.eltalix.vanke.model.alarm.AlarmDetailTotalModel;
import com.eltalix.vanke.model.alarm.AlarmListDetailModel;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The alarm list as the manager opens it from the home map: its tabs, its type chips and its rows. */
@RunWith(RobolectricTestRunner.class)
public class AlarmListActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        Screens.freshSession();
    }

    /** Logs the manager in and taps the home map's to-do button; returns the list once each tab has loaded. */
    static AlarmListActivity openFromHome() {
        // Waits until no tab is empty, so callers can look up rows straight away. The account
        // overload does not wait, because for some accounts a tab stays empty.
        AlarmListActivity list = openFromHome("manager");
        TestBackend.await(() -> list.fragments.stream().noneMatch(page -> page.adapter.getData().isEmpty()));
        return list;
    }

    static AlarmListActivity openFromHome(String account) {
        Screens.logIn(account, "123456");
        MainActivity main = Screens.open(Screens.nextStarted());
        // Waits for the home page to store the project detail before tapping the to-do button.
        TestBackend.await(() -> App.getInstance().getHomeAllProjectDetail() != null);
        main.findViewById(R.id.alarmNextTxt).performClick();
        return Screens.open(Screens.nextStarted());
    }

    static Set<Integer> alarmIds(AlarmListFragment page) {
        // A TreeSet sorts the ids and drops duplicates, so comparing it with Set.of ignores row
        // order.
        Set<Integer> ids = new TreeSet<>();
        page.adapter.getData().forEach(row -> ids.add(((AlarmListDetailModel.ResultBean) row).getAlarmHistoryId()));
        return ids;
    }

    /** Shows the tab and taps the row of the given alarm; returns the row's view. */
    static View tapRow(AlarmListActivity list, int tab, int alarmHistoryId) {
        list.listTableLayout.getTitleView(tab).performClick();
        AlarmListFragment page = list.fragments.get(tab);
        int position = 0;
        // This scan has no bound. An id that is not in the tab ends in an
        // IndexOutOfBoundsException instead of a clear failure.
        while (((AlarmListDetailModel.ResultBean) page.adapter.getData().get(position)).getAlarmHistoryId() != alarmHistoryId) {
            position++;
        }
        RecyclerView rows = page.feetRecyclerView;
        // RecyclerView creates holders only for rows near the screen. It scrolls first, then waits
        // for the looper to lay the row out.
        rows.scrollToPosition(position);
        // Copied into an effectively final local so the lambda can use it.
        int at = position;
        TestBackend.await(() -> rows.findViewHolderForAdapterPosition(at) != null);
        View row = rows.findViewHolderForAdapterPosition(at).itemView;
        row.performClick();
        return row;
    }

    @Test
    public void theTabsShowTheProjectsAlarmsByStatusAndARowOpensItsDetailOrRecord() {
        AlarmListActivity list = openFromHome();
        assertEquals("滨湖万象汇", list.projectTxt.getText().toString());
        // All of project 26's alarms, and none of project 27's (9006, 9008).
        assertEquals(Set.of(9001, 9002, 9003, 9004, 9005, 9007), alarmIds(list.fragments.get(0)));
        // Every row the unhandled tab shows carries check status 4, even though the tab requests
        // status 1.
        for (Object row : list.fragments.get(1).adapter.getData()) {
            assertEquals(4, ((AlarmListDetailModel.ResultBean) row).getCheckStatus());
        }
        // Uses containsAll rather than equality because another test in the same JVM may handle
        // one of this tab's alarms.
        assertTrue(alarmIds(list.fragments.get(1)).containsAll(Set.of(9001, 9003)));
        assertEquals(Set.of(9002, 9004, 9007), alarmIds(list.fragments.get(2)));

        tapRow(list, 1, 9001);
        assertEquals(1, list.viewPage.getCurrentItem());
        Intent next = Screens.nextStarted();
        assertEquals(AlarmDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9001, ((AlarmDetailTotalModel) next.getSerializableExtra("serial_key")).getAlarmHistoryId());

        tapRow(list, 2, 9002);
        next = Screens.nextStarted();
        assertEquals(AlarmDealSubmitDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9002, ((AlarmDetailTotalModel) next.getSerializableExtra("alarm_detail")).getAlarmHistoryId());

        View unhandled = tapRow(list, 1, 9003);
        // Consumes the detail intent that tapping the row started, so the next call returns the
        // camera button's intent.
        Screens.nextStarted();
        unhandled.findViewById(R.id.lookWatchLayout).performClick();
        next = Screens.nextStarted();
        assertEquals(MonitorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CAM403", next.getStringExtra("string_key"));
        unhandled.findViewById(R.id.goDealLayout).performClick();
        next = Screens.nextStarted();
        assertEquals(AlarmDealSubmitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9003, ((AlarmDetailTotalModel) next.getSerializableExtra("serial_key")).getAlarmHistoryId());

        // The project picker switches every tab to the chosen project.
        list.projectTxt.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 picks the second project in the list.
        picker.getListView().performItemClick(null, 1, 1);
        assertEquals("梁溪万科广场", list.projectTxt.getText().toString());
        // Switching projects reloads the tabs from the server, so the new ids only appear after
        // the looper has run.
        TestBackend.await(() -> alarmIds(list.fragments.get(0)).equals(Set.of(9006, 9008)));
    }

    @Test
    public void aTabWithoutAlarmsShowsItsEmptyText() {
        AlarmListActivity list = openFromHome("shop");
        AlarmListFragment unhandled = list.fragments.get(1), handled = list.fragments.get(2);
        // Waits until the unhandled tab has data and the handled tab's request has finished. Only
        // then is each noDataTxt visibility final.
        TestBackend.await(() -> !unhandled.adapter.getData().isEmpty() && !handled.isRequesting());
        assertEquals(Set.of(9001), alarmIds(unhandled));
        assertEquals(View.GONE, unhandled.noDataTxt.getVisibility());
        assertEquals(View.VISIBLE, handled.noDataTxt.getVisibility());
    }

    @Test
    public void eachTabSendsItsCheckStatusAndTheChipsNarrowTheItemNames() {
        AlarmListActivity list = openFromHome();
        AlarmListFragment all = list.fragments.get(0);
        // The all tab sends no status filter, while tabs 1 and 2 send 1 and 2.
        assertFalse(all.getRequest().containsKey("checkStatus"));
        assertEquals(1, list.fragments.get(1).getRequest().get("checkStatus"));
        assertEquals(2, list.fragments.get(2).getRequest().get("checkStatus"));
        assertEquals("leak,high_temperature,people_flow", all.getRequest().get("subjectCatalogItemNames"));

        RecyclerView chips = list.feetRecyclerView;
        chips.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Chip taps toggle names. Tapping position 1 drops the second name from
        // leak,high_temperature,people_flow. Tapping position 0 next leaves only people_flow,
        // which gives 9003 and 9007.
        assertEquals("leak,people_flow", all.getRequest().get("subjectCatalogItemNames"));
        TestBackend.await(() -> !all.isRequesting());
        assertEquals(Set.of(9002, 9003, 9005, 9007), alarmIds(all));

        chips.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestBackend.await(() -> !all.isRequesting());
        assertEquals(Set.of(9003, 9007), alarmIds(all));

        // Deselecting the last chip clears the list without asking the server.
        chips.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Right after the click no request is running, which shows the server was never asked.
        assertFalse(all.isRequesting());
        TestBackend.await(() -> true);
        assertTrue(all.adapter.getData().isEmpty());
        assertEquals(View.VISIBLE, all.noDataTxt.getVisibility());
    }
}
