/*
 * Holds the activity passed to the activity component builder, which refuses to build without one.
 */
package app.di;

import android.app.Activity;

public class ActivityModule {

    public Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }
}
