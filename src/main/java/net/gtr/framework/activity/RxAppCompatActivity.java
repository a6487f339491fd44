/*
 * Activity that is its own ContextHost. The four add/remove methods pass each Subscription or
 * Disposable straight to one SubscriptionManager, and onDestroy clears that manager. Subscribers
 * can therefore register their streams with the screen rather than track them themselves.
 */
package net.gtr.framework.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.rx.mvp.ContextHost;
import app.rx.mvp.SubscriptionManager;

import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscription;

/**
 * Base activity that owns the streams its subscribers register and ends them when it is
 * destroyed.
 */
public class RxAppCompatActivity extends AppCompatActivity implements ContextHost {

    public final SubscriptionManager subscriptionManager = new SubscriptionManager();

    /**
     * Returns the activity itself, so the host and its context are one object.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The manager is cleared before super.onDestroy, so the clearing runs while the activity is
     * not yet marked destroyed.
     */
    @Override
    public void onDestroy() {
        subscriptionManager.clear();
        super.onDestroy();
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
