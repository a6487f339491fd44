/*
 * Drives a pull-to-refresh, paged list screen whose parameters come from a CernoHttpPageRequest.
 * refresh() and loadMore() each return a DialogSubscriber whose callbacks feed each PageResult
 * into the view's PageAdapter and switch the SmartRefreshLayout's states. Both methods share one
 * PageRequest, which is built lazily and advanced with nextPage() after each non-empty page. The
 * view and lifecycle host are held weakly, so the callbacks stop early when the view, adapter or
 * layout is missing.
 */
package app.home.list;

import app.di.MvpView;
import common.util.Logger;
import app.rx.mvp.ContextHost;
import app.rx.mvp.DialogSubscriber;
import core.common.rx.mvp.adapter.PageAdapter;
import core.common.rx.mvp.page.PageRequest;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;

import net.gtr.framework.rx.model.BaseModel;
import net.gtr.framework.rx.request.CernoHttpPageRequest;

public class PagePresenter<T extends BaseModel> {
    /**
     * Held weakly; get() may return null after the view is collected, so the callbacks check it
     * before use.
     */
    public WeakReference<PageView<T>> view;
    /**
     * Optional; when set, it receives the total from both the refresh and the loadMore onNext.
     */
    public PageCallback callback;
    public WeakReference<ContextHost> lifecycle;
    /**
     * Paging state shared by all methods here; null until one of them first builds it from
     * view.getRequest().
     */
    public PageRequest request;

    /**
     * showLoading and hideLoading are driven only by loadMore's callbacks; refresh relies on the
     * refresh layout's own spinner.
     */
    public interface PageView<T> extends MvpView {
        SmartRefreshLayout getRefreshLayout();

        void showEmpty(boolean show);

        void showLoading();
        void hideLoading();

        PageAdapter<T> getAdapter();

        void setHasMore(boolean hasMore);

        void resetPaging();

        CernoHttpPageRequest getRequest();
    }

    public interface PageCallback {
        void onTotalLoaded(int count);
    }

    public PagePresenter(PageView<T> view, ContextHost lifecycle) {
        this.view = new WeakReference<>(view);
        this.lifecycle = new WeakReference<>(lifecycle);
    }

    /**
     * Copies the view's current parameters into the shared request (setRequest on first use,
     * updateRequest after that) and returns a subscriber that appends the first page.
     */
    public DialogSubscriber<PageResult<T>> refresh() {
        if (request == null) {
            request = new PageRequest();
            request.setRequest(view.get().getRequest());
        } else {
            request.updateRequest(view.get().getRequest());
        }

        DialogSubscriber<PageResult<T>> subscriber
                = new DialogSubscriber<PageResult<T>>(lifecycle.get()) {
            @Override
            public void onBeforeAttach() {
                super.onBeforeAttach();
                if (view == null) {
                    Logger.error("没有 View");
                    return;
                }
                if (view.get().getRefreshLayout() == null) {
                    Logger.error("没有 RefreshLayout");
                    return;
                }
                // Load-more is re-enabled at the start of each refresh, so a list that reached its
                // end earlier can page again.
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
                // Only the refresh spinner is stopped; this presenter does not hide a loading
                // indicator after a refresh error.
                view.get().getRefreshLayout().finishRefresh(0);
            }

            @Override
            public void onNext(PageResult<T> pageResult) {
                super.onNext(pageResult);
                // The page advances only when items came back, and before the view checks, so it
                // still advances if the view is gone.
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
                // Paging is reset before the new items are appended with addAll; unlike the
                // extended presenter, no total or banner is set on the adapter.
                view.get().resetPaging();
                view.get().getAdapter().addAll(pageResult.getList());
                // Example: total 12 with 12 items gives 12 >= 12, so hasMore becomes false and
                // load-more is disabled. Total 40 with 10 items keeps load-more on.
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
                view.get().showEmpty(pageResult.getList().isEmpty());
            }
        };
        subscriber.setShowLoading(false);
        return subscriber;
    }

    /**
     * Builds the request only if none exists. The parameters are not re-read, so paging continues
     * with those from the last refresh or ensureRequest.
     */
    public DialogSubscriber<PageResult<T>> loadMore() {
        if (request == null) {
            request = new PageRequest();
            request.setRequest(view.get().getRequest());
        }

        DialogSubscriber<PageResult<T>> subscriber
                = new DialogSubscriber<PageResult<T>>(lifecycle.get()) {
            @Override
            public void onBeforeAttach() {
                super.onBeforeAttach();
                if (view == null || view.get() == null) {
                    return;
                }
                if (view.get().getRefreshLayout() != null) {
                    // The refresh layout stays disabled while a page loads, so a pull-to-refresh
                    // cannot overlap the load.
                    view.get().getRefreshLayout().setEnabled(false);
                }
                // The loading indicator appears only while the list is empty: either there is no
                // adapter or its count is 0.
                if (view.get().getAdapter() == null || view.get().getAdapter().getCount() == 0) {
                    view.get().showLoading();
                }
            }

            @Override
            public void onBeforeDetach() {
                super.onBeforeDetach();
                if (view == null || view.get() == null) {
                    return;
                }
                if (view.get().getRefreshLayout() == null) {
                    return;
                }
                // Detach and error both restore the same state, so the layout is re-enabled
                // whether the load succeeds or fails.
                view.get().getRefreshLayout().setEnabled(true);
                view.get().hideLoading();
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
                view.get().hideLoading();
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
                view.get().getRefreshLayout().finishLoadMore();
                if (view.get().getAdapter() == null) {
                    Logger.error("没有 Adapter");
                    return;
                }
                // The page is handed to the adapter with setAll. When the adapter count reaches
                // the total, load-more is switched off and hasMore follows the request's finished
                // flag.
                view.get().getAdapter().setAll(pageResult.getList());
                if (view.get().getAdapter().getCount() >= pageResult.getTotal()) {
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

                // The empty state appears only once the request reports it is finished and this
                // page returned no items.
                view.get().showEmpty(request.isFinished() && pageResult.getList().isEmpty());
                if (!pageResult.getList().isEmpty()) {
                    request.nextPage();
                }
            }
        };
        subscriber.setShowLoading(false);
        return subscriber;
    }

    /**
     * Returns the shared request. When the view is still present, the request re-reads its
     * parameters through updateRequest. Returns null only when no request exists yet and the view
     * is gone.
     */
    public PageRequest ensureRequest() {
        if (request == null) {
            if (view == null || view.get() == null) {
                return null;
            }
            request = new PageRequest();
            request.setRequest(view.get().getRequest());
        } else if (view != null && view.get() != null) {
            request.updateRequest(view.get().getRequest());
        }
        return request;
    }

    /**
     * Builds the request on first use. Later calls return it unchanged, without re-reading the
     * view's parameters.
     */
    public PageRequest lazyRequest() {
        if (request == null) {
            if (view == null || view.get() == null) {
                return null;
            }
            request = new PageRequest();
            request.setRequest(view.get().getRequest());
        }
        return request;
    }
}
