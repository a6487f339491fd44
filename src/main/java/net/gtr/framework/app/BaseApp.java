package net.gtr.framework.app;

import android.app.Application;

/**
 * Application base: keeps the running instance for code without a context, then lets the app
 * set itself up in initApp.
 */
public abstract class BaseApp extends Application {

    private static BaseApp app;

    public static BaseApp getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        initApp();
    }

    public abstract void initApp();
}
