/*
 * Checks the close-shop rules through real screens against TestBackend, each test starting a fresh
 * session. The scanner test opens QRCodeActivity for one shop id and feeds it other codes. The
 * submit, review and list tests reach their screens from the Me page or by intent and read toasts,
 * finishing state and adapter rows. The tabs test first creates and refuses an application over
 * HTTP, so the list screens have known rows to sort. Shared helpers such as scan, pickTime, rows
 * and byId come from CloseShopJobsTest.
 */
package com.eltalix.vanke.activity.closeshop;

import static com.eltalix.vanke.activity.closeshop.CloseShopJobsTest.applyOverHttp;
import static com.eltalix.vanke.activity.closeshop.CloseShopJobsTest.byId;
import static com.eltalix.vanke.activity.closeshop.CloseShopJobsTest.mePage;
import static com.eltalix.vanke.activity.closeshop.CloseShopJobsTest.openApplications;
import static com.eltalix.vanke.activity.closeshop.CloseShopJobsTest.pickTime;
import static com.eltalix.vanke.activity.closeshop.CloseShopJobsTest.post;
import static com.eltalix.vanke.activity.closeshop.CloseShopJobsTest.rows;
import static com.eltalix.vanke.activity.closeshop.CloseShopJobsTest.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.listener.registry.NotificationHub;
import app.map.listener.PermissionHelper;

import com.eltalix.vanke.R;
import com.eltalix.vanke.Screens;
import com.eltalix.vanke.TestBackend;
import com.eltalix.vanke.activity.scan.QRCodeActivity;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.fragment.function.closeshop.CloseShopCheckListFragment;
import com.eltalix.vanke.fragment.function.closeshop.CloseShopListFragment;
import com.eltalix.vanke.fragment.home.MePageFragment;
import com.eltalix.vanke.model.closeshop.CloseShopListDetailModel.ResultBean.ValueBean;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the close-shop jobs rest on: the code scanned, the order of the submit checks, the tabs, the review form. */
@RunWith(RobolectricTestRunner.class)
public class CloseShopRulesTest {

    /**
     * Used as the context for every intent and to read started activities through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Backend and session are reset first so no test sees another's applications or login.
        TestBackend.start();
        Screens.freshSession();
        // Observers left by screens of earlier tests would still be registered here, so they are
        // dropped before each test.
        NotificationHub.observers.clear();
        // Grants every permission in PermissionHelper.PERMISSIONS up front, so the screens opened
        // below start with them already held.
        shadowOf(app).grantPermissions(PermissionHelper.PERMISSIONS);
    }

    /**
     * Opens the scanner for shop DP201; the tests feed it other codes to see how it handles a
     * mismatch.
     */
    private QRCodeActivity scanner() {
        return Screens.open(new Intent(app, QRCodeActivity.class).putExtra("string_key", "DP201"));
    }

    @Test
    public void aScannedCodeOtherThanTheShopsClosesTheScannerAndAnEmptyOneIsToldApart() throws Exception {
        QRCodeActivity qr = scanner();
        // DP202 differs from the DP201 the scanner was opened for, so this scan is the mismatch
        // case.
        scan(qr, "DP202");
        assertEquals("非法的店铺Id，请核实后重新扫码", ShadowToast.getTextOfLatestToast());
        assertTrue(qr.isFinishing());

        QRCodeActivity again = scanner();
        // A decoded result with empty text stands for a photo with no readable code; it must give
        // a different toast and leave the scanner open.
        CloseShopJobsTest.decoded(again, new BarcodeResult(new Result("", null, null, BarcodeFormat.QR_CODE), null));
        assertEquals("照片中未识别到二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        // Neither case may start another screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theSubmitChecksTimeThenValveThenPhotoAndSendsNothingBefore() {
        // Logs in as the shop user so the submit screen loads that shop's data.
        mePage("shop");
        ScanQrSubmitActivity submit = Screens.open(new Intent(app, ScanQrSubmitActivity.class));
        // Waits until the single valve row is bound, since the checkbox is read from it below.
        TestBackend.await(() -> submit.feetRecyclerView.getChildCount() == 1);
        long opened = System.currentTimeMillis();
        // Lets more than 1.1 seconds pass, so the first click below is expected to fail the time
        // check.
        TestBackend.await(() -> System.currentTimeMillis() > opened + 1100);

        submit.submitBtn.performClick();
        assertEquals("闭店选择时间小于当前时间", ShadowToast.getTextOfLatestToast());
        // Picking 23:59 puts the close time late in today, so the time check passes and the valve
        // check comes next.
        pickTime(submit, 23, 59);
        submit.submitBtn.performClick();
        assertEquals("请选择关闭门阀", ShadowToast.getTextOfLatestToast());
        View valve = submit.feetRecyclerView.getChildAt(0).findViewById(R.id.checkBox);
        // Two clicks toggle the valve on and then off again, so the submit below still fails the
        // valve check.
        valve.performClick();
        valve.performClick();
        submit.submitBtn.performClick();
        assertEquals("请选择关闭门阀", ShadowToast.getTextOfLatestToast());
        // A third click leaves it on, so only the photo check remains.
        valve.performClick();
        submit.submitBtn.performClick();
        assertEquals("请选择上传图片", ShadowToast.getTextOfLatestToast());
        // The screen must still be open after the waits: none of the refused submits went further.
        TestBackend.await(() -> true);
        assertFalse(submit.isFinishing());
    }

    @Test
    public void theOwnersTabsShowAllThenPassedThenRefusedApplications() throws Exception {
        // Creates an application and keeps its id so it can be found in each tab.
        int refusedId = applyOverHttp();
        String manager = post("auth-service/user/login", null, "{\"userCode\":\"manager\",\"password\":\"123456\"}")
                .getAsJsonObject("result").get("token").getAsString();
        // The manager refuses it with status 2 and a remark, so it must appear under All and
        // Refused but not under Passed.
        post("app-zwo/v1.0/store/closeApprove", manager, "{\"id\":" + refusedId + ",\"status\":2,\"remark\":\"照片不清晰\"}");

        CloseShopApplyActivity apply = openApplications();
        assertEquals(Arrays.asList("全部", "已通过", "已拒绝"), apply.tabTitles);
        // Allowed statuses per tab: tab 0 takes 0, 1 and 2, tab 1 only 1, tab 2 only 2.
        List<List<String>> statuses = Arrays.asList(Arrays.asList("0", "1", "2"), Arrays.asList("1"), Arrays.asList("2"));
        for (int tab = 0; tab < 3; tab++) {
            CloseShopListFragment list = (CloseShopListFragment) apply.fragments.get(tab);
            // Each tab loads on its own, so rows are read only after that tab has some.
            TestBackend.await(() -> !rows(list.adapter.getData()).isEmpty());
            List<String> shown = new ArrayList<>();
            for (ValueBean row : rows(list.adapter.getData())) {
                shown.add(row.getStatus());
            }
            // containsAll checks that every shown status is allowed for the tab; the message names
            // the tab and what it showed.
            assertTrue(tab + " " + shown, statuses.get(tab).containsAll(shown));
            // tab != 1 is true for tabs 0 and 2, so the refused id must be found there (index 0 or
            // more) and missing from tab 1.
            assertEquals(tab != 1, byId(list.adapter.getData(), refusedId) >= 0);
        }
    }

    @Test
    public void theMePageOpensTheApplicationsOnlyForAShopThatMustApply() {
        MePageFragment me = mePage("shop");
        // The flag is overwritten after mePage has loaded the project, so the click below sees a
        // shop that need not apply.
        App.getInstance().getHomeAllProjectDetail().getMyProject().setCloseStore("0");
        me.closeApplyLayout.performClick();
        assertEquals("当前店铺无需进行闭店申请", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any screen is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aReviewWithoutARemarkIsRefusedBeforeAnyRequest() throws Exception {
        ValueBean pending = new ValueBean();
        // Only the id of a fresh application is set; that is enough for the review screen to
        // submit against.
        pending.setId(applyOverHttp());
        mePage("manager");
        CloseShopCheckSubmitActivity submit = Screens.open(new Intent(app, CloseShopCheckSubmitActivity.class).putExtra("serial_key", pending));
        // Waits for the single form row before reaching into it for the remark field.
        TestBackend.await(() -> submit.feetRecyclerView.getChildCount() == 1);
        ((EditText) submit.feetRecyclerView.getChildAt(0).findViewById(R.id.suggestEdit)).setText("   ");
        submit.submitBtn.performClick();
        assertEquals("请输入审批意见", ShadowToast.getTextOfLatestToast());
        TestBackend.await(() -> true);
        // No screen follows the refused submit.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anotherProjectPickedReplacesEveryTabsRowsWithItsOwn() {
        // The manager's close-check entry on the Me page starts the review list.
        mePage("manager").closeCheckLayout.performClick();
        CloseShopCheckListActivity check = Screens.open(Screens.nextStarted());
        // The first tab must have rows for the first project before the switch, or the empty tabs
        // below would prove nothing.
        TestBackend.await(() -> !rows(check.fragments.get(0).adapter.getData()).isEmpty());
        check.projectTxt.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(check.projects.get(1).getProjectName(), check.projectTxt.getText().toString());
        for (CloseShopCheckListFragment tab : check.fragments) {
            // Each tab is waited on until it shows its no-data text, then its adapter must hold no
            // rows of the first project.
            TestBackend.await(() -> tab.noDataTxt.getVisibility() == View.VISIBLE);
            assertTrue(tab.adapter.getData().isEmpty());
        }
    }

    @Test
    public void aManagerWithoutProjectsIsToldSoAndTheReviewListCloses() {
        // A project detail with an empty result list is a manager with no projects.
        HomeAllProjectDetail none = new HomeAllProjectDetail();
        none.setResult(new ArrayList<>());
        // The activity is only created, not taken through Screens.open, since it is expected to
        // give up in create.
        CloseShopCheckListActivity check = Robolectric.buildActivity(CloseShopCheckListActivity.class,
                new Intent(app, CloseShopCheckListActivity.class).putExtra("serial_key", none)).create().get();
        assertEquals("项目数据错误，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(check.isFinishing());
    }
}
