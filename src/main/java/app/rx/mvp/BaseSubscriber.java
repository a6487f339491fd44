/*
 * Abstract base for RxJava consumers that is both an Observer and a Reactive Streams Subscriber,
 * tying a stream's lifetime to a loading indicator and an optional DisposableManager. On subscribe
 * it stores the handle and calls attach, which shows loading and registers the handle with the
 * manager. On error or completion, detach hides loading, disposes or cancels the handle and
 * unregisters it. A weakly held LoadingView is told to show loading, show content or hide loading
 * along the way.
 */
package app.rx.mvp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import app.rx.core.mvp.view.LoadingView;

import common.util.Logger;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class BaseSubscriber<T> implements Observer<T> ,Subscriber<T>{
    public DisposableManager manager;
    public Disposable disposable;
    public Subscription subscription;
    /**
     * Demand sent when a Flowable subscribes. onNext here requests nothing further, so with the
     * default of 1 only one item arrives unless a subclass requests more.
     */
    public long requestSize=1L;

    /**
     * Held weakly so the view can be collected; every use checks get() for null first.
     */
    public WeakReference<LoadingView> viewRef;

    public abstract void hideLoading();

    public abstract void showLoading();

    public void onBeforeAttach(){
        Logger.debug("---");
    }
    public final void attach() {
        onBeforeAttach();
        showLoading();
        // Loading is shown even with no manager; only registration is skipped.
        if (manager == null) return;
        if (disposable != null) {
            manager.addDisposable(disposable);
        }
        if(subscription!=null){
            manager.addSubscription(subscription);
        }
    }
    public void onBeforeDetach(){
        Logger.debug("---");
    }
    public final void detach() {
        onBeforeDetach();
        hideLoading();
        // The handle is disposed or cancelled before unregistering, so the stream stops even when
        // manager is null.
        if (disposable!=null&& !disposable.isDisposed())disposable.dispose();
        if(subscription!=null) subscription.cancel();
        if (manager == null) return;
        if (disposable != null) {
            manager.removeDisposable(disposable);
        }
        if(subscription!=null){
            manager.removeSubscription(subscription);
        }
    }
    public final void setManager(DisposableManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Logger.debug("---");
        // Stored before attach so that attach can register it with the manager.
        this.disposable = d;
        attach();
        Logger.info("showLoadingView");
        if (viewRef != null && viewRef.get() != null) {
            Logger.info("showLoadingView");
            viewRef.get().showLoading();
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        Logger.debug("---");
        this.subscription=s;
        subscription.request(requestSize);
        attach();
        Logger.info("showLoadingView");
        if (viewRef != null && viewRef.get() != null) {
            Logger.info("showLoadingView");
            viewRef.get().showLoading();
        }
    }

    @Override
    public void onNext(T t) {
        Logger.debug("---");
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showContent();
            viewRef.get().hideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.debug("--00000000-");
        Logger.debug("---");
        e.printStackTrace();
        detach();
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().hideLoading();
        }
    }

    @Override
    public void onComplete() {
        Logger.debug("---");
        detach();
    }
}
