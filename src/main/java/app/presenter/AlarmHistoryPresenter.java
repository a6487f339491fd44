/*
 * Loads one alarm's handling detail and pages through the logged-in user's pushed-alarm history
 * for an AlarmHistoryView. The detail request goes straight through RemoteApi and hands its model
 * to onAlarmDealDetailLoaded. Both history calls share one pager that is built on first use;
 * refreshHistory and loadMoreHistory differ only in which request and which subscriber they take
 * from it. Results reach the view only while getView() is non-null.
 */
package app.presenter;

import app.di.BasePresenter;
import app.di.MvpPresenter;
import app.home.list.ExtendedPagePresenter;
import app.home.list.PageResult;
import app.network.RemoteApi;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;
import core.common.rx.mvp.page.PageRequest;
import app.view.AlarmHistoryView;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.model.alarm.AlarmDealDetailModel;
import com.eltalix.vanke.model.push.HistoryPushModel;
import io.reactivex.Observable;

import java.util.TreeMap;

public class AlarmHistoryPresenter extends BasePresenter<AlarmHistoryView> implements MvpPresenter<AlarmHistoryView> {
    public AlarmHistoryPresenter(App app) {

    }

    public void loadAlarmDealDetail(String alarmHistoryId, String subjectCatalogId) {
        // A TreeMap keeps the two query keys in sorted key order.
        TreeMap<String,Object> params = new TreeMap<>();
        params.put("alarmHistoryId", alarmHistoryId);
        params.put("subjectCatalogId", subjectCatalogId);
        Observable observable = RemoteApi.getInstance().getAlarmDealDetail(params);
        DialogSubscriber<AlarmDealDetailModel> subscriber = new DialogSubscriber<AlarmDealDetailModel>(this) {
            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }

            @Override
            public void onNext(AlarmDealDetailModel alarmDealDetailModel) {
                super.onNext(alarmDealDetailModel);
                // The view may have detached while the request ran, so the model is dropped rather
                // than passed to a null view.
                if (getView() != null) {
                    getView().onAlarmDealDetailLoaded(alarmDealDetailModel);
                }
            }
        };
        // The loading dialog is switched on only for this call; the paged history calls leave the
        // pager's subscriber setting as it is.
        subscriber.setShowLoading(true);
        RxUtils.subscribeTo(observable, subscriber);
    }

    public ExtendedPagePresenter pager;

    /**
     * The pager is built once and keeps the view present at that first call; the cast requires
     * that view to also implement ExtendedPagePresenter.ExtendedPageView, or a ClassCastException
     * is thrown.
     */
    public final ExtendedPagePresenter<HistoryPushModel.ResultBean> getPager() {
        if (pager == null) {
            pager = new ExtendedPagePresenter<>((ExtendedPagePresenter.ExtendedPageView) getView(), this);
        }
        return pager;
    }

    public void loadMoreHistory(){
        ExtendedPagePresenter<HistoryPushModel.ResultBean> pager = getPager();

        pager.setCacheFirst(true);

        // lazyRequest serves the next page here, while refreshHistory takes ensureRequest; both
        // are sized to 20 rows before their params are read into the query map.
        PageRequest request = pager.lazyRequest();
        request.setPageSize(20);

        TreeMap<String, Object> params = request.getParams()
                .toRequestMap();

        // The user code is read from the logged-in model, so a login must be present before
        // paging; the page params travel alongside it.
        Observable observable = repository.getHistoryPushList(App.getInstance().getLoginModel().getUserCode(),params);

        // loadMore() supplies the subscriber that handles an appended page, where refreshHistory
        // uses refresh(); both have the current view set on them before subscribing.
        DialogSubscriber<PageResult<HistoryPushModel.ResultBean>> subscriber = getPager().loadMore();
        subscriber.setView(getView());
        RxUtils.subscribeTo(observable, subscriber);
    }
    public void refreshHistory(){
        ExtendedPagePresenter<HistoryPushModel.ResultBean> pager = getPager();

        pager.setCacheFirst(true);

        PageRequest request = pager.ensureRequest();
        request.setPageSize(20);

        TreeMap<String, Object> params = request.getParams()
                .toRequestMap();

        Observable observable = repository.getHistoryPushList(App.getInstance().getLoginModel().getUserCode(),params);

        DialogSubscriber<PageResult<HistoryPushModel.ResultBean>> subscriber = getPager().refresh();
        subscriber.setView(getView());
        RxUtils.subscribeTo(observable, subscriber);
    }
}
