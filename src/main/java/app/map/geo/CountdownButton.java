/*
 * Runs a per-second countdown on a TextView used as a send-verification-code button. start() sets
 * the remaining time and posts the first tick. The handler then shows the seconds left, subtracts
 * one second and posts itself again, and updateView switches between the disabled look with the
 * countdown and the enabled look with the original label. The view is held only weakly, so
 * rescheduling stops once it is collected, and cancel() drops any pending tick.
 */
package app.map.geo;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.eltalix.vanke.R;

import java.lang.ref.WeakReference;

import net.gtr.framework.app.BaseApp;

public class CountdownButton<T extends TextView> {
    /**
     * Held weakly so that pending ticks do not keep a closed screen's view alive.
     */
    public WeakReference<T> viewRef;

    /**
     * Color resource IDs, not color values; updateView passes them to getColor.
     */
    public int enabledColor;
    public int disabledColor;
    public long durationMillis = 1_000 * 60; // default duration 60 seconds.

    public CountdownButton(T viewRef) {
        this.viewRef = new WeakReference<>(viewRef);
        BaseApp.getApp().getResources().getString(R.string.reset_ver);
        this.enabledColor = R.color.blue_6E8DF5;
        this.disabledColor = R.color.white_a4d;
    }

    public void cancel() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public CountdownButton setColors(int enabledColor, int disabledColor) {
        this.enabledColor = enabledColor;
        this.disabledColor = disabledColor;
        return this;
    }

    public CountdownButton setDuration(long duration) {
        this.durationMillis = duration;
        return this;
    }

    /**
     * The style is changed only when the enabled state actually changes, but while counting down
     * the text is rewritten on every call.
     */
    public final void updateView(boolean enabled) {
        T tv = viewRef.get();
        if (tv != null) {
            if (enabled) {
                if (!tv.isEnabled()) {
                    tv.setEnabled(true);

                    tv.setTextColor(tv.getResources().getColor(enabledColor));
                    tv.setText(tv.getResources().getString(R.string.get_verification_code));
                    tv.setBackgroundResource(R.drawable.shape_send_ver_code_bg);
                }
            } else {
                if (tv.isEnabled()) {
                    tv.setEnabled(false);
                    tv.setTextColor(tv.getResources().getColor(disabledColor));
                    tv.setBackgroundResource(R.drawable.shape_not_send_ver_code_bg);
                }
                // Integer division shows whole seconds: 60000 shows 60, and 1500 would show 1.
                tv.setText(BaseApp.getApp().getResources().getString(R.string.reset_ver, String.valueOf(remainingMillis / 1_000L)));
            }
        }
    }

    public long remainingMillis;

    /**
     * Does not remove a pending tick, so call cancel() before restarting; otherwise two tick
     * chains each subtract 1000 per second.
     */
    public CountdownButton start() {
        remainingMillis = durationMillis;
        handler.sendEmptyMessage(10010);
        return this;
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10010) {
                // With a 3000 ms duration, the ticks show 3, 2 and 1, and the button is enabled
                // again about three seconds after start.
                if (remainingMillis > 0) {
                    updateView(false);
                    remainingMillis -= 1000;
                    // Once the view has been collected, no further tick is posted and
                    // remainingMillis stays where it was.
                    if (viewRef.get() != null) {
                        handler.sendEmptyMessageDelayed(10010, 1_000);
                    }
                } else {
                    updateView(true);
                }
            }
        }
    };
}
