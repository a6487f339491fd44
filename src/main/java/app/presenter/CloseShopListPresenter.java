/*
 * Loads the closed-shop list, which the server returns grouped by key, and flattens it into one
 * page of rows for a PagePresenter. A header row is placed before the items of each group that has
 * any. The first page keeps the raw key as header text, while later pages reformat it through
 * DateFormatUtils. An error from the request or from the mapping is replaced by a new PageResult
 * with nothing set, so the pager's subscriber gets it through onNext rather than onError.
 */
package app.presenter;

import app.di.BasePresenter;
import app.di.MvpPresenter;
import app.home.list.PagePresenter;
import app.home.list.PageResult;
import app.map.geo.DateFormatUtils;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;
import app.rx.mvp.request.RequestBuilder;

import com.eltalix.vanke.app.App;
import com.eltalix.vanke.model.closeshop.CloseShopListDetailModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CloseShopListPresenter extends BasePresenter<PagePresenter.PageView> implements MvpPresenter<PagePresenter.PageView> {
    public PagePresenter pager;

    public CloseShopListPresenter(App application) {
    }

    /**
     * Created on the first call around the view present at that moment and reused afterwards, so
     * refresh and load-more share one paging state.
     */
    public final PagePresenter<CloseShopListDetailModel.ResultBean.ValueBean> getPager() {
        if (pager == null) {
            pager = new PagePresenter<>((PagePresenter.PageView) getView(), this);
        }
        return pager;
    }

    public void loadCloseShops() {
        RequestBuilder requestBuilder = getPager().ensureRequest();
        Observable<CloseShopListDetailModel> rawObservable = repository.getCloseShopList(requestBuilder.getParams().toRequestBody(), getPager().lazyRequest().getHeaderQuery());
        Observable<PageResult<CloseShopListDetailModel.ResultBean.ValueBean>> observable = rawObservable.map(new Function<CloseShopListDetailModel, PageResult<CloseShopListDetailModel.ResultBean.ValueBean>>() {
            @Override
            public PageResult<CloseShopListDetailModel.ResultBean.ValueBean> apply(CloseShopListDetailModel detail) throws Exception {
                PageResult<CloseShopListDetailModel.ResultBean.ValueBean> pageResult = new PageResult<>();
                List<CloseShopListDetailModel.ResultBean.ValueBean> allList = new ArrayList<>();
                // Groups are flattened in server order. For example, group A with two shops, group
                // B with none and group C with one give [header A, shop, shop, header C, shop],
                // five rows; B adds nothing and gets no header.
                for (CloseShopListDetailModel.ResultBean bean : detail.getResult()) {
                    List<CloseShopListDetailModel.ResultBean.ValueBean> list = bean.getValue();
                    if (list.size() > 0) {
                        // The header is a bare ValueBean that carries only the key as its header
                        // text and type 0.
                        CloseShopListDetailModel.ResultBean.ValueBean header = new CloseShopListDetailModel.ResultBean.ValueBean();
                        header.setHeader(bean.getKey());
                        header.setType(0);
                        // Index 0 puts the header ahead of the group's own items.
                        list.add(0, header);
                    }
                    allList.addAll(list);
                }
                pageResult.setList(allList);
                // The total is the server's element count, not the size of allList, which also
                // holds the header rows; in the example above the list has five rows for three
                // shops.
                pageResult.setTotal(detail.getTotalElements());
                return pageResult;
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends PageResult<CloseShopListDetailModel.ResultBean.ValueBean>>>() {
            // Any error from the request or the mapping becomes a single new PageResult, so the
            // refresh subscriber sees a value and not an error.
            @Override
            public ObservableSource<? extends PageResult<CloseShopListDetailModel.ResultBean.ValueBean>> apply(Throwable throwable) throws Exception {
                new PageResult<CloseShopListDetailModel.ResultBean.ValueBean>().setList(new ArrayList<CloseShopListDetailModel.ResultBean.ValueBean>());
                return Observable.just(new PageResult<CloseShopListDetailModel.ResultBean.ValueBean>());
            }
        });
        DialogSubscriber<PageResult<CloseShopListDetailModel.ResultBean.ValueBean>> subscriber;
        subscriber = getPager().refresh();
        subscriber.setView(getView());
        RxUtils.subscribeTo(observable, subscriber);
    }

    /**
     * Fetches the next page. The body comes from lazyRequest, and the page query takes the place
     * of the header query used for the first page; the result goes to the pager's load-more
     * subscriber.
     */
    public void loadMoreCloseShops() {
        RequestBuilder requestBuilder = getPager().lazyRequest();
        Observable<CloseShopListDetailModel> rawObservable = repository.getCloseShopList(requestBuilder.getParams().toRequestBody(), getPager().lazyRequest().getPageQuery());
        Observable<PageResult<CloseShopListDetailModel.ResultBean.ValueBean>> observable = rawObservable.map(new Function<CloseShopListDetailModel, PageResult<CloseShopListDetailModel.ResultBean.ValueBean>>() {
            @Override
            public PageResult<CloseShopListDetailModel.ResultBean.ValueBean> apply(CloseShopListDetailModel detail) throws Exception {
                PageResult<CloseShopListDetailModel.ResultBean.ValueBean> pageResult = new PageResult<>();
                List<CloseShopListDetailModel.ResultBean.ValueBean> allList = new ArrayList<>();
                for (CloseShopListDetailModel.ResultBean bean : detail.getResult()) {
                    List<CloseShopListDetailModel.ResultBean.ValueBean> list = bean.getValue();
                    if (list.size() > 0) {
                        CloseShopListDetailModel.ResultBean.ValueBean header = new CloseShopListDetailModel.ResultBean.ValueBean();
                        // Later pages show the key converted from SOURCE_PATTERN to
                        // TARGET_PATTERN, while the first page shows it unchanged.
                        header.setHeader(DateFormatUtils.format(bean.getKey(), DateFormatUtils.SOURCE_PATTERN, DateFormatUtils.TARGET_PATTERN));
                        header.setType(0);
                        list.add(0, header);
                    }
                    allList.addAll(list);
                }
                pageResult.setList(allList);
                pageResult.setTotal(detail.getTotalElements());
                return pageResult;
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends PageResult<CloseShopListDetailModel.ResultBean.ValueBean>>>() {
            // Errors again become one new PageResult, so a failed next page still reaches the
            // subscriber through onNext.
            @Override
            public ObservableSource<? extends PageResult<CloseShopListDetailModel.ResultBean.ValueBean>> apply(Throwable throwable) throws Exception {
                new PageResult<CloseShopListDetailModel.ResultBean.ValueBean>().setList(new ArrayList<CloseShopListDetailModel.ResultBean.ValueBean>());
                return Observable.just(new PageResult<CloseShopListDetailModel.ResultBean.ValueBean>());
            }
        });
        DialogSubscriber<PageResult<CloseShopListDetailModel.ResultBean.ValueBean>> subscriber;
        subscriber = getPager().loadMore();
        subscriber.setView(getView());
        RxUtils.subscribeTo(observable, subscriber);
    }
}
