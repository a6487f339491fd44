/*
 * Wraps a Retrofit service in one client object that turns each backend call into an RxJava
 * Observable of the payload alone. The constructor builds a Gson converter with the shared type
 * adapters and a base URL taken from a system property, then creates the service. Most methods
 * call one service method and map the common response envelope to its result. Two paging methods
 * repack a nested page model into a PageResult of list plus total, the upload method builds a
 * multipart form body that reports progress, and the camera control method drops the response.
 * Requests run only when a caller subscribes to the returned Observable.
 */
package app.network;

import android.os.Build;

import com.eltalix.vanke.model.alarm.AlarmDealDetailModel;
import com.eltalix.vanke.model.alarm.AlarmListDetailModel;
import com.eltalix.vanke.model.alarm.AlarmSubmitDetailModel;
import com.eltalix.vanke.model.arithmetic.ArithmeticListSubjectCatalogModel;
import com.eltalix.vanke.model.arithmetic.ArithmeticValueModel;
import com.eltalix.vanke.model.arithmetic.TodayArithmeticModel;
import com.eltalix.vanke.model.camera.CameraControlRecordModel;
import com.eltalix.vanke.model.camera.CameraDetailModel;
import com.eltalix.vanke.model.camera.HistoryPictureListModel;
import com.eltalix.vanke.model.camera.HistoryPictureModel;
import com.eltalix.vanke.model.chart.HomeBottomAreaCountModel;
import com.eltalix.vanke.model.chart.HomeBottomMachineMonitorModel;
import com.eltalix.vanke.model.chart.HomeBottomPeopleFlowModel;
import com.eltalix.vanke.model.closeshop.CloseShopApplyDetailModel;
import com.eltalix.vanke.model.closeshop.CloseShopApplyModel;
import com.eltalix.vanke.model.closeshop.CloseShopCheckSubmitDetailModel;
import com.eltalix.vanke.model.closeshop.CloseShopListDetailModel;
import com.eltalix.vanke.model.config.LoginModel;
import com.eltalix.vanke.model.config.UserDetailModel;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.model.home.ProjectDetailModel;
import com.eltalix.vanke.model.manager.ManagerUserEnergyDetailModel;
import com.eltalix.vanke.model.manager.MangerCloseShopDetailItemModel;
import com.eltalix.vanke.model.manager.MangerEquipmentDetailModel;
import com.eltalix.vanke.model.manager.MangerFirePreventDetailModel;
import com.eltalix.vanke.model.manager.MangerMonitorAreaDetailModel;
import com.eltalix.vanke.model.meter.MeterReadListDetailModel;
import com.eltalix.vanke.model.push.HistoryPushModel;
import com.eltalix.vanke.model.shop.ShopDetailModel;

import com.google.gson.GsonBuilder;

import app.home.list.PageResult;
import app.map.label.MarkerLabel;
import app.prefs.SharedPrefHelper;

import framework.http.BaseRetrofitClient;
import common.util.Logger;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

import net.gtr.framework.rx.response.CernoHttpCommonResponse;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Extends the base Retrofit client. It takes the OkHttp client and the adapter constants used in
 * the constructor from that class, and supplies the login token through the overridden hook.
 */
public class RemoteApi extends BaseRetrofitClient {

    /**
     * Proxy that Retrofit builds in the constructor. Every request method here goes through it, so
     * it is set as soon as construction finishes.
     */
    public ApiService service;

    /**
     * Shared instance that getInstance fills in on first use. It stays null until that first call.
     */
    public static RemoteApi instance;

    /**
     * Builds the client on the first call and returns the same object on later calls, so the
     * converter and service are set up once rather than per request.
     */
    public static RemoteApi getInstance() {
        if (instance == null) {
            instance = new RemoteApi();
        }
        return instance;
    }

    public RemoteApi() {

        // Converter setup with the shared type adapters for booleans, numbers and strings
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Gson matches registered adapters by exact type. The boxed and primitive boolean
        // therefore each need their own registration so that fields of either kind use the shared
        // adapter.
        gsonBuilder.registerTypeAdapter(Boolean.class, BOOLEAN_ADAPTER);
        gsonBuilder.registerTypeAdapter(boolean.class, BOOLEAN_ADAPTER);
        // This registration covers fields declared as Number itself. With registerTypeAdapter,
        // Gson does not extend it to subclasses such as Integer or Double.
        gsonBuilder.registerTypeAdapter(Number.class, NUMBER_ADAPTER);
        gsonBuilder.registerTypeAdapter(String.class, STRING_ADAPTER);
        // Null fields in anything this converter serializes are written as JSON null instead of
        // being left out, so the keys stay present.
        gsonBuilder.serializeNulls();
        // The base URL comes from the vanke.api.base system property, with the built-in default
        // used when that property is unset. Retrofit rejects a base URL whose path does not end in
        // a slash, so an override must keep the trailing slash.
        Retrofit retrofit1 = new Retrofit.Builder().baseUrl(System.getProperty("vanke.api.base", "https://www.backend.example/api/"))
                .client(getOkHttpClient()).
                        addConverterFactory(JsonConverterFactory.create(gsonBuilder.create())).
                        addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        // Retrofit generates the interface implementation here. Its methods can return Observables
        // because the RxJava2 call adapter was registered just above.
        service = retrofit1.create(ApiService.class);
    }


    /**
     * Supplies the stored login token to the base client. When nothing is stored under
     * login_token, it returns the empty string rather than null.
     */
    @Override
    public String getLoginToken() {
        String result = SharedPrefHelper.getInstance().getString("login_token", "");
        return result;
    }


    /**
     * Sends the body through the service's updatePassword call and emits only the envelope's
     * result.
     */
    public Observable<Object> postObject(RequestBody body) {
        return service.updatePassword(body).map(new Function<CernoHttpCommonResponse<Object>, Object>() {
            @Override
            public Object apply(CernoHttpCommonResponse<Object> param) throws Exception {
                // RxJava 2 does not let map return null. An envelope whose result is null
                // therefore ends the stream with an error instead of an item, and the same holds
                // for each method below that returns the result directly.
                return param.getResult();
            }
        });
    }

    /**
     * Posts the login body and emits the LoginModel from the envelope. A failed request passes its
     * error through map to the subscriber without any handling here.
     */
    public Observable<LoginModel> login(RequestBody body) {
        return service.login(body).map(new Function<CernoHttpCommonResponse<LoginModel>, LoginModel>() {
            @Override
            public LoginModel apply(CernoHttpCommonResponse<LoginModel> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Emits the curve data for the posted body. The call is cold: nothing is sent until
     * subscription, and each new subscription sends a new request.
     */
    public Observable<TodayArithmeticModel> getTodayArithmetic(RequestBody mapBody) {
        return service.queryArithmeticCurve(mapBody).map(new Function<CernoHttpCommonResponse<TodayArithmeticModel>, TodayArithmeticModel>() {
            @Override
            public TodayArithmeticModel apply(CernoHttpCommonResponse<TodayArithmeticModel> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Emits the subject catalog list exactly as the envelope holds it, with no filtering or
     * reordering.
     */
    public Observable<List<ArithmeticListSubjectCatalogModel>> getArithmeticSubjectCatalogs(RequestBody arithmeticSubjectBody) {
        return service.queryArithmeticSubjects(arithmeticSubjectBody).map(new Function<CernoHttpCommonResponse<List<ArithmeticListSubjectCatalogModel>>, List<ArithmeticListSubjectCatalogModel>>() {
            @Override
            public List<ArithmeticListSubjectCatalogModel> apply(CernoHttpCommonResponse<List<ArithmeticListSubjectCatalogModel>> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Posts the same kind of body as the catalog query, but through queryArithmeticValues, and
     * emits the value list from the envelope.
     */
    public Observable<List<ArithmeticValueModel>> getArithmeticValues(RequestBody arithmeticSubjectBody) {
        return service.queryArithmeticValues(arithmeticSubjectBody).map(new Function<CernoHttpCommonResponse<List<ArithmeticValueModel>>, List<ArithmeticValueModel>>() {
            @Override
            public List<ArithmeticValueModel> apply(CernoHttpCommonResponse<List<ArithmeticValueModel>> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Passes the TreeMap to the service's queryLinkedCameras call, so the entries are handed over
     * in sorted key order, and emits the string list from the envelope.
     */
    public Observable<List<String>> getStringOptions(TreeMap<String, Object> params) {
        return service.queryLinkedCameras(params).map(new Function<CernoHttpCommonResponse<List<String>>, List<String>>() {
            @Override
            public List<String> apply(CernoHttpCommonResponse<List<String>> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Looks up a shop through queryShopDetailAlt. getShopDetailById further down takes the same
     * kind of id but goes through queryShopDetail instead.
     */
    public Observable<ShopDetailModel> getShopDetail(String shopId) {
        return service.queryShopDetailAlt(shopId).map(new Function<CernoHttpCommonResponse<ShopDetailModel>, ShopDetailModel>() {
            @Override
            public ShopDetailModel apply(CernoHttpCommonResponse<ShopDetailModel> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Uploads the file found at outPutId as a form part named file. The part's file name joins the
     * device serial, the current time in milliseconds and the file's own name with underscores.
     * For example, serial S1, clock 12345 and a file a.png give S1_12345_a.png.
     */
    public Observable<Integer> uploadImage(String path, String outPutId, ProgressListener progressListener) {
        final File file = new File(outPutId);
        if (file.exists()) {
            Logger.debug("onProgress " + true);
        }
        // The multipart part below is built from this body, which reports progress to the listener.
        RequestBody fileBody = ProgressRequestBody.create(MediaType.parse("image/png"), file, progressListener);
        // Upload name: device serial, current time and original file name
        MultipartBody multipartBody = new MultipartBody.Builder().
                setType(MultipartBody.FORM).
                addFormDataPart("file", Build.SERIAL + "_" + System.currentTimeMillis() +
                        "_" + file.getName(), fileBody).build();
        // Emits the Integer that the server puts in the envelope's result for this upload. The
        // part is declared as image/png whatever the file's real type.
        return service.uploadFile(multipartBody).map(new Function<CernoHttpCommonResponse<Integer>, Integer>() {
            @Override
            public Integer apply(CernoHttpCommonResponse<Integer> integerCernoHttpCommonResponse) throws Exception {
                return integerCernoHttpCommonResponse.getResult();
            }
        });
    }

    /**
     * Emits the list of history pictures that the envelope holds for the posted body.
     */
    public Observable<List<HistoryPictureModel>> getHistoryPictures(RequestBody mapBody) {
        return service.queryHistoryPictures(mapBody).map(new Function<CernoHttpCommonResponse<List<HistoryPictureModel>>, List<HistoryPictureModel>>() {
            @Override
            public List<HistoryPictureModel> apply(CernoHttpCommonResponse<List<HistoryPictureModel>> param) throws Exception {
                return param.getResult();
            }
        });
    }


    /**
     * Sends the parameter map through queryMeterRecords and emits the meter reading list from the
     * envelope.
     */
    public Observable<List<MeterReadListDetailModel>> getMeterReadList(TreeMap<String, Object> params) {
        return service.queryMeterRecords(params).map(new Function<CernoHttpCommonResponse<List<MeterReadListDetailModel>>, List<MeterReadListDetailModel>>() {
            @Override
            public List<MeterReadListDetailModel> apply(CernoHttpCommonResponse<List<MeterReadListDetailModel>> param) throws Exception {
                return param.getResult();
            }
        });
    }


    /**
     * Emits the people flow data for the home screen's bottom panel, using the query parameters as
     * given.
     */
    public Observable<HomeBottomPeopleFlowModel> getHomeBottomPeopleFlow(TreeMap<String, Object> parames) {
        return service.queryPeopleFlow(parames).map(new Function<CernoHttpCommonResponse<HomeBottomPeopleFlowModel>, HomeBottomPeopleFlowModel>() {
            @Override
            public HomeBottomPeopleFlowModel apply(CernoHttpCommonResponse<HomeBottomPeopleFlowModel> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Emits the project detail from the envelope of queryProjectDetail.
     */
    public Observable<ProjectDetailModel> getProjectDetail(TreeMap<String, Object> params) {
        return service.queryProjectDetail(params).map(new Function<CernoHttpCommonResponse<ProjectDetailModel>, ProjectDetailModel>() {
            @Override
            public ProjectDetailModel apply(CernoHttpCommonResponse<ProjectDetailModel> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Repacks a paged alarm response. The envelope's result is itself a page: its inner result is
     * the row list, and its totalElements is the overall count.
     */
    public Observable<PageResult<AlarmListDetailModel.ResultBean>> getAlarmList(TreeMap<String, Object> params) {
        return service.queryAlarmPage(params).map(new Function<CernoHttpCommonResponse<AlarmListDetailModel>,
                PageResult<AlarmListDetailModel.ResultBean>>() {
            @Override
            public PageResult<AlarmListDetailModel.ResultBean> apply(CernoHttpCommonResponse<AlarmListDetailModel> param) throws Exception {
                // A raw PageResult is filled and returned, so the element type is not checked
                // here. The code relies on the inner list holding ResultBean rows.
                PageResult pageResult = new PageResult();
                // If the envelope's result is null, this line throws. RxJava passes the exception
                // to the subscriber as onError.
                pageResult.setList(param.getResult().getResult());
                // For a page of 20 rows out of 153 matches, the list holds the 20 rows and the
                // total is 153.
                pageResult.setTotal(param.getResult().getTotalElements());
                return pageResult;
            }
        });
    }


    /**
     * Emits the monitored area statistics for the posted body.
     */
    public Observable<MangerMonitorAreaDetailModel> getMangerMonitorAreaDetail(RequestBody mapBody) {
        return service.queryMonitorAreaStatistics(mapBody).map(new Function<CernoHttpCommonResponse<MangerMonitorAreaDetailModel>, MangerMonitorAreaDetailModel>() {
            @Override
            public MangerMonitorAreaDetailModel apply(CernoHttpCommonResponse<MangerMonitorAreaDetailModel> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Goes through queryHighTemperatureStatistics and emits the fire prevention detail model from
     * the envelope.
     */
    public Observable<MangerFirePreventDetailModel> getMangerFirePreventDetail(RequestBody mapBody) {
        return service.queryHighTemperatureStatistics(mapBody).map(new Function<CernoHttpCommonResponse<MangerFirePreventDetailModel>, MangerFirePreventDetailModel>() {
            @Override
            public MangerFirePreventDetailModel apply(CernoHttpCommonResponse<MangerFirePreventDetailModel> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Emits the equipment statistics model from the envelope of queryEquipmentStatistics.
     */
    public Observable<MangerEquipmentDetailModel> getMangerEquipmentDetail(RequestBody mapBody) {
        return service.queryEquipmentStatistics(mapBody).map(new Function<CernoHttpCommonResponse<MangerEquipmentDetailModel>, MangerEquipmentDetailModel>() {
            @Override
            public MangerEquipmentDetailModel apply(CernoHttpCommonResponse<MangerEquipmentDetailModel> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Goes through queryEnergyUse and emits the user energy detail model from the envelope.
     */
    public Observable<ManagerUserEnergyDetailModel> getManagerUserEnergyDetail(RequestBody mapBody) {
        return service.queryEnergyUse(mapBody).map(new Function<CernoHttpCommonResponse<ManagerUserEnergyDetailModel>, ManagerUserEnergyDetailModel>() {
            @Override
            public ManagerUserEnergyDetailModel apply(CernoHttpCommonResponse<ManagerUserEnergyDetailModel> param) throws Exception {
                return param.getResult();
            }
        });

    }

    /**
     * Sends no parameters of its own and emits the user detail that the envelope holds.
     */
    public Observable<UserDetailModel> getUserDetail() {
        return service.queryUserDetail().map(new Function<CernoHttpCommonResponse<UserDetailModel>, UserDetailModel>() {
            @Override
            public UserDetailModel apply(CernoHttpCommonResponse<UserDetailModel> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Emits the detail used for handling one alarm, selected by the query parameters.
     */
    public Observable<AlarmDealDetailModel> getAlarmDealDetail(TreeMap<String, Object> params) {
        return service.queryAlarmDetail(params).map(
                new Function<CernoHttpCommonResponse<AlarmDealDetailModel>, AlarmDealDetailModel>() {
                    @Override
                    public AlarmDealDetailModel apply(CernoHttpCommonResponse<AlarmDealDetailModel> param) throws Exception {
                        return param.getResult();
                    }
                });
    }

    /**
     * Posts the confirmation body through confirmAlarm and emits the model in the envelope's
     * result.
     */
    public Observable<AlarmSubmitDetailModel> getAlarmSubmitDetail(RequestBody body) {
        return service.confirmAlarm(body).map(new Function<CernoHttpCommonResponse<AlarmSubmitDetailModel>,
                AlarmSubmitDetailModel>() {
            @Override
            public AlarmSubmitDetailModel apply(CernoHttpCommonResponse<AlarmSubmitDetailModel> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Submits a close shop application and emits the model the server returns for it.
     */
    public Observable<CloseShopApplyModel> getCloseShopApply(RequestBody body) {
        return service.submitCloseShopApply(body).map(new Function<CernoHttpCommonResponse<CloseShopApplyModel>, CloseShopApplyModel>() {
            @Override
            public CloseShopApplyModel apply(CernoHttpCommonResponse<CloseShopApplyModel> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Takes the shop id as an int, unlike the String ids used by the shop detail lookups.
     */
    public Observable<CloseShopApplyDetailModel> getCloseShopApplyDetail(int shopId) {
        return service.queryCloseShopApplyDetail(shopId).map(new Function<CernoHttpCommonResponse<CloseShopApplyDetailModel>, CloseShopApplyDetailModel>() {
            @Override
            public CloseShopApplyDetailModel apply(CernoHttpCommonResponse<CloseShopApplyDetailModel> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Sends both the JSON body and the extra parameter map in a single request, and emits the list
     * model from the envelope.
     */
    public Observable<CloseShopListDetailModel> getCloseShopList(RequestBody mapBody, TreeMap<String, Object> otherParam) {
        return service.queryCloseShopList(mapBody, otherParam).map(new Function<CernoHttpCommonResponse<CloseShopListDetailModel>, CloseShopListDetailModel>() {
            @Override
            public CloseShopListDetailModel apply(CernoHttpCommonResponse<CloseShopListDetailModel> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Submits an approval decision through submitCloseShopApprove and emits the resulting model.
     */
    public Observable<CloseShopCheckSubmitDetailModel> getCloseShopCheckSubmitDetail(RequestBody mapBody) {
        return service.submitCloseShopApprove(mapBody).map(new Function<CernoHttpCommonResponse<CloseShopCheckSubmitDetailModel>, CloseShopCheckSubmitDetailModel>() {
            @Override
            public CloseShopCheckSubmitDetailModel apply(CernoHttpCommonResponse<CloseShopCheckSubmitDetailModel> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Emits the close shop management data for the posted body.
     */
    public Observable<MangerCloseShopDetailItemModel> getMangerCloseShopDetailItem(RequestBody mapBody) {
        return service.queryCloseShopManage(mapBody).map(new Function<CernoHttpCommonResponse<MangerCloseShopDetailItemModel>, MangerCloseShopDetailItemModel>() {
            @Override
            public MangerCloseShopDetailItemModel apply(CernoHttpCommonResponse<MangerCloseShopDetailItemModel> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Goes through queryAreaPowerCount. getHomeBottomAreaStats below emits the same model type but
     * reads it from queryAreaWaterLeakCount.
     */
    public Observable<HomeBottomAreaCountModel> getHomeBottomAreaCount(RequestBody mapBody) {
        return service.queryAreaPowerCount(mapBody).map(new Function<CernoHttpCommonResponse<HomeBottomAreaCountModel>, HomeBottomAreaCountModel>() {
            @Override
            public HomeBottomAreaCountModel apply(CernoHttpCommonResponse<HomeBottomAreaCountModel> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Same mapping as getHomeBottomAreaCount, but through queryAreaWaterLeakCount.
     */
    public Observable<HomeBottomAreaCountModel> getHomeBottomAreaStats(RequestBody mapBody) {
        return service.queryAreaWaterLeakCount(mapBody).map(new Function<CernoHttpCommonResponse<HomeBottomAreaCountModel>, HomeBottomAreaCountModel>() {
            @Override
            public HomeBottomAreaCountModel apply(CernoHttpCommonResponse<HomeBottomAreaCountModel> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Goes through queryAllPictures and emits the result as a list of MarkerLabel items.
     */
    public Observable<List<MarkerLabel>> getHomeBottomList(TreeMap<String, Object> params) {
        return service.queryAllPictures(params).map(new Function<CernoHttpCommonResponse<List<MarkerLabel>>, List<MarkerLabel>>() {
            @Override
            public List<MarkerLabel> apply(CernoHttpCommonResponse<List<MarkerLabel>> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Emits the engine room monitoring model for the home screen's bottom panel.
     */
    public Observable<HomeBottomMachineMonitorModel> getHomeBottomMachineMonitor(TreeMap<String, Object> params) {
        return service.queryEngineRoomMonitor(params).map(new Function<CernoHttpCommonResponse<HomeBottomMachineMonitorModel>, HomeBottomMachineMonitorModel>() {
            @Override
            public HomeBottomMachineMonitorModel apply(CernoHttpCommonResponse<HomeBottomMachineMonitorModel> homeBottomMachineMonitorModelCernoHttpCommonResponse) throws Exception {
                return homeBottomMachineMonitorModelCernoHttpCommonResponse.getResult();
            }
        });
    }

    /**
     * Sends a body and a parameter map together, and emits the picture list model from the
     * envelope.
     */
    public Observable<HistoryPictureListModel> getHistoryPictureList(RequestBody mapBody, TreeMap<String, Object> params) {
        return service.queryPictureList(mapBody, params).map(new Function<CernoHttpCommonResponse<HistoryPictureListModel>, HistoryPictureListModel>() {
            @Override
            public HistoryPictureListModel apply(CernoHttpCommonResponse<HistoryPictureListModel> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Emits the camera detail for the posted body.
     */
    public Observable<CameraDetailModel> getCameraDetail(RequestBody mapBody) {
        return service.queryCameraDetail(mapBody).map(new Function<CernoHttpCommonResponse<CameraDetailModel>, CameraDetailModel>() {
            @Override
            public CameraDetailModel apply(CernoHttpCommonResponse<CameraDetailModel> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Emits the camera control record model from the envelope of queryCameraControlRecord.
     */
    public Observable<CameraControlRecordModel> getCameraControlRecord(RequestBody mapBody) {
        return service.queryCameraControlRecord(mapBody).map(new Function<CernoHttpCommonResponse<CameraControlRecordModel>, CameraControlRecordModel>() {
            @Override
            public CameraControlRecordModel apply(CernoHttpCommonResponse<CameraControlRecordModel> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Looks up a shop through queryShopDetail. The earlier getShopDetail uses queryShopDetailAlt
     * with the same argument type.
     */
    public Observable<ShopDetailModel> getShopDetailById(String shopId) {
        return service.queryShopDetail(shopId).map(new Function<CernoHttpCommonResponse<ShopDetailModel>, ShopDetailModel>() {
            @Override
            public ShopDetailModel apply(CernoHttpCommonResponse<ShopDetailModel> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Goes through queryProjectPage and emits the project model as the envelope holds it, without
     * repacking it into a PageResult.
     */
    public Observable<HomeAllProjectDetail> getHomeAllProject(TreeMap<String, Object> params) {
        return service.queryProjectPage(params).map(new Function<CernoHttpCommonResponse<HomeAllProjectDetail>, HomeAllProjectDetail>() {
            @Override
            public HomeAllProjectDetail apply(CernoHttpCommonResponse<HomeAllProjectDetail> param) throws Exception {
                return param.getResult();
            }
        });
    }

    /**
     * Sends the camera control body. A non-null value must be emitted because RxJava 2 does not
     * allow null, so each success emits a fresh placeholder object.
     */
    public Observable<Object> postNoResult(RequestBody mapBody) {
        return service.controlCamera(mapBody).map(new Function<CernoHttpCommonResponse<Object>, Object>() {
            @Override
            public Object apply(CernoHttpCommonResponse<Object> m) throws Exception {
                // The response content is ignored
                return new Object();
            }
        });
    }

    /**
     * Sends the device id together with the parameter map. The paged reply is repacked the same
     * way as in getAlarmList: inner result as the list, totalElements as the total.
     */
    public Observable<PageResult<HistoryPushModel.ResultBean>> getHistoryPushList(String deviceId, TreeMap<String, Object> params) {
        return service.queryHistoryPush(deviceId, params).map(new Function<CernoHttpCommonResponse<HistoryPushModel>,
                PageResult<HistoryPushModel.ResultBean>>() {
            @Override
            public PageResult<HistoryPushModel.ResultBean> apply(CernoHttpCommonResponse<HistoryPushModel> m) throws Exception {

                // As in getAlarmList, a null envelope result makes the next line throw, and the
                // subscriber gets onError.
                PageResult pageResult = new PageResult();
                pageResult.setList(m.getResult().getResult());
                pageResult.setTotal(m.getResult().getTotalElements());
                return pageResult;
            }
        });
    }

    /**
     * Emits the list of home data entries from the envelope of queryAllData.
     */
    public Observable<List<HomeAllDataDetailModel>> getHomeAllDataList(RequestBody body) {
        return service.queryAllData(body).map(new Function<CernoHttpCommonResponse<List<HomeAllDataDetailModel>>,
                List<HomeAllDataDetailModel>>() {
            @Override
            public List<HomeAllDataDetailModel> apply(CernoHttpCommonResponse<List<HomeAllDataDetailModel>> m) throws Exception {
                return m.getResult();
            }
        });
    }
}
