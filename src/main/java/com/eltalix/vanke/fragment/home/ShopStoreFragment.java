/*
 * A store page that shows a TextureMapView with a bottom sheet, a floor switcher for indoor
 * buildings and a title bar, and it also takes cluster-click callbacks. It registers itself with
 * the CallbackRegistry singleton in readArguments and unregisters in onDestroy, and it forwards
 * the fragment's lifecycle to the map view by hand. Home-status changes and back clicks reset the
 * presenter to HomeStatusEnum.TOTAL, and the empty state fits the camera to the base class's
 * polygon vertices. It keeps its own regionItems2 list, which it clears and drops when it is
 * destroyed, in place of the base class's regionItems.
 */
package com.eltalix.vanke.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.IndoorBuildingInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.eltalix.vanke.R;
import com.eltalix.vanke.enums.HomeStatusEnum;
import com.eltalix.vanke.fragment.BaseMapStatusFragment;
import com.eltalix.vanke.model.map.RegionItem;
import com.eltalix.vanke.widget.IndoorFloorSwitchView;

import app.ui.BottomSheetController;
import app.listener.ClusterClickListener;
import app.listener.MapLifecycleListener;
import app.map.cluster.CallbackRegistry;
import app.map.cluster.ClusterItem;
import app.map.listener.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

import base.mvp.core.annotation.ContentLayout;
import common.util.Logger;

/**
 * Adds ClusterClickListener to the callbacks the other shop pages implement, so the cluster layer
 * can call back into this object.
 */
@ContentLayout(R.layout.fragment_shop_store_page)
public class ShopStoreFragment extends BaseMapStatusFragment implements AMap.OnMapLoadedListener,
        ClusterClickListener,
        LocationSource,
        AMapLocationListener,
        PermissionCallback,
        View.OnClickListener,
        BottomSheetController, AMap.OnMapClickListener, MapLifecycleListener {

    /**
     * These views are assigned by the generated binding and are only valid while it is bound.
     */
    @BindView(R.id.card_view)
    public CoordinatorLayout card_view;
    @BindView(R.id.mapView)
    public TextureMapView mapView;
    @BindView(R.id.bottomSheet)
    public LinearLayout mBottomSheet;
    @BindView(R.id.indoor_switchview)
    public IndoorFloorSwitchView indoor_switchview;
    @BindView(R.id.centerTitleTxt)
    public TextView centerTitleTxt;
    @BindView(R.id.searchImg)
    public ImageButton searchImg;

    /**
     * Set in initView, and onStatusChanged dereferences it.
     */
    public ViewPagerBottomSheetBehavior<View> bottomSheetBehavior;

    /**
     * Belongs to this fragment only; onDestroy clears it and sets it to null.
     */
    public ArrayList<RegionItem> regionItems2 = new ArrayList<>();


    @Override
    public void onStatusChanged() {
        // Any status change hides the sheet completely.
        bottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onIndoorBuildingChanged(boolean mIsBuildingBorderShow, IndoorBuildingInfo item) {
        super.onIndoorBuildingChanged(mIsBuildingBorderShow, item);
        if (mIsBuildingBorderShow) {
            indoor_switchview.setVisible(true);
            // The floor list is reset only when no building is stored or the poiid differs, which
            // keeps the current floor choice when the same building is reported again.
            if (indoorBuildingInfo == null || !indoorBuildingInfo.poiid.equals(item.poiid)) {
                indoor_switchview.setItems(item.floor_names);
                indoor_switchview.setSeletion(item.activeFloorName);
            }

        } else {
            indoor_switchview.setVisible(false);
        }
    }

    @Override
    public void onHomeStatusChanged(HomeStatusEnum status) {
        // The status passed in is ignored, and the presenter always goes back to TOTAL when it
        // exists.
        if (mapPresenter != null)
            mapPresenter.switchStatus(HomeStatusEnum.TOTAL);
    }


    @Override
    public void readArguments() {
        super.readArguments();
        // Balanced by the unregister call in onDestroy, so the registry singleton does not keep
        // the fragment after it is gone.
        CallbackRegistry.getInstance().register(this);

    }

    @Override
    public void initListener() {
        super.initListener();
        searchImg.setOnClickListener(this);
        indoor_switchview.setOnIndoorFloorSwitchListener(new IndoorFloorSelectListener());
    }

    @Override
    public void initData() {
        super.initData();

        Logger.log("initView ]] ");
        // Passes the bound map view to the base initMap, so the binding must have run first.
        initMap(mapView);
    }


    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {
        // Clears the base class's geocode listener before dropping the reference, so late results
        // are not delivered here.
        if (geocodeSearch != null) {
            geocodeSearch.setOnGeocodeSearchListener(null);
        }
        geocodeSearch = null;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The map view needs onCreate with the saved state before any other map call.
        mapView.onCreate(savedInstanceState);
        Logger.log("initView ]] ");
        bottomSheetBehavior = ViewPagerBottomSheetBehavior.from(mBottomSheet);
        centerTitleTxt.setText("示例购物中心");
        searchImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        Logger.log("onMapLoaded ");
    }

    @Override
    public void onBeforeLazyLoad() {
        super.onBeforeLazyLoad();
        Logger.log("onMapLoaded ");
    }

    @Override
    public void onEmptyState() {
        Logger.log("onMapLoaded ");
        // The bounds cover every vertex; for example, corners at (30.1, 120.1) and (30.3, 120.4)
        // give that exact box. The camera then animates to it with 100 pixels of padding.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < this.polygonPoints.size(); i++) {
            builder.include(polygonPoints.get(i));
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));//调整镜头以包含所有多边形顶点
    }

    @Override
    public void onMapLoaded() {
        Logger.log("onMapLoaded");
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only backImg is handled; clicks from any other view id are ignored.
        if (id == R.id.backImg) {
            //点击返回箭头
            if (mapPresenter != null)
                mapPresenter.switchStatus(HomeStatusEnum.TOTAL);
        }
    }


    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public void onDestroy() {
        CallbackRegistry.getInstance().unregister(this);
        this.handler.removeCallbacks(null);
        // Drops the base center point and this page's own list before super.onDestroy runs.
        centerLatLng = null;
        this.regionItems2.clear();
        this.regionItems2 = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The listener is detached and the cluster manager and map are destroyed before any
        // reference is nulled, because each destroy call still needs its object.
        this.deactivate();
        if (clusterManager != null)
            clusterManager.destroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        clusterManager = null;
        mapView = null;
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.log("onMapLoaded ");
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Guarded because onDestroyView may already have set mapView to null.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onPermissionResult(Boolean granted) {

    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void tryLazyLoad() {
        // Not calling super means this step only logs the visibility here.
        Logger.log("isShow " + isUserVisible());
    }

    @Override
    public void onClusterClick(Marker marker, List<ClusterItem> items) {

    }

    @Override
    public void onPointSelected(LatLng latLng, int zoom) {
    }

}
