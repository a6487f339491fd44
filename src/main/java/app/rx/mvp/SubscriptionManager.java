/*
 * DisposableManager that keeps Rx disposables in a CompositeDisposable and Reactive Streams
 * subscriptions in a list, so clear can stop them all at once. The null checks turn null handles
 * into no-ops.
 */
package app.rx.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

public class SubscriptionManager implements DisposableManager {


    public List<Subscription> subscriptions;

    public CompositeDisposable composite;


    public SubscriptionManager() {
        this.subscriptions = new ArrayList<>();
        this.composite = new CompositeDisposable();
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        if (null != subscriptions && null != subscription) {
            subscriptions.remove(subscription);
        }
    }
    public  void clear(){
        // clear, unlike dispose, leaves the composite usable for later adds.
        this.composite.clear();
        for (Subscription subscription:subscriptions){
            if (subscription!=null){
                subscription.cancel();
            }
        }
        // The list is emptied after cancelling, so the manager can be reused.
        subscriptions.clear();
    }

    @Override
    public void removeDisposable(Disposable disp) {
        if (null!=composite&&null!=disp){
            // CompositeDisposable.remove also disposes the handle it removes.
            composite.remove(disp);
        }
    }

    @Override
    public void addSubscription(Subscription subscription) {
        if (null!=subscriptions&&null!=subscription){
            // Duplicates are kept; each removeSubscription call drops one occurrence.
            subscriptions.add(subscription);
        }
    }

    @Override
    public void addDisposable(Disposable disp) {
        if (null!=composite&&null!=disp){
            composite.add(disp);
        }
    }
}
