/*
 * Runs the home map page: a satellite map with clustered project markers, a fixed fence polygon
 * and a bottom sheet that hosts a ShopMallContainerFragment paging through the projects.
 * loadProjects turns the project list into RegionProjectItem markers inside an Observable, and its
 * subscriber then clears the map, builds a new ClusterManager, redraws the fence and fits the
 * camera. A selection can come from a cluster tap (onClusterClick), a page change in the sheet
 * (onPointSelected) or the "back_to_map_project" broadcast (projectReceiver). Each of these sets
 * selectedItem, selectedIndex and markerScreenPoint, refreshes the marker icons and pans the
 * camera. The sheet callback keeps the selected point centred in whatever part of the map the
 * sheet leaves visible, and hiding the sheet clears the selection. drawFence depends on
 * fencePoints, which readArguments fills, and onDestroy undoes the receiver registration made in
 * readArguments.
 */
package com.eltalix.vanke.fragment.home;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.google.gson.Gson;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.MyProjectActivity;
import com.eltalix.vanke.activity.alarm.AlarmListActivity;
import com.eltalix.vanke.activity.config.SearchActivity;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.enums.ClusterType;
import com.eltalix.vanke.enums.HomeStatusEnum;
import com.eltalix.vanke.fragment.BaseLazyFragment;
import com.eltalix.vanke.fragment.function.ShopMallContainerFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.model.home.HomeAllProjectDetail.ResultBean;
import com.eltalix.vanke.model.map.RegionProjectItem;

import app.listener.ClusterClickListener;
import app.listener.DetailActionHelper;
import app.listener.DetailCallback;
import app.ui.BottomSheetController;
import app.map.cluster.ClusterItem;
import app.map.cluster.ClusterManager;
import app.listener.registry.LatLngListenerHub;
import app.map.listener.PermissionCallback;
import app.map.listener.PermissionHelper;
import app.map.listener.PermissionRequester;
import app.map.geo.HomeUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import base.mvp.core.annotation.ContentLayout;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;
import common.util.Logger;
import common.util.DensityUtils;
import common.util.ToastUtil;

import net.gtr.framework.activity.RxAppCompatActivity;
import com.jaeger.library.StatusBarUtil;

/**
 * The fragment is its own listener for map clicks, cluster taps, location updates, permission
 * results, view clicks and bottom-sheet paging, so all of these callbacks share the selection
 * fields declared below.
 */
@ContentLayout(R.layout.fragment_first_page)
public class HomeFirstFragment extends BaseLazyFragment implements AMap.OnMapLoadedListener, ClusterClickListener, LocationSource, AMapLocationListener, PermissionCallback, View.OnClickListener, BottomSheetController, AMap.OnMapClickListener {

    /**
     * TextureMapView needs the host lifecycle, so onCreate, onResume, onPause, onSaveInstanceState
     * and onDestroy are forwarded to it from this fragment's own callbacks.
     */
    @BindView(R.id.mapView)
    public TextureMapView mapView;
    @BindView(R.id.zoomImg)
    public ImageView zoomImg;
    @BindView(R.id.mBottomSheet)
    public LinearLayout mBottomSheet;

    /**
     * Taken once from mapView in initMap, so it stays null until initData or the permission result
     * runs. onDestroyView sets it back to null.
     */
    public AMap aMap;
    /**
     * Created lazily in activate and torn down and set to null in deactivate, so the next activate
     * builds a fresh client.
     */
    public AMapLocationClient locationClient;
    public GeocodeSearch geocodeSearch;

    /**
     * Replaced by a new instance each time loadProjects delivers a result, and null before the
     * first result. The code that calls refreshAllIcons therefore expects projects to have been
     * loaded.
     */
    public ClusterManager clusterManager;
    /**
     * Static, so the value outlives a single instance. It holds the ClusterItem.getIndex() of the
     * selected marker, with -1 meaning nothing is selected. It is reset when the sheet is hidden
     * and in onDestroy.
     */
    public static int selectedIndex = -1;
    /**
     * Both static fields are set when a cluster of several items is tapped: markerSelectable
     * becomes true and markerPosition takes the tapped marker's position. onDestroy sets them to
     * false and null.
     */
    public static boolean markerSelectable = true;
    public static LatLng markerPosition;
    /**
     * Zoom level for the first camera move in initMap. Later moves keep whatever zoom the camera
     * already has.
     */
    public static float defaultZoom = 12f;
    /**
     * The radius is in dp and goes through dp2px before it reaches ClusterManager. For example,
     * 100 dp at a density of 3 becomes 300 px.
     */
    public int clusterRadius = 100;
    /**
     * Static list holding the items of the last multi-item cluster tapped. loadProjects clears it
     * on each result, onDestroy sets it to null, and readArguments gives it a new list.
     */
    public static List<ClusterItem> clusterItems = new ArrayList();
    /**
     * Rebuilt by loadProjects. Each item's index is the position of its bean in resultBeanList, so
     * the pager and the markers can share indices. onDestroy sets the list to null.
     */
    public ArrayList<RegionProjectItem> regionItems = new ArrayList<>();

    /**
     * Created in initBottomSheet and placed in the R.id.bottomSheet container. Its current index
     * follows selectedIndex.
     */
    public ShopMallContainerFragment shopMallFragment;

    /**
     * Computed after layout in initBottomSheet and used as the sheet height. Subtracting it from
     * the map height gives the strip of map that stays visible above an expanded sheet.
     */
    public int sheetHeight;
    public ClusterItem selectedItem;
    private ClusterType clusterType = ClusterType.FIREEQUIPMENT;
    /**
     * The list most recently passed to loadProjects. It is handed to shopMallFragment both as a
     * Serializable argument and through setProjectList.
     */
    public List<HomeAllProjectDetail.ResultBean> resultBeanList;
    public DetailCallback homeStatusListener;
    public HomeAllProjectDetail projectDetail;
    /**
     * Screen pixel of the selected marker as the projection saw it at selection time. It is
     * cleared when the sheet hides and recomputed by onRetry.
     */
    public Point markerScreenPoint;
    public boolean isExpand;
    /**
     * Used only for the delayed permission request in initView. onDestroy removes everything still
     * pending on it.
     */
    public Handler handler = new Handler();

    @BindView(R.id.card_view)
    public CoordinatorLayout card_view;
    @BindView(R.id.functionLayout)
    public RelativeLayout functionLayout;
    @BindView(R.id.groupLayout)
    public ConstraintLayout groupLayout;
    @BindView(R.id.mBottomLayout)
    /*项目名**/ public TextView projectNameTxt;
    @BindView(R.id.locationTxt)
    public TextView locationTxt;
    @BindView(R.id.alarmNextTxt)
    /*待办**/ public TextView alarmNextTxt;
    @BindView(R.id.listTxt)
    /*查看所有项目**/ public TextView listTxt;
    @BindView(R.id.searchImg)
    /*搜索按钮**/ public ImageButton searchImg;

    @BindView(R.id.totalTitleLayout)
    public RelativeLayout totalTitleLayout;

    /**
     * These static accessors let the anonymous subscriber and the animator listener reach the
     * fields and methods through an explicit fragment reference.
     */
    public static AMap getAMap(HomeFirstFragment homeFirstFragment) {
        return homeFirstFragment.aMap;
    }

    public static ClusterManager getClusterManager(HomeFirstFragment homeFirstFragment) {
        return homeFirstFragment.clusterManager;
    }

    public static ClusterManager setClusterManager(HomeFirstFragment homeFirstFragment, ClusterManager clusterManager) {
        homeFirstFragment.clusterManager = clusterManager;
        return clusterManager;
    }

    public static Polygon getFencePolygon(HomeFirstFragment homeFirstFragment) {
        return homeFirstFragment.fencePolygon;
    }

    public static int getClusterRadius(HomeFirstFragment homeFirstFragment) {
        return homeFirstFragment.clusterRadius;
    }

    public static RxAppCompatActivity getHostActivity(HomeFirstFragment homeFirstFragment) {
        return homeFirstFragment.getRxActivity();
    }

    public static void redrawFence(HomeFirstFragment homeFirstFragment) {
        homeFirstFragment.drawFence();
    }

    public static List getFencePoints(HomeFirstFragment homeFirstFragment) {
        return homeFirstFragment.fencePoints;
    }

    public static RxAppCompatActivity getParentActivity(HomeFirstFragment homeFirstFragment) {
        return homeFirstFragment.getRxActivity();
    }

    /**
     * A list of at most one item is treated as a single marker. That item becomes the selection,
     * the sheet header shows its project, the camera pans to it at the current zoom, the sheet
     * fragment is attached if absent and the sheet collapses to its peek height. A larger cluster
     * either moves the selection inside it or zooms the camera to fit its items.
     */
    @Override
    public void onClusterClick(Marker marker, List<ClusterItem> clusterItems) {
        //是否为单个点
        int size = clusterItems.size();

        if (clusterItems != null && size <= 1) {

            selectedItem = clusterItems.get(0);

            if (App.getInstance().getHomeAllProjectDetail().getMyProject() != null) {
                // The cast relies on every ClusterItem being a RegionProjectItem, which holds for
                // the items loadProjects builds. The project is looked up by its subject catalog
                // id, not by its index.
                ResultBean resultBean = App.getInstance().getHomeAllProjectDetail().getMySelectProjectBySujectCatalogId(((RegionProjectItem) (selectedItem)).getSubjectCatalogId());
                if (resultBean != null) {
                    projectNameTxt.setText(resultBean.getProjectName());
                    locationTxt.setText(resultBean.getAddress());
                }
            }

            // Read from the projection before the camera starts moving, so it reflects where the
            // marker was on screen at the moment of the tap.
            markerScreenPoint = aMap.getProjection().toScreenLocation(selectedItem.getPosition());

            selectedIndex = clusterItems.get(0).getIndex();

            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedItem.getPosition(), aMap.getCameraPosition().zoom));

            // The item's index is its position in resultBeanList, so the pager turns to the same
            // project as the marker.
            shopMallFragment.setCurrentIndex(clusterItems.get(0).getIndex());
            clusterManager.refreshAllIcons();


            // shopMallFragment is attached with the current list only when the container holds no
            // fragment yet. After that, the list is refreshed through setProjectList.
            Fragment f = getChildFragmentManager().findFragmentById(R.id.bottomSheet);
            if (f == null) {//首次加载Fragment 的时候

                Bundle bundle = new Bundle();
                bundle.putSerializable("serial_key", (Serializable) resultBeanList);
                shopMallFragment.setArguments(bundle);
                replaceFragment(R.id.bottomSheet, shopMallFragment);
            }

            shopMallFragment.setProjectList(resultBeanList);
            // Collapsing reaches the STATE_COLLAPSED branch of the sheet callback, which resets
            // the map centre to the middle of the view and pans to selectedItem.
            bottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);

        } else {
            //判断是否存在于clusterItem中
            for (ClusterItem item2 : clusterItems) {
                // When the currently selected index lies in this cluster, the selection moves to
                // the cluster's first item and the camera stays put. For example, a cluster with
                // indices [4, 7] and selectedIndex 7 leaves selectedIndex at 4. Note that
                // selectedItem is not changed here.
                if (item2.getIndex() == selectedIndex) {
                    selectedIndex = clusterItems.get(0).getIndex();
                    shopMallFragment.setCurrentIndex(clusterItems.get(0).getIndex());
                    clusterManager.refreshAllIcons();
                    bottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
                    return;
                }
            }

            // The same call is made in onPointSelected before the camera moves to a selection.
            clusterManager.setNeedBoundsCheck(false);
            markerSelectable = true;
            // The tapped marker's position and its items are kept in static fields that outlive
            // this call.
            markerPosition = marker.getPosition();
            HomeFirstFragment.clusterItems = clusterItems;
            Logger.debug("marker =" + aMap.getCameraPosition().zoom + "\n" + new Gson().toJson(clusterItems) + "," + clusterItems.size());
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            // The bounds include every item in the cluster. The camera then fits them with
            // padding, in order left 100 dp, right 100 dp, top 200 dp and bottom 250 dp, converted
            // to pixels.
            for (int i = 0; i < clusterItems.size(); i++) {
                builder.include(clusterItems.get(i).getPosition());
            }

            //适应屏幕边距
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build()
                    , DensityUtils.dp2px(100f)
                    , DensityUtils.dp2px(100f)
                    , DensityUtils.dp2px(200f)
                    , DensityUtils.dp2px(250f)));
        }
    }


    /**
     * Shows the user's own project in the header, keeps the list, builds markers in the
     * Observable's map step and rebuilds the map in onNext. The markers that were on the map
     * before are removed only when the new result arrives.
     */
    public void loadProjects(List<ResultBean> resultBeans) {
        if (App.getInstance().getHomeAllProjectDetail().getMyProject() != null) {
            projectNameTxt.setText(App.getInstance().getHomeAllProjectDetail().getMyProject().getProjectName());
            locationTxt.setText(App.getInstance().getHomeAllProjectDetail().getMyProject().getAddress());
        }
        resultBeanList = resultBeans;

        Observable<List<ClusterItem>> observable = Observable.just(true).map(aBoolean -> {
            regionItems.clear();

            // The loop index i becomes the item's index even when a bean is skipped. For example,
            // with beans 0 and 2 valid and bean 1 missing coordinates, the items get indices 0 and
            // 2, which still match positions in resultBeans.
            for (int i = 0; i < resultBeans.size(); i++) {
                ClusterType type = ClusterType.PROJECT;
                ResultBean resultBean = resultBeans.get(i);
                // Beans are skipped when latitude or longitude is empty or when latitude is the
                // literal text "latitude". Any other text that does not parse as a number throws
                // inside map, and RxJava routes that exception to the subscriber's onError.
                if (!TextUtils.isEmpty(resultBean.getLatitude())
                        && !TextUtils.isEmpty(resultBean.getLongitude())
                        && !"latitude".equals(resultBean.getLatitude())) {
                    Logger.debug("getAddressData == " + new Gson().toJson(resultBean));
                    LatLng latLng = new LatLng(Double.parseDouble(resultBean.getLatitude()), Double.parseDouble(resultBean.getLongitude()), false);
                    // The parsed subject catalog id picks the picture URL and is the key that the
                    // header lookup and projectReceiver match against. The last argument is true
                    // only when getReal() is 1.
                    RegionProjectItem projectItem = new RegionProjectItem(latLng, "test" + i, i, type, HomeUtils.getProjectPicUrl(Integer.parseInt(resultBean.getSubjectCatalogId())), Integer.parseInt(resultBean.getSubjectCatalogId()), resultBean.getReal() == 1);
                    // An item is flagged as alarmed when its bean reports one or more alarms.
                    projectItem.setAlarm(resultBean.getAlarmCount() > 0);
                    regionItems.add(projectItem);
                }
            }
            Logger.debug("getAddressData");
            // A new list is returned, so the ClusterManager receives a different list object from
            // regionItems.
            List<ClusterItem> clusterItems = new ArrayList<>();
            clusterItems.addAll(regionItems);
            return clusterItems;
        });

        DialogSubscriber dialogSubscriber = new DialogSubscriber<List<ClusterItem>>(getRxActivity()) {
            @Override
            public void onNext(List<ClusterItem> clusterItems) {
                super.onNext(clusterItems);
                Logger.debug("getAddressData " + new Gson().toJson(clusterItems));

                // aMap.clear() removes every overlay, including the old markers and the fence
                // polygon. That is why the fence is redrawn below, after the new ClusterManager is
                // set up.
                HomeFirstFragment.clusterItems.clear();
                getAMap(HomeFirstFragment.this).clear();
                // The radius is converted from dp to px here, for example 100 dp at a density of 2
                // gives 200 px.
                setClusterManager(HomeFirstFragment.this, new ClusterManager(getAMap(HomeFirstFragment.this),
                        clusterItems, DensityUtils.dp2px(getClusterRadius(HomeFirstFragment.this)), getHostActivity(HomeFirstFragment.this)));
                getClusterManager(HomeFirstFragment.this).setListener(HomeFirstFragment.this);
                redrawFence(HomeFirstFragment.this);
                //缩放地图
                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                for (int i = 0; i < clusterItems.size(); i++) {
                    builder.include(clusterItems.get(i).getPosition());
                }

                // With exactly one item the bounds would be a single point, so the fence vertices
                // are added and the camera frames the fence as well as the item.
                if (clusterItems.size() == 1) {
                    for (LatLng latLng : (List<LatLng>) getFencePoints(HomeFirstFragment.this)
                            ) {
                        builder.include(latLng);
                    }
                }
                // The camera fits all the gathered points with 50 px of padding.
                getAMap(HomeFirstFragment.this).animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
            }
        };
        // The loading dialog is turned off for this subscription.
        dialogSubscriber.setShowLoading(false);

        RxUtils.subscribeTo(observable, dialogSubscriber);
    }


    /**
     * Status changes are passed on to homeStatusListener, and nothing happens when no listener is
     * set.
     */
    @Override
    public void onHomeStatusChanged(HomeStatusEnum statusEnum) {
        if (homeStatusListener != null) {
            homeStatusListener.switchStatus(statusEnum);
        }
    }


    /**
     * Always the polygon from the latest drawFence call. Earlier polygons leave the map only
     * through aMap.clear().
     */
    public Polygon fencePolygon;//围栏

    /**
     * Adds a new polygon from fencePoints in list order, with a 5 px stroke. Its fill is then
     * animated from alpha 0 to 108 over 1000 ms, so the initial fill alpha of 76 is overwritten as
     * soon as the animation starts. fencePoints must already be filled by readArguments.
     */
    public final void drawFence() {
        PolygonOptions polygonOptions = new PolygonOptions();
        for (int i = 0; i < fencePoints.size(); i++) {
            polygonOptions.add(fencePoints.get(i));
        }
        polygonOptions.strokeWidth(5).strokeColor(Color.argb(255, 177, 190, 231)).fillColor(Color.argb(76, 57, 75, 134));
        fencePolygon = aMap.addPolygon(polygonOptions);
        // A running animator is cancelled before a new one starts, so two animators never write
        // the fill of the same polygon at the same time.
        if (fenceAnimator != null) {
            fenceAnimator.cancel();
            fenceAnimator = null;
        }
        fenceAnimator = ValueAnimator.ofInt(0, 108);
        fenceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int alpha = (int) animator.getAnimatedValue();
                // The polygon is read through getFencePolygon on every frame, so the fill change
                // goes to whichever polygon the field currently holds.
                getFencePolygon(HomeFirstFragment.this).setFillColor(Color.argb(alpha, 57, 75, 134));
            }
        });
        fenceAnimator.setDuration(1000);
        fenceAnimator.start();
    }

    /**
     * 动画
     **/
    public ValueAnimator fenceAnimator;

    /**
     * 获取围栏
     */
    public List<LatLng> fencePoints;

    /**
     * Created by initBottomSheetBehavior. It must exist before initBottomSheet passes it to
     * shopMallFragment and before initListener sets its callback, and initView calls them in that
     * order.
     */
    public ViewPagerBottomSheetBehavior<View> bottomSheetBehavior;

    /**
     * The screen position of functionLayout is read now, while the height is worked out in a
     * posted Runnable after layout. The sheet fragment is created and attached straight away.
     */
    public final void initBottomSheet() {
        int[] location = new int[2];
        functionLayout.getLocationOnScreen(location);
        functionLayout.post(new Runnable() {
            @Override
            public void run() {

                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mBottomSheet.getLayoutParams();

                // For example, screen 2340 px minus status bar 80 minus top 300 minus
                // functionLayout height 200 minus two 20 dp margins at a density of 3 (120 px)
                // gives 1640 px.
                sheetHeight = DensityUtils.getScreenHeight()
                        - DensityUtils.getStatusBarHeight(HomeFirstFragment.getParentActivity(HomeFirstFragment.this))
                        - location[1]
                        - functionLayout.getHeight() - DensityUtils.dp2px(20f) - DensityUtils.dp2px(20f); //默认bottomsheet的高度

                layoutParams.height = sheetHeight;
                Logger.debug("getLocationOnScreen " + location[0] + "," + location[1] + "," + functionLayout.getHeight() + "," + layoutParams.height);
                mBottomSheet.setLayoutParams(layoutParams);
            }
        });

        shopMallFragment = new ShopMallContainerFragment();
        shopMallFragment.setPageListener(this);
        // homeStatusListener is read once here, so setHomeStatusListener must be called before
        // initView for the sheet fragment to receive it.
        shopMallFragment.setDetailCallback(homeStatusListener);
        shopMallFragment.setBottomSheetBehavior(bottomSheetBehavior);
        Bundle bundle = new Bundle();
        // The cast to Serializable throws ClassCastException if resultBeanList holds a list type
        // that is not Serializable.
        bundle.putSerializable("serial_key", (Serializable) resultBeanList);
        shopMallFragment.setArguments(bundle);
        replaceFragment(R.id.bottomSheet, shopMallFragment);
    }

    /**
     * The sheet starts hidden and appears only once a selection sets it to collapsed.
     */
    public final void initBottomSheetBehavior() {
        bottomSheetBehavior = ViewPagerBottomSheetBehavior.from(mBottomSheet);
        bottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Finds the item with a linear scan over regionItems, then updates the selection, the icons
     * and the header in the same way as a single-marker tap. It does not change the sheet state.
     * The camera centre is chosen from the sheet's current state.
     */
    @Override
    public void onPointSelected(LatLng location, int position) {
        // A position that matches no region item's index is ignored. selectedIndex is then set to
        // this position, which is compared with ClusterItem.getIndex().
        RegionProjectItem item = null;
        for (RegionProjectItem regionItem : regionItems) {
            if (regionItem.getIndex() == position) {
                item = regionItem;
                break;
            }
        }
        if (item == null) {
            return;
        }
        clusterManager.setNeedBoundsCheck(false);
        selectedIndex = position;
        markerScreenPoint = aMap.getProjection().toScreenLocation(item.getPosition());
        clusterManager.refreshAllIcons();
        selectedItem = item;

        if (App.getInstance().getHomeAllProjectDetail().getMyProject() != null) {
            ResultBean resultBean = App.getInstance().getHomeAllProjectDetail().getMySelectProjectBySujectCatalogId(item.getSubjectCatalogId());
            if (resultBean != null) {
                projectNameTxt.setText(resultBean.getProjectName());
                locationTxt.setText(resultBean.getAddress());
            }
        }

        // When the sheet is not expanded, the camera pans to the item using the current screen
        // centre.
        if (item != null && bottomSheetBehavior.getState() != ViewPagerBottomSheetBehavior.STATE_EXPANDED) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(item.getPosition(), aMap.getCameraPosition().zoom));
        } else if (item != null && bottomSheetBehavior.getState() == ViewPagerBottomSheetBehavior.STATE_EXPANDED) {
            /*展开时 中心点居中**/
            int mapViewHeigh = mapView.getHeight() - sheetHeight;//需要减去BottomSheet展开的高度
            Logger.debug("mapViewHeigh ," + mBottomSheet.getHeight());
            aMap.setPointToCenter(mapView.getWidth() / 2, mapViewHeigh / 2);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(item.getPosition(), aMap.getCameraPosition().zoom));
        }
    }


    /**
     * The null check makes the setup run only once, even though both initData and
     * onPermissionResult call this method.
     */
    public final void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            geocodeSearch = new GeocodeSearch(getRxActivity());
            // With the fragment as location source and setMyLocationEnabled(true), the map calls
            // activate to start location updates and deactivate to stop them.
            aMap.setLocationSource(this);
            aMap.showIndoorMap(true);
            aMap.showBuildings(true);
            aMap.showMapText(true);
            aMap.getUiSettings().setScaleControlsEnabled(true);
            aMap.getUiSettings().setIndoorSwitchEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            aMap.getUiSettings().setTiltGesturesEnabled(false);
            aMap.setMyLocationEnabled(true);
            aMap.setOnMapClickListener(this);
            // The camera starts at fixed coordinates at defaultZoom until loadProjects fits it to
            // the markers.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.924213742706073, 120.29680672127658), defaultZoom));

            aMap.setOnMapLoadedListener(this);
            // Both style assets are copied into the app's files directory, replacing any earlier
            // copy, on each map setup.
            copyAssetToFiles(getRxActivity(), "style.data");
            copyAssetToFiles(getRxActivity(), "style_extra.data");
            aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        }
    }

    /**
     * Asks only for the permissions that getDeniedPermissions reports. The result comes back
     * through onPermissionResult.
     */
    public final void requestPermissions() {
        PermissionRequester requester = new PermissionRequester(this);
        requester.setCallback(this);
        requester.requestPermissions(getDeniedPermissions());
    }

    /**
     * initMap runs whether or not the permissions were granted.
     */
    @Override
    public void onPermissionResult(Boolean granted) {
        initMap();
    }

    public void setProjectDetail(HomeAllProjectDetail projectDetail) {
        this.projectDetail = projectDetail;
    }

    public void setHomeStatusListener(DetailCallback homeStatusListener) {
        this.homeStatusListener = homeStatusListener;
    }

    /**
     * Reads the whole asset into one buffer sized by available(), deletes any existing file of the
     * same name, then writes the buffer. Any exception is printed and swallowed, and both streams
     * are closed in finally.
     */
    public void copyAssetToFiles(Context context, String filename) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(filename);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);

            File outFile = new File(context.getFilesDir().getAbsolutePath() + "/" + filename);
            if (outFile.exists()) {
                outFile.delete();
            }
            outFile.createNewFile();
            fos = new FileOutputStream(outFile);
            fos.write(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * initMap is also called from here, so the map can be set up before the delayed permission
     * request completes.
     */
    @Override
    public void initData() {
        super.initData();
        Logger.debug("initView ]] ");
        initMap();
    }

    /**
     * Registers projectReceiver, which onDestroy unregisters, and gives the static clusterItems
     * and resultBeanList new lists. It also fills the eleven fence vertices that drawFence reads.
     */
    @Override
    public void readArguments() {
        super.readArguments();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("back_to_map_project");
        // Registered here and unregistered in onDestroy, so these two calls must stay paired.
        // Only this app may send it.
        getRxActivity().registerReceiver(projectReceiver, intentFilter, getRxActivity().getPackageName() + ".permission.APP_BROADCAST", null);

        // A new list is needed here because onDestroy of an earlier instance sets the static
        // clusterItems to null, and the loadProjects subscriber calls clear() on it.
        clusterItems = new ArrayList();
        fencePoints = new ArrayList<>();
        resultBeanList = new ArrayList<>();

        // The vertices are listed in drawing order. The polygon joins the last point back to the
        // first to close the ring.
        LatLng point1 = new LatLng(31.923236, 120.296794);
        LatLng point2 = new LatLng(31.923306, 120.296851);
        LatLng point3 = new LatLng(31.923632, 120.297718);
        LatLng point4 = new LatLng(31.924692, 120.297215);
        LatLng point5 = new LatLng(31.924775, 120.297104);
        LatLng point6 = new LatLng(31.924783, 120.297049);
        LatLng point7 = new LatLng(31.924771, 120.296990);
        LatLng point8 = new LatLng(31.924704, 120.296825);
        LatLng point9 = new LatLng(31.924603, 120.296531);
        LatLng point10 = new LatLng(31.924319, 120.295807);
        LatLng point11 = new LatLng(31.923223, 120.296769);

        fencePoints.add(point1);
        fencePoints.add(point2);
        fencePoints.add(point3);
        fencePoints.add(point4);
        fencePoints.add(point5);
        fencePoints.add(point6);
        fencePoints.add(point7);
        fencePoints.add(point8);
        fencePoints.add(point9);
        fencePoints.add(point10);
        fencePoints.add(point11);
    }

    /**
     * The client is created only on the first activation after a deactivate. It runs in
     * high-accuracy mode with a 3000 ms interval, a 30000 ms network timeout and the location
     * cache enabled. Fixes reach onLocationChanged.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

        if (locationClient == null) {
            locationClient = new AMapLocationClient(getRxActivity());
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            // 高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息。
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置发送定位请求的时间间隔,最小值为1000,如果小于1000,按照1000算,单位毫秒,仅在定位模式为连续定位(持续定位)的时候生效
            locationOption.setInterval(3000);
// 设置网络请求超时时间
            locationOption.setHttpTimeOut(30000);
            locationOption.setMockEnable(true);
            locationOption.setLocationCacheEnable(true);
            locationClient.setLocationOption(locationOption);

            if (null != locationClient) {
                locationClient.setLocationOption(locationOption);
                locationClient.startLocation();
                // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
                // 注意设置合适的定位时间的间隔（最小间隔支持为1000ms），并且在合适时间调用stopLocation()方法来取消定位请求
                // 在定位结束后，在合适的生命周期调用onDestroy()方法
            }
        }

    }

    /**
     * Needs the bound views and bottomSheetBehavior from initView. Dragging and settling are
     * ignored, and only the three resting states change the map.
     */
    @Override
    public void initListener() {
        super.initListener();
        alarmNextTxt.setOnClickListener(this);
        listTxt.setOnClickListener(this);
        zoomImg.setOnClickListener(this);
        searchImg.setOnClickListener(this);
        bottomSheetBehavior.setBottomSheetCallback(new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int i) {

                switch (i) {
                    case ViewPagerBottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case ViewPagerBottomSheetBehavior.STATE_SETTLING:
                        break;
                    // When the sheet expands, the map centre moves to the middle of the strip
                    // above the sheet, and the camera re-pans so the selected item sits in that
                    // strip.
                    case ViewPagerBottomSheetBehavior.STATE_EXPANDED:
                        isExpand = true;
                        int mapViewHeigh = mapView.getHeight() - sheetHeight;//需要减去BottomSheet展开的高度
                        if (selectedItem != null) {
                            aMap.setPointToCenter(mapView.getWidth() / 2, mapViewHeigh / 2);
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedItem.getPosition(), aMap.getCameraPosition().zoom));
                        }
                        break;
                    case ViewPagerBottomSheetBehavior.STATE_COLLAPSED:
                        // When the sheet collapses, the map centre goes back to the middle of the
                        // view before the camera re-pans to the selection.
                        isExpand = false;
                        if (selectedItem != null) {
                            aMap.setPointToCenter(mapView.getWidth() / 2, mapView.getHeight() / 2);
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedItem.getPosition(), aMap.getCameraPosition().zoom));
                        }
                        break;
                    case ViewPagerBottomSheetBehavior.STATE_HIDDEN:
                        // Hiding the sheet clears the whole selection and redraws the icons
                        // unselected. This branch expects clusterManager to exist, meaning
                        // loadProjects has delivered at least once.
                        markerScreenPoint = null;
                        selectedItem = null;
                        selectedIndex = -1;
                        clusterManager.refreshAllIcons();
                        aMap.setPointToCenter(mapView.getWidth() / 2, mapView.getHeight() / 2);
                        break;
                }
            }

            @Override
            public void onSlide(View view, float v) {

            }
        });
    }


    /**
     * Stops and destroys the location client and detaches the geocode listener. Both fields are
     * set to null so that the next activate starts over.
     */
    @Override
    public void deactivate() {
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (null != geocodeSearch) {
            geocodeSearch.setOnGeocodeSearchListener(null);
        }
        locationClient = null;
        geocodeSearch = null;
    }

    /**
     * mapView.onCreate(state) runs before any getMap call. The permission request, and with it one
     * path into initMap, is posted 1000 ms later.
     */
    @Override
    public void initView(Bundle state) {
        super.initView(state);
        mapView.onCreate(state);
        //延迟一秒后请求权限
        handler.postDelayed(() -> {
            requestPermissions();
        }, 1000);

        initBottomSheetBehavior();

        initBottomSheet();

        StatusBarUtil.setColor(getRxActivity(), Color.parseColor("#131b29"), 0);

    }

    @Override
    public void onClick(View v) {
        // The alarm and project-list entries need a non-empty project list in projectDetail, and
        // otherwise show a toast and return. The alarm page receives the App-wide detail, while
        // the list page receives projectDetail. The zoom button raises the zoom by 1 with no
        // animation.
        switch (v.getId()) {
            case R.id.alarmNextTxt:
                if (projectDetail == null || projectDetail.getMyProjectList() == null || projectDetail.getMyProjectList().size() == 0) {
                    Logger.debug("application = " + new Gson().toJson(projectDetail));
                    ToastUtil.makeText(getRxActivity(), "获取项目失败，请重新登录").show();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("serial_key", App.getInstance().getHomeAllProjectDetail());
                Intent alarmIntent = new Intent(getRxActivity(), AlarmListActivity.class);
                alarmIntent.putExtras(bundle);
                startActivity(alarmIntent);
                break;
            case R.id.listTxt:
                if (projectDetail == null || projectDetail.getMyProjectList() == null || projectDetail.getMyProjectList().size() == 0) {
                    ToastUtil.makeText(getRxActivity(), "获取项目失败，请重新登录").show();
                    Logger.debug("application = " + new Gson().toJson(projectDetail));
                    return;
                }
                Bundle b = new Bundle();
                b.putSerializable("serial_key", projectDetail);
                Intent intent = new Intent(getRxActivity(), MyProjectActivity.class);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.zoomImg:
                float zoom = aMap.getCameraPosition().zoom;
                aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom + 1));
                break;
            case R.id.searchImg:
                startActivity(new Intent(getRxActivity(), SearchActivity.class));
                break;
        }
    }

    /**
     * The receiver reads int_key and selects the first region item whose subject catalog id
     * matches. Bundle.getInt returns 0 when the key is absent. When nothing matches, nothing
     * changes.
     */
    public BroadcastReceiver projectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("back_to_map_project".equals(intent.getAction())) {
                int id = intent.getExtras().getInt("int_key");
                //选中了项目
                for (RegionProjectItem regionProjectItem : regionItems
                        ) {
                    if (regionProjectItem.getSubjectCatalogId() == id) {
                        selectedItem = regionProjectItem;
                        markerScreenPoint = aMap.getProjection().toScreenLocation(selectedItem.getPosition());
                        selectedIndex = selectedItem.getIndex();
                        // Selection follows the single-marker tap path: the camera pans, the pager
                        // turns and the icons refresh, and then the collapsed sheet re-centres the
                        // map.
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedItem.getPosition(), aMap.getCameraPosition().zoom));
                        shopMallFragment.setCurrentIndex(selectedItem.getIndex());
                        clusterManager.refreshAllIcons();
                        shopMallFragment.setProjectList(resultBeanList);
                        bottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
                        return;
                    }
                }
            }
        }
    };

    /**
     * Unregisters the receiver, drops the pending delayed request and resets the static selection
     * fields. It also sets clusterItems and regionItems to null, so anything that reaches them
     * after this point throws.
     */
    @Override
    public void onDestroy() {
        HomeFirstFragment.this.getRxActivity().unregisterReceiver(projectReceiver);
        handler.removeCallbacksAndMessages(null);
        selectedIndex = -1;
        markerSelectable = false;
        markerPosition = null;
        clusterItems.clear();
        regionItems.clear();
        clusterItems = null;
        regionItems = null;
        super.onDestroy();
    }

    /**
     * Location updates stop first, then the cluster manager is released and the map view
     * destroyed. The references are set to null before the superclass runs.
     */
    @Override
    public void onDestroyView() {
        deactivate();

        if (clusterManager != null) {
            clusterManager.release();
        }

        if (mapView != null) {
            mapView.onDestroy();
        }

        clusterManager = null;
        locationClient = null;
        aMap = null;
        mapView = null;

        super.onDestroyView();
    }


    /**
     * Error code 0 means the fix is valid, and the position is then sent to every
     * LatLngListenerHub listener. A failed fix is only logged.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                Logger.debug("onLocationChanged = " + aMapLocation.getFloor() + "," + aMapLocation.getAoiName());
                LatLng location = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                LatLngListenerHub.getInstance().dispatchLatLng(location);
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Logger.error("定位失败：errorCode=" + aMapLocation.getErrorCode() + ",errorMsg=" + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        mapView.onSaveInstanceState(state);
    }

    /**
     * The status bar colour from initView is applied again each time this page becomes visible.
     */
    @Override
    public void tryLazyLoad() {
        Logger.debug("isShow " + isUserVisible());
        super.tryLazyLoad();
        if (isUserVisible()) {
            StatusBarUtil.setColor(getRxActivity(), Color.parseColor("#131b29"), 0);
        }
    }

    @Override
    public String[] getDeniedPermissions() {
        return PermissionHelper.getDeniedPermissions(this);
    }

    /**
     * Recomputes the selected marker's screen point from the current projection, and does nothing
     * when no item is selected.
     */
    @Override
    public void onRetry() {
        if (selectedItem != null) {
            markerScreenPoint = aMap.getProjection().toScreenLocation(selectedItem.getPosition());
        }
    }

    @Override
    public void onItemSelected(HomeAllDataDetailModel data, String key) {
        DetailActionHelper.onDetailAction(this, data, key);
    }

    @Override
    public String[] getPermissions() {
        return PermissionHelper.getPermissions(this);
    }

    /**
     * Tapping the map hides the sheet, and the STATE_HIDDEN branch of the callback then clears the
     * selection.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        bottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN);
    }
}
