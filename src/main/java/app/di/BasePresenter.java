/*
 * Forms the presenter half of a view-presenter pair. The view is held only through a weak
 * reference, so getView can return null before inject, after detach, or once the view has been
 * collected. In any of those cases getContext falls back to the application object. Subclasses
 * register subscriptions and disposables in one shared SubscriptionManager. detach clears that
 * manager before dropping the view reference, so inject should come before any view use and detach
 * at the end of the view's life.
 */
package app.di;

import android.content.Context;

import app.network.RemoteApi;

import app.rx.mvp.ContextHost;
import app.rx.mvp.SubscriptionManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import net.gtr.framework.app.BaseApp;
import io.reactivex.disposables.Disposable;
import org.reactivestreams.Subscription;

/**
 * Base abstraction layer for the view to be attached to the presenter {@link MvpPresenter}
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V>, ContextHost {

    /**
     * Weak so the presenter does not keep the view alive; stays null until inject is first called.
     */
    public Reference<V> viewRef;
    public RemoteApi repository = RemoteApi.getInstance();
    public SubscriptionManager subscriptions = new SubscriptionManager();

    @Override
    public Context getContext() {
        // Prefers the view's own context; the application object is used when no view is attached
        // or the view has been collected.
        if (getView() != null) {
            return getView().getContext();
        } else
            return BaseApp.getApp();
    }

    @Override
    public void inject(V view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void addSubscription(Subscription subscription) {
        subscriptions.addSubscription(subscription);
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        subscriptions.removeSubscription(subscription);
    }

    @Override
    public void addDisposable(Disposable disposable){
        subscriptions.addDisposable(disposable);
    }

    @Override
    public void removeDisposable(Disposable disposable){
        subscriptions.removeDisposable(disposable);
    }

    @Override
    public void detach() {
        // Subscriptions are cleared first, so pending work is cancelled before the view reference
        // is dropped.
        clearSubscriptions();
        // The null check lets detach run safely even if inject was never called.
        if (viewRef != null)
            this.viewRef.clear();
    }

    /**
     * Clears all subscriptions
     */
    public void clearSubscriptions() {
        subscriptions.clear();
    }

    public V getView() {
        return viewRef != null ? viewRef.get() : null;
    }
}
