package app.network;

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

import app.map.label.MarkerLabel;

import io.reactivex.Observable;

import java.util.List;
import java.util.TreeMap;

import net.gtr.framework.rx.response.CernoHttpCommonResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 接口定义
 */
public interface ApiService {

    /**
     * @param requestBody 请求参数 json串
     * @return 登录接口
     */
    @POST("auth-service/user/login")
    Observable<CernoHttpCommonResponse<LoginModel>> login(@Body RequestBody requestBody);

    /**
     * 运算数据接口
     */
    @POST("app-zwo/v1.0/zwo/query")
    Observable<CernoHttpCommonResponse<List<HomeAllDataDetailModel>>> queryAllData(@Body RequestBody requestBody);

    /**
     * 项目列表
     */
    @GET("app-zwo/v1.0/zwo/page-query-project")
    Observable<CernoHttpCommonResponse<HomeAllProjectDetail>> queryProjectPage(@QueryMap TreeMap<String, Object> requestBody);

    /**
     * 用户详情*
     */
    @POST("app-zwo/v1.0/user/detail")
    Observable<CernoHttpCommonResponse<UserDetailModel>> queryUserDetail();

    /**
     * 修改密码
     */
    @POST("auth-service/user/update-password")
    Observable<CernoHttpCommonResponse<Object>> updatePassword(@Body RequestBody requestBody);

    /**
     * 首页*
     */
    //运算实体列表接口
    @POST("app-zwo/v1.0/zwo/query-arithmetic")
    Observable<CernoHttpCommonResponse<List<ArithmeticListSubjectCatalogModel>>> queryArithmeticSubjects(@Body RequestBody requestBody);

    //运算数据实体
    @POST("app-zwo/v1.0/zwo/query-arithmetic-value")
    Observable<CernoHttpCommonResponse<List<ArithmeticValueModel>>> queryArithmeticValues(@Body RequestBody requestBody);

    //当日运算数据曲线
    @POST("app-zwo/v1.0/zwo/query-arithmetic-curve")
    Observable<CernoHttpCommonResponse<TodayArithmeticModel>> queryArithmeticCurve(@Body RequestBody requestBody);

    //项目详情
    @GET("app-zwo/v1.0/zwo/projectDetail")
    Observable<CernoHttpCommonResponse<ProjectDetailModel>> queryProjectDetail(@QueryMap TreeMap<String, Object> requestBody);

    /**
     * 手持抄表*
     */
    //抄表记录
    @GET("app-zwo/v1.0/zwo/query-meter-record")
    Observable<CernoHttpCommonResponse<List<MeterReadListDetailModel>>> queryMeterRecords(@QueryMap TreeMap<String, Object> requestBody);

    /**
     * 摄像头控制*
     */
    //摄像机列表接口
    @GET("app-zwo/v1.0/zwo/query-linked-camera")
    Observable<CernoHttpCommonResponse<List<String>>> queryLinkedCameras(@QueryMap TreeMap<String, Object> requestBody);

    //上传文件
    @POST("oss/v1.0/file/upload")
    Observable<CernoHttpCommonResponse<Integer>> uploadFile(@Body MultipartBody requestBody);

    //摄像机指令接口
    @POST("app-zwo/v1.0/camera/guide/control")
    Observable<CernoHttpCommonResponse<Object>> controlCamera(@Body RequestBody requestBody);

    //摄像机状态接口
    @POST("app-zwo/v1.0/camera/guide/detail")
    Observable<CernoHttpCommonResponse<CameraDetailModel>> queryCameraDetail(@Body RequestBody requestBody);

    //摄像机控制请求记录接口
    @POST("app-zwo/v1.0/camera/guide/record")
    Observable<CernoHttpCommonResponse<CameraControlRecordModel>> queryCameraControlRecord(@Body RequestBody requestBody);


    /**
     * 首页底部图表*
     */
    //能耗统计
    @POST("app-zwo/v1.0/area/countDP")
    Observable<CernoHttpCommonResponse<HomeBottomAreaCountModel>> queryAreaPowerCount(@Body RequestBody requestBody);

    //管漏统计
    @POST("app-zwo/v1.0/area/countWaterLeak")
    Observable<CernoHttpCommonResponse<HomeBottomAreaCountModel>> queryAreaWaterLeakCount(@Body RequestBody requestBody);

    //机房监控状态
    @GET("app-zwo/v1.0/area/monitor/engine-room")
    Observable<CernoHttpCommonResponse<HomeBottomMachineMonitorModel>> queryEngineRoomMonitor(@QueryMap TreeMap<String, Object> requestBody);

    //人流率接口
    @GET("app-zwo/v1.0/zwo/project/detail/peopleflow")
    Observable<CernoHttpCommonResponse<HomeBottomPeopleFlowModel>> queryPeopleFlow(@QueryMap TreeMap<String, Object> requestBody);


    /**
     * 摄像机 *
     */
    //抓拍列表
    @POST("app-zwo/v1.0/camera/listPic")
    Observable<CernoHttpCommonResponse<HistoryPictureListModel>> queryPictureList(@Body RequestBody requestBody, @QueryMap TreeMap<String, Object> requestMap);

    //远程抓拍
    @POST("app-zwo/v1.0/camera/takePic")
    Observable<CernoHttpCommonResponse<List<HistoryPictureModel>>> queryHistoryPictures(@Body RequestBody requestBody);


    /**
     * 信息推送
     */
    @GET("push/v1.0/jpush/list/{userCode}")
    Observable<CernoHttpCommonResponse<HistoryPushModel>> queryHistoryPush(@Path("userCode") String userCode, @QueryMap TreeMap<String, Object> requestBody);


    /**
     * 报警*
     */
    //报警规则确认
    @POST("app-zwo/v1.0/alarm/confirm")
    Observable<CernoHttpCommonResponse<AlarmSubmitDetailModel>> confirmAlarm(@Body RequestBody requestBody);

    //报警分页列表
    @GET("app-zwo/v1.0/zwo/page-query-alarm")
    Observable<CernoHttpCommonResponse<AlarmListDetailModel>> queryAlarmPage(@QueryMap TreeMap<String, Object> requestBody);

    //报警详情
    @GET("app-zwo/v1.0/zwo/alarmDetail")
    Observable<CernoHttpCommonResponse<AlarmDealDetailModel>> queryAlarmDetail(@QueryMap TreeMap<String, Object> requestBody);


    /**
     * 成本管理*
     */
    //关闭区域申请
    @POST("app-zwo/v1.0/store/closeApply")
    Observable<CernoHttpCommonResponse<CloseShopApplyModel>> submitCloseShopApply(@Body RequestBody requestBody);

    //关闭区域申请详情
    @GET("app-zwo/v1.0/store/closeApplyDetail/{id}")
    Observable<CernoHttpCommonResponse<CloseShopApplyDetailModel>> queryCloseShopApplyDetail(@Path("id") int id);

    //关闭区域申请列表
    @POST("app-zwo/v1.0/store/closeApplyList")
    Observable<CernoHttpCommonResponse<CloseShopListDetailModel>> queryCloseShopList(@Body RequestBody requestBody, @QueryMap TreeMap<String, Object> requestMap);

    //关闭区域审核
    @POST("app-zwo/v1.0/store/closeApprove")
    Observable<CernoHttpCommonResponse<CloseShopCheckSubmitDetailModel>> submitCloseShopApprove(@Body RequestBody requestBody);


    /**
     * 管理员统计结果*
     */
    //监控区域统计
    @POST("app-zwo/v1.0/statistics/monitor-area")
    Observable<CernoHttpCommonResponse<MangerMonitorAreaDetailModel>> queryMonitorAreaStatistics(@Body RequestBody requestBody);

    //能源统计
    @POST("app-zwo/v1.0/statistics/energy-use")
    Observable<CernoHttpCommonResponse<ManagerUserEnergyDetailModel>> queryEnergyUse(@Body RequestBody requestBody);

    //设备统计
    @POST("app-zwo/v1.0/statistics/equipment")
    Observable<CernoHttpCommonResponse<MangerEquipmentDetailModel>> queryEquipmentStatistics(@Body RequestBody requestBody);

    //消防安全统计
    @POST("app-zwo/v1.0/statistics/high-temperature")
    Observable<CernoHttpCommonResponse<MangerFirePreventDetailModel>> queryHighTemperatureStatistics(@Body RequestBody requestBody);

    //成本管理列表
    @POST("app-zwo/v1.0/store/closeStoreManage")
    Observable<CernoHttpCommonResponse<MangerCloseShopDetailItemModel>> queryCloseShopManage(@Body RequestBody requestBody);


    /**
     * 首页
     */
    //店铺详情接口
    @GET("app-zwo/v1.0/zwo/detail/{subjectCatalogId}")
    Observable<CernoHttpCommonResponse<ShopDetailModel>> queryShopDetailAlt(@Path("subjectCatalogId") String subjectCatalogId);

    //全部图片标注
    @GET("app-zwo/v1.0/zwo/dumpAllPicture")
    Observable<CernoHttpCommonResponse<List<MarkerLabel>>> queryAllPictures(@QueryMap TreeMap<String, Object> requestBody);

    //店铺详情接口
    @GET("app-zwo/v1.0/zwo/detail/{subjectCatalogId}")
    Observable<CernoHttpCommonResponse<ShopDetailModel>> queryShopDetail(@Path("subjectCatalogId") String subjectCatalogId);

}
