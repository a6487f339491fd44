/*
 * Drives the message center the way a user reaches it: log in, open the main screen, tap its bell
 * button, then wait for the first page of push history. Row taps are judged by the intent they
 * start. An alarm row carries an alarm detail model under "serial_key". A close-shop row carries
 * an int under "int_key" and an application model. The paging test checks that load more appends
 * older items after the first twenty and that refresh goes back to a single first page.
 */
package com.eltalix.vanke.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltalix.vanke.MainActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.Screens;
import com.eltalix.vanke.TestBackend;
import com.eltalix.vanke.activity.alarm.AlarmDetailActivity;
import com.eltalix.vanke.activity.closeshop.CloseShopApplyDetailActivity;
import com.eltalix.vanke.model.alarm.AlarmDetailTotalModel;
import com.eltalix.vanke.model.closeshop.CloseShopListDetailModel;
import com.eltalix.vanke.model.push.HistoryPushModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message center as the Me page's bell opens it: the user's push history, its rows and its paging. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        Screens.freshSession();
    }

    /**
     * Every account here shares one password. The wait on the adapter makes sure the first page
     * has arrived before a test reads or taps rows.
     */
    private static MessageCenterActivity openFromTheBell(String account) {
        Screens.logIn(account, "123456");
        MainActivity main = Screens.open(Screens.nextStarted());
        main.findViewById(R.id.alarmBtn).performClick();
        MessageCenterActivity messages = Screens.open(Screens.nextStarted());
        TestBackend.await(() -> !messages.messageAdapter.getData().isEmpty());
        return messages;
    }

    private static Intent tapRow(MessageCenterActivity messages, int position) {
        RecyclerView rows = messages.feetRecyclerView;
        // A view holder exists only after the RecyclerView has laid out that row, so the tap waits
        // for it instead of hitting null.
        TestBackend.await(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return Screens.nextStarted();
    }

    private static String title(MessageCenterActivity messages, int position) {
        return ((TextView) messages.feetRecyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.titleTxt)).getText().toString();
    }

    @Test
    public void theBellListsTheUsersPushesAndAnAlarmRowOpensItsAlarm() {
        MessageCenterActivity messages = openFromTheBell("manager");
        Intent next = tapRow(messages, 0);
        assertEquals("高温报警", title(messages, 0));
        assertEquals(AlarmDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9001, ((AlarmDetailTotalModel) next.getSerializableExtra("serial_key")).getAlarmHistoryId());
    }

    @Test
    public void aCloseShopRowOpensTheApplication() {
        MessageCenterActivity messages = openFromTheBell("shop");
        Intent next = tapRow(messages, 0);
        assertEquals("闭店审核结果", title(messages, 0));
        assertEquals(CloseShopApplyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("int_key", 0));
        assertEquals(1, ((CloseShopListDetailModel.ResultBean.ValueBean) next.getSerializableExtra("serial_key")).getId());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsAgainFromTheFirst() {
        MessageCenterActivity messages = openFromTheBell("manager");
        // Twenty is the first page's size.
        assertEquals(20, messages.messageAdapter.getData().size());
        HistoryPushModel.ResultBean newest = messages.messageAdapter.getData().get(0);
        HistoryPushModel.ResultBean twentieth = messages.messageAdapter.getData().get(19);
        messages.smartRefreshLayout.autoLoadMore();
        TestBackend.await(() -> messages.messageAdapter.getData().size() == 23);
        assertSame(newest, messages.messageAdapter.getData().get(0));
        // Three more items make 23. Item 20 must be older than item 19 of the first page, so pages
        // run newest first.
        assertTrue(messages.messageAdapter.getData().get(20).getCreatedDate().compareTo(twentieth.getCreatedDate()) < 0);
        // A false return shows no further load was started after the short page of three.
        assertFalse(messages.smartRefreshLayout.autoLoadMore());

        messages.smartRefreshLayout.autoRefresh();
        TestBackend.await(() -> messages.messageAdapter.getData().size() == 20);
        // Refresh drops the appended page. The list shrinks back to 20 and starts at the same
        // newest date, compared by date rather than identity.
        assertEquals(newest.getCreatedDate(), messages.messageAdapter.getData().get(0).getCreatedDate());
    }
}
