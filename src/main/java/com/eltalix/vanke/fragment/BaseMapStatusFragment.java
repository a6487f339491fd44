/*
 * Hosts an AMap map showing a fixed outline polygon and clustered markers for the models on the
 * active indoor floor. initMap configures the map once, readArguments fills the polygon vertices,
 * and initListener (which needs aMap) watches indoor buildings. On entering a building the polygon
 * fades out, and on leaving it fades back in. A floor pick updates activeFloorName and calls
 * refreshRegions, which filters the models, builds RegionItems, rebuilds ClusterManager2, redraws
 * the polygon and calls the empty hook methods that subclasses override. aMap, regionPolygon,
 * fillAnimator and activeFloorName are the state these paths share.
 */
package com.eltalix.vanke.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.IndoorBuildingInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.enums.HomeStatusEnum;
import com.eltalix.vanke.enums.IVanKeMallStatus;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.model.map.RegionItem;
import com.eltalix.vanke.widget.IndoorFloorSwitchView;

import app.prefs.PrefKeys;
import app.ui.BottomSheetController;
import app.listener.ClusterClickListener;
import app.listener.DetailActionHelper;
import app.listener.DetailCallback;
import app.listener.EmptyStateHelper;
import app.listener.MapLifecycleListener;
import app.map.cluster.ClusterItem;
import app.map.cluster.ClusterManager2;
import app.map.listener.PermissionCallback;
import app.map.listener.PermissionHelper;
import app.presenter.PlaceholderPresenter;
import app.map.geo.HomeUtils;

import com.google.gson.Gson;

import io.reactivex.Observable;

import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;
import common.util.DensityUtils;
import common.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.gtr.framework.activity.RxAppCompatActivity;

public class BaseMapStatusFragment extends BaseLazyFragment implements
        AMap.OnMapLoadedListener, ClusterClickListener, LocationSource, AMapLocationListener, PermissionCallback,
        View.OnClickListener, BottomSheetController, AMap.OnMapClickListener, MapLifecycleListener {
    /**
     * Static, so every instance shares it; refreshRegions resets it to -1 each time the markers
     * are rebuilt, so an index from an earlier marker set no longer applies.
     */
    public static int selectedIndex = -1;
    public AMap aMap;
    public static LatLng centerLatLng;
    /**
     * Filled with 11 vertices by readArguments; drawPolygon reads it, so readArguments must have
     * run before any polygon is drawn.
     */
    public List<LatLng> polygonPoints;
    /**
     * Replaced on every rebuild; the previous manager is destroyed inside refreshRegions before a
     * new one is created.
     */
    public ClusterManager2 clusterManager;
    /**
     * Cleared and refilled by each refreshRegions; item i matches position i of the floor-filtered
     * model list.
     */
    public ArrayList<RegionItem> regionItems = new ArrayList<>();
    public int floorIndex;
    public GeocodeSearch geocodeSearch;

    /**
     * A dp value, passed through DensityUtils.dp2px when a ClusterManager2 is built.
     */
    public int clusterRadius = (int) 100;
    public IndoorBuildingInfo indoorBuildingInfo = null;
    public List<HomeAllDataDetailModel> dataDetailModelList;
    public Handler handler = new Handler();

    public String subjectName = "";
    /**
     * refreshRegions keeps only models whose param floor equals this name; a floor selection
     * overwrites it.
     */
    public String activeFloorName = "F1";
    public PlaceholderPresenter mapViewHelper;
    public DetailCallback mapPresenter;

    /**
     * Filter passed to HomeUtils.filterByStatus when the floor changes.
     */
    public IVanKeMallStatus mallStatus = IVanKeMallStatus.VANKE_ALL;

    public boolean hasPolygon = false;
    public Polygon regionPolygon;
    /**
     * Shared by animateFill and drawPolygon; each cancels the current one before replacing it, so
     * two animators never write the polygon fill at once.
     */
    public ValueAnimator fillAnimator;

    @Override
    public void onLocationChanged(AMapLocation location) {

    }


    /**
     * initMap registers this fragment as the map's location source, so the map calls activate and
     * deactivate; both do nothing here.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onRetry() {

    }

    public void onEmptyState() {
        EmptyStateHelper.onEmptyState(this);
    }

    @Override
    public String[] getPermissions() {
        return PermissionHelper.getPermissions(this);
    }

    @Override
    public String[] getDeniedPermissions() {
        return PermissionHelper.getDeniedPermissions(this);
    }

    @Override
    public void onPermissionResult(Boolean granted) {

    }

    @Override
    public void onPointSelected(LatLng latLng, int index) {

    }

    @Override
    public void onMapLoaded() {
        Logger.log("onMapLoaded");
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Hook called from the refreshRegions subscriber after markers and polygon are redrawn, just
     * before onClusterUpdated.
     */
    public void onRegionsLoaded() {

    }

    public void onClusterUpdated() {

    }


    @Override
    public void onClusterClick(Marker marker, List<ClusterItem> clusterItems) {

    }

    /**
     * Inner class so it can reach the fragment's fields; position indexes floor_indexs and
     * floor_names in parallel and must be inside both arrays.
     */
    public class IndoorFloorSelectListener implements IndoorFloorSwitchView.FloorSelectListener {

        @Override
        public void onFloorSelected(int position) {
            Logger.log("indoor onselected " + position);
            // With no active building the selection is ignored.
            if (indoorBuildingInfo != null) {
                indoorBuildingInfo.activeFloorIndex = indoorBuildingInfo.floor_indexs[position];
                // The chained assignment keeps the building info and activeFloorName in step, so
                // the refresh below filters on the new floor.
                indoorBuildingInfo.activeFloorName = activeFloorName = indoorBuildingInfo.floor_names[position];
                Logger.log("indoor onselected =" + activeFloorName);
                aMap.setIndoorBuildingInfo(indoorBuildingInfo);
                onFloorChanged();
                // Models are filtered by mallStatus first, then refreshRegions drops those on
                // other floors.
                refreshRegions(HomeUtils.filterByStatus(mallStatus, dataDetailModelList));
            }
        }
    }

    /**
     * Hook called after the map switches floor and before the markers are rebuilt.
     */
    public void onFloorChanged() {

    }

    public void onStatusChanged() {

    }

    @Override
    public void onHomeStatusChanged(HomeStatusEnum homeStatusEnum) {

    }


    @Override
    public void onItemSelected(HomeAllDataDetailModel homeAllDataDetailModel, String action) {
        DetailActionHelper.onDetailAction(this, homeAllDataDetailModel, action);
    }


    /**
     * 多边形填充色渐变
     */
    public void animateFill(boolean fill) {
        // Stops an earlier fade so it cannot keep writing the fill color after this one starts.
        if (fillAnimator != null) {
            fillAnimator.cancel();
            fillAnimator = null;
        }
        // fill=true ramps alpha from 0x33 (51) to 136 over 1000 ms and false reverses it; with the
        // default accelerate-decelerate timing the value is about 93 at 500 ms.
        if (fill) {
            fillAnimator = ValueAnimator.ofInt(0x33, 136);
        } else {
            fillAnimator = ValueAnimator.ofInt(136, 0x33);
        }

        fillAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only the alpha changes and the color stays black; the field is read on each
                // frame, so the polygon drawn last is the one that fades.
                int curColor = (int) animation.getAnimatedValue();
                regionPolygon.setFillColor(Color.argb(curColor, 0x00, 0x00, 0x00));
            }
        });


        fillAnimator.setDuration(1000);
        fillAnimator.start();
    }


    public synchronized void refreshRegions(List<HomeAllDataDetailModel> _dataDetailModelList) {

        Logger.log("HomeAllDataDetailModel ====== " + _dataDetailModelList.size());
        // The clearing, filtering and item building all run inside the map step, when the
        // observable is subscribed.
        Observable<List<ClusterItem>> regionItemsObservable =
                Observable.just(true).map(b -> {
                    regionItems.clear();
                    selectedIndex = -1;
                    if (clusterManager != null) {
                        // clear(true) keeps the my-location layer, and it runs only once a manager
                        // exists, so the first load skips it.
                        aMap.clear(true);
                        clusterManager.destroy();
                    }
                    // Removes entries from the caller's list: with activeFloorName "F1", a model
                    // on "F2" or with a null param is removed and one on "F1" stays.
                    Iterator<HomeAllDataDetailModel> iterator = _dataDetailModelList.iterator();
                    while (iterator.hasNext()) {
                        HomeAllDataDetailModel model = iterator.next();
                        if (model.getParam() != null && activeFloorName.equals(model.getParam().getFloor())) {
                            continue;
                        }
                        Logger.log("HomeAllDataDetailModel ====== " + new Gson().toJson(model));
                        iterator.remove();
                    }
                    for (int i = 0; i < _dataDetailModelList.size(); i++) {

                        HomeAllDataDetailModel homeAllDataDetailModel = _dataDetailModelList.get(i);

                        // Latitude and longitude arrive as strings; a non-numeric value throws
                        // NumberFormatException out of the map step, so onNext is not reached.
                        LatLng latLng = new LatLng(Double.parseDouble(homeAllDataDetailModel.getParam().getLatitude()),
                                Double.parseDouble(homeAllDataDetailModel.getParam().getLongitude()), false);
                        RegionItem regionItem = new RegionItem(latLng, "test" + i, i, homeAllDataDetailModel.getClusterType(),
                                HomeUtils.getProjectPicUrl(homeAllDataDetailModel.getSubjectCatalogId()), homeAllDataDetailModel.getSubjectCatalogId());
                        // A marker is flagged as alarmed when its alarm count is above zero.
                        regionItem.setAlarm(homeAllDataDetailModel.getParam().getAlarmCount() > 0);
                        regionItems.add(regionItem);

                    }

                    List<ClusterItem> items = new ArrayList<>();

                    Logger.log("getSpecialTypeData = " +
                            activeFloorName + "," +
                            _dataDetailModelList.size() + "," + mallStatus);

                    Logger.log("getSpecialTypeData =111hello 1 =1= " + new Gson().toJson(_dataDetailModelList));
                    Logger.log("getSpecialTypeData =111hello 2 =1= " + new Gson().toJson(regionItems));
                    Logger.log("getSpecialTypeData =111hello 3 =1= " + _dataDetailModelList.size());
                    // The items are copied into a new List<ClusterItem> because an
                    // ArrayList<RegionItem> cannot be returned as that type.
                    items.addAll(regionItems);



                    return items;
                });
        DialogSubscriber subscriber = new DialogSubscriber<List<ClusterItem>>(getRxActivity()) {
            @Override
            public void onNext(List<ClusterItem> clusterItems) {
                super.onNext(clusterItems);


                // This clear also removes the polygon, which is why drawPolygon runs again below.
                aMap.clear();
                clusterManager = new ClusterManager2(aMap, clusterItems, DensityUtils.dp2px(clusterRadius),
                        BaseMapStatusFragment.hostActivityOf(BaseMapStatusFragment.this));
                // Cluster taps are routed to this fragment's onClusterClick.
                clusterManager.setListener(BaseMapStatusFragment.this);
                drawPolygon();
                BaseMapStatusFragment.this.onRegionsLoaded();
                BaseMapStatusFragment.this.onClusterUpdated();


            }
        };
        // The subscriber is set not to show loading.
        subscriber.setShowLoading(false);
        RxUtils.subscribeTo(regionItemsObservable,
                subscriber);
    }

    public void drawPolygon() {
        // hasPolygon only ever becomes true here.
        if (!hasPolygon) {
            hasPolygon = true;
        }
        PolygonOptions polygonOptions = new PolygonOptions();
        // 声明多边形参数对象
        for (int i = 0; i < polygonPoints.size(); i++) {
            // Vertices are added in list order; the outline closes from the last point back to the
            // first.
            polygonOptions.add(polygonPoints.get(i));
        }
        // 添加多边形的每个顶点的坐标
        polygonOptions.strokeWidth(5) // 多边形的边框
                .strokeColor(Color.argb(255, 177, 190, 231)) // 边框颜色
                .fillColor(Color.argb(0x33, 0x00, 0x00, 0x00)); // 多边形的填充色

        // A new polygon is added each call; earlier ones stay unless the map is cleared, as
        // refreshRegions does first.
        regionPolygon = aMap.addPolygon(polygonOptions);
        if (fillAnimator != null) {
            fillAnimator.cancel();
            fillAnimator = null;
        }
        // This 0 to 136 animator is stored but not started here; a later animateFill cancels and
        // replaces it.
        fillAnimator = ValueAnimator.ofInt(0x00, 136);
        fillAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curColor = (int) animation.getAnimatedValue();
                regionPolygon.setFillColor(Color.argb(curColor, 0x00, 0x00, 0x00));
            }
        });
        fillAnimator.setDuration(1000);
    }

    @Override
    public void initListener() {
        super.initListener();
        // aMap must already be set by initMap; this check only logs, and the next call
        // dereferences it.
        if (aMap == null) {
            Logger.log("initListener " + getClass().getSimpleName());
        }
        aMap.setOnIndoorBuildingActiveListener(new AMap.OnIndoorBuildingActiveListener() {
            @Override
            public void OnIndoorBuilding(IndoorBuildingInfo indoorBuildingInfo) {
                Logger.log("indoor OnIndoorBuilding " + new Gson().toJson(indoorBuildingInfo));
                // The parameter shadows the field, hence the qualified assignment below; a null
                // value means the building became inactive.
                if (indoorBuildingInfo != null) {
                    // Posted, so it runs later on the looper the Handler was created on.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //入场，去掉多边形
                            if (regionPolygon != null) {
                                animateFill(false);
                            }
                            // The hook runs before the field is updated, so overrides see the
                            // previous building in the field and the new one as the argument.
                            onIndoorBuildingChanged(true, indoorBuildingInfo);


                            BaseMapStatusFragment.this.indoorBuildingInfo = indoorBuildingInfo;
                            // The active building's floor names are stored in the static
                            // PrefKeys.keys.
                            PrefKeys.keys = indoorBuildingInfo.floor_names;
                        }
                    });
                } else {

                    //退场，显示多边形
                    if (regionPolygon != null) {
                        // The exit path runs straight away instead of being posted, and the hook
                        // receives null.
                        animateFill(true);
                    }
                    onIndoorBuildingChanged(false, indoorBuildingInfo);
                }
            }
        });
    }

    public void onIndoorBuildingChanged(boolean isActive, IndoorBuildingInfo newBuilding) {

    }

    /**
     * Static helper that lets the anonymous subscriber reach the host activity.
     */
    public static RxAppCompatActivity hostActivityOf(BaseMapStatusFragment fragment) {
        return fragment.getRxActivity();
    }

    public void initMap(TextureMapView mapView) {

        // Only the first call configures the map; later calls, even with another view, change
        // nothing.
        if (aMap == null) {
            Logger.log("onMapLoaded ");
            aMap = mapView.getMap();
            geocodeSearch = new GeocodeSearch(getRxActivity());
            aMap.setLocationSource(this);// 设置定位监听
            aMap.showIndoorMap(true);
            aMap.showBuildings(true);
            aMap.showMapText(true);// 显示地图文字
            aMap.getUiSettings().setScaleControlsEnabled(true);

            // The built-in indoor switch is off; floors change through IndoorFloorSelectListener,
            // which calls setIndoorBuildingInfo.
            aMap.getUiSettings().setIndoorSwitchEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            aMap.getUiSettings().setTiltGesturesEnabled(false);

            // A negative bottom margin of 50 dp moves the logo downward.
            aMap.getUiSettings().setLogoBottomMargin(
                    -DensityUtils.dp2px(50.0F));
            // My-location display is turned on only for users who are not managers.
            if (!App.getInstance().getUserDetail().isManager()) {
                aMap.setMyLocationEnabled(true);

            }
            aMap.setOnMapClickListener(this);
            // Opens on a fixed point at zoom 18, the same zoom that moveCamera uses.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(31.924213742706073,
                            120.29680672127658), 18));

            aMap.setOnMapLoadedListener(this);


            // The style files must exist in the files directory before the options below point at
            // those paths; each call overwrites them.
            copyAssetToFiles(getRxActivity(), "style.data");
            copyAssetToFiles(getRxActivity(), "style_extra.data");
            CustomMapStyleOptions options = new CustomMapStyleOptions().setEnable(true)
                    .setStyleDataPath(getRxActivity().getFilesDir().getAbsolutePath() + "/style.data")
                    .setStyleExtraPath(getRxActivity().getFilesDir().getAbsolutePath() + "/style_extra.data");
            aMap.setCustomMapStyle(options);


            aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        }
    }

    public void moveCamera(LatLng latLng) {
        // Keeps zoom 18 while moving to the given point.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
    }

    public void setDataDetailModels(List<HomeAllDataDetailModel> data) {
        // Stores the caller's list itself, and data must be non-null because its size is logged.
        this.dataDetailModelList = data;
        Logger.log("dataDetailModelList " + data.size());
    }

    /**
     * 将assets中的文件复制到应用的files目录中
     * 其中 context为上下文，dstFileName为assets中的文件名，也是目标文件名
     */
    public void copyAssetToFiles(Context context, String dstFileName) {

        InputStream is = null;
        FileOutputStream fos = null;
        byte[] buffer;
        int len;

        try {
            is = context.getAssets().open(dstFileName);
            // The whole asset goes into one buffer sized by available() and filled by a single
            // read.
            len = is.available();//获取assets里面的文件大小
            buffer = new byte[len];
            is.read(buffer);
            String filesPath = context.getFilesDir().getAbsolutePath();
            String targetFileName = filesPath + "/" + dstFileName;   //目标文件路径，在/data/data/包名/files里面
            File file = new File(targetFileName);
            // Delete and recreate, so old content is fully replaced.
            if (file.exists()) {                 //先删除
                file.delete();
            }
            file.createNewFile();     //再new一个
            fos = new FileOutputStream(file);
            fos.write(buffer);      //向目标文件写
        } catch (Exception e) {
            e.printStackTrace();
        } finally {                     //关闭流
            // Each stream is closed only if it was opened.
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (Exception closeException) {
                closeException.printStackTrace();
            }
        }

    }

    public void setFloorIndex(int floorIndex) {
        this.floorIndex = floorIndex;
    }

    @Override
    public void readArguments() {
        super.readArguments();

        // List order defines the outline, point1 through point11, closed back to point1.
        polygonPoints = new ArrayList<>();
        LatLng point1 = new LatLng(31.923236, 120.296794); // 中下
        LatLng point2 = new LatLng(31.923306, 120.296851); // 中下之一
        LatLng point3 = new LatLng(31.923632, 120.297718);// 右之一点
        LatLng point4 = new LatLng(31.924692, 120.297215); // 右
        LatLng point5 = new LatLng(31.924775, 120.297104);//顺时针10
        LatLng point6 = new LatLng(31.924783, 120.297049);//顺时针11
        LatLng point7 = new LatLng(31.924771, 120.296990);//上之一点
        LatLng point8 = new LatLng(31.924704, 120.296825);//上
        LatLng point9 = new LatLng(31.924603, 120.296531);//左之一点
        LatLng point10 = new LatLng(31.924319, 120.295807);//左上
        LatLng point11 = new LatLng(31.923223, 120.296769);//中左

        polygonPoints.add(point1);

        polygonPoints.add(point2);
        polygonPoints.add(point3);
        polygonPoints.add(point4);
        polygonPoints.add(point5);
        polygonPoints.add(point6);
        polygonPoints.add(point7);
        polygonPoints.add(point8);
        polygonPoints.add(point9);
        polygonPoints.add(point10);
        polygonPoints.add(point11);

        mapViewHelper = new PlaceholderPresenter();
    }


}
