/*
 * Fragment base that inflates the layout named by getLayout and binds it with ButterKnife in
 * bindView, then releases the bindings in onDestroyView. Like the base activity, it is a
 * ContextHost: its add/remove calls go to its own SubscriptionManager, which onDestroy clears. Its
 * helpers assume the host activity is an RxAppCompatActivity, and replaceFragment places children
 * through the child fragment manager.
 */
package net.gtr.framework.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.rx.mvp.ContextHost;
import app.rx.mvp.SubscriptionManager;

import io.reactivex.disposables.Disposable;

import net.gtr.framework.activity.RxAppCompatActivity;

import org.reactivestreams.Subscription;

/**
 * Base fragment: binds its views, owns the streams its subscribers register and ends them when
 * it is destroyed, and puts child fragments into its containers.
 */
public class RxBaseFragment extends Fragment implements ContextHost {

    public final SubscriptionManager subscriptionManager = new SubscriptionManager();
    public Unbinder viewUnbinder;

    /**
     * Subclasses override this to return their layout resource, which onCreateView inflates.
     */
    public int getLayout() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        bindView(inflater, view, savedInstanceState);
        return view;
    }

    /**
     * Kept apart from onCreateView so a subclass can bind differently or do more after binding;
     * the Unbinder stored here is what onDestroyView releases.
     */
    public void bindView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        viewUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // A fragment can outlive its view, so the bindings are dropped here and the field is
        // nulled. A later onCreateView binds afresh, and a repeated onDestroyView finds null and
        // does nothing.
        if (viewUnbinder != null) {
            viewUnbinder.unbind();
            viewUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        subscriptionManager.clear();
        super.onDestroy();
    }

    /**
     * The cast throws ClassCastException when the host is another activity type; while the
     * fragment is detached, getActivity gives null and so does this.
     */
    public RxAppCompatActivity getRxActivity() {
        return (RxAppCompatActivity) getActivity();
    }

    public RxAppCompatActivity getHostActivity() {
        return getRxActivity();
    }

    public Context getHostContext() {
        return getContext();
    }

    /**
     * Falls back to the fragment's context when there is no view, before onCreateView or after
     * onDestroyView.
     */
    public Context getViewContext() {
        return getView() != null ? getView().getContext() : getContext();
    }

    /**
     * Shows fragment in this fragment's container containerId, in place of what it held.
     */
    public void replaceFragment(int containerId, Fragment fragment) {
        // commitAllowingStateLoss does not throw once the state has been saved, but such a change
        // can be lost when the fragment is restored.
        getChildFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        subscriptionManager.removeSubscription(subscription);
    }

    @Override
    public void removeDisposable(Disposable disp) {
        subscriptionManager.removeDisposable(disp);
    }

    @Override
    public void addSubscription(Subscription subscription) {
        subscriptionManager.addSubscription(subscription);
    }

    @Override
    public void addDisposable(Disposable disp) {
        subscriptionManager.addDisposable(disp);
    }
}
