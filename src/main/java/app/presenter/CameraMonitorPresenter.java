/*
 * Drives the camera monitor screen. One chained load fetches a camera, then its shop, its
 * arithmetic catalog, today's arithmetic figures and the first page of history pictures, caching
 * each in a public field before the view receives them together. Each step after the camera
 * request replaces a failed request with a model flagged by setError(true), so only a failed
 * camera request or an exception thrown inside a step reaches the subscriber's onError. Later
 * calls such as loadHistoryPictures, sendGuideValue and uploadCapturedPicture read the cached
 * camera, so they depend on loadCameraDetail having got past its first step.
 */
package app.presenter;

import app.di.BasePresenter;
import app.di.MvpPresenter;
import app.map.geo.DateFormatUtils;
import app.network.RemoteApi;
import app.rx.mvp.ContextHost;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;
import common.util.Logger;
import common.util.ToastUtil;
import app.view.MonitorView;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.model.arithmetic.ArithmeticListSubjectCatalogModel;
import com.eltalix.vanke.model.arithmetic.ArithmeticValueModel;
import com.eltalix.vanke.model.arithmetic.TodayArithmeticModel;
import com.eltalix.vanke.model.camera.CameraControlRecordModel;
import com.eltalix.vanke.model.camera.CameraDetailModel;
import com.eltalix.vanke.model.camera.HistoryPictureListModel;
import com.eltalix.vanke.model.camera.HistoryPictureModel;
import com.eltalix.vanke.model.monitor.MonitorHeaderModel;
import com.eltalix.vanke.model.shop.ShopDetailModel;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import net.gtr.framework.rx.request.CernoHttpCommonRequest;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeoutException;

public class CameraMonitorPresenter extends BasePresenter<MonitorView> implements MvpPresenter<MonitorView> {
    public CameraMonitorPresenter(App app) {

    }

    /**
     * Set by the first step of loadCameraDetail and read by the later steps and by
     * loadHistoryPictures, sendGuideValue and uploadCapturedPicture; it stays null until that step
     * runs.
     */
    public CameraDetailModel camera;
    /**
     * Holds an empty list when either the shop request or the arithmetic catalog request fails,
     * and is passed unchanged to the header model and the view.
     */
    public List<ArithmeticListSubjectCatalogModel> arithmeticList;
    /**
     * A failed request is replaced by an error-flagged model, so onNext checks isError() before
     * putting this into the header.
     */
    public TodayArithmeticModel todayArithmetic;
    /**
     * On a failed request this holds an error-flagged model with an empty result list.
     */
    public HistoryPictureListModel pictureList;
    /**
     * Error-flagged when the shop request fails, and in that case the arithmetic catalog request
     * is skipped.
     */
    public ShopDetailModel shopDetail;
    /**
     * Fetches the current arithmetic values for one subject catalog with no loading dialog; on
     * success the view applies them, and on failure the view is told to start polling.
     */
    public void loadArithmeticValues(String subjectCatalogId,List<String> codes){
        CernoHttpCommonRequest cameraRequest = new CernoHttpCommonRequest();
        cameraRequest.put("subjectCatalogId", subjectCatalogId);
        Observable observable = repository.getArithmeticValues(cameraRequest.toRequestBody());
        // The dialog host comes from getContext(), which must implement ContextHost or the cast
        // throws.
        DialogSubscriber<List<ArithmeticValueModel>> subscriber = new DialogSubscriber<List<ArithmeticValueModel>>((ContextHost) getContext()) {
            @Override
            public void onError(Throwable error) {
                // super.onError is not called, so DialogSubscriber's own error handling is
                // bypassed; the only effects are hiding the loading state and asking the view to
                // poll.
                hideLoading();
                if (getView() != null) {
                    getView().startArithmeticPolling();
                }
            }

            @Override
            public void onNext(List<ArithmeticValueModel> models) {
                super.onNext(models);
                if(getView() != null){
                    getView().applyArithmeticValues(models);
                }
            }
        };
        subscriber.setShowLoading(false);
        RxUtils.subscribeTo(observable, subscriber);
    }

    /**
     * The steps run one after another, each starting only once the previous one emits, so every
     * field is set before the next request reads it.
     */
    public void loadCameraDetail(String subjectCatalogCode) {

        CernoHttpCommonRequest cameraRequest = new CernoHttpCommonRequest();
        cameraRequest.put("subjectCatalogCode", subjectCatalogCode);
        Observable observable = RemoteApi.getInstance().getCameraDetail(cameraRequest.toRequestBody())
                .flatMap(new Function<CameraDetailModel, ObservableSource<ShopDetailModel>>() {
                    @Override
                    public ObservableSource<ShopDetailModel> apply(CameraDetailModel camera) throws Exception {
                        // Stored first because every later step and the subscriber read the camera
                        // through this field.
                        CameraMonitorPresenter.this.camera = camera;
                        Map<String, Object> params = new TreeMap<>();
                        params.put("subjectCatalogId", camera.getSubjectCatalogId());
                        // Emitted in place of any shop request error, so the chain continues with
                        // a model whose isError() is true.
                        ShopDetailModel shopDetailModel = new ShopDetailModel();
                        shopDetailModel.setError(true);
                        return RemoteApi.getInstance().getShopDetailById(camera.getSubjectCatalogId())
                                .onErrorResumeNext(Observable.just(shopDetailModel));
                    }
                })
                .flatMap(new Function<ShopDetailModel, ObservableSource<List<ArithmeticListSubjectCatalogModel>>>() {
                    @Override
                    public ObservableSource<List<ArithmeticListSubjectCatalogModel>> apply(ShopDetailModel shop) throws Exception {
                        CameraMonitorPresenter.this.shopDetail = shop;
                        // Without a shop there is no sn to send, so an empty arithmetic list is
                        // passed on and the catalog request is not made.
                        if (shop.isError()) {
                            ArithmeticListSubjectCatalogModel
                                    arithmeticListSubjectCatalogModel = new ArithmeticListSubjectCatalogModel();
                            arithmeticListSubjectCatalogModel.setError(true);
                            return Observable.just(new ArrayList<ArithmeticListSubjectCatalogModel>());
                        }
                        CernoHttpCommonRequest arithmeticRequest = new CernoHttpCommonRequest();
                        // sn is read from the shop's param block, so this line needs a shop detail
                        // that did not fail.
                        arithmeticRequest.put("sn", shop.getParam().getSn());
                        arithmeticRequest.put("subjectCatalogId", camera.getSubjectCatalogId());
                        return RemoteApi.getInstance().getArithmeticSubjectCatalogs(arithmeticRequest.toRequestBody())
                                .onErrorResumeNext(new Function<Throwable, ObservableSource<List<ArithmeticListSubjectCatalogModel>>>() {
                                    @Override
                                    public ObservableSource<List<ArithmeticListSubjectCatalogModel>> apply(Throwable throwable) throws Exception {
                                        ArithmeticListSubjectCatalogModel arithmeticListSubjectCatalogModel = new ArithmeticListSubjectCatalogModel();
                                        arithmeticListSubjectCatalogModel.setError(true);
                                        return Observable.just(new ArrayList<ArithmeticListSubjectCatalogModel>());
                                    }
                                });
                    }
                })
                .flatMap(new Function<List<ArithmeticListSubjectCatalogModel>, ObservableSource<TodayArithmeticModel>>() {
                    @Override
                    public ObservableSource<TodayArithmeticModel> apply(List<ArithmeticListSubjectCatalogModel> arithmetics) throws Exception {
                        CameraMonitorPresenter.this.arithmeticList = arithmetics;
                        Logger.info("arithmeticList == " + CameraMonitorPresenter.this.arithmeticList.size());
                        CernoHttpCommonRequest cameraRequest = new CernoHttpCommonRequest();
                        cameraRequest.put("subjectCatalogId", camera.getSubjectCatalogId());
                        return RemoteApi.getInstance().getTodayArithmetic(cameraRequest.toRequestBody())
                                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends TodayArithmeticModel>>() {
                                    @Override
                                    public ObservableSource<? extends TodayArithmeticModel> apply(Throwable throwable) throws Exception {
                                        // The failure is only logged, and an error-flagged model
                                        // takes the place of today's figures.
                                        Logger.info("throwable == " + throwable.getMessage() + "," + throwable.getLocalizedMessage());
                                        TodayArithmeticModel todayArithmeticModel = new TodayArithmeticModel();
                                        todayArithmeticModel.setError(true);
                                        return Observable.just(todayArithmeticModel);
                                    }
                                });
                    }
                })
                .flatMap(new Function<TodayArithmeticModel, ObservableSource<HistoryPictureListModel>>() {
                    @Override
                    public ObservableSource<HistoryPictureListModel> apply(TodayArithmeticModel arithmetics) throws Exception {
                        CameraMonitorPresenter.this.todayArithmetic = arithmetics;
                        Logger.info("arithmeticList == " + new Gson().toJson(arithmetics));
                        CernoHttpCommonRequest cameraRequest = new CernoHttpCommonRequest();
                        cameraRequest.put("subjectCatalogCode", camera.getSubjectCatalogCode());
                        // Fallback page for a failed request: error-flagged, with an empty result
                        // list so the view receives a list to read.
                        HistoryPictureListModel historyPictureListModel = new HistoryPictureListModel();
                        historyPictureListModel.setError(true);
                        historyPictureListModel.setResult(new ArrayList<HistoryPictureListModel.ResultBean>());
                        // The chain always loads page 1 with 20 pictures; loadHistoryPictures
                        // fetches later pages with the same size.
                        TreeMap<String, Object> params = new TreeMap<>();
                        params.put("pageNumber", 1);
                        params.put("pageSize", 20);
                        return RemoteApi.getInstance().getHistoryPictureList(cameraRequest.toRequestBody(), params)
                                .onErrorResumeNext(Observable.just(historyPictureListModel));
                    }
                })
                .flatMap(new Function<HistoryPictureListModel, ObservableSource<CameraDetailModel>>() {
                    @Override
                    public ObservableSource<CameraDetailModel> apply(HistoryPictureListModel historyPictureListModels) throws Exception {
                        // Final step: with every field filled, the chain emits the cached camera,
                        // so the subscriber receives one CameraDetailModel.
                        pictureList = historyPictureListModels;
                        return Observable.just(camera);
                    }
                });


        DialogSubscriber<CameraDetailModel> subscriber = new DialogSubscriber<CameraDetailModel>((ContextHost) getContext()) {
            @Override
            public void onError(Throwable error) {
                // Connection, socket timeout, timeout and unknown-host failures take
                // DialogSubscriber's default error path; every other error instead shows a camera
                // model with online set to 0.
                if (error instanceof ConnectException ||
                        error instanceof SocketTimeoutException ||
                        error instanceof TimeoutException ||
                        error instanceof UnknownHostException) {
                    super.onError(error);
                } else {
                    hideLoading();
                    notifyViewError();
                    // A new camera model with online set to 0 is shown in place of real detail,
                    // and the other cached fields are not sent to the view on this path.
                    CameraDetailModel camera = new CameraDetailModel();
                    camera.setOnline(0);
                    if (getView() != null) {
                        getView().showCameraDetail(camera);
                    }
                }
            }

            @Override
            public void onNext(CameraDetailModel item) {
                super.onNext(item);
                if (getView() != null) {
                    getView().showCameraDetail(item);
                    // The list for the view holds a single header item built from the cached
                    // arithmetic list and, when it is not error-flagged, today's arithmetic
                    // figures.
                    List<MultiItemEntity> items = new ArrayList<>();
                    MonitorHeaderModel monitorHeaderModel = new MonitorHeaderModel();
                    monitorHeaderModel.setArithmeticListSubjectCatalogModels(arithmeticList);
                    // todayArithmetic is not null here because its request's failure is replaced
                    // by a flagged model.
                    if (!todayArithmetic.isError()) {
                        monitorHeaderModel.setTodayArithmeticModel(todayArithmetic);
                    }
                    items.add(monitorHeaderModel);
                    getView().onDataLoaded(items, shopDetail, arithmeticList, pictureList);
                }
            }
        };
        // The view is attached and the loading dialog is switched off, since this load runs
        // silently.
        subscriber.setView(getView());
        subscriber.setShowLoading(false);
        RxUtils.subscribeTo(observable, subscriber);
    }

    /**
     * Sends one camera control value; the record the server returns is appended through
     * addGuideRecord, and the loading display is left at the subscriber's default.
     */
    public void controlCamera(String cameraSn,String subjectCatalogCode, String value) {
        CernoHttpCommonRequest cameraRequest = new CernoHttpCommonRequest();
        cameraRequest.put("cameraSn", cameraSn);
        cameraRequest.put("subjectCatalogCode", subjectCatalogCode);
        cameraRequest.put("value", value);
        Observable observable = RemoteApi.getInstance().getCameraControlRecord(cameraRequest.toRequestBody());
        DialogSubscriber<CameraControlRecordModel> subscriber = new DialogSubscriber<CameraControlRecordModel>(this) {
            @Override
            public void onNext(CameraControlRecordModel models) {
                super.onNext(models);
                if (getView() != null) {
                    getView().addGuideRecord(models);
                }
            }
        };
        RxUtils.subscribeTo(observable, subscriber);
    }

    public void loadHistoryPictures(String shopSubjectCatalogCode, int pageNumber) {
        CernoHttpCommonRequest cameraRequest = new CernoHttpCommonRequest();
        // The code comes from the cached camera, so loadCameraDetail must have set camera first,
        // or this line throws a NullPointerException.
        cameraRequest.put("subjectCatalogCode", this.camera.getSubjectCatalogCode());
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 20);
        HistoryPictureListModel historyPictureListModel = new HistoryPictureListModel();
        historyPictureListModel.setError(true);
        // An empty page, so that the screen shows no pictures rather than reading a missing list.
        historyPictureListModel.setResult(new ArrayList<HistoryPictureListModel.ResultBean>());
        Observable observable = RemoteApi.getInstance().getHistoryPictureList(cameraRequest.toRequestBody(), params)
                .onErrorResumeNext(Observable.just(historyPictureListModel));
        // Here the dialog host is the view itself cast to ContextHost, not getContext().
        DialogSubscriber<HistoryPictureListModel> subscriber = new DialogSubscriber<HistoryPictureListModel>((ContextHost) getView()) {
            @Override
            public void onNext(HistoryPictureListModel models) {
                super.onNext(models);
                if (getView() != null) {
                    // A failed page arrives here as the error-flagged empty model rather than
                    // through onError.
                    getView().onHistoryLoaded(models);
                }
            }
        };
        subscriber.setShowLoading(false);
        RxUtils.subscribeTo(observable, subscriber);
    }

    /**
     * Posts a guide value using the guide device and item ids of the cached camera; the response
     * is not read, and onNext only passes it on to super.
     */
    public void sendGuideValue(String value) {
        CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        request.put("guideDeviceId", this.camera.getGuideDeviceId());
        request.put("guideItemId", this.camera.getGuideItemId());
        request.put("value", value);
        RxUtils.subscribeTo(repository.postNoResult(request.toRequestBody()), new DialogSubscriber<Object>((ContextHost) getContext()) {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
            }
        });
    }

    /**
     * Uploads a captured picture string for the cached camera, stamped with the current time in
     * the DateFormatUtils.TAKE_TIME format, with the loading dialog shown.
     */
    public void uploadCapturedPicture(String bytes) {
        CernoHttpCommonRequest cameraRequest = new CernoHttpCommonRequest();
        cameraRequest.put("cameraSn", camera.getCameraSn());
        cameraRequest.put("subjectCatalogCode", camera.getSubjectCatalogCode());
        cameraRequest.put("takeTime", DateFormatUtils.formatNow(DateFormatUtils.TAKE_TIME));
        cameraRequest.put("picData", bytes);
        Observable observable = repository.getHistoryPictures(cameraRequest.toRequestBody());
        DialogSubscriber<List<HistoryPictureModel>> subscriber = new DialogSubscriber<List<HistoryPictureModel>>(this) {
            @Override
            public void onNext(List<HistoryPictureModel> models) {
                super.onNext(models);
                // The returned picture list is not used; success only shows a toast.
                ToastUtil.makeText(getContext(), "截图成功").show();
            }
        };
        subscriber.setShowLoading(true);
        RxUtils.subscribeTo(observable, subscriber);
    }
}
