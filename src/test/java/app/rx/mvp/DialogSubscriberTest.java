/*
 * Robolectric test of DialogSubscriber's error handling on a live RxAppCompatActivity. It feeds
 * three failing Observables to it: a plain error, an expired-session error and a connection error.
 * For each one it checks whether a dialog was shown, or whether the error went to the view
 * instead.
 */
package app.rx.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import app.rx.core.mvp.view.LoadingView;

import io.reactivex.Observable;

import java.net.ConnectException;

import net.gtr.framework.activity.RxAppCompatActivity;
import net.gtr.framework.exception.IgnoreRunTimeError;
import net.gtr.framework.rx.dialog.CustomMessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** How a failed call reaches the user: the server's message in a dialog, network trouble on the screen. */
@RunWith(RobolectricTestRunner.class)
public class DialogSubscriberTest {

    /**
     * A LoadingView that only records the last error passed to showError.
     */
    static class Screen implements LoadingView {
        Throwable shownError;

        public void showLoading() {
        }

        public void hideLoading() {
        }

        public void showContent() {
        }

        public void showError(Throwable throwable) {
            shownError = throwable;
        }
    }

    @Test
    public void serverErrorsShowTheirMessageExpiredSessionsAndNetworkErrorsDoNot() {
        RxAppCompatActivity activity = Robolectric.buildActivity(RxAppCompatActivity.class).setup().get();

        DialogSubscriber<Object> failed = new DialogSubscriber<>(activity);
        Observable.error(new RuntimeException("账号或密码错误")).subscribe(failed);
        // A plain RuntimeException produces a message dialog that is showing; the test reaches
        // through CustomMessageDialog to the AlertDialog inside it to check.
        AlertDialog shown = ((CustomMessageDialog) failed.dialog).dialog;
        assertTrue(shown.isShowing());

        DialogSubscriber<Object> expired = new DialogSubscriber<>(activity);
        Observable.error(new IgnoreRunTimeError("用户数据已过期，请重新登录")).subscribe(expired);
        // After IgnoreRunTimeError the subscriber still holds a dialog, since isShowing is called
        // on it, but that dialog is not shown.
        assertFalse(((CustomMessageDialog) expired.dialog).isShowing());

        Screen screen = new Screen();
        DialogSubscriber<Object> offline = new DialogSubscriber<>(activity);
        // With a view set, the ConnectException reaches the view's showError as the same object,
        // and the subscriber never creates a dialog.
        offline.setView(screen);
        ConnectException down = new ConnectException("refused");
        Observable.error(down).subscribe(offline);
        assertEquals(down, screen.shownError);
        assertNull(offline.dialog);
    }
}
