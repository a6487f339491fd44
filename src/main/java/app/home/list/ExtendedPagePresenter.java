/*
 * Drives a pull-to-refresh, paged list screen. refresh() and loadMore() each return a
 * DialogSubscriber whose callbacks push each PageResult into the view's PageAdapter and switch the
 * SmartRefreshLayout's refresh, load-more and enabled states. Both methods share one
 * ExtendedPageRequest, which is built from the view's parameter map on first use and advanced with
 * nextPage() after each non-empty page, so the paging position lives in the presenter between
 * calls. The callbacks stop early when the view, adapter or refresh layout is missing, some after
 * logging an error. ensureRequest() and lazyRequest() return the same shared request but differ in
 * when they re-read the view's parameters.
 */
package app.home.list;

import app.di.MvpView;
import common.util.Logger;
import app.rx.mvp.ContextHost;
import app.rx.mvp.DialogSubscriber;
import core.common.rx.mvp.adapter.PageAdapter;
import core.common.rx.mvp.extended.page.ExtendedPageRequest;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.Map;

import net.gtr.framework.rx.model.BaseModel;

public class ExtendedPagePresenter<T extends BaseModel> {
    /**
     * Held weakly, so get() can return null once the view is collected; the subscriber callbacks
     * check for this before touching the UI.
     */
    public WeakReference<ExtendedPageView<T>> view;
    /**
     * Optional listener, may stay null; the onNext of both refresh and loadMore pass it the page's
     * total.
     */
    public ExtendedPageCallback callback;
    /**
     * Read once per refresh() or loadMore() call and handed to the new DialogSubscriber's
     * constructor.
     */
    public WeakReference<ContextHost> lifecycle;
    /**
     * Paging state shared by every method below; stays null until refresh, loadMore, ensureRequest
     * or lazyRequest first builds it from view.getRequest().
     */
    public ExtendedPageRequest request;
    /**
     * Read only by lazyRequest(), where true makes an existing request re-read the view's
     * parameters through refreshRequest().
     */
    public boolean cacheFirst;

    /**
     * Contract the screen implements. showLoading2 and hideLoading2 drive a loading indicator:
     * loadMore shows it while the list is empty, and the refresh and loadMore callbacks hide it.
     * getRequest supplies the raw parameter map that is copied into the ExtendedPageRequest.
     */
    public interface ExtendedPageView<T> extends MvpView {
        SmartRefreshLayout getRefreshLayout();

        void showEmpty(boolean show);

        void showLoading2();
        void hideLoading2();

        PageAdapter<T> getAdapter();

        void setHasMore(boolean hasMore);

        void resetPaging();

        Map getRequest();
    }

    /**
     * Receives the server's total after every successful page, from refresh and from loadMore
     * alike.
     */
    public interface ExtendedPageCallback {
        void onTotalLoaded(int count);
    }

    /**
     * Only wraps the two references; the request is built later, on the first paging call.
     */
    public ExtendedPagePresenter(ExtendedPageView<T> view, ContextHost lifecycle) {
        this.view = new WeakReference<>(view);
        this.lifecycle = new WeakReference<>(lifecycle);
    }

    /**
     * Syncs the shared request with the view's current parameters (setRequest the first time,
     * updateRequest after that) before building the subscriber. The caller subscribes the returned
     * subscriber to its data source, and onNext advances the request's page.
     */
    public DialogSubscriber<PageResult<T>> refresh() {
        if (request == null) {
            request = new ExtendedPageRequest();
            request.setRequest(view.get().getRequest());
        } else {
            request.updateRequest(view.get().getRequest());
        }

        DialogSubscriber<PageResult<T>> subscriber = new DialogSubscriber<PageResult<T>>(lifecycle.get()) {
            @Override
            public void onBeforeAttach() {
                super.onBeforeAttach();
                // Re-enables load-more when a refresh starts, so a list that earlier reached its
                // end can page again afterwards.
                if (view == null) {
                    Logger.error("没有 View");
                    return;
                }
                if (view.get().getRefreshLayout() == null) {
                    Logger.error("没有 RefreshLayout");
                    return;
                }
                view.get().getRefreshLayout().setEnableLoadMore(true);
            }

            @Override
            public void onBeforeDetach() {
                super.onBeforeDetach();
                if (view == null || view.get() == null) {
                    Logger.error("没有 View");
                    return;
                }
                if (view.get().getRefreshLayout() == null) {
                    Logger.error("没有 RefreshLayout");
                    return;
                }
                // The 0 argument ends the refresh animation without delay.
                view.get().getRefreshLayout().finishRefresh(0);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view == null || view.get() == null) {
                    Logger.error("没有 View");
                    return;
                }
                if (view.get().getRefreshLayout() == null) {
                    Logger.error("没有 RefreshLayout");
                    return;
                }
                // A failed refresh clears both the view's loading indicator and the refresh
                // spinner, so neither stays on screen.
                view.get().hideLoading2();
                view.get().getRefreshLayout().finishRefresh(0);
            }

            @Override
            public void onNext(PageResult<T> pageResult) {
                super.onNext(pageResult);
                // The page advances only when data came back, so an empty response leaves the page
                // position unchanged. This runs before the view checks, so the request still
                // advances if the view is gone.
                if (!pageResult.getList().isEmpty()) {
                    request.nextPage();
                }
                if (view == null || view.get() == null) {
                    Logger.error("没有 View");
                    return;
                }
                if (view.get().getAdapter() == null) {
                    Logger.error("没有 Adapter");
                    return;
                }
                if (callback != null) {
                    callback.onTotalLoaded(pageResult.getTotal());
                }
                // Order per refresh: total, resetPaging(), banner, then addAll of the new items.
                view.get().getAdapter().setTotal(pageResult.getTotal());
                view.get().resetPaging();
                view.get().getAdapter().setBanner(pageResult.getBanner());
                view.get().getAdapter().addAll(pageResult.getList());
                // Example: with total 25, a first page of 10 leaves the count at 10, which is
                // below 25, so load-more stays on. With total 8 and 8 items, the count reaches 8,
                // so hasMore becomes false and load-more is switched off. An empty result with
                // total 0 also takes this branch.
                if (view.get().getAdapter().getCount() >= pageResult.getTotal()) {
                    view.get().setHasMore(false);
                    if (view.get().getRefreshLayout() != null) {
                        view.get().getRefreshLayout().setEnableLoadMore(false);
                    } else {
                        Logger.error("没有 RefreshLayout");
                    }
                } else {
                    if (view.get().getRefreshLayout() != null) {
                        view.get().getRefreshLayout().setEnableLoadMore(true);
                    }
                }
                Logger.debug("data isEmpty "+pageResult.getList().isEmpty());
                // The empty state depends only on this page's list, not on the adapter's count.
                view.get().showEmpty(pageResult.getList().isEmpty());
                view.get().hideLoading2();
            }
        };
        // The subscriber's built-in loading flag is switched off; progress is shown through the
        // refresh layout and the view's own loading methods instead.
        subscriber.setShowLoading(false);
        return subscriber;
    }

    /**
     * Builds the request only if none exists. It never re-reads the view's parameters, so it keeps
     * paging with those set by the last refresh or ensureRequest. Each page is handed to the
     * adapter with setAll, not addAll.
     */
    public DialogSubscriber<PageResult<T>> loadMore() {
        if (request == null) {
            request = new ExtendedPageRequest();
            request.setRequest(view.get().getRequest());
        }

        DialogSubscriber<PageResult<T>> subscriber = new DialogSubscriber<PageResult<T>>(lifecycle.get()) {

            @Override
            public void onBeforeAttach() {
                super.onBeforeAttach();
                // The whole refresh layout is disabled while a page loads, so a pull-to-refresh
                // cannot start at the same time.
                if (view == null || view.get() == null) {
                    return;
                }
                if (view.get().getRefreshLayout() != null) {
                    view.get().getRefreshLayout().setEnabled(false);
                }
                // The loading indicator appears only when the list has nothing to show: no
                // adapter, a count of 0, or a count of 1 that the adapter still reports as empty.
                if (view.get().getAdapter() == null || view.get().getAdapter().getCount() == 0
                        || (view.get().getAdapter().getCount() == 1 && view.get().getAdapter().isEmpty())) {
                    view.get().showLoading2();
                }
            }

            @Override
            public void onBeforeDetach() {
                super.onBeforeDetach();
                if (view == null || view.get() == null){
                    return;
                }
                if (view.get().getRefreshLayout() == null) {
                    return;
                }
                // Detach and error both re-enable the layout, hide the loading indicator and end
                // the load-more footer, so the screen is restored on either path.
                view.get().getRefreshLayout().setEnabled(true);
                view.get().hideLoading2();
                view.get().getRefreshLayout().finishLoadMore(0);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view == null || view.get() == null) {
                    return;
                }
                if (view.get().getRefreshLayout() == null) {
                    return;
                }
                view.get().getRefreshLayout().setEnabled(true);
                view.get().hideLoading2();
                view.get().getRefreshLayout().finishLoadMore(0);
            }

            @Override
            public void onNext(PageResult<T> pageResult) {
                super.onNext(pageResult);
                if (view == null || view.get() == null) {
                    Logger.error("没有 View");
                    return;
                }
                if (view.get().getRefreshLayout() == null) {
                    Logger.error("没有 refreshLayout");
                    return;
                }
                // The footer is finished before the adapter check, so it stops even when no
                // adapter is present.
                view.get().getRefreshLayout().finishLoadMore();
                if (view.get().getAdapter() == null) {
                    Logger.error("没有 Adapter");
                    return;
                }
                view.get().getAdapter().setTotal(pageResult.getTotal());
                view.get().getAdapter().setBanner(pageResult.getBanner());
                view.get().getAdapter().setAll(pageResult.getList());
                // Example: with total 30, once the adapter count reaches 30, load-more is
                // disabled. hasMore here comes from the request's finished flag, not a plain
                // false.
                if (view.get().getAdapter().getCount() >= pageResult.getTotal()) {
                    Logger.error("没有 getRefreshLayout" + pageResult.getTotal() + "," + view.get()
                            .getAdapter().getCount());
                    view.get().setHasMore(!request.isFinished());
                    if (view.get().getRefreshLayout() != null) {
                        view.get().getRefreshLayout().setEnableLoadMore(false);
                    } else {
                        Logger.error("没有 getRefreshLayout");
                    }
                }

                if(callback != null){
                    callback.onTotalLoaded(pageResult.getTotal());
                }

                // The empty state is shown only when the request reports it is finished and this
                // page came back empty.
                view.get().showEmpty(request.isFinished() && pageResult.getList().isEmpty());
                // Unlike refresh, the page advances after the UI update, and again only for a
                // non-empty page.
                if (!pageResult.getList().isEmpty()) {
                    request.nextPage();
                }
            }
        };
        subscriber.setShowLoading(false);
        return subscriber;
    }

    /**
     * Returns the shared request, re-reading the view's parameters through updateRequest whenever
     * a request already exists. Returns null only when no request exists yet and the view is gone.
     */
    public ExtendedPageRequest ensureRequest() {
        if (request == null) {
            if (view == null || view.get() == null) {
                return null;
            }
            request = new ExtendedPageRequest();
            request.setRequest(view.get().getRequest());
        } else {
            request.updateRequest(view.get().getRequest());
        }
        return request;
    }

    /**
     * Builds the request on first use. After that it leaves the parameters alone unless cacheFirst
     * is set, in which case refreshRequest re-reads them from the view.
     */
    public ExtendedPageRequest lazyRequest(){
        if(request == null){
            if(view == null || view.get() == null){
                return null;
            }
            request = new ExtendedPageRequest();
            request.setRequest(view.get().getRequest());
        } else if (cacheFirst){
            request.refreshRequest(view.get().getRequest());
        }
        return request;
    }

    /**
     * Fluent setter meant for chaining after the constructor; it returns the raw presenter type.
     */
    public ExtendedPagePresenter setCacheFirst(boolean cacheFirst) {
        this.cacheFirst = cacheFirst;
        return this;
    }
}
