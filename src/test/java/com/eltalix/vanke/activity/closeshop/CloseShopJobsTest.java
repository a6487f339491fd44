/*
 * Runs the close-shop jobs through the UI against the test backend. A shop owner scans his shop's
 * QR code, sets a time, a checklist tick and a photo, and finds the new application in his list.
 * He also opens an approved application. Both the owner's and the manager's lists page past their
 * first 20 rows, and a manager refuses a pending application with a remark. The scan helper makes
 * a real QR image with ZXing and decodes it with the view's own decoder. It then posts the result
 * to the view's private result handler, as its decode thread would. Applications a test needs
 * ready are made by posting JSON to the backend as ops.
 */
package com.eltalix.vanke.activity.closeshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.registry.NotificationHub;
import app.map.listener.PermissionHelper;

import com.eltalix.vanke.MainPages;
import com.eltalix.vanke.R;
import com.eltalix.vanke.Screens;
import com.eltalix.vanke.TestBackend;
import com.eltalix.vanke.activity.scan.CameraActivity;
import com.eltalix.vanke.activity.scan.QRCodeActivity;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.fragment.function.closeshop.CloseShopCheckListFragment;
import com.eltalix.vanke.fragment.function.closeshop.CloseShopListFragment;
import com.eltalix.vanke.fragment.home.MePageFragment;
import com.eltalix.vanke.model.closeshop.CloseShopListDetailModel.ResultBean.ValueBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The close-shop jobs from the Me page, against the backend stand-in: a shop owner applies by
 * scanning his shop's code and follows his applications; a manager reviews and refuses one.
 */
@RunWith(RobolectricTestRunner.class)
public class CloseShopJobsTest {

    @Before
    public void setUp() {
        TestBackend.start();
        Screens.freshSession();
        // The observer list is static and outlives each test, so observers registered by earlier
        // screens are cleared here.
        NotificationHub.observers.clear();
        // Grants PermissionHelper's permissions up front so that the scanner and camera screens
        // open.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.PERMISSIONS);
    }

    @Test
    public void anOwnersScanOfHisShopsCodeWithTimeValveAndPhotoJoinsHisList() {
        CloseShopApplyActivity apply = openApplications();
        CloseShopListFragment all = (CloseShopListFragment) apply.fragments.get(0);
        // Waits for the list's first load so that the later search finds the new row among loaded
        // data.
        TestBackend.await(() -> !rows(all.adapter.getData()).isEmpty());

        apply.scanLayout.performClick();
        QRCodeActivity qr = Screens.open(Screens.nextStarted());
        scan(qr, "DP201");
        assertTrue(qr.isFinishing());
        ScanQrSubmitActivity submit = Screens.open(Screens.nextStarted());
        // The shop's name is filled in from the server after the scanned code is looked up.
        TestBackend.await(() -> "星巴克".contentEquals(submit.nameTxt.getText()));
        pickTime(submit, 23, 59);
        // Ticks the first checklist row.
        submit.feetRecyclerView.getChildAt(0).findViewById(R.id.checkBox).performClick();
        takePhoto(submit);
        submit.submitBtn.performClick();

        ScanSubmitResultActivity done = Screens.open(Screens.nextStarted());
        ValueBean[] added = new ValueBean[1];
        // Scans every row and keeps the last one whose close time equals the submitted one. It
        // repeats until a match appears.
        TestBackend.await(() -> {
            for (ValueBean r : rows(all.adapter.getData())) {
                added[0] = submit.closeTime.equals(r.getCloseTime()) ? r : added[0];
            }
            return added[0] != null;
        });
        assertEquals("未处理", added[0].dealStatus());
        done.submitBtn.performClick();
        assertTrue(done.isFinishing());
    }

    @Test
    public void anOwnerOpensAnApplicationFromHisList() {
        CloseShopApplyActivity apply = openApplications();
        apply.listTableLayout.getTitleView(1).performClick();
        CloseShopListFragment passed = (CloseShopListFragment) apply.fragments.get(1);
        // Id 1 is an application the backend serves as already approved.
        TestBackend.await(() -> byId(passed.adapter.getData(), 1) >= 0);
        rowView(passed.feetRecyclerView, byId(passed.adapter.getData(), 1)).performClick();

        CloseShopApplyDetailActivity detail = Screens.open(Screens.nextStarted());
        TestBackend.await(() -> detail.adapter.getData().size() == 1);
        assertEquals("已通过", detail.statusTxt.getText().toString());
        assertEquals("星巴克", detail.nameTxt.getText().toString());
        assertEquals("B1-12", detail.locationTxt.getText().toString());
        TestBackend.await(() -> detail.feetRecyclerView.getChildCount() == 1);
        TextView remark = detail.feetRecyclerView.getChildAt(0).findViewById(R.id.checkSuggestValueTxt);
        assertEquals(View.VISIBLE, remark.getVisibility());
        assertEquals("同意闭店", remark.getText().toString());
        assertTrue(((CheckBox) detail.feetRecyclerView.getChildAt(0).findViewById(R.id.checkBox)).isChecked());
    }

    @Test
    public void theOwnersAndTheManagersListsPageToTheirOldestApplication() throws Exception {
        int oldest = 0;
        // Makes 21 applications dated days 21 down to 1 of one month. The last one made, day 1, is
        // the oldest, and its id is kept. With 20 rows on the first page, that application can
        // only appear after loading more.
        for (int day = 21; day >= 1; day--) {
            oldest = applyOverHttp(String.format("2000-01-%02d 22:00:00", day));
        }
        CloseShopListFragment owners = (CloseShopListFragment) openApplications().fragments.get(0);
        // Exactly 20 application rows make up the first page. Day headers are not counted.
        TestBackend.await(() -> rows(owners.adapter.getData()).size() == 20);
        // autoLoadMore returns true only when it starts a load.
        assertTrue(owners.smartRefreshLayout.autoLoadMore());
        int last = oldest;
        TestBackend.await(() -> byId(owners.adapter.getData(), last) >= 0);

        // Logs in again, this time as manager, and opens the review list from his Me page.
        mePage("manager").closeCheckLayout.performClick();
        CloseShopCheckListFragment managers = ((CloseShopCheckListActivity) Screens.open(Screens.nextStarted())).fragments.get(0);
        TestBackend.await(() -> rows(managers.adapter.getData()).size() == 20);
        assertTrue(managers.smartRefreshLayout.autoLoadMore());
        TestBackend.await(() -> byId(managers.adapter.getData(), last) >= 0);
    }

    @Test
    public void aManagerRefusesAPendingApplicationWithARemark() throws Exception {
        int id = applyOverHttp();
        MePageFragment me = mePage("manager");
        me.closeCheckLayout.performClick();
        CloseShopCheckListActivity check = Screens.open(Screens.nextStarted());
        // The review screen names the first project that the home page stored.
        assertEquals(App.getInstance().getHomeAllProjectDetail().getMyProjectList().get(0).getProjectName(), check.projectTxt.getText().toString());
        CloseShopCheckListFragment all = check.fragments.get(0);
        TestBackend.await(() -> byId(all.adapter.getData(), id) >= 0);
        // The handle button is shown for this pending row.
        View deal = rowView(all.feetRecyclerView, byId(all.adapter.getData(), id)).findViewById(R.id.goDealTxt);
        assertEquals(View.VISIBLE, deal.getVisibility());
        deal.performClick();

        CloseShopCheckSubmitActivity submit = Screens.open(Screens.nextStarted());
        TestBackend.await(() -> submit.feetRecyclerView.getChildCount() == 1);
        View form = submit.feetRecyclerView.getChildAt(0);
        form.findViewById(R.id.refuseBtn).performClick();
        ((EditText) form.findViewById(R.id.suggestEdit)).setText("阀门未关");
        submit.submitBtn.performClick();

        CloseShopCheckSubmitResultActivity result = Screens.open(Screens.nextStarted());
        // The status text is set asynchronously, so the test waits for it.
        TestBackend.await(() -> "已拒绝".contentEquals(result.statusTxt.getText()));
        TestBackend.await(() -> result.feetRecyclerView.getChildCount() == 1);
        assertEquals("阀门未关", ((TextView) result.feetRecyclerView.getChildAt(0).findViewById(R.id.suggestEdit)).getText().toString());

        // Index 2 is the refused tab, where the refused application appears.
        CloseShopCheckListFragment refused = check.fragments.get(2);
        TestBackend.await(() -> byId(refused.adapter.getData(), id) >= 0);
    }

    // ---- the steps, as a person takes them ----

    /** The Me page after a login through the app, once the home page has loaded the projects. */
    static MePageFragment mePage(String account) {
        // Page 2 of the main screen is the Me page.
        return MainPages.show(MainPages.afterLogin(account), 2, MePageFragment.class);
    }

    /** The shop owner's applications, opened from his Me page. */
    static CloseShopApplyActivity openApplications() {
        mePage("shop").closeApplyLayout.performClick();
        return Screens.open(Screens.nextStarted());
    }

    /** The scanner decodes a QR image made for the code, and hands the result to its callback. */
    static void scan(QRCodeActivity qr, String code) {
        try {
            // Encodes the code into a 200 by 200 module matrix.
            BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
            int[] pixels = new int[200 * 200];
            for (int i = 0; i < pixels.length; i++) {
                // Turns the matrix into row-major pixels, with x as i % 200 and y as i / 200. Set
                // modules become opaque black and the rest white.
                pixels[i] = matrix.get(i % 200, i / 200) ? 0xFF000000 : 0xFFFFFFFF;
            }
            BarcodeView view = qr.barcodeView.getBarcodeView();
            // Uses the view's own decoder factory, with no hints, so the scanner's real decoder
            // does the reading.
            Result result = view.getDecoderFactory().createDecoder(new HashMap<>()).decode(new RGBLuminanceSource(200, 200, pixels));
            decoded(qr, new BarcodeResult(result, null));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A result reaches the view as its decoder thread hands it on. */
    static void decoded(QRCodeActivity qr, BarcodeResult result) throws Exception {
        // resultHandler is private, so reflection is used to reach it.
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        // Posting zxing_decode_succeeded with the result is how the view receives a decode.
        // Awaiting afterwards runs the looper so the message is delivered.
        Message.obtain((Handler) handler.get(qr.barcodeView.getBarcodeView()),
                com.google.zxing.client.android.R.id.zxing_decode_succeeded, result).sendToTarget();
        TestBackend.await(() -> true);
    }

    /** Turns the hour and minute wheels as a person types into them. */
    static void pickTime(ScanQrSubmitActivity submit, int hour, int minute) {
        List<NumberPicker> wheels = new ArrayList<>();
        // Collects the NumberPickers in layout order. The first two are taken as hour and minute.
        collect(submit.pickLayout, NumberPicker.class, wheels);
        int[] values = {hour, minute};
        for (int i = 0; i < 2; i++) {
            List<EditText> input = new ArrayList<>();
            collect(wheels.get(i), EditText.class, input);
            // Focusing, typing and then clearing focus is what makes the picker take the typed
            // text as its value.
            input.get(0).requestFocus();
            input.get(0).setText(String.valueOf(values[i]));
            input.get(0).clearFocus();
        }
    }

    /** The photo row opens the camera screen; its picture goes through the device's crop screen. */
    static void takePhoto(ScanQrSubmitActivity submit) {
        submit.feetRecyclerView.getChildAt(0).findViewById(R.id.picLayout).performClick();
        Intent camera = Screens.nextStarted();
        CameraActivity cam = Screens.open(camera);
        List<Button> buttons = new ArrayList<>();
        collect(cam.cameraView, Button.class, buttons);
        // The second button in the camera view is the capture button.
        buttons.get(1).performClick();
        Intent crop = Screens.nextStarted();
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (InputStream in = cam.getContentResolver().openInputStream(crop.getData());
             OutputStream out = cam.getContentResolver().openOutputStream(output)) {
            in.transferTo(out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Unlike the alarm test, this crop result carries the output Uri as its data.
        shadowOf(cam).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(output));
        // Forwards the camera screen's result to the form, as the system would.
        shadowOf(submit).receiveResult(camera, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
    }

    /**
     * Searches depth-first. A matching view is added and its own children are not searched.
     */
    static <T> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    static View rowView(RecyclerView list, int position) {
        // Scrolls first, then waits for the looper to create the holder, because RecyclerView
        // binds only rows near the screen.
        list.scrollToPosition(position);
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The application rows of a list, without its day headers. */
    static List<ValueBean> rows(List<?> data) {
        List<ValueBean> rows = new ArrayList<>();
        for (Object item : data) {
            // Item type 1 marks an application row. Other types are skipped.
            if (((ValueBean) item).getItemType() == 1) {
                rows.add((ValueBean) item);
            }
        }
        return rows;
    }

    static int byId(List<?> data, int id) {
        for (int i = 0; i < data.size(); i++) {
            // Returns the adapter position of the application, or -1 when it is absent. Callers
            // wait until the result is at least 0.
            if (((ValueBean) data.get(i)).getItemType() == 1 && ((ValueBean) data.get(i)).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A pending application for shop DP201, made for the test straight at the stand-in. It is made
     * as ops, so a review's push goes to a message list that no test reads, and dated 2099 (or, for
     * paging, in 2000) so that it counts in no day's statistics.
     */
    static int applyOverHttp() throws Exception {
        return applyOverHttp("2099-01-01 22:00:00");
    }

    static int applyOverHttp(String closeTime) throws Exception {
        // Logs in as ops through the API and reads the token from result.token.
        String token = post("auth-service/user/login", null, "{\"userCode\":\"ops\",\"password\":\"123456\"}")
                .getAsJsonObject("result").get("token").getAsString();
        // Builds an application for project 26 and code DP201, with picId 1 and valveSwitch 0.
        String body = "{\"closeTime\":\"" + closeTime + "\",\"picId\":1,\"projectId\":26,\"subjectCatalogCode\":\"DP201\",\"valveSwitch\":0}";
        return post("app-zwo/v1.0/store/closeApply", token, body).getAsJsonObject("result").get("id").getAsInt();
    }

    static JsonObject post(String path, String token, String json) throws Exception {
        // start() returns the running server without starting another, so the base URL is always
        // available here.
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start().getBaseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Sends the token header only when one is given. The login call passes null.
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        // The request body has to be written and its stream closed before the response is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, which ends the test with that exception.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
