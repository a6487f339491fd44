/*
 * Shows a splash screen for a countdown, then routes to the login screen or the main screen.
 * initView subscribes to a four-step, one-second countdown. Navigation happens from the
 * subscriber's onBeforeDetach hook rather than from onNext, and navigateToNext chooses the target
 * from two saved preference values.
 */
package com.eltalix.vanke.activity.config;

import android.content.Intent;
import android.text.TextUtils;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.MainActivity;
import com.eltalix.vanke.R;

import app.prefs.SharedPrefHelper;

import com.jaeger.library.StatusBarUtil;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import base.mvp.core.annotation.ContentLayout;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;
import common.util.Logger;

@ContentLayout(R.layout.activity_splash)
public class SplashActivity extends BaseActivity {

    /**
     * Set on the first navigateToNext call so later calls do nothing, keeping it to at most one
     * started screen.
     */
    public boolean hasNavigated = false;

    @Override
    public void initView() {
        super.initView();

        Observable mainObservable = RxUtils.countdown(4, 1, TimeUnit.SECONDS);
        DialogSubscriber mainSubscriber = new DialogSubscriber<Long>(this) {
            @Override
            public void onBeforeDetach() {
                super.onBeforeDetach();
                // Navigating here instead of in onNext means the target opens once, when the
                // subscription is being torn down, not on each tick.
                navigateToNext();
            }

            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                aLong.longValue();
            }
        };
        mainSubscriber.setShowLoading(false);
        RxUtils.subscribeTo(mainObservable, mainSubscriber);
    }

    @Override
    public void setStatusBarColor() {
        Logger.log("setStatusBar");
        // Alpha 0 with no offset view makes the status bar fully translucent, so the splash
        // content extends beneath it.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    public final void navigateToNext() {
        if (!this.hasNavigated) {
            this.hasNavigated = true;
            String userInfoToken=SharedPrefHelper.getInstance().getString("login_info" ,"");
            String roleInfoToken=SharedPrefHelper.getInstance().getString("user_role_info" ,"");
            // Both stored values must be non-empty to skip login. A missing key yields the default
            // "", so it also leads to LoginActivity.
            if(TextUtils.isEmpty(userInfoToken)||TextUtils.isEmpty(roleInfoToken)){
                startActivity(new Intent(this, LoginActivity.class));
                // finish removes the splash from the back stack, so pressing back from the next
                // screen does not return here.
                this.finish();
            }else {
                startActivity(new Intent(this, MainActivity.class));
                this.finish();
            }
        }
    }
}
