/*
 * Shows one project's page: a header row holding the project itself and, when isSelfProject() is
 * true, a list of status cards built from five remote queries. readArguments registers for
 * location updates and reads the project, initView fills the header and either starts loadData or
 * shows the auth layout, and onLocationChanged rewrites the header's address text with the
 * distance to the project. loadData zips the five queries, each of which falls back to a model
 * flagged as error, rebuilds items from those that succeeded, and refreshes the card list once all
 * five have answered.
 */
package com.eltalix.vanke.fragment.function;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.BaseLazyFragment;
import com.eltalix.vanke.model.chart.HomeBottomAreaCountModel;
import com.eltalix.vanke.model.chart.HomeBottomMachineMonitorModel;
import com.eltalix.vanke.model.chart.HomeBottomPeopleFlowModel;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.model.shop.ShopFireControlModel;
import com.eltalix.vanke.model.shop.ShopFirePreventionModel;
import com.eltalix.vanke.model.shop.ShopFunctionModel;
import com.eltalix.vanke.model.shop.ShopInducedAbortionModel;
import com.eltalix.vanke.model.shop.ShopMachineRoomModel;
import com.eltalix.vanke.model.shop.ShopPollutionControlModel;
import com.eltalix.vanke.request.HomeAllDataRequest;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import app.adapter.HomeProjectAdapter;
import app.adapter.ShopCardAdapter;
import app.listener.DetailCallback;
import app.listener.MapLocationListener;
import app.listener.registry.LatLngListenerHub;
import app.common.base.util.MapGeoUtils;
import app.network.RemoteApi;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import base.mvp.core.annotation.ContentLayout;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function5;
import common.util.Logger;

@ContentLayout(R.layout.fragment_shop_mall_layout)
public class ShopMallDetailFragment extends BaseLazyFragment implements MapLocationListener {

    @BindView(R.id.titleRecycler)
    public FeedRootRecyclerView titleRecycler;

    @BindView(R.id.shopMallRecyclerView)
    public RecyclerView shopMallRecyclerView;
    @BindView(R.id.progressLayout)
    public ProgressBar progressLayout;
    @BindView(R.id.authLayout)
    public RelativeLayout authLayout;


    public HomeAllProjectDetail.ResultBean projectDetail;
    public DetailCallback detailCallback;
    /**
     * Card models shown by adapter; loadData refills this same list in place rather than replacing
     * it, then calls notifyDataSetChanged.
     */
    public List<MultiItemEntity> items = new ArrayList<>();
    public ShopCardAdapter adapter;

    /**
     * Latest results of loadData: fireControlCount holds the ZWOXFB_01 query, pollutionCount the
     * ZWOPWB_01 query and firePreventionCount the ZWODP_01 query.
     */
    public HomeBottomPeopleFlowModel peopleFlowModel;
    public HomeBottomAreaCountModel fireControlCount;
    public HomeBottomAreaCountModel pollutionCount;
    public HomeBottomAreaCountModel firePreventionCount;

    public HomeProjectAdapter topAdapter;

    public void setDetailCallback(DetailCallback detailCallback) {
        this.detailCallback = detailCallback;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        items = new ArrayList<>();
        // Registered here and removed in onDestroy, so location updates reach this fragment for
        // its whole life.
        LatLngListenerHub.getInstance().addListener(this);
        adapter = new ShopCardAdapter(items);
        topAdapter = new HomeProjectAdapter(R.layout.item_shop_mall_detail_top_layout, new ArrayList<>());
        // Throws ClassCastException if the serial_key argument is not a ResultBean; initView and
        // loadData dereference it without a null check.
        projectDetail = (HomeAllProjectDetail.ResultBean) getArguments().getSerializable("serial_key");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        shopMallRecyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        shopMallRecyclerView.setAdapter(adapter);

        titleRecycler.setNestedScrollingEnabled(false);
        titleRecycler.setLayoutManager(new LinearLayoutManager(getHostContext()));
        titleRecycler.setAdapter(topAdapter);
        // The header list always holds exactly this one project; clearing first keeps a second
        // initView from adding a duplicate row.
        topAdapter.getData().clear();
        topAdapter.getData().add(projectDetail);
        topAdapter.notifyDataSetChanged();
        // Both adapters take the callback held now, so setDetailCallback must be called before
        // initView to have effect.
        topAdapter.setListener(detailCallback);
        adapter.setListener(detailCallback);
        // Cards are requested only when isSelfProject() is true; otherwise the card list is
        // hidden, authLayout is shown in its place and no request is sent.
        if (projectDetail.isSelfProject()) {
            loadData();
            shopMallRecyclerView.setVisibility(View.VISIBLE);
            authLayout.setVisibility(View.GONE);
        } else {
            shopMallRecyclerView.setVisibility(View.GONE);
            authLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so the hub stops calling onLocationChanged on a destroyed
        // fragment.
        LatLngListenerHub.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(LatLng location) {

        // Latitude and longitude arrive as strings; Double.parseDouble throws
        // NumberFormatException if either is empty or not a number, and NullPointerException if
        // either is null.
        String currentDistance = MapGeoUtils.getDistanceText(location,
                new LatLng(Double.parseDouble(projectDetail.getLatitude()), Double.parseDouble(projectDetail.getLongitude())));
        // Builds an HTML snippet of two font tags with different colours: the address and a
        // separator in the first, the distance text in the second; the header adapter receives it
        // as one string.
        String addressText = String.format("<font  color='#b2FFFFFF' size='16'>%1$s &#8194|&#8194</font>" +
                        "<font  color='#66FFFFFF' size='16'>%2$s&#8194</font>",
                projectDetail.getAddress(), currentDistance);
        // 更新适配器中的位置文本
        topAdapter.setLocationText(addressText);
    }


    /**
     * 加载
     */
    public final void loadData() {
        // Shown here and hidden again by the subscriber's onNext or onError below.
        progressLayout.setVisibility(View.VISIBLE);
        // All five queries are keyed by projectDetail.getId(); TreeMap keeps the parameters sorted
        // by key.
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("projectId", projectDetail.getId());
        //1. 客流量
        HomeBottomPeopleFlowModel peopleFlowModelEmpty = new HomeBottomPeopleFlowModel();
        // Each query gets a fallback model with the error flag set; onErrorResumeNext emits it
        // instead of failing, so one failed query never stops the zip and only that query's card
        // is left out.
        peopleFlowModelEmpty.setError(true);
        Observable<HomeBottomPeopleFlowModel> peopleObservable = RemoteApi.getInstance().getHomeBottomPeopleFlow(paramMap).onErrorResumeNext(Observable.just(peopleFlowModelEmpty));

        // The three area queries differ only in code prefix; each request carries the project id
        // and a one-element prefix list.
        HomeAllDataRequest gasCheckRequest = new HomeAllDataRequest();
        gasCheckRequest.setProjectId(projectDetail.getId());
        List<String> gasCheckCodes = new ArrayList<>();
        gasCheckCodes.add("ZWOXFB_01");
        gasCheckRequest.setCodePrefixs(gasCheckCodes);
        HomeBottomAreaCountModel gasCheckModelEmpty = new HomeBottomAreaCountModel();
        gasCheckModelEmpty.setError(true);
        Observable<HomeBottomAreaCountModel> gasCheckObservable = RemoteApi.getInstance().getHomeBottomAreaStats(gasCheckRequest.toRequestBody()).onErrorResumeNext(Observable.just(gasCheckModelEmpty));

        HomeAllDataRequest firePrevention = new HomeAllDataRequest();
        firePrevention.setProjectId(projectDetail.getId());
        List<String> firePreventionCodes = new ArrayList<>();
        firePreventionCodes.add("ZWOPWB_01");
        firePrevention.setCodePrefixs(firePreventionCodes);
        HomeBottomAreaCountModel firePreventionCountModelEmpty = new HomeBottomAreaCountModel();
        firePreventionCountModelEmpty.setError(true);
        Observable<HomeBottomAreaCountModel> firePreventionCountObservable = RemoteApi.getInstance().getHomeBottomAreaStats(firePrevention.toRequestBody()).onErrorResumeNext(Observable.just(firePreventionCountModelEmpty));

        HomeAllDataRequest environment = new HomeAllDataRequest();
        environment.setProjectId(projectDetail.getId());
        List<String> environmentDetections = new ArrayList<>();
        environmentDetections.add("ZWODP_01");
        environment.setCodePrefixs(environmentDetections);
        HomeBottomAreaCountModel environmentModelEmpty = new HomeBottomAreaCountModel();
        environmentModelEmpty.setError(true);
        // Unlike the two area queries above, the ZWODP_01 query calls getHomeBottomAreaCount
        // instead of getHomeBottomAreaStats and logs the error message before falling back.
        Observable<HomeBottomAreaCountModel> environmentObservable = RemoteApi.getInstance().getHomeBottomAreaCount(environment.toRequestBody()).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends HomeBottomAreaCountModel>>() {
            @Override
            public ObservableSource<? extends HomeBottomAreaCountModel> apply(Throwable throwable) throws Exception {
                Logger.error("HomeBottomAreaCountModel " + throwable.getMessage() + "," + throwable.getLocalizedMessage());
                return Observable.just(environmentModelEmpty);
            }
        });
        //5. 机房监测
        TreeMap<String, Object> machineRoomParams = new TreeMap<>();
        machineRoomParams.put("projectId", projectDetail.getId());
        // The machine-room query gets its own TreeMap with the same single projectId entry.
        HomeBottomMachineMonitorModel machineRoomModelEmpty = new HomeBottomMachineMonitorModel();
        machineRoomModelEmpty.setError(true);
        Observable<HomeBottomMachineMonitorModel> machineRoomDetailCountObservable = RemoteApi.getInstance().getHomeBottomMachineMonitor(machineRoomParams).onErrorResumeNext(Observable.just(machineRoomModelEmpty));
        // zip waits until all five sources have emitted and pairs their first items; a source that
        // completes without an item would make zip complete without calling the function.
        Observable<Boolean> allSource = Observable.zip(
                peopleObservable.observeOn(AndroidSchedulers.mainThread()),
                gasCheckObservable.observeOn(AndroidSchedulers.mainThread()),
                firePreventionCountObservable.observeOn(AndroidSchedulers.mainThread()),
                environmentObservable.observeOn(AndroidSchedulers.mainThread()),
                machineRoomDetailCountObservable.observeOn(AndroidSchedulers.mainThread()), new Function5<HomeBottomPeopleFlowModel, HomeBottomAreaCountModel, HomeBottomAreaCountModel, HomeBottomAreaCountModel, HomeBottomMachineMonitorModel, Boolean>() {
                    @Override
                    public Boolean apply(HomeBottomPeopleFlowModel peopleFlowEntity, HomeBottomAreaCountModel gasCheckEntity, HomeBottomAreaCountModel firePreventionEntity, HomeBottomAreaCountModel environmentCheckEntity, HomeBottomMachineMonitorModel machineRoomMonitorEntity) throws Exception {
                        // The card checks below read these fields rather than the parameters, so
                        // they must be assigned before items is rebuilt.
                        peopleFlowModel = peopleFlowEntity;
                        fireControlCount = gasCheckEntity;
                        pollutionCount = firePreventionEntity;
                        firePreventionCount = environmentCheckEntity;
                        // Cleared first so that a repeat load rebuilds the cards instead of adding
                        // to them. Each source is observed on the main thread, so this runs there
                        // and the adapter's list never changes under a layout.
                        items.clear();


                        //客流量
                        if (!peopleFlowEntity.isError() && peopleFlowEntity.getPeoleflowVos() != null) {
                            // The people-flow card needs both a successful query and a non-null
                            // getPeoleflowVos().
                            ShopInducedAbortionModel inducedAbortionModel = new ShopInducedAbortionModel();
                            inducedAbortionModel.setBottomPeopleFlowModel(peopleFlowEntity);
                            items.add(inducedAbortionModel);
                        }
                        // 机房监测卡片
                        if (!machineRoomMonitorEntity.isError() && machineRoomMonitorEntity.getRoomMonitors() != null && machineRoomMonitorEntity.getRoomMonitors().size() > 0) {
                            // The machine-room card is skipped on error and also when the room
                            // list is null or empty.
                            ShopMachineRoomModel machineRoomModel = new ShopMachineRoomModel();
                            machineRoomModel.setMachineMonitorModelList(machineRoomMonitorEntity);
                            items.add(machineRoomModel);
                        }

                        //消防控制
                        if (!fireControlCount.isError()) {
                            // getError() here supplies the bad-number value, which is separate
                            // from the isError() fallback flag tested above.
                            ShopFireControlModel fireControlModel = new ShopFireControlModel();
                            // 添加projectId参数
                            fireControlModel.setProjectId(projectDetail.getId());
                            fireControlModel.setBadNumber(fireControlCount.getError());
                            fireControlModel.setGoodNumber(fireControlCount.getNormal());
                            items.add(fireControlModel);
                        }
                        //环境监测
                        if (!pollutionCount.isError()) {
                            // Built from the ZWOPWB_01 result held in pollutionCount.
                            ShopPollutionControlModel pollutionControlModel = new ShopPollutionControlModel();
                            // 添加projectId参数
                            pollutionControlModel.setProjectId(projectDetail.getId());
                            pollutionControlModel.setBadNumber(pollutionCount.getError());
                            pollutionControlModel.setGoodNumber(pollutionCount.getNormal());
                            items.add(pollutionControlModel);
                        }
                        if (!firePreventionCount.isError()) {
                            // Built from the ZWODP_01 result; unlike the two cards above it copies
                            // all eleven count fields, not just the good and bad numbers.
                            ShopFirePreventionModel firePreventionModel = new ShopFirePreventionModel();
                            // 添加projectId参数
                            firePreventionModel.setProjectId(projectDetail.getId());

                            firePreventionModel.setNormal(firePreventionCount.getNormal());        // 安全数目
                            firePreventionModel.setError(firePreventionCount.getError());          // 预警数目
                            firePreventionModel.setFireOnHavePersons(firePreventionCount.getFireOnHavePersons());
                            firePreventionModel.setFireOnNoPersons(firePreventionCount.getFireOnNoPersons());
                            firePreventionModel.setHavePersons(firePreventionCount.getHavePersons());
                            firePreventionModel.setNormalOnHavePersons(firePreventionCount.getNormalOnHavePersons());
                            firePreventionModel.setNormalOnNoPersons(firePreventionCount.getNormalOnNoPersons());
                            firePreventionModel.setNoPersons(firePreventionCount.getNoPersons());
                            firePreventionModel.setTotal(firePreventionCount.getTotal());
                            firePreventionModel.setHighTempOnHavePersons(firePreventionCount.getHighTempOnHavePersons());
                            firePreventionModel.setHighTempOnNoPersons(firePreventionCount.getHighTempOnNoPersons());

                            items.add(firePreventionModel);
                        }

                        // The function card is added on every load, even when all five queries
                        // failed, so the list always ends with it. Example: if only the
                        // people-flow and ZWOPWB_01 queries fail and rooms come back, items
                        // becomes machine room, fire control, fire prevention, function.
                        ShopFunctionModel functionModel = new ShopFunctionModel();
                        functionModel.setAllDataDetailModel(projectDetail);
                        items.add(functionModel);
                        // The result is only a completion signal; the cards already live in items.
                        return true;
                    }
                });
        DialogSubscriber<Boolean> booleanDialogSubscriber = new DialogSubscriber<Boolean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Hides the progress bar on failure; the adapter is not refreshed on this path.
                progressLayout.setVisibility(View.GONE);


            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                progressLayout.setVisibility(View.GONE);
                // items was rebuilt inside the zip function, so one notifyDataSetChanged redraws
                // every card.
                adapter.notifyDataSetChanged();
            }
        };
        booleanDialogSubscriber.setShowLoading(false);
        // Each loadData call builds and subscribes a new zipped stream, so a repeat call runs the
        // five queries and the rebuild again.
        RxUtils.subscribeTo(allSource, booleanDialogSubscriber);
    }


}
