/*
 * Shows a map page with a bottom sheet, a floor switcher and a search button, built on
 * BaseMapStatusFragment. Setup is spread over the base hooks: readArguments registers the fragment
 * with CallbackRegistry, initView starts the map view and the sheet behavior, initListener wires
 * the floor switcher and the search button, and initData passes mapView to initMap. The map view
 * is driven through the fragment lifecycle by hand (create, resume, pause, save, destroy), and
 * onDestroy undoes the registration. Most map, location and cluster callbacks are empty or only
 * log.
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
import com.eltalix.vanke.widget.IndoorFloorSwitchView;

import app.listener.ClusterClickListener;
import app.ui.BottomSheetController;
import app.listener.MapLifecycleListener;
import app.map.cluster.CallbackRegistry;
import app.map.cluster.ClusterItem;
import app.map.listener.PermissionCallback;

import java.util.List;

import base.mvp.core.annotation.ContentLayout;
import common.util.Logger;

@ContentLayout(R.layout.fragment_shop_facility_dev_ops_page)
public class ShopDevOpsFragment extends BaseMapStatusFragment implements
        AMap.OnMapLoadedListener,
        ClusterClickListener,//点聚合回调监听
        LocationSource,//地图定位
        AMapLocationListener, PermissionCallback,
        View.OnClickListener, BottomSheetController,
        AMap.OnMapClickListener, MapLifecycleListener

{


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
     * Created in initView from mBottomSheet and null before that, so onStatusChanged must not run
     * earlier.
     */
    public ViewPagerBottomSheetBehavior<View> bottomSheetBehavior;

    @Override
    public void initData() {
        super.initData();
        Logger.log("initView ]] ");
        initMap(mapView);
    }

    @Override
    public void onStatusChanged() {
        // Moves the sheet to state 5 on every status change, whatever the new status is.
        bottomSheetBehavior.setState(5);
    }

    @Override
    public void readArguments() {
        super.readArguments();
        // Paired with unregister in onDestroy; the two calls must stay balanced.
        CallbackRegistry.getInstance().register(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        indoor_switchview.setOnIndoorFloorSwitchListener(new IndoorFloorSelectListener());
        searchImg.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Passes the saved state into the map view. This is the first of the lifecycle calls this
        // fragment forwards to mapView.
        mapView.onCreate(savedInstanceState);

        Logger.log("initView ]] ");
        bottomSheetBehavior = ViewPagerBottomSheetBehavior.from(mBottomSheet);
        centerTitleTxt.setText("示例商业综合体");
        searchImg.setVisibility(View.VISIBLE);

    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        Logger.log("onMapLoaded ");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.log("onMapLoaded ");

    }


    @Override
    public void onIndoorBuildingChanged(boolean isShow, IndoorBuildingInfo info) {
        super.onIndoorBuildingChanged(isShow, info);
        if (isShow) {
            indoor_switchview.setVisible(true);
            if (indoorBuildingInfo == null || !indoorBuildingInfo.poiid.equals(info.poiid)) {
                indoor_switchview.setItems(info.floor_names);
                indoor_switchview.setSeletion(info.activeFloorName);
            }

        } else {
            indoor_switchview.setVisible(false);
        }
    }

    @Override
    public void onPermissionResult(Boolean isSuccess) {}

    @Override
    public void tryLazyLoad() {
        Logger.log("isShow " + isUserVisible());
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) { }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) { }

    /**
     * Clears the listener on geocodeSearch before dropping the reference, and also works when
     * geocodeSearch is already null, which onDestroyView relies on.
     */
    @Override
    public void deactivate() {
        if (geocodeSearch != null) {
            geocodeSearch.setOnGeocodeSearchListener(null);
        }
        geocodeSearch = null;

    }

    @Override
    public void onMapLoaded() {
        Logger.log("onMapLoaded");
    }

    @Override
    public void onEmptyState() {
        Logger.log("onMapLoaded ");

        // Fits the camera to a box holding every point of polygonPoints, with a padding of 100.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < polygonPoints.size(); i++) {
            builder.include(polygonPoints.get(i));
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    @Override
    public void onBeforeLazyLoad() {
        super.onBeforeLazyLoad();
        Logger.log("onMapLoaded ");
    }

    @Override
    public void onClick(View view) {

        // Only the backImg id is handled, and it switches the presenter to TOTAL; all other ids do
        // nothing. mapPresenter may be null, so the call is guarded.
        int id = view.getId();
        switch (id) {
            case R.id.backImg:
                if (mapPresenter != null) {
                    mapPresenter.switchStatus(HomeStatusEnum.TOTAL);
                }
                break;

        }
    }

    @Override
    public void onHomeStatusChanged(HomeStatusEnum homeStatusEnum) {
        if (mapPresenter != null) {
            mapPresenter.switchStatus(HomeStatusEnum.TOTAL);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) { }

    @Override
    public void onPointSelected(LatLng latLng, int i) { }

    @Override
    public void onClusterClick(Marker marker, List<ClusterItem> list) {}


    @Override
    public void onDestroy() {
        // Cleanup runs before super.onDestroy. regionItems is cleared and then set to null, so
        // nothing may use it after this.
        CallbackRegistry.getInstance().unregister(this);
        handler.removeCallbacks(null);
        regionItems.clear();
        regionItems = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        // The geocode listener is cleared first, then the cluster manager is destroyed while the
        // map still exists, then the map view itself. Nulling mapView afterwards is why
        // onSaveInstanceState checks it.
        deactivate();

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
    public void onResume() {
        // Assumes mapView is still bound, as it is between initView and onDestroyView.
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }
}
