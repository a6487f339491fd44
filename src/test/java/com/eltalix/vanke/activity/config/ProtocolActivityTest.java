/*
 * Checks where the agreement and privacy pages open from the login agreement dialog and from the
 * about screen. It also checks what int_key 3 and 4 hand to the protocol screen. pageOpened
 * asserts the key and title of a started protocol screen and returns the address its WebView last
 * loaded. For the local pages, assertShipped then proves that the asset file exists in the app and
 * is not empty.
 */
package com.eltalix.vanke.activity.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.Screens;
import com.eltalix.vanke.TestBackend;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The agreement and privacy pages from the login's agreement dialog and the about screen; each page's address. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        Screens.freshSession();
    }

    /** Opens the protocol screen for the intent and returns the address its WebView was handed. */
    private static String pageOpened(Intent next, int key, String title) {
        // The key decides which page opens; 1 and 2 are the service agreement and the privacy
        // page.
        assertEquals(key, next.getIntExtra("int_key", 0));
        ProtocolActivity page = Screens.open(next);
        TextView bar = page.getSupportActionBar().getCustomView().findViewById(R.id.titleTxt);
        assertEquals(title, bar.getText().toString());
        return shadowOf(page.webView).getLastLoadedUrl();
    }

    private static void assertShipped(String url) throws IOException {
        try (InputStream page = RuntimeEnvironment.getApplication().getAssets()
                .open(url.substring("file:///android_asset/".length()))) {
            // read returns -1 for an empty file, so a first byte above zero shows the page has
            // content.
            assertTrue(page.read() > 0);
        }
    }

    @Test
    public void theAgreementDialogAndTheAboutScreenOpenTheLocalPages() throws IOException {
        LoginActivity login = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Dialog agreement = Screens.shownDialogFragment(login).getDialog();
        agreement.findViewById(R.id.serviceTxt).performClick();
        String service = pageOpened(Screens.nextStarted(), 1, "服务协议");
        assertEquals("file:///android_asset/agreement.html", service);
        assertShipped(service);
        agreement.findViewById(R.id.lawTxt).performClick();
        String privacy = pageOpened(Screens.nextStarted(), 2, "法律声明及隐私政策");
        assertEquals("file:///android_asset/privacyPolicy.html", privacy);
        assertShipped(privacy);

        AboutMeActivity about = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AboutMeActivity.class));
        about.userServiceText.performClick();
        // The about screen must open the very same addresses as the agreement dialog.
        assertEquals(service, pageOpened(Screens.nextStarted(), 1, "服务协议"));
        about.privacyText.performClick();
        assertEquals(privacy, pageOpened(Screens.nextStarted(), 2, "法律声明及隐私政策"));
    }

    @Test
    public void theHelpAndContractKeysHandTheCodesAddressesToTheWebView() {
        String[][] pages = {{"帮助中心", " https://www.docs.example/file/guestHelpCenter/help.html"},
                {"租赁合同", "https://www.docs.example/file/contract/nantong_contract.html"}};
        // Keys 3 and 4 map to pages[0] and pages[1] through key - 3, so each row holds the title
        // and exact address for one key.
        for (int key = 3; key <= 4; key++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocolActivity.class).putExtra("int_key", key);
            assertEquals(pages[key - 3][1], pageOpened(intent, key, pages[key - 3][0]));
        }
    }
}
