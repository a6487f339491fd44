/*
 * Exposes the single App instance, which the activity and fragment components read through
 * getContext.
 */
package app.di;

import com.eltalix.vanke.app.App;

public interface AppComponent {

    App getContext();

}
