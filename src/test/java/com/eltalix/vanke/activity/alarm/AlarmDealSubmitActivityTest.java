/*
 * Follows one alarm from the list through its detail, the handling form, the camera and the crop
 * round trip, to the handled record. It then checks that the detail left open and the refreshed
 * tabs move the alarm from unhandled to handled. tapPhotoTile and takePhoto replay the camera
 * steps. takePhoto acts as the external crop app: it copies the captured picture into the granted
 * output Uri and returns that Uri as the result. The second test checks the form's guards in
 * order: no picture, a failed camera, and a picture without an opinion. It confirms that each one
 * stops before anything is sent.
 */
package com.eltalix.vanke.activity.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.Screens;
import com.eltalix.vanke.TestBackend;
import com.eltalix.vanke.activity.scan.CameraActivity;
import com.eltalix.vanke.fragment.function.alarm.AlarmListFragment;
import com.eltalix.vanke.model.alarm.AlarmDetailTotalModel;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Handling an alarm with a photo, from its detail, through the camera, to the handled record. */
@RunWith(RobolectricTestRunner.class)
public class AlarmDealSubmitActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        Screens.freshSession();
    }

    /** Taps the form's photo tile; returns the camera screen's intent. */
    static Intent tapPhotoTile(AlarmDealSubmitActivity submit) {
        RecyclerView form = submit.feetRecyclerView;
        // The form's rows are bound only after the looper runs, so without this wait getChildAt(0)
        // would be null.
        TestBackend.await(() -> form.getChildCount() > 0);
        form.getChildAt(0).findViewById(R.id.picLayout).performClick();
        Intent camera = Screens.nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        return camera;
    }

    /** Presses the camera's capture button and answers the device's crop screen as it does: the picture written to the asked output. */
    static void takePhoto(CameraActivity camera) throws Exception {
        ((ViewGroup) camera.cameraView.getChildAt(0)).getChildAt(1).performClick();
        // Pressing capture starts the crop action rather than returning at once.
        Intent crop = Screens.nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop screen is another app: it writes a content Uri that the intent grants it, not the app's own files.
        assertEquals("content", output.getScheme());
        // The output Uri has to be in the ClipData and carry a write grant, because only then
        // could another app write to it.
        assertEquals(output, crop.getClipData().getItemAt(0).getUri());
        assertTrue((crop.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        try (InputStream in = camera.getContentResolver().openInputStream(crop.getData());
             OutputStream out = camera.getContentResolver().openOutputStream(output)) {
            // Copies the captured picture, which the crop intent carries as data, into the output,
            // as the crop app would.
            in.transferTo(out);
        }
        // Returning the crop result makes CameraActivity set its own result, which carries the
        // file path under string_key (read below).
        shadowOf(camera).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
    }

    @Test
    public void aPhotoAndAnOpinionHandleTheAlarmAndTheDetailRecordAndListShowIt() throws Exception {
        // Camera permission is granted here so that CameraActivity opens. The second test leaves
        // it ungranted on purpose.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AlarmListActivity list = AlarmListActivityTest.openFromHome();
        // Tab 1 is the unhandled tab, as checked in AlarmListActivityTest.
        AlarmListActivityTest.tapRow(list, 1, 9005);
        AlarmDetailActivity detail = Screens.open(Screens.nextStarted());
        // Waits for both the fragment and its view before reading its text fields.
        TestBackend.await(() -> detail.notDealFragment != null && detail.notDealFragment.getView() != null);
        assertEquals("1号排污泵", detail.notDealFragment.equipmentTxt.getText().toString());
        assertEquals("漏水报警", detail.notDealFragment.contentTxt.getText().toString());
        // AMap's renderer, which reports the loaded map, doesn't run here: the test reports it, and
        // the alarm's marker goes on the map.
        detail.onMapLoaded();

        detail.notDealFragment.goDealLayout.performClick();
        AlarmDealSubmitActivity submit = Screens.open(Screens.nextStarted());
        Intent cameraIntent = tapPhotoTile(submit);
        CameraActivity camera = Screens.open(cameraIntent);
        takePhoto(camera);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        String path = shadowOf(camera).getResultIntent().getStringExtra("string_key");
        // Decoding the file to a nonzero width proves that a real image was written at the
        // returned path.
        assertTrue(BitmapFactory.decodeFile(path).getWidth() > 0);

        // Passes the camera's own result back to the form, as the system would when the camera
        // screen closes.
        shadowOf(submit).receiveResult(cameraIntent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        assertEquals(path, submit.submitModel.getImageUrl());
        ((EditText) submit.feetRecyclerView.getChildAt(0).findViewById(R.id.suggestEdit)).setText("已关闭阀门");
        submit.submitBtn.performClick();

        AlarmDealSubmitDetailActivity record = Screens.open(Screens.nextStarted());
        // The form finishes once it has started the record screen.
        assertTrue(submit.isFinishing());
        assertEquals("1号排污泵", record.alarmTypeNameTxt.getText().toString());
        assertFalse(record.timeTxt.getText().toString().isEmpty());
        View row = record.feetRecyclerView.getChildAt(0);
        assertEquals("已关闭阀门", ((android.widget.TextView) row.findViewById(R.id.suggestEdit)).getText().toString());
        assertEquals("王经理", ((android.widget.TextView) row.findViewById(R.id.dealPersonValueTxt)).getText().toString());

        // The detail left open behind refreshes to the handled view, and a refreshed list moves the alarm.
        TestBackend.await(() -> detail.dealFragment != null);
        // Index 1 is the unhandled tab and index 2 the handled one. Handling 9005 stays in the
        // backend's memory for later tests in the same JVM.
        AlarmListFragment unhandled = list.fragments.get(1);
        unhandled.smartRefreshLayout.autoRefresh();
        TestBackend.await(() -> !AlarmListActivityTest.alarmIds(unhandled).contains(9005));
        AlarmListFragment handled = list.fragments.get(2);
        handled.smartRefreshLayout.autoRefresh();
        TestBackend.await(() -> AlarmListActivityTest.alarmIds(handled).contains(9005));
    }

    @Test
    public void withoutAPictureOrAnOpinionNothingIsSent() {
        // Logs in directly and consumes the main screen's intent. This way the final null check
        // sees only what the form itself starts.
        Screens.logIn("manager", "123456");
        Screens.nextStarted();
        AlarmDetailTotalModel alarm = new AlarmDetailTotalModel();
        alarm.setAlarmHistoryId(9003);
        // Opens the form straight away with an alarm that has only its id set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmDealSubmitActivity.class).putExtra("serial_key", alarm);
        AlarmDealSubmitActivity submit = Screens.open(intent);

        submit.submitBtn.performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // A camera that can't open (no permission) ends with code 103 and leaves no picture.
        Intent cameraIntent = tapPhotoTile(submit);
        CameraActivity camera = Screens.open(cameraIntent);
        assertTrue(camera.isFinishing());
        assertEquals(103, shadowOf(camera).getResultCode());
        // Result code 103 carries no path, so the form still has no picture and shows the same
        // toast again.
        shadowOf(submit).receiveResult(cameraIntent, 103, shadowOf(camera).getResultIntent());
        submit.submitBtn.performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        // This file is never written. The path alone is enough for the check to move on to the
        // opinion.
        File picture = new File(submit.getCacheDir(), "photo.jpg");
        shadowOf(submit).receiveResult(cameraIntent, Activity.RESULT_OK, new Intent().putExtra("string_key", picture.getPath()));
        submit.submitBtn.performClick();
        assertEquals("请输入处理意见", ShadowToast.getTextOfLatestToast());
        // Runs the looper once so that anything a request would start surfaces. No started
        // activity means nothing was submitted.
        TestBackend.await(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
