/*
 * Shows one alarm: the alarm model from the launching intent supplies the ids for a remote detail
 * request and the coordinates for a map marker. initView sets up the AMap view and starts the
 * request. When the map finishes loading, the camera jumps to the alarm and a marker chosen by its
 * cluster type is drawn. The response decides which of two detail fragments fills the lower
 * layout. The MapView's lifecycle is forwarded from the activity callbacks, and the activity stays
 * registered with LatLongNotifier from initBeforeLayout until onDestroy.
 */
package com.eltalix.vanke.activity.alarm;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.enums.ClusterType;
import com.eltalix.vanke.fragment.function.alarm.AlarmDetailDealFragment;
import com.eltalix.vanke.fragment.function.alarm.AlarmDetailNotDealFragment;
import com.eltalix.vanke.model.alarm.AlarmDealDetailModel;
import com.eltalix.vanke.model.alarm.AlarmDetailTotalModel;

import app.listener.registry.LatLongNotifier;
import app.network.RemoteApi;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;

import app.listener.LatLongListener;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.TreeMap;

import base.mvp.core.annotation.ContentLayout;

import net.gtr.framework.rx.view.TitleManager;

@ContentLayout(R.layout.activity_alarm_detail)
public class AlarmDetailActivity extends BaseActivity implements AMap.OnMapLoadedListener, LocationSource, AMapLocationListener, AMap.OnMapClickListener, LatLongListener {
    @BindView(R.id.mapView)
    public MapView mapView;
    @BindView(R.id.bgTxt)
    public TextView bgTxt;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    public AMap aMap;
    /**
     * Zoom level used both for the fixed start view in initMap and for the jump to the alarm in
     * moveToLocation; it is a mutable static, so a change affects every instance.
     */
    public static float DEFAULT_ZOOM = 16;
    /**
     * Filled before layout and dereferenced by loadAlarmDetail and onMapLoaded, so the launching
     * intent must carry it under serial_key.
     */
    public AlarmDetailTotalModel alarmDetailModel;
    public Handler handler;
    public AlarmDetailNotDealFragment notDealFragment;
    public AlarmDetailDealFragment dealFragment;

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // getExtras() is not null-checked, so starting this activity without extras throws here.
        alarmDetailModel = (AlarmDetailTotalModel) getIntent().getExtras().getSerializable("serial_key");
        // Paired with removeListener in onDestroy so the notifier drops its reference to this
        // activity.
        LatLongNotifier.getInstance().addListener(this);
    }

    @Override
    public boolean useLoadingView() {
        return true;
    }


    @Override
    public TitleManager.Builder configTitle(TitleManager.Builder builder) {
        builder.setTitle(getResources().getString(R.string.alarm_deatil));
        return builder;
    }

    @Override
    public void initView() {
        super.initView();
        // The map is configured before the request starts; the marker does not wait for the
        // response, only for onMapLoaded.
        initMap();
        loadAlarmDetail();
    }

    public final void addMarker(LatLng latLng, ClusterType clusterType) {
        MarkerOptions markerOptions = new MarkerOptions();
        // Anchor 0.5, 0.5 puts the centre of the icon on the coordinate.
        markerOptions.anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(getMarkerIcon(clusterType)))
                .position(latLng);
        aMap.addMarker(markerOptions);
    }


    public final void loadAlarmDetail() {
        // TreeMap keeps the request parameters sorted by key, so alarmHistoryId comes before
        // subjectCatalogId in iteration order.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("alarmHistoryId", alarmDetailModel.getAlarmHistoryId());
        treeMap.put("subjectCatalogId", alarmDetailModel.getSubjectCatalogId());
        Observable rxObservable = RemoteApi.getInstance().getAlarmDealDetail(treeMap);
        DialogSubscriber<AlarmDealDetailModel> dialogSubscriber = new DialogSubscriber<AlarmDealDetailModel>(this) {
            @Override
            public void onError(Throwable e) {
                // On failure only the progress bar is hidden and no fragment is added, so the
                // lower layout stays empty until refresh calls this again.
                super.onError(e);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onNext(AlarmDealDetailModel model) {
                super.onNext(model);
                progressBar.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                // The fragment gets the response twice: converted by intentAlarmDetailTotal into
                // its arguments, and as the raw model through setDetail.
                bundle.putSerializable("serial_key", AlarmDetailTotalModel.intentAlarmDetailTotal(model));
                // Only a check status of exactly 4 selects the not-dealt fragment; any other
                // value, such as 1 or 5, selects the dealt one. Either fragment replaces whatever
                // R.id.layout held, so each refresh swaps in a new instance.
                if (model.getCheckStatus() == 4) {
                    //未处理详情
                    notDealFragment = new AlarmDetailNotDealFragment();
                    notDealFragment.setArguments(bundle);
                    notDealFragment.setDetail(model);
                    replaceFragment(R.id.layout, notDealFragment, false);
                } else {
                    //已处理详情
                    dealFragment = new AlarmDetailDealFragment();
                    dealFragment.setArguments(bundle);
                    dealFragment.setDetail(model);
                    replaceFragment(R.id.layout, dealFragment, false);
                }
            }
        };
        dialogSubscriber.setView(this);
        // The subscriber's own loading display is off because progressBar shows progress here and
        // both callbacks hide it.
        dialogSubscriber.setShowLoading(false);
        RxUtils.subscribeTo(rxObservable, dialogSubscriber);
    }

    public int getMarkerIcon(ClusterType type) {
        int resId;
        // MONITORAREA and CAMERA share one icon, and any type not listed falls to the car
        // drawable; a null type throws NullPointerException at this switch, as switching on a null
        // enum does.
        switch (type) {
            case DEVOPS: //运营设备
                resId = R.mipmap.icon_ops_devs_select;
                break;
            case MAINMACHINEPUMP:// 主机泵
                resId = R.mipmap.icon_main_water_pump_select;
                break;
            case FIREEQUIPMENT://消防设备
                resId = R.mipmap.icon_fire_prevent_select;
                break;
            case MONITORAREA://监控区域
            case CAMERA:  //摄像头
                resId = R.mipmap.icon_monitor_area_select;
                break;
            case SHOP://商铺
                resId = R.mipmap.icon_shop_select;
                break;
            case SEWAGEEQUIPMENT:  //排污设备
                resId = R.mipmap.icon_sewage_select;
                break;
            default:
                resId = R.drawable.ic_icon_map_car;
        }
        return resId;
    }


    public final void moveToLocation() {
        // Both strings must parse as doubles; the caller checks only that latitude is not empty,
        // and a non-numeric value makes parseDouble throw NumberFormatException.
        LatLng latLng = new LatLng(Double.parseDouble(alarmDetailModel.getLatitude()),
                Double.parseDouble(alarmDetailModel.getLongitude()));
        addMarker(latLng, alarmDetailModel.getClusterType());
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM);
        // moveCamera jumps without animation, replacing the fixed start view set in initMap.
        aMap.moveCamera(cameraUpdate);
    }

    public final void initMap() {
        // The null check runs the setup once per map, so a second call does not copy the style
        // files again or reset the camera.
        if (aMap == null) {
            aMap = mapView.getMap();
            // This activity is the location source, but activate is empty, so the listener it is
            // given is never stored or fed positions.
            aMap.setLocationSource(this);// 设置定位监听
            aMap.showIndoorMap(true);
            aMap.showBuildings(true);
            aMap.showMapText(true);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setScaleControlsEnabled(true);
            uiSettings.setIndoorSwitchEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            // Fixed start view shown until onMapLoaded moves to the alarm; if the alarm has no
            // latitude the camera stays here.
            LatLng latLng = new LatLng(31.924213742706073, 120.29680672127658);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM);
            aMap.moveCamera(cameraUpdate);
            aMap.setOnMapLoadedListener(this);
            // Both copies are written synchronously before setCustomMapStyle reads them from the
            // files directory; each setup overwrites any earlier copy.
            copyAssetToFiles(this, "style.data");
            copyAssetToFiles(this, "style_extra.data");
            // 样式文件已复制到应用的 files 目录
            aMap.setCustomMapStyle(new CustomMapStyleOptions()
                    .setEnable(true)
                    .setStyleDataPath(this.getFilesDir().getPath() + "/style.data")
                    .setStyleExtraPath(this.getFilesDir().getPath() + "/style_extra.data"));
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);// 矢量地图模式
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is dereferenced here, so it must already be bound when super.onCreate returns;
        // AMap's MapView needs this onCreate call before it can draw.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
    }

    @Override
    public void deactivate() {
    }


    public void onDestroy() {
        LatLongNotifier.getInstance().removeListener(this);
        if (null != handler) {
            // Drops the delayed bgTxt hide if the activity is destroyed within the 300 ms window.
            handler.removeCallbacksAndMessages(null);
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        // A null or empty latitude leaves the camera at the start view and adds no marker.
        if (!TextUtils.isEmpty(alarmDetailModel.getLatitude())) {
            moveToLocation();
        }

    }

    @Override
    public void onMapClick(LatLng latLng) {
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
        handler = new Handler();
        // bgTxt stays visible over the map for 300 ms after each resume and is then hidden.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bgTxt.setVisibility(View.GONE);
            }
        }, 300);
    }


    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The MapView writes its own state into the same bundle.
        mapView.onSaveInstanceState(bundle);
    }

    public void copyAssetToFiles(Context context, String filename) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(filename);
            // The buffer is sized from available() and filled by one read call, and the whole
            // buffer is written, so the copy has exactly available() bytes.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String filesDir = context.getFilesDir().getAbsolutePath();
            File file = new File(filesDir + "/" + filename);
            // The old copy is deleted and recreated, so each call replaces the file and never
            // appends to it.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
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

    @Override
    public void refresh() {
        // Re-runs the request with the same ids; the map and marker are left untouched.
        loadAlarmDetail();
    }
}
