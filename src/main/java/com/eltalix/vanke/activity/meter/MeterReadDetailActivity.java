/*
 * Shows one meter record, passed in as a serializable extra: a live video stream with a set of
 * player overlays, a horizontal list of model items and a list of the houses under the meter.
 * loadData zips three remote calls (camera detail, model items, shop detail). When all three have
 * answered, it stores them in fields, fills both adapters and the side panel, and starts the
 * stream. An "errorView" broadcast is handled like a back press on the player. Pause, resume and
 * destroy are passed on to the player, and the receiver registered in initBeforeLayout is removed
 * in onDestroy.
 */
package com.eltalix.vanke.activity.meter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.LiveControlView;
import com.dueeeke.videocontroller.component.MeterLeftShopDetailView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.arithmetic.ArithmeticListSubjectCatalogModel;
import com.eltalix.vanke.model.camera.CameraDetailModel;
import com.eltalix.vanke.model.meter.MeterReadListDetailModel;
import com.eltalix.vanke.model.shop.ShopDetailModel;
import com.eltalix.vanke.widget.FeedRootRecyclerView;
import com.eltalix.vanke.widget.FullyLinearLayoutManager;

import app.adapter.ArithmeticSubjectCatalogAdapter;
import app.adapter.MeterReadHouseAdapter;
import app.network.RemoteApi;
import app.map.geo.MeterInfoComponent;
import app.decoration.DividerItemDecoration;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;

import base.mvp.core.annotation.ContentLayout;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;
import common.util.DensityUtils;
import common.util.Logger;

import io.reactivex.Observable;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;

/**
 * 某一只抄表详情
 */
@ContentLayout(R.layout.activity_meter_read_detail_layout)
public class MeterReadDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.player)
    public VideoView player;
    @BindView(R.id.ivBack)
    public ImageView ivBack;//返回key
    @BindView(R.id.repeatBtn)
    public Button repeatBtn;//重试
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;//模型数据
    @BindView(R.id.recyclerview)
    public FeedRootRecyclerView recyclerview;//水表下面的房屋数据
    @BindView(R.id.errLayout)
    public RelativeLayout errLayout;

    public MeterReadListDetailModel.MeterRecordBean meterRecord;
    public ArithmeticSubjectCatalogAdapter arithmeticAdapter;
    public MeterReadHouseAdapter waterHouseAdapter;
    public LiveControlView liveControlView;
    public ErrorView errorView2;//播放失败
    public MeterLeftShopDetailView shopDetailView;//侧边栏额外功能布局
    /**
     * cameraDetail, arithmeticList and shopDetail are written together by the zip function in
     * loadData and read right after in onNext.
     */
    public CameraDetailModel cameraDetail;
    public List<ArithmeticListSubjectCatalogModel> arithmeticList;
    public ShopDetailModel shopDetail;

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // loadData reads subjectCatalogCode, snNum and subjectCatalogId from this record for its
        // three requests.
        meterRecord = (MeterReadListDetailModel.MeterRecordBean) getIntent().getExtras().getSerializable("serial_key");

        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("errorView");
        // Registered here and unregistered in onDestroy. Keep the two paired: unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        // Only this app may send it.
        registerReceiver(errorReceiver, intentFilter, getPackageName() + ".permission.APP_BROADCAST", null);

        // Both adapters start empty so initView can attach them before any data exists; onNext
        // later swaps in the fetched rows.
        arithmeticAdapter = new ArithmeticSubjectCatalogAdapter(R.layout.item_meter_read_arithetic_layout, new ArrayList<>());
        List<String> waterList = new ArrayList<>();
        waterHouseAdapter = new MeterReadHouseAdapter(R.layout.item_meter_water_house_layout, new ArrayList<>());
    }

    @Override
    public void initData() {
        super.initData();
        ivBack.setOnClickListener(this);
        repeatBtn.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Model items scroll sideways in their own row; nested scrolling is off for both lists so
        // they don't take nested scroll events.
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(this);
        horizontalLayoutManagaer.setOrientation(LinearLayoutManager.HORIZONTAL);
        feetRecyclerView.setNestedScrollingEnabled(false);
        feetRecyclerView.setLayoutManager(horizontalLayoutManagaer);
        feetRecyclerView.setAdapter(arithmeticAdapter);//模型数据

        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(new FullyLinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, (int) getResources().getDimension(R.dimen.dimen_1), getResources().getColor(R.color.home_line_car_divider_bg), (int) getResources().getDimension(R.dimen.dimen_10), (int) getResources().getDimension(R.dimen.dimen_10)));
        recyclerview.setAdapter(waterHouseAdapter);//水表下面的房屋

        // The back button is pushed down by the status bar height because setStatusBarColor makes
        // the status bar fully translucent over the content.
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) ivBack.getLayoutParams();
        lp.topMargin = DensityUtils.getStatusBarHeight(this);
        ivBack.setLayoutParams(lp);

        //     初始化控制层
        StandardVideoController controller = new StandardVideoController(this);
        controller.setGestureEnabled(true);//是否开启手势
        controller.setEnableOrientation(false);//重力传感器
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        Glide.with(this)
                .load(System.getProperty("vanke.file.base", "https://cms-bucket.nosdn.127.net/") + "eb411c2810f04ffa8aaafc42052b233820180418095416.jpeg")
                .into(thumb);
        controller.addControlComponent(prepareView);
        liveControlView = new LiveControlView(this);//直播控制界面
        controller.addControlComponent(liveControlView);
        controller.addControlComponent(new CompleteView(this));//结束播放界面
        errorView2 = new ErrorView(this);
        controller.addControlComponent(errorView2);//出错界面
        controller.addControlComponent(new TitleView(this));//标题栏
        shopDetailView = new MeterLeftShopDetailView(this);//新增x楼,x号的布局
        controller.addControlComponent(shopDetailView);
        controller.addControlComponent(new GestureView(this));//手势控制
        controller.setCanChangePosition(false);//禁用进度条拖动
        controller.setAdaptCutout(true);//是否适配刘海屏
        MeterInfoComponent meterReadInfoComponent = new MeterInfoComponent();
        controller.addControlComponent(meterReadInfoComponent);//信息栏
        controller.setDismissTimeout(0);//设置自动隐藏时间，0表示不自动隐藏
        player.setVideoController(controller);

        //设置视频的缩放比例
        player.setScreenScaleType(3);

        //设置播放状态改变的监听
        player.addOnStateChangeListener(stateListener);
        // The player factory is set before loadData, whose onNext supplies the URL and starts
        // playback.
        player.setPlayerFactory(IjkPlayerFactory.create());
        loadData();
    }


    @Override
    public boolean useLoadingView() {
        return true;
    }

    @Override
    public boolean useErrorView() {
        return true;
    }

    @Override
    public void onReload() {
        super.onReload();
        loadData();
    }

    @Override
    public void setStatusBarColor() {
        Logger.debug("setStatusBar");
        int statusBarAlpha = 0;
        StatusBarUtil.setTranslucentForImageView(this, statusBarAlpha, null);
    }

    /**
     * zip emits a single result only after each of the three sources has emitted; if any of them
     * errors, the error reaches the subscriber and no field is updated.
     */
    public final void loadData() {
        CernoHttpCommonRequest cameraRequest = new CernoHttpCommonRequest();
        cameraRequest.put("subjectCatalogCode", meterRecord.getSubjectCatalogCode());
        Observable<CameraDetailModel> cameraDetailpObservablen = RemoteApi.getInstance().getCameraDetail(cameraRequest.toRequestBody());

        //模型里的设备数据
        CernoHttpCommonRequest arithemticRequest = new CernoHttpCommonRequest();
        // The serial number is turned into a string by concatenation; the catalog id also goes
        // into the shop-detail path below.
        arithemticRequest.put("sn", meterRecord.getSnNum() + "");
        arithemticRequest.put("subjectCatalogId", meterRecord.getSubjectCatalogId());
        Observable<List<ArithmeticListSubjectCatalogModel>> subjectCatalogObservable = RemoteApi.getInstance().getArithmeticSubjectCatalogs(arithemticRequest.toRequestBody());

        Observable<ShopDetailModel> meterDetail = RemoteApi.getInstance().getShopDetail(meterRecord.getSubjectCatalogId() + "");
        Observable<Boolean> observable = Observable.zip(cameraDetailpObservablen, subjectCatalogObservable, meterDetail, new Function3<CameraDetailModel, List<ArithmeticListSubjectCatalogModel>, ShopDetailModel, Boolean>() {
            @Override
            public Boolean apply(CameraDetailModel cameraDetailModel, List<ArithmeticListSubjectCatalogModel> arithmeticListSubjectCatalogModels, ShopDetailModel shopDetailModel) throws Exception {
                cameraDetail = cameraDetailModel;
                arithmeticList = arithmeticListSubjectCatalogModels;
                shopDetail = shopDetailModel;
                return true;
            }
        });
        DialogSubscriber<Boolean> dialogSubscriber = new DialogSubscriber<Boolean>(this) {
            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                // Clearing before addAll makes a reload replace the rows instead of appending
                // duplicates.
                arithmeticAdapter.getData().clear();
                arithmeticAdapter.getData().addAll(arithmeticList);
                arithmeticAdapter.notifyDataSetChanged();

                // All three side-panel texts and the house list come from shopDetail's param
                // object.
                shopDetailView.setLocationTxt(shopDetail.getParam().getAddress());
                shopDetailView.setCarNoTxt(shopDetail.getParam().getNumber());
                shopDetailView.setShopNameTxt(shopDetail.getParam().getName());

                waterHouseAdapter.getData().clear();
                waterHouseAdapter.getData().addAll(shopDetail.getParam().getArithmeticList());
                waterHouseAdapter.notifyDataSetChanged();

                String json = new Gson().toJson(cameraDetail);
                Logger.debug("cameraDetailModel = " + json);
                // Playback only starts once all data has loaded, using the camera's HD HLS
                // address.
                player.setUrl(cameraDetail.getHlsHd());
                player.start();
            }
        };
        dialogSubscriber.setView(this);
        // The loading dialog is turned off here.
        dialogSubscriber.setShowLoading(false);
        RxUtils.subscribeTo(observable, dialogSubscriber);
    }


    /**
     * Matches only the "errorView" action and sends it through the player's own back handling; the
     * result is ignored here.
     */
    public BroadcastReceiver errorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug("broadcastReceiver");
            if (intent.getAction().equals("errorView")) {
                if (null != player) {
                    player.onBackPressed();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // player.onBackPressed returns true when the player used the press itself; only otherwise
        // does the activity perform its normal back action.
        if (player == null || !player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.repeatBtn:
                // Releasing then starting again restarts the stream from the URL that onNext set.
                player.release();
                player.start();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.debug("onConfigurationChanged = " + newConfig.orientation);
        // The error overlay's back image shows only in landscape; other orientation values leave
        // it unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            ImageView backImg1 = errorView2.getBackImg();
            backImg1.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            ImageView backImg1 = errorView2.getBackImg();
            backImg1.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released before the receiver is removed, so a late broadcast can't reach a
        // live player after destroy.
        if (player != null) {
            player.release();
        }
        //解除注册
        unregisterReceiver(errorReceiver);
    }

    public VideoView.OnStateChangeListener stateListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
            Logger.debug("====STATE_ERROR=======" + playState);
            // Only the error and playing states are handled, and both only log; in the playing
            // state the video width and height are read and logged.
            switch (playState) {
                case -1://播放出错
                    Logger.debug("====STATE_ERROR=======");
                    break;
                case 3://播放中
                    if (null != player) {
                        //获取视频宽高
                        int[] videoSize = player.getVideoSize();
                        L.d("视频宽："+videoSize[0]);
                        L.d("视频高："+videoSize[1]);
                    }
                    break;
            }
        }
    };


    @Override
    public void onPause() {
        super.onPause();
        // Pausing with the activity stops the stream in the background, and onResume resumes it.
        player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.resume();
    }
}
