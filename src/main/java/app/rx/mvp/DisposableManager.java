/*
 * Contract for registering and unregistering Rx disposables and Reactive Streams subscriptions so
 * that an owner can stop them together.
 */
package app.rx.mvp;

import io.reactivex.disposables.Disposable;
import org.reactivestreams.Subscription;

public interface DisposableManager {

    void removeSubscription(Subscription subscription);

    void removeDisposable(Disposable disp);

    void addSubscription(Subscription subscription);

    void addDisposable(Disposable disp);


}
