/*
 * Shows one project's header (name, days monitored, cover image, and address with live distance)
 * and passes the project's first alarms to a ProjectListener as list items. readArguments stores
 * the catalog id and the project from the arguments and subscribes to location updates. initView
 * and onReload both call loadData, which zips three requests; its onNext fills the views and hands
 * alarmList to the listener. shopDetail, projectDetail and alarmList stay null until the first
 * successful load, and onClick and refreshView check for that. The location subscription lasts
 * until onDestroy.
 */
package com.eltalix.vanke.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.monitor.MonitorActivity;
import com.eltalix.vanke.fragment.BaseLazyFragment;
import com.eltalix.vanke.model.alarm.AlarmListDetailModel;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.model.home.ProjectDetailModel;
import com.eltalix.vanke.model.shop.ShopDetailModel;
import com.eltalix.vanke.uitls.MyGlideApp;

import app.network.RemoteApi;
import app.home.list.PageResult;
import app.adapter.item.AlarmItem;
import app.adapter.item.CountItem;
import app.adapter.item.ProjectItem;
import app.listener.registry.LatLngListenerHub;
import app.map.geo.DateFormatUtils;
import app.common.base.util.MapGeoUtils;
import app.listener.MapLocationListener;
import app.common.base.listener.ProjectListener;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import base.mvp.core.annotation.ContentLayout;
import common.util.Logger;
import common.util.ToastUtil;

import net.gtr.framework.activity.RxAppCompatActivity;

@ContentLayout(R.layout.fragment_my_project_layout)
public class MyProjectFragment extends BaseLazyFragment implements MapLocationListener, View.OnClickListener {

    @BindView(R.id.bgImg)
    public ImageView bgImg;
    @BindView(R.id.alarmNumTxt)
    public TextView alarmNumTxt;
    @BindView(R.id.nameTxt)
    public TextView nameTxt;
    @BindView(R.id.locationTxt)
    public TextView locationTxt;
    @BindView(R.id.monitorBtn)
    public ImageButton monitorBtn;

    public int subjectCatalogId;
    public HomeAllProjectDetail.ResultBean project;
    public ShopDetailModel shopDetail;
    public ProjectDetailModel projectDetail;

    public List<MultiItemEntity> alarmList;

    /**
     * Receives the built item list. While it is null, a load still fills the views but the list is
     * not delivered, and refreshView does nothing.
     */
    public ProjectListener listener;

    public void setListener(ProjectListener listener) {
        this.listener = listener;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        subjectCatalogId = getArguments().getInt("int_key");
        // Paired with removeListener in onDestroy, so the hub stops calling onLocationChanged once
        // the fragment is destroyed.
        LatLngListenerHub.getInstance().addListener(this);
        project = (HomeAllProjectDetail.ResultBean) getArguments().getSerializable("serial_key");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        loadData();
    }

    @Override
    public void initListener() {
        super.initListener();
        monitorBtn.setOnClickListener(this);
        bgImg.setOnClickListener(this);
    }

    @Override
    public void onReload() {
        super.onReload();
        loadData();
    }

    public final void loadData() {
        Logger.log("totalObservable");
        // The shop is looked up by the project's subject catalog id, sent as a string.
        Observable<ShopDetailModel> shopDetailModelRxObservable = RemoteApi.getInstance().getShopDetail(project.getSubjectCatalogId() + "");

        TreeMap<String, Object> tMap2 = new TreeMap<>();
        tMap2.put("projectId", project.getId());
        Observable<ProjectDetailModel> projectDetailObservable = RemoteApi.getInstance().getProjectDetail(tMap2);

        TreeMap<String, Object> tMap = new TreeMap<>();
        tMap.put("projectId", project.getId());
        tMap.put("pageNumber", 1);
        tMap.put("pageSize", 20);
        // Today's date followed by 00:00:00 limits the query to alarms since midnight today, and
        // only the first page of up to 20 is requested.
        tMap.put("alarmQueryStartTime", DateFormatUtils.formatNow(DateFormatUtils.DAY_PATTERN) +
                " 00:00:00");

        Observable<PageResult<AlarmListDetailModel.ResultBean>> alarmListObservable = RemoteApi.getInstance().getAlarmList(tMap);

        // Combines the three requests and turns project detail and the first alarms into list items
        Observable<ShopDetailModel> totalObservable = Observable.zip(shopDetailModelRxObservable, projectDetailObservable, alarmListObservable
                , new Function3<ShopDetailModel, ProjectDetailModel, PageResult<AlarmListDetailModel.ResultBean>, ShopDetailModel>() {
                    @Override
                    public ShopDetailModel apply(ShopDetailModel shopDetailModel, ProjectDetailModel projectDetailModel, PageResult<AlarmListDetailModel.ResultBean> alarmListDetailModelPageResult) throws Exception {
                        // Runs only after all three requests have emitted; if any of them fails,
                        // the zip errors and none of this runs. Setting projectDetail here, before
                        // the result reaches onNext, is what lets onNext read it.
                        projectDetail = projectDetailModel;

                        ProjectItem projectItem = new ProjectItem();
                        projectItem.setProject(projectDetailModel);

                        // A new list on every load, so a reload replaces the items rather than
                        // appending to them.
                        alarmList = new ArrayList<>();
                        alarmList.add(projectItem);

                        List<AlarmListDetailModel.ResultBean> list = alarmListDetailModelPageResult.getList();
                        // The project item always comes first, and the count item is added only
                        // when alarms exist. Example: 15 alarms give 1 project item, 1 count item
                        // and 10 alarm items, 12 entries in all; no alarms give just the project
                        // item.
                        if (list.size() > 0) {
                            if (list.size() > 10) {
                                list = list.subList(0, 10);
                            }

                            CountItem countItem = new CountItem();
                            // The count item is given the project's id.
                            countItem.setCount(projectDetailModel.getId());
                            alarmList.add(countItem);

                        }
                        for (AlarmListDetailModel.ResultBean resultBean : list) {
                            AlarmItem alarmItem = new AlarmItem();
                            alarmItem.setAlarm(resultBean);
                            alarmList.add(alarmItem);
                        }

                        // Only the shop detail travels on to the subscriber; the other two results
                        // reach it through projectDetail and alarmList.
                        return shopDetailModel;
                    }
                });


        DialogSubscriber<ShopDetailModel> subscriber = new DialogSubscriber<ShopDetailModel>(this) {
            @Override
            public void onNext(ShopDetailModel model) {
                super.onNext(model);
                shopDetail = model;
                nameTxt.setText(project.getProjectName());
                // projectDetail is non-null here because the zip function set it before emitting.
                alarmNumTxt.setText(getResourcesActivity(MyProjectFragment.this).getResources().getString(R.string.has_monitor, "" + projectDetail.getAccessDay()));
                // The image URL is the base from the "vanke.file.base" system property (or its
                // built-in default) followed by the shop's picture3 value.
                MyGlideApp.loadProjectImage(getGlideActivity(MyProjectFragment.this), System.getProperty("vanke.file.base", "https://files.cloud.example/api/oss/v1.0/file/") + model.getParam().getPicture3(), bgImg);
                // The monitor click sends this code to MonitorActivity, so without a code the
                // button is hidden. Nothing shown here makes it visible again on later loads.
                if (TextUtils.isEmpty(model.getCode())) {
                    monitorBtn.setVisibility(View.INVISIBLE);
                }
                if (listener != null) {
                    // The catalog id passed on is the one read from the arguments, not the
                    // project's own field.
                    listener.onProjectLoaded(alarmList, getSubjectCatalogId(MyProjectFragment.this), projectDetail);
                }
            }

        };
        subscriber.setView(this);
        subscriber.setShowLoading(false);
        RxUtils.subscribeTo(totalObservable, subscriber);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle;
        // Both buttons need shopDetail, which is null until the first successful load; before
        // that, a toast asks the user to try again.
        switch (v.getId()) {
            case R.id.bgImg:
                if (shopDetail == null) {
                    ToastUtil.makeText(getRxActivity(), "网络获取数据错误，请重试").show();
                    return;
                }
                // Broadcasts the shop's catalog id under "back_to_map_project" and then finishes
                // the host activity.
                intent = new Intent("back_to_map_project");
                bundle = new Bundle();
                bundle.putInt("int_key", shopDetail.getSubjectCatalogId());
                intent.putExtras(bundle);
                getRxActivity().sendBroadcast(intent);
                getRxActivity().finish();
                break;
            case R.id.monitorBtn:
                if (shopDetail == null) {
                    ToastUtil.makeText(getRxActivity(), "网络获取数据错误，请重试").show();
                    return;
                }
                Logger.log("cameraCode == " + shopDetail.getCode());
                bundle = new Bundle();
                // MonitorActivity receives the shop code under "string_key".
                bundle.putString("string_key", shopDetail.getCode());
                intent = new Intent(getRxActivity(), MonitorActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

                break;

        }

    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, matching the registration in readArguments.
        LatLngListenerHub.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(LatLng latLng) {
        // Distance from the current position to the project's coordinates, which are stored as
        // strings; parseDouble throws if either is null or not numeric.
        String distance = MapGeoUtils.getDistanceText(latLng
                , new LatLng(Double.parseDouble(project.getLatitude()), Double.parseDouble(project.getLongitude())));

        // Address and distance are wrapped in font tags with two translucent white colours,
        // separated by a bar, and rendered through Html.fromHtml.
        String text = String.format("<font  color='#b2FFFFFF' size='16'>%1$s &#8194|&#8194</font>" +
                "<font  color='#66FFFFFF' size='16'>%2$s&#8194</font>", project.getAddress(), distance);

        locationTxt.setText(Html.fromHtml(text));
    }

    @Override
    public boolean hasStateLayout() {
        return true;
    }

    @Override
    public boolean hasLoadingLayout() {
        return true;
    }

    /**
     * These three static helpers all return the host activity; onNext uses them to reach resources
     * and Glide from inside the anonymous subscriber.
     */
    public static RxAppCompatActivity getResourcesActivity(MyProjectFragment fragment) {
        return fragment.getRxActivity();
    }

    public static int getSubjectCatalogId(MyProjectFragment fragment) {
        return fragment.subjectCatalogId;
    }

    public static RxAppCompatActivity getGlideActivity(MyProjectFragment fragment) {
        return fragment.getRxActivity();
    }

    /**
     * Re-delivers the cached list without a network call if a load has already finished, and
     * otherwise starts one. With no listener set it does nothing.
     */
    public void refreshView() {
        if (listener != null) {
            if (alarmList != null) {
                listener.onProjectLoaded(alarmList, subjectCatalogId, projectDetail);
            } else {
                loadData();
            }
        }
    }
}
