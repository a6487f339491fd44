/*
 * DisposableManager whose four methods do nothing, so attach and detach skip registration;
 * DialogSubscriber's no-arg constructor uses it as the default.
 */
package app.rx.mvp;

import io.reactivex.disposables.Disposable;
import org.reactivestreams.Subscription;

public class NoOpManager implements DisposableManager {


    @Override
    public void removeSubscription(Subscription subscription) {

    }

    @Override
    public void removeDisposable(Disposable disp) {

    }

    @Override
    public void addSubscription(Subscription subscription) {

    }

    @Override
    public void addDisposable(Disposable disp) {

    }
}
