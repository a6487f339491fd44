/*
 * Shows a shop's header and decides whether its monitor entry opens the monitor screen or offers a
 * phone call to the manager. loadData chains three requests: shop detail, a list of strings for
 * the shop's catalog, then the catalogs for the first of those strings. It stores shopDetail and
 * catalogs as side effects before the subscriber's onNext fills the views. Clicks read those two
 * fields, so what they do depends on whether a load has finished. Location updates, registered in
 * readArguments and removed in onDestroy, redraw the address line with the distance.
 */
package com.eltalix.vanke.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.closeshop.CloseShopApplyActivity;
import com.eltalix.vanke.activity.monitor.MonitorActivity;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.fragment.BaseLazyFragment;
import com.eltalix.vanke.model.arithmetic.ArithmeticListSubjectCatalogModel;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.model.shop.ShopDetailModel;
import com.eltalix.vanke.uitls.MyGlideApp;

import app.network.RemoteApi;
import app.listener.registry.LatLngListenerHub;
import app.common.base.util.MapGeoUtils;
import app.listener.MapLocationListener;

import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import base.mvp.core.annotation.ContentLayout;

import net.gtr.framework.activity.RxAppCompatActivity;
import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import io.reactivex.ObservableSource;

@ContentLayout(R.layout.fragment_my_shop_layout)
public class MyShopFragment extends BaseLazyFragment implements View.OnClickListener, MapLocationListener {

    @BindView(R.id.bgImg)
    public ImageView bgImg;
    @BindView(R.id.closeShopTxt)
    public TextView closeShopTxt;
    @BindView(R.id.alarmNumTxt)
    public TextView alarmNumTxt;
    @BindView(R.id.nameTxt)
    public TextView nameTxt;
    @BindView(R.id.locationTxt)
    public TextView locationTxt;
    @BindView(R.id.callLayout)
    public RelativeLayout callLayout;
    @BindView(R.id.lookWatchLayout)
    public RelativeLayout lookWatchLayout;
    @BindView(R.id.monitorImg)
    public ImageView monitorImg;
    @BindView(R.id.monitorTxt)
    public TextView monitorTxt;

    public HomeAllProjectDetail.ResultBean project;
    public ShopDetailModel shopDetail;
    /**
     * Null before any load finishes. It is empty when no strings come back or the catalog request
     * fails, and an empty list switches the monitor entry to a call.
     */
    public List<ArithmeticListSubjectCatalogModel> catalogs;

    @Override
    public void readArguments() {
        super.readArguments();
        // Paired with removeListener in onDestroy, so the hub stops calling this fragment once it
        // is destroyed.
        LatLngListenerHub.getInstance().addListener(this);
        MyShopFragment.this.project = (HomeAllProjectDetail.ResultBean) getArguments().getSerializable("serial_key");
    }

    @Override
    public void initListener() {
        super.initListener();
        closeShopTxt.setOnClickListener(this);
        lookWatchLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        bgImg.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        loadData();
    }

    @Override
    public void onReload() {
        super.onReload();
        loadData();
    }

    public final void loadData() {
        // Shop detail, then its first serial number, then the catalogs registered for that serial
        Observable<List<ArithmeticListSubjectCatalogModel>> subjectCatalogs = RemoteApi.getInstance().getShopDetail(project.getSubjectCatalogId() + "")
                .flatMap(new Function<ShopDetailModel, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(ShopDetailModel model) throws Exception {
                        // Kept in a field because the next flatMap, the final flatMap and onNext
                        // read the shop detail from here rather than from the stream.
                        shopDetail = model;
                        TreeMap<String, Object> tMap = new TreeMap<>();
                        tMap.put("subjectCatalogId", model.getSubjectCatalogId());
                        return RemoteApi.getInstance().getStringOptions(tMap);
                    }
                })
                .flatMap(new Function<List<String>, ObservableSource<List<ArithmeticListSubjectCatalogModel>>>() {
                    @Override
                    public ObservableSource<List<ArithmeticListSubjectCatalogModel>> apply(List<String> strings) throws Exception {
                        // A null or empty string list skips the catalog request and continues with
                        // an empty list.
                        if (strings != null && strings.size() != 0) {
                            ShopDetailModel model = shopDetail;
                            CernoHttpCommonRequest request = new CernoHttpCommonRequest();

                            // Only the first returned string is sent, together with the shop's
                            // catalog id.
                            request.put("sn", strings.get(0));

                            request.put("subjectCatalogId", model.getSubjectCatalogId());
                            return RemoteApi.getInstance().getArithmeticSubjectCatalogs(request.toRequestBody())
                                    .onErrorResumeNext(new Function<Throwable, ObservableSource<List<ArithmeticListSubjectCatalogModel>>>() {
                                        @Override
                                        public ObservableSource<List<ArithmeticListSubjectCatalogModel>> apply(Throwable throwable) throws Exception {
                                            ArithmeticListSubjectCatalogModel arithmeticListSubjectCatalogModel
                                                    = new ArithmeticListSubjectCatalogModel();
                                            arithmeticListSubjectCatalogModel.setError(true);
                                            return Observable.just(new ArrayList<ArithmeticListSubjectCatalogModel>());
                                        }
                                    });

                        } else {
                            ArithmeticListSubjectCatalogModel arithmeticListSubjectCatalogModel
                                    = new ArithmeticListSubjectCatalogModel();
                            arithmeticListSubjectCatalogModel.setError(true);
                            return Observable.just(new ArrayList<ArithmeticListSubjectCatalogModel>());
                        }
                    }
                });

        // Records the catalogs and re-emits the stored shop detail, so catalogs is already set by
        // the time onNext runs.
        Observable<ShopDetailModel> shopDetailModelRxObservable = subjectCatalogs.flatMap(new Function<List<ArithmeticListSubjectCatalogModel>, ObservableSource<ShopDetailModel>>() {
            @Override
            public ObservableSource<ShopDetailModel> apply(List<ArithmeticListSubjectCatalogModel> arithmeticListSubjectCatalogModels) throws Exception {
                catalogs = arithmeticListSubjectCatalogModels;
                return Observable.just(shopDetail);
            }
        });

        DialogSubscriber<ShopDetailModel> subscriber = new DialogSubscriber<ShopDetailModel>(this) {
            @Override
            public void onNext(ShopDetailModel model) {
                super.onNext(model);
                nameTxt.setText(project.getProjectName());
                // The day count comes from the project passed in the arguments, not from the
                // fetched shop.
                alarmNumTxt.setText(getMonitorActivity(MyShopFragment.this).getResources().getString(R.string.has_monitor, "" + project.getAccessDay()));
                // The URL is the "vanke.file.base" system property (or its default) followed by
                // the shop's picture value.
                MyGlideApp.loadProjectImage(getGlideActivity(MyShopFragment.this), System.getProperty("vanke.file.base", "https://files.cloud.example/api/oss/v1.0/file/") + model.getParam().getPicture(), bgImg);
                // With no catalogs, the separate call entry is hidden and the monitor entry takes
                // the phone icon and call text. This matches the lookWatchLayout click, which then
                // opens the call dialog.
                if (catalogs == null || catalogs.size() == 0) {
                    callLayout.setVisibility(View.INVISIBLE);
                    monitorImg.setImageResource(R.drawable.ic_icon_svg_phone_before);
                    monitorTxt.setText(getResourcesTextActivity(MyShopFragment.this).getResources().getString(R.string.call_phone));
                }
            }

        };
        subscriber.setView(this);
        subscriber.setShowLoading(false);
        RxUtils.subscribeTo(shopDetailModelRxObservable, subscriber);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.closeShopTxt:
                intent = new Intent(getRxActivity(), CloseShopApplyActivity.class);
                bundle = new Bundle();
                // The close-shop screen receives the app-wide my-project record from App, not this
                // fragment's project argument.
                bundle.putSerializable("serial_key", App.getInstance().getHomeAllProjectDetail().getMyProject());
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            case R.id.callLayout:
                ((BaseActivity) getRxActivity()).showCallDialog(shopDetail.getParam().getManagerPhone());
                break;
            case R.id.lookWatchLayout:
                // Empty catalogs lead to a call to the manager, and non-empty ones open
                // MonitorActivity with the shop code. While catalogs is still null the tap does
                // nothing.
                if (catalogs != null && catalogs.size() == 0) {
                    ((BaseActivity) getRxActivity()).showCallDialog(shopDetail.getParam().getManagerPhone());
                } else if (catalogs != null) {
                    intent = new Intent(getRxActivity(), MonitorActivity.class);
                    bundle = new Bundle();
                    bundle.putString("string_key", shopDetail.getCode());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                break;
            // Tapping the background image has no action on this screen.
            case R.id.bgImg:

                break;
        }

    }

    @Override
    public void onDestroy() {
        LatLngListenerHub.getInstance().removeListener(this);

        super.onDestroy();
    }

    @Override
    public void onLocationChanged(LatLng latLng) {
        // Distance from the current position to the project's coordinates, which are stored as
        // strings; parseDouble throws if either is null or not numeric.
        String distance = MapGeoUtils.getDistanceText(latLng
                , new LatLng(Double.parseDouble(project.getLatitude()), Double.parseDouble(project.getLongitude())));

        // Address and distance in two translucent white font tags separated by a bar, rendered
        // through Html.fromHtml.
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
     * The three static helpers return the host activity, for use inside the anonymous subscriber
     * in loadData.
     */
    public static RxAppCompatActivity getResourcesTextActivity(MyShopFragment fragment) {
        return fragment.getRxActivity();
    }

    public static RxAppCompatActivity getMonitorActivity(MyShopFragment fragment) {
        return fragment.getRxActivity();
    }

    public static RxAppCompatActivity getGlideActivity(MyShopFragment fragment) {
        return fragment.getRxActivity();
    }
}
