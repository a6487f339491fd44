/*
 * Declares the two activity injection entry points, which DaggerActivityComponent implements with
 * its members injectors.
 */
package app.di;

import com.eltalix.vanke.activity.message.MessageCenterActivity;
import com.eltalix.vanke.activity.monitor.MonitorActivity;

public interface ActivityComponent {

    void injectMessageCenter(MessageCenterActivity target);
    void injectMonitor(MonitorActivity target);

}
