/*
 * Loads the alarm list page by page through a lazily built ExtendedPagePresenter. loadAlarms
 * starts from the pager's ensureRequest and a refresh subscriber, loadMoreAlarms from its
 * lazyRequest and a load-more subscriber. Both ask for 20 items, turn on cache-first, send the
 * request parameters to the repository as a map and switch the loading display off.
 */
package app.presenter;

import app.di.BasePresenter;
import app.di.MvpPresenter;
import app.home.list.ExtendedPagePresenter;
import app.home.list.PageResult;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;
import app.rx.mvp.request.RequestBuilder;

import com.eltalix.vanke.app.App;
import com.eltalix.vanke.model.alarm.AlarmListDetailModel;

import io.reactivex.Observable;

import java.util.TreeMap;

public class AlarmListPresenter extends BasePresenter<ExtendedPagePresenter.ExtendedPageView> implements MvpPresenter<ExtendedPagePresenter.ExtendedPageView> {
    public ExtendedPagePresenter pager;

    public AlarmListPresenter(App application) {
    }

    /**
     * Built on the first call with the view attached at that moment; later calls return the same
     * pager, so a view must be attached before the first load.
     */
    public final ExtendedPagePresenter<AlarmListDetailModel.ResultBean> getPager() {
        if (pager == null) {
            pager = new ExtendedPagePresenter<>((ExtendedPagePresenter.ExtendedPageView) getView(), this);
        }
        return pager;
    }

    public void loadAlarms() {
        ExtendedPagePresenter<AlarmListDetailModel.ResultBean> pager = getPager();
        pager.setCacheFirst(true);
        RequestBuilder requestBuilder = pager.ensureRequest();
        requestBuilder.setPageSize(20);
        // The map is built after the page size is set, so the request sent to the repository
        // carries size 20.
        TreeMap<String, Object> data = requestBuilder.getParams().toRequestMap();
        Observable<PageResult<AlarmListDetailModel.ResultBean>> observable = repository.getAlarmList(data);

        DialogSubscriber<PageResult<AlarmListDetailModel.ResultBean>> subscriber;
        subscriber = getPager().refresh();
        subscriber.setShowLoading(false);
        subscriber.setView(getView());
        RxUtils.subscribeTo(observable, subscriber);
    }

    public void loadMoreAlarms() {
        ExtendedPagePresenter<AlarmListDetailModel.ResultBean> pager = getPager();
        pager.setCacheFirst(true);
        RequestBuilder requestBuilder = pager.lazyRequest();
        requestBuilder.setPageSize(20);
        TreeMap<String, Object> data = requestBuilder.getParams().toRequestMap();
        Observable<PageResult<AlarmListDetailModel.ResultBean>> observable = repository.getAlarmList(data);

        DialogSubscriber<PageResult<AlarmListDetailModel.ResultBean>> subscriber;
        subscriber = getPager().loadMore();
        subscriber.setShowLoading(false);
        subscriber.setView(getView());
        RxUtils.subscribeTo(observable, subscriber);
    }
}
