/*
 * Shows a mall map of clustered points with two bottom sheets: a map sheet that pages through the
 * selected point's details, and a list sheet for the current status category. Cluster clicks, list
 * picks and point selections set the inherited selectedIndex, refresh cluster icons and animate
 * the camera so the point sits above the map sheet. The map sheet's state in turn slides the floor
 * switcher up or down and clears the selection when the sheet hides. Header tabs filter
 * dataDetailModelList by status through HomeUtils and rebuild the regions. initView attaches the
 * headerAdapter built in readArguments, and initListener uses the sheet behaviors that initView
 * creates, so these calls must run in that order.
 */
package com.eltalix.vanke.fragment.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.IndoorBuildingInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.alarm.AlarmListActivity;
import com.eltalix.vanke.activity.config.SearchActivity;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.enums.HomeStatusEnum;
import com.eltalix.vanke.enums.IVanKeMallStatus;
import com.eltalix.vanke.fragment.BaseBottomListSheetFragment;
import com.eltalix.vanke.fragment.BaseMapStatusFragment;
import com.eltalix.vanke.fragment.function.ShopAllEquipmentContainerFragment;
import com.eltalix.vanke.fragment.function.ShopAllEquipmentListContainerFragment;
import com.eltalix.vanke.fragment.function.devops.ShopBottomDevOpsListFragment;
import com.eltalix.vanke.fragment.function.equipment.ShopBottomEquipmentListFragment;
import com.eltalix.vanke.fragment.function.monitorarea.ShopBottomMonitorAreaListFragment;
import com.eltalix.vanke.fragment.function.store.ShopBottomStoreListFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.model.home.HomeVanKeHeaderModel;
import com.eltalix.vanke.model.map.RegionItem;
import com.eltalix.vanke.widget.FeedRootRecyclerView;
import com.eltalix.vanke.widget.IndoorFloorSwitchView;

import app.adapter.HomeVanKeHeaderAdapter;
import app.adapter.HomeVanKeHeaderAdapter3;
import app.listener.DetailCallback;
import app.map.cluster.CallbackRegistry;
import app.map.cluster.ClusterItem;
import app.map.cluster.ClusterManager2;
import app.listener.registry.LatLngListenerHub;
import app.di.MvpView;
import app.map.geo.HomeUtils;

import java.util.ArrayList;
import java.util.List;

import base.mvp.core.annotation.ContentLayout;
import common.util.DensityUtils;
import common.util.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

@ContentLayout(R.layout.fragment_shop_facility_all_page)
public class ShopAllFacilityFragment extends BaseMapStatusFragment implements MvpView {


    /*****************************************对View监听 ***********************/
    @BindView(R.id.refreshBtn)
    public ImageButton refreshBtn;

    @BindView(R.id.card_view)
    public CoordinatorLayout card_view;
    @BindView(R.id.mapView)
    public TextureMapView mapView;

    @BindView(R.id.backImg)
    public ImageView backImg;

    @BindView(R.id.zoomImg)
    public ImageView zoomImg;

    @BindView(R.id.listTxt)
    public TextView listTxt;

    @BindView(R.id.alarmNextTxt)
    public TextView alarmNextTxt;

    @BindView(R.id.feedRootRecyclerView)
    public FeedRootRecyclerView feedRootRecyclerView;

    @BindView(R.id.indoor_switchview)
    public IndoorFloorSwitchView indoor_switchview;

    @BindView(R.id.centerTitleTxt)
    public TextView centerTitleTxt;

    @BindView(R.id.mBottomSheet)
    public LinearLayout mBottomSheet;

    @BindView(R.id.bottomListSheet)
    public LinearLayout bottomListSheet;

    @BindView(R.id.bgTxt)
    public TextView bgTxt;

    @BindView(R.id.floorLayout)
    public LinearLayout floorLayout;

    /**
     * Set in initView to two thirds of the screen height minus 50 px. The list sheet's expanded
     * callback uses it to find the map height still visible above the sheet.
     */
    public int listSheetHeight;
    /**
     * Taken from mBottomSheet's layout params in initView and passed as the bottom padding of
     * camera bounds, so a framed point lands in the map area above the map sheet.
     */
    public int mapSheetHeight;
    /**
     * Created in initView from mBottomSheet. Its callback, set in initListener, drives the floor
     * layout animation and clears the selection.
     */
    public ViewPagerBottomSheetBehavior<View> mapSheetBehavior;
    /**
     * Created in initView from bottomListSheet. Its callback pans the map to keep screenPoint
     * visible as the sheet changes state.
     */
    public ViewPagerBottomSheetBehavior<View> listSheetBehavior;
    /**
     * Created once, either in initView or on the first showEquipmentSheet, and then reused. It is
     * re-added to R.id.bottomSheet whenever another fragment has taken that container.
     */
    public ShopAllEquipmentContainerFragment equipmentFragment;

    // 选中鼠标是否显示表单
    public static boolean markerSheetActive = true;

    public AMapLocationClient locationClient;
    public HomeVanKeHeaderAdapter3 headerAdapter;
    /**
     * Holds the items of the last multi-item cluster click. The list is reassigned, not copied,
     * and the field is static, so every instance of this class sees the same value.
     */
    public static List<ClusterItem> selectedItems = new ArrayList<>();
    /**
     * Read by onRetry to work out screenPoint from the map projection.
     */
    public ClusterItem selectedMarkerItem;
    /**
     * Set to true when the list sheet reaches STATE_EXPANDED.
     */
    public boolean userDragged;
    /**
     * A one-shot flag: when it is true, the next onRetry clears it instead of recomputing
     * screenPoint.
     */
    public boolean skipNextCameraUpdate;

    /**
     * Completes a selection that onItemSelected left pending once the regions have rebuilt. It
     * picks the first region whose subject catalog id matches pendingModel, frames that region and
     * opens the map sheet. pendingModel is cleared whether or not a match is found, so each
     * request applies at most once.
     */
    @Override
    public void onRegionsLoaded() {
        if(pendingModel == null){
            return;
        }
        for (int i = 0; i < regionItems.size(); i++) {
            RegionItem item = regionItems.get(i);
            if(item.getSubjectCatalogId() == pendingModel.getSubjectCatalogId()){


                selectedIndex = i;
                clusterManager.refreshIcons();

                // Bounds built from a single point, padded by 100dp on the left, right and top and
                // by mapSheetHeight at the bottom. This centres the point in the area the map
                // sheet does not cover.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                List<LatLng> latLngList = new ArrayList<>();

                latLngList.add(item.getPosition());
                builder.include(latLngList.get(0));

                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                        DensityUtils.dp2px(100), DensityUtils.dp2px(100), DensityUtils.dp2px(100),mapSheetHeight));
                showEquipmentSheet(selectedIndex);
                break;
            }
        }
        pendingModel = null;
    }

    /**
     * Hides both sheets without checking their current state, unlike onFloorChanged.
     */
    @Override
    public void onStatusChanged() {
        mapSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN);
        listSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN);

    }


    /**
     * Only touched in deactivate, where its listener is detached and the field is set to null.
     */
    public GeocodeSearch geocodeSearch2;


    /**
     * Set by onItemSelected and consumed and cleared by onRegionsLoaded.
     */
    public HomeAllDataDetailModel pendingModel;


    /**
     * A cluster holding one item selects that item by its own index, frames it and opens the map
     * sheet at that index. A larger cluster hides both sheets, calls
     * clusterManager.setMapVisible(false), stores the marker position and the items, and zooms to
     * fit every item.
     */
    @Override
    public void onClusterClick(Marker marker, List<ClusterItem> items) {

        int size = items.size();
        if (items != null) {
            Logger.info("onClick = " + new Gson().toJson(items.get(0)));
            // For example, a cluster of 3 items takes the else branch and fits all 3 positions
            // into the camera.
            if (size <= 1) {

                selectedIndex = items.get(0).getIndex();
                clusterManager.refreshIcons();

                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                List<LatLng> latLngList = new ArrayList<>();

                latLngList.add(items.get(0).getPosition());
                for (int i = 0; i < latLngList.size(); i++) {
                    builder.include(latLngList.get(i));
                }
                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                        DensityUtils.dp2px(100), DensityUtils.dp2px(100), DensityUtils.dp2px(100),mapSheetHeight));
                showEquipmentSheet(items.get(0).getIndex());

            } else {
                onFloorChanged();

                clusterManager.setMapVisible(false);
                centerLatLng = marker.getPosition();
                // 可以手动配置或用 Builder 计算包含所有 Item 的边界
                markerSheetActive = true;
                selectedItems = items;
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i = 0; i < items.size(); i++) {
                    builder.include(items.get(i).getPosition());
                }
                // Uses 50dp of padding on the left, right and top and a fixed 250dp at the bottom,
                // rather than mapSheetHeight, because no sheet is opened on this path.
                aMap.animateCamera(
                        CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                                DensityUtils.dp2px(50), DensityUtils.dp2px(50),
                                DensityUtils.dp2px(50), DensityUtils.dp2px(250))
                );
            }
        }
    }

    @Override
    public void onFloorChanged() {
        // Both sheets end at STATE_HIDDEN. Each call is skipped when getState() already equals
        // STATE_HIDDEN.
        if(mapSheetBehavior.getState() != ViewPagerBottomSheetBehavior.STATE_HIDDEN){
            mapSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN);
        }

        if(listSheetBehavior.getState() != ViewPagerBottomSheetBehavior.STATE_HIDDEN){
            listSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN);
        }

    }

    /**
     * Acts only when a DetailCallback has been set: it hides the map sheet, asks the presenter to
     * switch to TOTAL and resets mallStatus to VANKE_ALL. The homeStatusEnum argument is not read.
     */
    @Override
    public void onHomeStatusChanged(HomeStatusEnum homeStatusEnum) {
        if (mapPresenter != null) {
            mapSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN);
            mapPresenter.switchStatus(HomeStatusEnum.TOTAL);
            mallStatus = IVanKeMallStatus.VANKE_ALL;
        }
    }

    @Override
    public void onPointSelected(LatLng latLng, int index) {
        // Guards against an index past the end of the list; for example, with 5 regions an index
        // of 5 returns without doing anything.
        if (regionItems.size() <= index) {
            return;
        }
            RegionItem item = regionItems.get(index);
            Logger.info("moveCameraToPosition = " + new Gson().toJson(item));
            // Unlike a cluster click, this only selects and frames the point; it does not open the
            // map sheet.
            if (item != null) {
                selectedIndex = index;
                clusterManager.refreshIcons();

                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                List<LatLng> latLngList = new ArrayList<>();

                latLngList.add(item.getPosition());
                for (int i = 0; i < latLngList.size(); i++) {
                    builder.include(latLngList.get(i));
                }
                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                        DensityUtils.dp2px(100), DensityUtils.dp2px(100), DensityUtils.dp2px(100),mapSheetHeight));

            }


    }

    @Override
    public void onIndoorBuildingChanged(boolean showInDoorFloor, IndoorBuildingInfo indoorBuildingInfo1) {
        // The base class handles the event first. After that, the switcher is shown only while the
        // camera is over an indoor building.
        super.onIndoorBuildingChanged(showInDoorFloor, indoorBuildingInfo1);
        if (showInDoorFloor) {
            Logger.info("showInDoorFloor 111= " + new Gson().toJson(indoorBuildingInfo1));
            indoor_switchview.setVisible(true);
            // The floor list and selection are reloaded only when no building is known yet or the
            // incoming building has a different poiid. This keeps the user's chosen floor while
            // they move within the same building.
            if (indoorBuildingInfo == null || !indoorBuildingInfo.poiid.equals(indoorBuildingInfo1.poiid)) {
                indoor_switchview.setItems(indoorBuildingInfo1.floor_names);
                indoor_switchview.setSeletion(indoorBuildingInfo1.activeFloorName);
                activeFloorName = indoorBuildingInfo1.activeFloorName;
            }

        } else {
            indoor_switchview.setVisible(false);

        }
    }

    /**
     * Keeps exactly one sheet showing. The one being hidden is set both to STATE_HIDDEN and to
     * INVISIBLE, and the other opens collapsed; passing true shows the list sheet.
     */
    public final void switchBottomSheet(boolean isListShow) {


        if (isListShow) {
            mapSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN);
            mBottomSheet.setVisibility(View.INVISIBLE);
            listSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
            bottomListSheet.setVisibility(View.VISIBLE);
        } else {
            listSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN);
            bottomListSheet.setVisibility(View.INVISIBLE);
            mapSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
            mBottomSheet.setVisibility(View.VISIBLE);
        }

    }





    /**
     * These static accessors are called from the anonymous sheet callbacks in initListener. All
     * three map getters return the same aMap.
     */
    public static ClusterManager2 getPresenter(ShopAllFacilityFragment fragment) {
        return fragment.clusterManager;
    }

    public static AMap getMapForTopSheet(ShopAllFacilityFragment fragment) {
        return fragment.aMap;
    }

    public static AMap getMapForMiddleSheet(ShopAllFacilityFragment fragment) {
        return fragment.aMap;
}

    public static AMap getMapForHiddenSheet(ShopAllFacilityFragment fragment) {
        return fragment.aMap;
    }

    public static void animateFloorLayoutOf(ShopAllFacilityFragment fragment, boolean up) {
        fragment.animateFloorLayout(up);
    }


    /**
     * The floor layout animation that is currently running, kept so that a new call can cancel it
     * first.
     */
    public ValueAnimator floorAnimator;

    /**
     * Animates floorLayout's bottomMargin linearly between 40dp and 220dp over 500 ms: up while
     * the map sheet is collapsed, down when it hides.
     */
    public final void animateFloorLayout(boolean toUp ) {

        if (floorAnimator != null) {
            // Cancelling triggers the previous animator's onAnimationCancel, which snaps the
            // margin to that animator's own target before the new animation begins.
            floorAnimator.cancel();
        }

        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floorLayout.getLayoutParams();

        // Skips a repeated raise once the margin is already at or above 220dp. There is no such
        // check for lowering, so a lowering call always replays from 220dp.
        if(layoutParams.bottomMargin >= DensityUtils.dp2px(220) && toUp){
            return;
        }


        int target = toUp ? DensityUtils.dp2px(220) : DensityUtils.dp2px(40);

        // 生成动画（从向上滑动 → 降下）

        if(toUp){
            // The start value is fixed rather than read from the current margin, so a reversal
            // mid-flight jumps to 40dp or 220dp before animating.
            floorAnimator = ObjectAnimator.ofInt(DensityUtils.dp2px(40),DensityUtils.dp2px(220));
        }else{
            floorAnimator = ObjectAnimator.ofInt(DensityUtils.dp2px(220),DensityUtils.dp2px(40));
        }
        floorAnimator.setInterpolator(new LinearInterpolator());

        floorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int margin = (int) animation.getAnimatedValue();
                layoutParams.bottomMargin = margin;
                floorLayout.setLayoutParams(layoutParams);
            }
        });

        floorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // target is captured per call, so a cancelled animation still leaves the margin at
                // the end value it was heading for.
                layoutParams.bottomMargin = target;
                floorLayout.setLayoutParams(layoutParams);
            }
        });
        floorAnimator.setDuration(500);
        floorAnimator.start();
    }



    /**
     * Hides both sheets, stores the status, and, if data has been loaded, rebuilds the regions
     * from the subset HomeUtils.filterByStatus keeps for that status. When dataDetailModelList is
     * null, only the status is stored.
     */
    public void showStatusData(IVanKeMallStatus mallStatus) {
        onFloorChanged();
        this.mallStatus =mallStatus;
        Logger.info("dataDetailModelList = "+(dataDetailModelList== null));
        if (dataDetailModelList != null) {
            Logger.info("dataDetailModelList = "+new Gson().toJson(dataDetailModelList));
            Logger.info("dataDetailModelList = "+dataDetailModelList.size());
            List<HomeAllDataDetailModel> showModel = HomeUtils.filterByStatus(mallStatus, dataDetailModelList);
            refreshRegions( showModel);

        }

    }


    public void setHeaderIndex(int index) {
        // selectedIndex is a static field of HomeVanKeHeaderAdapter3, so it is shared by every
        // adapter of that class; the refresh redraws the highlight.
        HomeVanKeHeaderAdapter3.selectedIndex = index;
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();
        initMap(mapView);

    }

    /**
     * Reapplies the stored building's floors and active floor to the switcher. It does nothing
     * until both the building info and the view exist.
     */
    public void refreshIndoorFloors() {
        if (indoorBuildingInfo != null && indoor_switchview != null) {
            indoor_switchview.setItems(indoorBuildingInfo.floor_names);
            indoor_switchview.setSeletion(indoorBuildingInfo.activeFloorName);
        }
    }

    @Override
    public void readArguments() {
        super.readArguments();
        // Registers for CallbackRegistry callbacks; onDestroy undoes this.
        CallbackRegistry.getInstance().register(this);
        // Builds the header tabs. Non-managers get three (all, equipment, store) and managers get
        // five. initListener's position-to-status mapping depends on this order.
        List<HomeVanKeHeaderModel> list = new ArrayList<>();

        list.add(new HomeVanKeHeaderModel("全部", IVanKeMallStatus.VANKE_ALL.getCode()));
        list.add(new HomeVanKeHeaderModel("设备", IVanKeMallStatus.VANKE_EQUIPMENT.getCode()));
        // 运维人员，仅管理员可见
        if(App.getInstance().getUserDetail().isManager()) {
            list.add(new HomeVanKeHeaderModel(getHostContext().getResources().getString(R.string.dev_ops_member), IVanKeMallStatus.VANKE_DEV_OPS.getCode()));
        }
        list.add(new HomeVanKeHeaderModel("店铺", IVanKeMallStatus.VANKE_STORE.getCode()));
        if(App.getInstance().getUserDetail().isManager()) {
            list.add(new HomeVanKeHeaderModel("区域监控", IVanKeMallStatus.VANKE_MONITOR_AREA.getCode()));
        }
        headerAdapter = new HomeVanKeHeaderAdapter3(R.layout.item_home_van_ke_header_layout, list);
    }

    /**
     * The callback is kept as mapPresenter and used by the refresh and back buttons and by
     * onHomeStatusChanged.
     */
    public void setHomeCallback(DetailCallback homeCallback) {
        this.mapPresenter = homeCallback;
    }

    /**
     * Writes straight into centerTitleTxt, so the views must already be bound. subjectName is also
     * applied again in initView.
     */
    public void setTitle(String name) {
        subjectName = name;
        centerTitleTxt.setText(subjectName);
    }

    /**
     * Makes sure the container fragment sits in R.id.bottomSheet, gives it the data and the
     * selected position, loads its pages and then shows the map sheet collapsed.
     */
    public final void showEquipmentSheet(int selectIndex) {
        FragmentManager fragmentManager = this.getChildFragmentManager();
        Fragment y1 = fragmentManager.findFragmentById(R.id.bottomSheet);
        if (equipmentFragment == null) {
            equipmentFragment = new ShopAllEquipmentContainerFragment();
            equipmentFragment.setSheetBehavior(mapSheetBehavior);
            replaceFragment(R.id.bottomSheet, equipmentFragment);
        } else if (!(y1 instanceof ShopAllEquipmentContainerFragment)) {
            replaceFragment(R.id.bottomSheet, equipmentFragment);
        }
        // dataDetailModelList is copied into a new list for the sheet. regionItems, by contrast,
        // is passed as the same list this fragment keeps.
        List<HomeAllDataDetailModel> dataDetailModels = new ArrayList<>();

        dataDetailModels.addAll(dataDetailModelList);
        equipmentFragment.setDetailModels(dataDetailModels);
        equipmentFragment.setRegionItems(regionItems);
        equipmentFragment.setPageSelectListener(this);
        equipmentFragment.setSelectedIndex(selectIndex);
        equipmentFragment.setListenerReady(false);
        equipmentFragment.loadPagerItems();
        switchBottomSheet(false);

    }

    /**
     * Creates and starts the location client only when none exists, so repeated calls do nothing.
     * deactivate sets the client to null, which lets the next activate build a fresh one.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {

        if (locationClient == null) {
            locationClient = new AMapLocationClient(getHostContext());
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            locationClient.setLocationListener(this);
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(3000);
            // 设置请求超时时间
            mLocationOption.setHttpTimeOut(30000);
            // 设置是否开启模拟定位功能
            mLocationOption.setMockEnable(true);
            // 设置是否允许定位缓存策略
            mLocationOption.setLocationCacheEnable(true);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(mLocationOption);
            //启动定位
            if (locationClient != null) {
                //设置定位参数
                locationClient.setLocationOption(mLocationOption);
                locationClient.startLocation();
            }
        }

    }

    /**
     * Set by onRetry from selectedMarkerItem. The list sheet callbacks pan the camera by this
     * point's offset from the centre of mapView.
     */
    public Point screenPoint;               // Marker 屏幕坐标

    /**
     * Records the model for onRegionsLoaded, hides the sheets, switches the indoor building to
     * floorName and then rebuilds the regions for the current status. indoorBuildingInfo must
     * already be set.
     */
    @Override
    public void onItemSelected(HomeAllDataDetailModel model, String floorName) {
        pendingModel = model;
        onFloorChanged();

        activeFloorName = floorName;
        indoor_switchview.setSeletion(floorName);
        indoorBuildingInfo.activeFloorName = activeFloorName;
        int index = 0;
        // Finds the last floor whose name matches floorName, or stays at 0 if none matches. For
        // example, with floors B1, F1 and F2, choosing F2 gives index 2.
        for (int i = 0; i < indoorBuildingInfo.floor_names.length; i++) {
            if(activeFloorName.equals(indoorBuildingInfo.floor_names[i])){
                index = i;
            }
        }
        indoorBuildingInfo.activeFloorIndex = index;
        indoorBuildingInfo.activeFloorName = floorName;
        aMap.setIndoorBuildingInfo(indoorBuildingInfo);
        List<HomeAllDataDetailModel> showModels = HomeUtils.filterByStatus(mallStatus,dataDetailModelList);
        refreshRegions(showModels);

    }


    @Override
    public void initListener() {
        super.initListener();
        refreshBtn.setOnClickListener(this);
        backImg.setOnClickListener(this);
        zoomImg.setOnClickListener(this);
        listTxt.setOnClickListener(this);
        alarmNextTxt.setOnClickListener(this);

        headerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the tab that is already selected is ignored. Any other tap clears the
                // point selection and refilters the data.
                if (position != HomeVanKeHeaderAdapter3.selectedIndex) {
                    HomeVanKeHeaderAdapter3.selectedIndex = position;
                    headerAdapter.notifyDataSetChanged();
                    selectedIndex = -1;
                    // Non-managers see three tabs, so tab positions 0, 1 and 2 map to
                    // IVanKeMallStatus.values() entries 0, 1 and 3. Managers map the position
                    // directly to values()[position], so the five tabs must follow the enum's
                    // declaration order.
                    if(!App.getInstance().getUserDetail().isManager()){
                        if(position == 0){
                            showStatusData(IVanKeMallStatus.values()[0]);
                        }else if(position == 1){
                            showStatusData(IVanKeMallStatus.values()[1]);
                        }else {
                            showStatusData(IVanKeMallStatus.values()[3]);
                        }
                    }else{
                        showStatusData(IVanKeMallStatus.values()[position]);
                    }

                }
            }
        });

        indoor_switchview.setOnIndoorFloorSwitchListener(new IndoorFloorSelectListener());

        // Collapsing the map sheet raises the floor layout. Hiding it lowers the layout, clears
        // the selected point and redraws the cluster icons.
        mapSheetBehavior.setBottomSheetCallback(new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                Logger.info("onSlide " + slideOffset);
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case ViewPagerBottomSheetBehavior.STATE_COLLAPSED:
                        animateFloorLayoutOf(ShopAllFacilityFragment.this, true );
                        break;
                    case ViewPagerBottomSheetBehavior.STATE_HIDDEN:
                        animateFloorLayoutOf(ShopAllFacilityFragment.this, false);
                        selectedIndex = -1;
                        Logger.info("selectIndex 1");
                        getPresenter(ShopAllFacilityFragment.this).refreshIcons();
                        break;
                }
            }
        });

        // Each list sheet state pans the map so screenPoint stays in view. No panning happens
        // until onRetry has set screenPoint.
        listSheetBehavior.setBottomSheetCallback(new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                Logger.info("onSlide " + slideOffset);
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case ViewPagerBottomSheetBehavior.STATE_HIDDEN:
                        // Hiding the list sheet resets HomeVanKeHeaderAdapter.selectedCode and
                        // moves the point to 10dp below the centre of the map.
                        HomeVanKeHeaderAdapter.selectedCode = 0;
                        if (screenPoint != null) {
                            getMapForHiddenSheet(ShopAllFacilityFragment.this).animateCamera(CameraUpdateFactory
                                    .scrollBy((int) (screenPoint.x - (mapView.getWidth() / 2)),
                                            (int) (screenPoint.y - (mapView.getHeight() / 2)
                                                    + DensityUtils.dp2px(10))));

                        }
                        Logger.info("selectIndex 2");
                        break;
                    case ViewPagerBottomSheetBehavior.STATE_EXPANDED:
                        userDragged = true;
                        if (screenPoint != null) {
                            // For example, with a map 2000 px tall and a list sheet 1300 px tall,
                            // the visible height is 700 px; a point at y = 500 then scrolls by 500
                            // - 350 = 150 px.
                            int visibleHeight = mapView.getHeight() - listSheetHeight;
                            getMapForTopSheet(ShopAllFacilityFragment.this).animateCamera(CameraUpdateFactory
                                    .scrollBy((int) (screenPoint.x - (mapView.getWidth() / 2)),
                                            (int) (screenPoint.y - (visibleHeight / 2))));
                        }
                        break;
                    case ViewPagerBottomSheetBehavior.STATE_COLLAPSED:
                        if (screenPoint != null) {
                            getMapForMiddleSheet(ShopAllFacilityFragment.this).animateCamera(CameraUpdateFactory
                                    .scrollBy((int) (screenPoint.x - (mapView.getWidth() / 2)),
                                            (int) (screenPoint.y - (mapView.getHeight() / 2)
                                                    + DensityUtils.dp2px(10))));
                        }
                        break;
                }
            }
        });

    }

    /*****************************************定位监听 ***********************/

    @Override
    public void deactivate() {
            // Stops and destroys the location client and detaches the geocode listener, then sets
            // both fields to null so that activate can start again.
            if (geocodeSearch2 != null) {
                geocodeSearch2.setOnGeocodeSearchListener(null);
            }
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
            if (geocodeSearch2 != null) {
                geocodeSearch2.setOnGeocodeSearchListener(null);
            }
            locationClient = null;
            geocodeSearch2 = null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshBtn.setVisibility(View.VISIBLE);
        card_view.setVisibility(View.VISIBLE);
        // The map view must receive onCreate with the saved state before the map is used and
        // before the cluster helper is injected.
        mapView.onCreate(savedInstanceState);
        mapViewHelper.inject(this);

        // The back button is hidden for non-managers only once user details exist.
        if(App.getInstance().getUserDetail()!=null && !App.getInstance().getUserDetail().isManager()){
            backImg.setVisibility(View.GONE);
        }
        Logger.info("ZWO_YWRY " + new Gson().toJson(App.getInstance().getUserDetail()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        feedRootRecyclerView.setLayoutManager(linearLayoutManager);
        feedRootRecyclerView.setAdapter(headerAdapter);

        mapSheetBehavior = ViewPagerBottomSheetBehavior.from(mBottomSheet);
        // Both sheets start hidden. They are opened later through switchBottomSheet.
        mapSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN);

        CoordinatorLayout.LayoutParams rvcLayoutParams = (CoordinatorLayout.LayoutParams) bottomListSheet.getLayoutParams();
        // For example, on a 2400 px screen this gives 2400 * 2 / 3 - 50 = 1550 px, which is fixed
        // as the list sheet's height.
        listSheetHeight = DensityUtils.getScreenHeight() * 2 / 3 - 50;
        rvcLayoutParams.height = listSheetHeight;
        bottomListSheet.setLayoutParams(rvcLayoutParams);

        listSheetBehavior = ViewPagerBottomSheetBehavior.from(bottomListSheet);
        listSheetBehavior.updateScrollingChild();
        listSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN);

        centerTitleTxt.setText(subjectName);

         // The value is read from the layout params rather than the measured size, because the
         // view has not been laid out yet at this point.
         mapSheetHeight = mBottomSheet.getLayoutParams().height;
        // The map sheet container is created up front with the sheet behavior, so
        // showEquipmentSheet can reuse it.
        if (equipmentFragment == null) {
            equipmentFragment = new ShopAllEquipmentContainerFragment();
            equipmentFragment.setSheetBehavior(mapSheetBehavior);
            replaceFragment(R.id.bottomSheet, equipmentFragment);
        }

    }

    /*****************************************对系统周期的监听 ***********************/

    @Override
    public void onInvisible() {
        // Whenever the fragment stops being visible, it drops the point selection, clears
        // markerSheetActive and hides both sheets.
        super.onInvisible();
        Logger.info("dismissUiGone =======");
        selectedIndex = -1;
        markerSheetActive = false;
         onFloorChanged();

    }

    /**
     * Reapplies the current status filter, then fits the camera to every polygon point with 50 px
     * of padding.
     */
    public void onEmptyState() {
        Logger.info("onMapLoaded ");
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        showStatusData(mallStatus);
        for (int i = 0; i < polygonPoints.size(); i++) {
            builder.include(polygonPoints.get(i));
        }

        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refreshBtn:
                mapPresenter.reloadData();
                break;
            case R.id.searchImg:
                startActivity(new Intent(getHostContext(), SearchActivity.class));
                break;
            case R.id.zoomImg:
                // Zooms in by one level at once, without animation.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(aMap.getCameraPosition().zoom + 1));
                break;
            case R.id.backImg:
                if (mapPresenter != null) {
                    mapPresenter.switchStatus(HomeStatusEnum.TOTAL);
                }

                // Going back resets the status to VANKE_ALL, empties the region list and the map,
                // hides both sheets and zooms to level 18.
                mallStatus = IVanKeMallStatus.VANKE_ALL;
                regionItems.clear();
                aMap.clear(true);
                onStatusChanged();
                aMap.animateCamera(CameraUpdateFactory.zoomTo(18));
                break;
            // Puts the list fragment that matches mallStatus into R.id.bottomListSheet and opens
            // the list sheet. A fragment of the right type already in place is kept, and only the
            // all-items container gets the new data.
            case R.id.listTxt:
                HomeVanKeHeaderAdapter.selectedCode = 0;
                FragmentManager listFm = getChildFragmentManager();
                Fragment listFragment = listFm.findFragmentById(R.id.bottomListSheet);

                BaseBottomListSheetFragment currentListFragment = null;
                ArrayList<HomeAllDataDetailModel> tmpList = new ArrayList<>();
                // The copy is an ArrayList, which can be stored in the Bundle with putSerializable
                // under "serial_key".
                tmpList.addAll(dataDetailModelList);

                Bundle bundle = new Bundle();
                if (listFragment == null) {
                    if (mallStatus == IVanKeMallStatus.VANKE_ALL) {
                        currentListFragment = new ShopAllEquipmentListContainerFragment();
                    } else if (mallStatus == IVanKeMallStatus.VANKE_EQUIPMENT) {
                        currentListFragment = new ShopBottomEquipmentListFragment();
                    } else if (mallStatus == IVanKeMallStatus.VANKE_DEV_OPS) {
                        currentListFragment = new ShopBottomDevOpsListFragment();
                    }else if (mallStatus == IVanKeMallStatus.VANKE_STORE) {
                        currentListFragment = new ShopBottomStoreListFragment();
                    }else if (mallStatus == IVanKeMallStatus.VANKE_MONITOR_AREA) {
                        currentListFragment = new ShopBottomMonitorAreaListFragment();
                    }
                    bundle.putSerializable("serial_key", tmpList);
                    currentListFragment.setListener(this);
                    currentListFragment.setArguments(bundle);
                    replaceFragment(R.id.bottomListSheet, currentListFragment);

                } else {

                    // A new fragment is made only when the one in the container is of a different
                    // type than mallStatus calls for. Otherwise currentListFragment stays null and
                    // the existing fragment is reused.
                    if (mallStatus == IVanKeMallStatus.VANKE_ALL &&
                            !(listFragment instanceof ShopAllEquipmentListContainerFragment)) {
                        currentListFragment = new ShopAllEquipmentListContainerFragment();
                    } else if (mallStatus == IVanKeMallStatus.VANKE_EQUIPMENT
                            && !(listFragment instanceof ShopBottomEquipmentListFragment)) {
                        currentListFragment = new ShopBottomEquipmentListFragment();
                    } else if (mallStatus == IVanKeMallStatus.VANKE_DEV_OPS
                            && !(listFragment instanceof ShopBottomDevOpsListFragment)) {
                        currentListFragment = new ShopBottomDevOpsListFragment();
                    }else if (mallStatus == IVanKeMallStatus.VANKE_STORE
                            && !(listFragment instanceof ShopBottomStoreListFragment)) {
                        currentListFragment = new ShopBottomStoreListFragment();
                    }else if (mallStatus == IVanKeMallStatus.VANKE_MONITOR_AREA
                            && !(listFragment instanceof ShopBottomMonitorAreaListFragment)) {
                        currentListFragment = new ShopBottomMonitorAreaListFragment();
                    }


                    if (currentListFragment != null) {
                        currentListFragment.setListener(this);
                        bundle.putSerializable("serial_key", tmpList);
                        currentListFragment.setArguments(bundle);
                        replaceFragment(R.id.bottomListSheet, currentListFragment);
                    } else {
                        if (listFragment instanceof ShopAllEquipmentListContainerFragment) {
                            Logger.info("updateData ========");
                            ((ShopAllEquipmentListContainerFragment) listFragment).updateDetailModels(tmpList);
                        }
                    }

                }
                switchBottomSheet(true);
                break;
            case R.id.alarmNextTxt:
                bundle = new Bundle();
                // Passes the code prefixes for the current status, the project detail and the
                // inherited floorIndex to AlarmListActivity under the keys that activity reads.
                bundle.putString("string_key", HomeUtils.getCodePrefixes(mallStatus));
                bundle.putSerializable("serial_key", App.getInstance().getHomeAllProjectDetail());
                bundle.putInt("int_key", floorIndex);
                Intent intent = new Intent(getHostContext(), AlarmListActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling runs the animator's cancel listener, which sets the final margin on
        // floorLayout.
        if (floorAnimator != null && floorAnimator.isRunning()) {
            floorAnimator.cancel();
        }
        // Matches the register call in readArguments.
        CallbackRegistry.getInstance().unregister(this);
        handler.removeCallbacks(null);
        centerLatLng = null;
        regionItems.clear();
        regionItems = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Releases the location client, the map helper, the cluster manager and the map view
        // before the base view is torn down. The fields are then set to null, and
        // onSaveInstanceState checks mapView for null.
        deactivate();

        if (mapViewHelper != null) {
            mapViewHelper.detach();
        }
        if (clusterManager != null) {
            clusterManager.destroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        clusterManager = null;
        mapView = null;

        super.onDestroyView();
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // In the AMap location SDK, an error code of 0 marks a successful fix. Only successful
            // positions are sent on to LatLngListenerHub; failures are just logged.
            if (aMapLocation.getErrorCode() == 0) {
                Logger.info("onLocationChanged = "+aMapLocation.getFloor()+","+aMapLocation.getAoiName());
                // 初始化定位成功
                LatLng currentPos = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                LatLngListenerHub.getInstance().dispatchLatLng(currentPos);
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                String errorMsg = "定位失败：" + "errorCode=" + aMapLocation.getErrorCode() + "," + "errorMsg=" + aMapLocation.getErrorInfo();
                Logger.error(errorMsg);
            }
        }
    }


    /**
     * Tapping empty map clears the selected point, redraws the icons and hides both sheets.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        Logger.info("onMapClick =" + latLng.latitude + "," + latLng.longitude);
        selectedIndex = -1;
        clusterManager.refreshIcons();
        onFloorChanged();
    }
    /**********************************地图展示接口***************************/
    @Override
    public void onMapLoaded() {
        Logger.info("onMapLoaded");
        // bgTxt covers the map until the map reports that it has loaded.
        bgTxt.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // TextureMapView needs the host's pause and resume events forwarded to it.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void tryLazyLoad() {
        super.tryLazyLoad();
        Logger.info("isShow " + isUserVisible());
        // Runs only when the fragment is visible to the user. It restores the floor switcher,
        // redraws the icons and moves the header highlight back to the first tab.
        if (isUserVisible()) {
            setStatusBarColor();
            refreshIndoorFloors();
            if (clusterManager != null) {
                clusterManager.refreshIcons();
            }
            HomeVanKeHeaderAdapter3.selectedIndex = 0;
            headerAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onBeforeLazyLoad() {
        super.onBeforeLazyLoad();

    }

    @Override
    public void onRetry() {
        // The flag skips exactly one update. After that, each call recomputes the selected
        // marker's screen position from the current camera projection.
        if (skipNextCameraUpdate) {
            skipNextCameraUpdate = false;
        } else {
            if (selectedMarkerItem != null) {
                screenPoint = aMap.getProjection().toScreenLocation(selectedMarkerItem.getPosition());
            }
        }
    }

    @Override
    public void onPermissionResult(Boolean isOk) {

    }
}
