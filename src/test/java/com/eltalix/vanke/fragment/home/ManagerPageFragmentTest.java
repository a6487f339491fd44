/*
 * Tests ManagerPageFragment, shown as page 1 of MainActivity after a manager login. Expected
 * figures come from statistics(), which posts the project and date directly to TestBackend with
 * the saved login token and reads the result object. card() finds a row by item type in dataList
 * and scrolls it into view before reading it. The tests cover switching projects through a list
 * dialog, the date picker's range and how a picked date is kept, and reloads after a cleared
 * project cache or a broadcast.
 */
package com.eltalix.vanke.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.prefs.SharedPrefHelper;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.eltalix.vanke.MainActivity;
import com.eltalix.vanke.MainPages;
import com.eltalix.vanke.R;
import com.eltalix.vanke.Screens;
import com.eltalix.vanke.TestBackend;
import com.eltalix.vanke.activity.meter.MeterReadActivity;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.model.manager.MangerCloseShopDetailItemModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The manager's statistics page: its cards for the chosen project and date, its pickers and its loads. */
@RunWith(RobolectricTestRunner.class)
public class ManagerPageFragmentTest {

    /**
     * Runs before every test, so each one starts from a running backend and a fresh session.
     */
    @Before
    public void setUp() {
        TestBackend.start();
        Screens.freshSession();
    }

    /** What the stand-in answers for a statistics endpoint, asked directly. */
    private static JsonObject statistics(String path, int projectId, String date) throws IOException {
        // The body is built by hand, for example {"projectId":27,"date":"<the label's day>"}, the
        // same pair the cards are asked to match.
        String body = "{\"projectId\":" + projectId + ",\"date\":\"" + date + "\"}";
        // start() returns the running backend here as well, so this goes to the same base URL the
        // app uses. The saved login_token header makes the answer follow the logged-in user.
        Request request = new Request.Builder().url(TestBackend.start().getBaseUrl() + path)
                .header("token", SharedPrefHelper.getInstance().getString("login_token", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        // try-with-resources closes the response once its body has been read into JSON.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("result");
        }
    }

    /** The card of the given view type, scrolled into view. */
    private static View card(ManagerPageFragment page, int type) {
        // Positions in dataList are used as adapter positions, so this relies on the adapter
        // showing dataList in order.
        for (int i = 0; i < page.dataList.size(); i++) {
            if (page.dataList.get(i).getItemType() == type) {
                int position = i;
                page.feetRecyclerView.scrollToPosition(position);
                // The holder exists only after the scroll has been laid out, so the wait holds
                // until it is bound.
                TestBackend.await(() -> page.feetRecyclerView.findViewHolderForAdapterPosition(position) != null);
                return page.feetRecyclerView.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError("no card of type " + type);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void theCardsShowTheServersCountsForTheChosenProjectAndDate() throws IOException {
        MainActivity main = MainPages.afterLogin("manager");
        ManagerPageFragment page = MainPages.show(main, 1, ManagerPageFragment.class);
        TestBackend.await(() -> page.dataList.size() > 0);
        // The date label starts at today, and the same string is sent to statistics() so both
        // sides use the same day.
        String today = page.nowCalendarTxt.getText().toString();
        // The month-on-month figure is the change in water used, in percent.
        JsonObject water = statistics("app-zwo/v1.0/statistics/energy-use", 26, today).getAsJsonArray("energyUsages")
                .get(0).getAsJsonObject();
        double before = water.get("lastMonthUsage").getAsDouble();
        // For example, a last month of 200 and a this month of 230 give 15. The 0.5 tolerance
        // absorbs rounding in the label.
        assertEquals((water.get("thisMonthUsage").getAsDouble() - before) * 100 / before,
                Double.parseDouble(text(card(page, 4), R.id.comparativeWaterNumTxt).replace("%", "")), 0.5);

        page.projectTxt.performClick();
        // Item 1 of the project list dialog is the second project, 27, whose name then appears on
        // the label.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("梁溪万科广场", page.projectTxt.getText().toString());
        // The wait needs both a non-empty list and the adapter's count matching it, so the cards
        // read below belong to the new project.
        TestBackend.await(() -> page.dataList.size() > 0 && page.adapter.getItemCount() == page.dataList.size());
        // Each area's bar is drawn to its own count, also where the last project's largest count was lower.
        JsonObject areas = statistics("app-zwo/v1.0/statistics/monitor-area", 27, today);
        View areaCard = card(page, 3);
        // The first area's progress must equal its own alarm count, not a value scaled to the
        // previous project's maximum.
        assertEquals(areas.getAsJsonArray("monitorAreas").get(0).getAsJsonObject().get("alarmCount").getAsInt(),
                ((ProgressBar) areaCard.findViewById(R.id.firstProgressBar)).getProgress());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -1);
        page.nowCalendarTxt.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Moves the picker one month back and confirms it, which reloads the cards for that date.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> true);
        // The label uses yyyy-MM-dd in the default locale, the same form statistics() is sent.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime());
        assertEquals(date, page.nowCalendarTxt.getText().toString());
        TestBackend.await(() -> page.dataList.size() > 0 && page.adapter.getItemCount() == page.dataList.size());

        JsonObject shops = statistics("app-zwo/v1.0/store/closeStoreManage", 27, date);
        View closeShop = card(page, 2);
        assertEquals("闭店申请 " + shops.get("appliedNum").getAsInt(), text(closeShop, R.id.closeShopTxt));
        assertEquals(shops.get("totalNum").getAsString(), text(closeShop, R.id.shopTotalNumTxt));
        assertEquals(shops.get("notAppliedNum").getAsString(), text(closeShop, R.id.shopNotTotalNumTxt));
        // The ring's figure is the share of applications refused: 1 refused of 4 is 25%.
        for (MultiItemEntity item : page.dataList) {
            // The refused share is unPassed over passed plus unPassed: 1 of 4 is 25, shown with
            // two decimals.
            if (item instanceof MangerCloseShopDetailItemModel) {
                ((MangerCloseShopDetailItemModel) item).setPassed(3);
                ((MangerCloseShopDetailItemModel) item).setUnPassed(1);
            }
        }
        // Only redraws the adapter from the changed models; nothing is fetched again.
        page.adapter.notifyDataSetChanged();
        assertEquals("25.00%", text(card(page, 2), R.id.badFireTxt));
        JsonObject equipment = statistics("app-zwo/v1.0/statistics/equipment", 27, date)
                .getAsJsonArray("equipmentAlarms").get(0).getAsJsonObject();
        // The equipment total is shown with a unit suffix after the number.
        assertEquals(equipment.get("totalEquipCount").getAsInt() + "个", text(card(page, 0), R.id.equipmentTotalNumValueTxt));
        int highTemperature = 0;
        // The high-temperature card shows the sum of every entry in alarmCount.
        for (JsonElement count : statistics("app-zwo/v1.0/statistics/high-temperature", 27, date).getAsJsonArray("alarmCount")) {
            highTemperature += count.getAsInt();
        }
        assertEquals(String.valueOf(highTemperature), text(card(page, 1), R.id.warnNumberTxt));

        // The water card opens the meter reading screen and passes a Serializable in serial_key.
        card(page, 4).findViewById(R.id.card_view).performClick();
        Intent next = Screens.nextStarted();
        assertEquals(MeterReadActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra("serial_key"));
    }

    @Test
    public void thePageFetchesUncachedProjectsFirstAndReloadsOnTheProjectBroadcast() throws InterruptedException {
        MainActivity main = MainPages.afterLogin("manager");
        // Clearing the cached project detail makes the page fetch the projects itself before
        // loading its cards.
        App.getInstance().setHomeAllProjectDetail(null);

        ManagerPageFragment page = MainPages.show(main, 1, ManagerPageFragment.class);
        TestBackend.await(() -> page.dataList.size() > 0);
        assertNotNull(App.getInstance().getHomeAllProjectDetail());
        // Without a cached choice, the page picks the first project.
        assertEquals("滨湖万象汇", page.projectTxt.getText().toString());
        assertFalse(page.projectNames.isEmpty());
        // The answers fill the rows on the main thread, so no layout sees the list change under it.
        page.loadAllData();
        // During the second of sleep, the list stays empty after loadAllData cleared it. The
        // answers are applied on the main thread, which the test thread blocks while it sleeps.
        Thread.sleep(1000);
        assertTrue(page.dataList.isEmpty());
        TestBackend.await(() -> page.dataList.size() > 0);

        // The list is emptied by hand so that only the broadcast can refill it.
        page.dataList.clear();
        page.adapter.notifyDataSetChanged();
        // The get_project_area_monitor broadcast makes the page load all its cards again.
        main.sendBroadcast(new Intent("get_project_area_monitor"));
        TestBackend.await(() -> page.dataList.size() > 0);
    }

    @Test
    public void theDatePickerRunsFromTheSameDayAYearBackToToday() {
        MainActivity main = MainPages.afterLogin("manager");
        ManagerPageFragment page = MainPages.show(main, 1, ManagerPageFragment.class);
        page.nowCalendarTxt.performClick();
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar yearBack = Calendar.getInstance();
        yearBack.add(Calendar.YEAR, -1);
        // The picker runs from the same day a year back up to today, compared at day precision.
        assertEquals(day.format(yearBack.getTime()), day.format(picker.getMinDate()));
        assertEquals(day.format(Calendar.getInstance().getTime()), day.format(picker.getMaxDate()));

        // A picked day lasts over a return to the page, in the label and in the next request.
        picker.updateDate(yearBack.get(Calendar.YEAR), yearBack.get(Calendar.MONTH), yearBack.get(Calendar.DAY_OF_MONTH));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> true);
        assertEquals(day.format(yearBack.getTime()), page.nowCalendarTxt.getText().toString());
        // Showing page 2 and then page 1 again must not reset the picked date, either in the field
        // the requests use or in the label.
        MainPages.show(main, 2, MePageFragment.class);
        MainPages.show(main, 1, ManagerPageFragment.class);
        assertEquals(day.format(yearBack.getTime()), page.date);
        assertEquals(page.date, page.nowCalendarTxt.getText().toString());
    }
}
