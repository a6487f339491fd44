/*
 * Opens the camera monitor with a subject-catalog code under "string_key" and checks what it
 * builds: shop readings on the left, a feed made of a header model, day titles and snapshot
 * pictures, guide values and fixed points. setUp logs in once and saves the real ApiService.
 * failing() swaps in a proxy that makes chosen calls error. tearDown restores the saved service
 * and resets the RxJava hooks so neither leaks into later tests.
 */
package com.eltalix.vanke.activity.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiService;
import app.network.RemoteApi;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.Screens;
import com.eltalix.vanke.TestBackend;
import com.eltalix.vanke.model.camera.CameraControlRecordModel;
import com.eltalix.vanke.model.camera.HistoryPictureListModel.ResultBean.ValueBean;
import com.eltalix.vanke.model.monitor.MonitorHeaderModel;
import com.eltalix.vanke.model.monitor.MonitorLeftShopDetailModel;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The camera monitor as the facility pages, the alarm detail, my projects and my shop open it: with
 * the subject-catalog code of a shop, item or camera under "string_key", after a login through the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorActivityTest {

    private ApiService service;

    @Before
    public void setUp() {
        TestBackend.start();
        Screens.freshSession();
        Screens.logIn("manager", "123456");
        // Consumes the intent the login started, so later reads of started activities begin after
        // it.
        Screens.nextStarted();
        // Saved so tearDown and the failing test can restore the real service, and so the proxy
        // can forward the calls it does not fail.
        service = RemoteApi.getInstance().service;
    }

    @After
    public void tearDown() {
        RemoteApi.getInstance().service = service;
        // Undoes the scheduler handler set by the thirty-second test; otherwise later timers would
        // run on a clock nothing advances.
        RxJavaPlugins.reset();
    }

    private static MonitorActivity open(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonitorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("string_key", code);
        intent.putExtras(bundle);
        MonitorActivity monitor = Screens.open(intent);
        // The first wait ends once feed items or camera detail arrive. The second ends when the
        // feed has items or the camera reads offline. For an unknown code, the feed stays empty,
        // so both waits must end through cameraDetail with online at 0.
        TestBackend.await(() -> !monitor.feedAdapter.getData().isEmpty() || monitor.cameraDetail != null);
        TestBackend.await(() -> !monitor.feedAdapter.getData().isEmpty() || monitor.cameraDetail.getOnline() == 0);
        return monitor;
    }

    /** The feed's picture rows (not the header or the day titles). */
    private static List<ValueBean> pictures(MonitorActivity monitor) {
        List<ValueBean> pictures = new ArrayList<>();
        for (MultiItemEntity item : monitor.feedAdapter.getData()) {
            // Day titles are ValueBeans flagged isTitle, and the header is a MonitorHeaderModel,
            // so both are left out.
            if (item instanceof ValueBean && !((ValueBean) item).isTitle()) pictures.add((ValueBean) item);
        }
        return pictures;
    }

    private static View headerView(MonitorActivity monitor) {
        RecyclerView.ViewHolder holder = monitor.feetRecyclerView.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    /** Makes the named ApiService calls fail, as a refused or lost request does. */
    private void failing(String... calls) {
        List<String> names = Arrays.asList(calls);
        // Listed method names answer with an Observable that errors; every other call is forwarded
        // to the saved service, so only the named steps fail.
        RemoteApi.getInstance().service = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class<?>[]{ApiService.class}, (proxy, method, args) -> names.contains(method.getName())
                        ? Observable.error(new IllegalStateException("refused")) : method.invoke(service, args));
    }

    @Test
    public void aShopsCameraShowsItsPicturesAndStoresTheGuideValueAndAFixedPoint() {
        MonitorActivity monitor = open("DP201");

        assertEquals(View.VISIBLE, monitor.layout.getVisibility());
        assertEquals("星巴克", monitor.leftShopDetailView.shopNameText.getText().toString());
        assertTrue(monitor.feedAdapter.getData().get(0) instanceof MonitorHeaderModel);
        List<ValueBean> pictures = pictures(monitor);
        assertTrue(pictures.size() >= 2);
        for (ValueBean picture : pictures) {
            assertTrue(picture.getUrl().startsWith(TestBackend.start().getFileBaseUrl()));
        }
        TestBackend.await(() -> "48.0".equals(monitor.shopDetailAdapter.getData().get(0).getValue()));
        assertEquals(4, monitor.shopDetailAdapter.getData().size());
        // Each guide record gets one view in fixContainLayout, so the count to wait for comes from
        // guideRecords.
        int points = monitor.guideRecords.size();
        TestBackend.await(() -> monitor.fixContainLayout.getChildCount() == points);

        // setProgress alone does not fire the stop-tracking callback, so the test calls it through
        // the shadow as the end of a drag would.
        monitor.seekbar.setProgress(35);
        shadowOf(monitor.seekbar).getOnSeekBarChangeListener().onStopTrackingTouch(monitor.seekbar);
        monitor.rightView.findViewById(R.id.eyeBtn).performClick();
        TestBackend.await(() -> monitor.shopFixRecyclerView.getChildCount() > 0);
        monitor.shopFixRecyclerView.getChildAt(0).findViewById(R.id.addTxt).performClick();
        // The wait expects points + 2 entries, and the new value 35 is read at index points + 1,
        // the last one.
        TestBackend.await(() -> monitor.fixPointAdapter.getData().size() == points + 2);
        assertEquals("35", monitor.fixPointAdapter.getData().get(points + 1).getValue());

        // A second monitor for the same code reads the stored value back: the seekbar starts at 35
        // and a guide record holds 35.
        MonitorActivity again = open("DP201");
        assertEquals(35, again.seekbar.getProgress());
        List<String> values = new ArrayList<>();
        for (CameraControlRecordModel record : again.guideRecords) values.add(record.getValue());
        assertTrue(values.contains("35"));
    }

    @Test
    public void anOfflineOrUnknownCameraShowsNotOnline() {
        MonitorActivity offline = open("DP202");
        assertEquals(View.VISIBLE, offline.cameraNotLineTxt.getVisibility());
        assertEquals(View.GONE, offline.layout.getVisibility());
        // An offline camera leaves the shop detail adapter null, yet its feed still gets a header.
        assertNull(offline.shopDetailAdapter);
        assertTrue(offline.feedAdapter.getData().get(0) instanceof MonitorHeaderModel);

        MonitorActivity unknown = open("NO_SUCH_CODE");
        assertEquals(View.VISIBLE, unknown.cameraNotLineTxt.getVisibility());
        assertTrue(unknown.feedAdapter.getData().isEmpty());
    }

    @Test
    public void eachFailedStepOfTheLoadFallsBackAndTheRestStillShows() {
        failing("queryShopDetail");
        MonitorActivity noShop = open("DP201");
        assertTrue(noShop.shopDetailAdapter.getData().isEmpty());
        assertEquals(View.INVISIBLE, noShop.shopLeftRecyclerView.getVisibility());
        // Without shop detail the header's algorithm subject list is empty, and the header shows
        // its no-data text.
        assertTrue(((MonitorHeaderModel) noShop.feedAdapter.getData().get(0)).getArithmeticListSubjectCatalogModels().isEmpty());
        assertFalse(pictures(noShop).isEmpty());
        assertEquals(View.VISIBLE, headerView(noShop).findViewById(R.id.noDataTxt).getVisibility());
        // The real service is put back before the reload, so the reload can succeed and hide that
        // text.
        RemoteApi.getInstance().service = service;
        noShop.onReload(); // the reloaded header's warnings replace the empty ones on screen
        TestBackend.await(() -> headerView(noShop) != null && headerView(noShop).findViewById(R.id.noDataTxt).getVisibility() == View.GONE);

        // With subjects, curve and pictures failing, the shop name still shows, the feed keeps
        // only its header, and load more starts nothing.
        failing("queryArithmeticSubjects", "queryArithmeticCurve", "queryPictureList");
        MonitorActivity bare = open("DP201");
        assertEquals("星巴克", bare.leftShopDetailView.shopNameText.getText().toString());
        assertEquals(1, bare.feedAdapter.getData().size());
        MonitorHeaderModel header = (MonitorHeaderModel) bare.feedAdapter.getData().get(0);
        assertTrue(header.getArithmeticListSubjectCatalogModels().isEmpty());
        assertNull(header.getTodayArithmeticModel());
        assertFalse(bare.smartRefreshLayout.autoLoadMore());
    }

    @Test
    public void theReadingsAreReadAgainEveryThirtySeconds() {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler timer now runs on the test clock, so it must be set before
        // the monitor opens and the refresh fires only when the clock advances.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        MonitorActivity monitor = open("DP201");
        MonitorLeftShopDetailModel temperature = monitor.shopDetailAdapter.getData().get(0);
        TestBackend.await(() -> "48.0".equals(temperature.getValue()));

        temperature.setValue("");
        clock.advanceTimeBy(29, TimeUnit.SECONDS);
        // An always-true wait just lets pending work run, so a refresh at 29 s, if any, would show
        // before the check.
        TestBackend.await(() -> true);
        assertEquals("", temperature.getValue());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        TestBackend.await(() -> "48.0".equals(temperature.getValue()));
    }

    @Test
    public void snapshotsJoinTheHistoryThatLoadsTwentyMoreOnEachLoadMore() {
        MonitorActivity monitor = open("DP211");
        int shown = ShadowToast.shownToastCount();
        // Each snapshot waits for its own toast, so the 41 requests finish one at a time; 41 is
        // two full pages of 20 plus one.
        for (int i = 1; i <= 41; i++) {
            monitor.rightView.findViewById(R.id.cameraBtn).performClick();
            int expected = shown + i;
            TestBackend.await(() -> ShadowToast.shownToastCount() == expected);
        }
        assertEquals("截图成功", ShadowToast.getTextOfLatestToast());

        MonitorActivity history = open("DP211");
        assertEquals(20, pictures(history).size());
        // Each picture keeps the shop's reading rows the app sent with it.
        assertTrue(pictures(history).get(0).getPicData().contains("高低温算法"));
        assertTrue(history.smartRefreshLayout.autoLoadMore());
        TestBackend.await(() -> pictures(history).size() == 40);
        assertTrue(history.smartRefreshLayout.autoLoadMore());
        TestBackend.await(() -> pictures(history).size() == 41);
        // After 41 pictures no further load starts. The feed then holds 43 items: one header, one
        // day title and 41 pictures.
        assertFalse(history.smartRefreshLayout.autoLoadMore());
        // All were taken today: the later pages continue the first page's day title.
        assertEquals(43, history.feedAdapter.getData().size());
    }
}
