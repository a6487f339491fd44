/*
 * Base fragment for MVP screens: buildComponent assembles a Dagger FragmentComponent from the
 * app's component and a FragmentModule wrapping this fragment. The presenter is tied to the view
 * lifecycle, injected in onViewCreated and detached in onDestroyView.
 */
package com.eltalix.vanke.fragment;

import android.os.Bundle;
import android.view.View;

import com.eltalix.vanke.app.App;

import app.di.DaggerFragmentComponent;
import app.di.FragmentComponent;
import app.di.FragmentModule;
import app.di.MvpPresenter;
import app.di.MvpView;

import common.util.Logger;

public abstract class BaseMvpFragment<T extends MvpPresenter> extends BaseLazyFragment implements MvpView {
    public T presenter;

    public FragmentComponent buildComponent() {
        Logger.log("App.getInstance().getAppComponent() " + (App.getInstance().getAppComponent() == null));
        DaggerFragmentComponent.FragmentComponentBuilder builder = DaggerFragmentComponent.fragmentComponentBuilder();
        builder.appComponent(App.getInstance().getAppComponent());
        builder.fragmentModule(createViewCallback());
        return builder.build();
    }


    public abstract void initView();

    /**
     * Subclasses can override this to supply a different module to buildComponent.
     */
    public FragmentModule createViewCallback() {
        return new FragmentModule(this);
    }

    @Override
    public void onDestroyView() {
        // With no presenter, detach is skipped; the same holds for inject below.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView runs first so the views exist when the presenter receives this fragment, and
        // both run before super.onViewCreated.
        initView();
        if (presenter!=null){
            presenter.inject(this);
        }



        super.onViewCreated(view, savedInstanceState);
    }
}
