/*
 * Application singleton that sets up app-wide services and holds shared session data. initApp
 * publishes the instance before anything else, then sets up leak watching, the toast utility, the
 * default pull-to-refresh header, crash reporting and push. Login and user detail are cached in
 * memory and, while empty, rebuilt lazily from JSON kept in shared preferences. Home data lives
 * only in memory through its setters. Started activities can be tracked in a list so they can all
 * be finished together.
 */
package com.eltalix.vanke.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.eltalix.vanke.MainActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.config.LoginModel;
import com.eltalix.vanke.model.config.UserDetailModel;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import app.di.AppComponent;
import app.di.AppModule;
import app.di.DaggerAppComponent;
import app.prefs.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import common.util.Logger;
import common.util.ToastUtil;

import net.gtr.framework.app.BaseApp;
import com.google.gson.Gson;

public class App extends BaseApp {

    @SuppressLint("StaticFieldLeak")
    public static App instance;
    public List<Activity> activities = new ArrayList<>();
    public static RefWatcher refWatcher;

    public AppComponent appComponent;

    public LoginModel loginModel;
    public UserDetailModel userDetail;

    public HomeAllProjectDetail homeAllProjectDetail;
    public Map<String, List<HomeAllDataDetailModel>> homeAllData;

    public static App getInstance() {
        return instance;
    }

    /**
     * refWatcher is the disabled watcher from initLeakCanary, so no leaks are tracked here; a call
     * before initApp fails because the field is still null.
     */
    public static void watchLeak(Object object) {
        refWatcher.watch(object);
    }

    @Override
    public void initApp() {
        // Must come first, because initLogger and getAppComponent pass getInstance() onward.
        instance = this;

        initLeakCanary();
        initLogger();
        initSmartRefresh();
        initBugly();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }


    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes every tracked non-null activity but leaves the list unchanged; entries leave it
     * only through removeActivity.
     */
    public void finishAllActivities() {

        for (Activity activity : activities) {
            if (activity != null)
                activity.finish();
        }
    }

    /**
     * The component is built on the first call and reused after that; the null check is not
     * synchronized.
     */
    public AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.appComponentBuilder()
                    .appModule(new AppModule(getInstance()))
                    .build();
        }
        return appComponent;
    }

    public HomeAllProjectDetail getHomeAllProjectDetail() {
        return homeAllProjectDetail;
    }

    /**
     * While no model is cached, each call rereads the login_info preference. An empty value leaves
     * the result null; otherwise Gson parses it and the result is cached.
     */
    public LoginModel getLoginModel() {
        String loginInfo = "";
        if (loginModel == null) {
            loginInfo = SharedPrefHelper.getInstance().getString("login_info", "");
            if (!TextUtils.isEmpty(loginInfo)) {
                Gson gson = new Gson();
                loginModel = gson.fromJson(loginInfo, LoginModel.class);
            }
        }
        return loginModel;
    }

    public Map<String, List<HomeAllDataDetailModel>> getHomeAllData() {
        return homeAllData;
    }

    /**
     * Same lazy pattern as getLoginModel, using the user_role_info preference.
     */
    public UserDetailModel getUserDetail() {
        String userRoleInfo = "";
        if (userDetail == null) {
            userRoleInfo = SharedPrefHelper.getInstance().getString("user_role_info", "");
            if (!TextUtils.isEmpty(userRoleInfo)) {
                Gson gson = new Gson();
                userDetail = gson.fromJson(userRoleInfo, UserDetailModel.class);
            }
        }
        return userDetail;
    }

    public final void initBugly() {
        BuglyLog.setCache(30720);
        // Allows the upgrade prompt to appear on MainActivity.
        Beta.canShowUpgradeActs.add(MainActivity.class);
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = BaseApp.getProcessName();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploads only from the main process: a null process name or one equal to the package name
        // gives true, while a name such as package:push gives false.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        CrashReport.setUserId(Build.SERIAL.toUpperCase());
    }

    public final void initLeakCanary() {
        refWatcher = RefWatcher.DISABLED;
    }


    public final void initSmartRefresh() {
        // Every SmartRefreshLayout without its own header gets a MaterialHeader tinted with the
        // app's primary color on white.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
            return new MaterialHeader(context);
        });
    }

    public final void initLogger() {
        ToastUtil.Config config = ToastUtil.Config.create();
        config.setDebug(false);
        config.apply();
        ToastUtil.init(getInstance(), "");
    }


    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void setHomeAllProjectDetail(HomeAllProjectDetail homeAllProjectDetail) {
        this.homeAllProjectDetail = homeAllProjectDetail;
        // Each set serializes the whole object to JSON for the debug log.
        Logger.debug("HomeAllProjectDetail = " + new Gson().toJson(this.homeAllProjectDetail));
    }

    /**
     * Memory only; nothing is written to preferences, so after a restart getLoginModel reads
     * whatever the preference still holds.
     */
    public void setLoginModel(LoginModel loginModel) {
        this.loginModel = loginModel;
    }

    public void setHomeAllData(Map<String, List<HomeAllDataDetailModel>> homeAllData) {
        this.homeAllData = homeAllData;
    }

    public void setUserDetail(UserDetailModel userDetail) {
        this.userDetail = userDetail;
    }


}
