/*
 * Holds the App object that ProvideAppFactory hands out through getApp.
 */
package app.di;

import com.eltalix.vanke.app.App;

public class AppModule {

    public final App app;

    public AppModule(App app) {
        this.app = app;
    }

    public App getApp() {
        return app;
    }
}
