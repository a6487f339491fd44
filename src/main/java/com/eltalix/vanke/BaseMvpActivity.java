/*
 * Adds a presenter to BaseActivity. The subclass creates it in initPresenter, it is injected with
 * this activity before BaseActivity's onCreate runs, and it is detached before teardown.
 */
package com.eltalix.vanke;

import android.os.Bundle;

import androidx.annotation.CallSuper;

import com.eltalix.vanke.app.App;

import app.di.ActivityComponent;
import app.di.ActivityModule;
import app.di.DaggerActivityComponent;
import app.di.MvpPresenter;
import app.di.MvpView;

public abstract class BaseMvpActivity<T extends MvpPresenter> extends BaseActivity implements MvpView {

    public T presenter;

    /**
     * Obtain presenter
     */
    public abstract void initPresenter();

    public ActivityComponent initComponent() {
        return DaggerActivityComponent.activityComponentBuilder()
                .appComponent(App.getInstance().getAppComponent())
                .activityModule(getMvpView())
                .build();
    }

    /**
     * Wraps this activity in a new ActivityModule on each call; initComponent builds the Dagger
     * component from it plus App's component.
     */
    public final ActivityModule getMvpView() {
        return new ActivityModule(this);
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Presenter setup comes before super.onCreate so the presenter is ready when initView,
        // initListener and initData run.
        initPresenter();
        if (presenter != null) {
            presenter.inject(this);
        }
        super.onCreate(savedInstanceState);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }
}
