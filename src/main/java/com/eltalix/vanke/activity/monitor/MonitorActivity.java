/*
 * Shows a live camera stream with overlay panels on the player, and below it a bottom sheet
 * holding a two-column feed of detail items and history pictures grouped by date. The presenter
 * drives the flow: initView asks it for the camera detail, and showCameraDetail builds the player
 * controller and overlay lists only when the camera is online. onDataLoaded then fills the feed,
 * the left shop panel and the fix-point markers. applyArithmeticValues writes detection values
 * into the left panel and starts a 30-second poll that asks the presenter for them again. History
 * paging shares pageIndex between onDataLoaded and onHistoryLoaded. For an offline camera the
 * overlay fields and list adapters stay null, and onDataLoaded and bindShopInfo check for that.
 */
package com.eltalix.vanke.activity.monitor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.LiveControlView;
import com.dueeeke.videocontroller.component.MonitorFixPointDetailView;
import com.dueeeke.videocontroller.component.MonitorHzSlideView;
import com.dueeeke.videocontroller.component.MonitorLeftShopDetailView;
import com.dueeeke.videocontroller.component.MonitorRightView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.google.gson.Gson;
import com.eltalix.vanke.BaseMvpActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.arithmetic.ArithmeticListSubjectCatalogModel;
import com.eltalix.vanke.model.arithmetic.ArithmeticValueModel;
import com.eltalix.vanke.model.camera.CameraControlRecordModel;
import com.eltalix.vanke.model.camera.CameraDetailModel;
import com.eltalix.vanke.model.camera.HistoryPictureListModel;
import com.eltalix.vanke.model.monitor.MonitorDataDetailModel;
import com.eltalix.vanke.model.monitor.MonitorLeftShopDetailModel;
import com.eltalix.vanke.model.shop.ShopDetailModel;
import com.eltalix.vanke.widget.FeedRootRecyclerView;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.adapter.CameraControlAdapter;
import app.adapter.MonitorDetailAdapter;
import app.adapter.MonitorLeftShopAdapter;
import app.decoration.DividerItemDecoration;
import app.module.core.list.SpanSizeProvider;
import app.map.geo.DateFormatUtils;
import app.map.geo.MeterInfoComponent;
import app.presenter.CameraMonitorPresenter;
import app.view.MonitorView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import base.mvp.core.annotation.ContentLayout;
import common.util.DensityUtils;
import common.util.Logger;

/**
 * Acts as click listener for the back, capture and eye buttons, as the fix-point panel's callback,
 * and as the view the presenter reports results to.
 */
@ContentLayout(R.layout.activity_monitor_layout)
public class MonitorActivity extends BaseMvpActivity<CameraMonitorPresenter> implements View.OnClickListener,
        MonitorFixPointDetailView.FixPointCallback, MonitorView{

    /**
     * These overlay components are created only in the online branch of showCameraDetail, so they
     * stay null for an offline camera.
     */
    public MonitorLeftShopDetailView leftShopDetailView;
    public MonitorRightView rightView;
    public MonitorFixPointDetailView fixPointDetailView;
    public MonitorHzSlideView hzSlideView;
    public LiveControlView liveControlView;
    public ErrorView errorView3;

    /**
     * Side flag for the next capture; it flips after every screenshot, so captures alternate true,
     * false, true.
     */
    public boolean leftSide = true;


    /**
     * Set by onDataLoaded; the polling tick reads its subject catalog id, so polling must not
     * start before it is assigned.
     */
    public ShopDetailModel shopDetail;
    /**
     * Next history page to request, starting at 1. It advances only while the total element count
     * is at least 20 times its value.
     */
    public int pageIndex = 1;
    /**
     * Made visible only when the camera reports itself offline.
     */
    @BindView(R.id.tv_not_line)
    public TextView cameraNotLineTxt;
    @BindView(R.id.container)
    public ConstraintLayout containerLayout;
    @BindView(R.id.feedRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;

    @BindView(R.id.fixContainLayout)
    public RelativeLayout fixContainLayout;

    @BindView(R.id.ivBack)
    public ImageView ivBack;

    @BindView(R.id.changeMonitorDirectionTxt)
    public TextView changeMonitorDirectionTxt;

    @BindView(R.id.layout)
    public RelativeLayout layout;

    @BindView(R.id.player)
    public VideoView player;

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Guide slider used outside full screen; its value is sent when the user lifts the finger.
     */
    @BindView(R.id.seekbar)
    public SeekBar seekbar;

    @BindView(R.id.mBottomSheet)
    public LinearLayout mBottomSheet;
    /**
     * Looked up inside leftShopDetailView by initShopLists, so it is null for an offline camera.
     */
    public RecyclerView shopLeftRecyclerView;

    /**
     * Looked up inside fixPointDetailView by initShopLists.
     */
    public RecyclerView shopFixRecyclerView;
    public ViewPagerBottomSheetBehavior<View> bottomSheetBehavior;


    /**
     * Handed to feedAdapter on construction. getSpanSize indexes it with adapter positions, so it
     * must hold the same items the adapter shows.
     */
    public List<MultiItemEntity> feedItems;
    public MonitorDetailAdapter feedAdapter;

    /**
     * Its first item is always the empty placeholder record added in initShopLists, followed by
     * the saved records.
     */
    public CameraControlAdapter fixPointAdapter;

    /**
     * Created in initShopLists and null for an offline camera; onDataLoaded returns early when it
     * is null.
     */
    public MonitorLeftShopAdapter shopDetailAdapter;
    /**
     * Camera key from the "string_key" extra, used for both the first load and onReload.
     */
    public String intentKey;


    /**
     * Fix-point records. onDataLoaded replaces the list from the camera detail, and addGuideRecord
     * appends to it.
     */
    public List<CameraControlRecordModel> guideRecords;
    /**
     * Latest slider value from onProgressChanged; it is sent only in onStopTrackingTouch.
     */
    public int seekProgress;
    /**
     * Subscription of the polling interval, disposed in onDestroy.
     */
    public Disposable disposable;
    /**
     * Set by showCameraDetail. Load-more, submitGuideValue and onDataLoaded read it, so they
     * depend on the detail having arrived.
     */
    public CameraDetailModel cameraDetail;
    /**
     * Guard so only one polling subscription starts, even though applyArithmeticValues runs after
     * every poll.
     */
    public boolean arithmeticRequested;

    /**
     * Both base-class overlays are enabled; the error view's retry lands in onReload.
     */
    @Override
    public boolean useErrorView() {
        return true;
    }

    @Override
    public boolean useLoadingView() {
        return true;
    }


    /**
     * Reads the camera key and creates the feed list and adapter so that initView can attach them.
     */
    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();

        Bundle bundle = getIntent().getExtras();
        intentKey = bundle.getString("string_key");

        feedItems = new ArrayList<>();

        feedAdapter = new MonitorDetailAdapter(feedItems);
    }

    @Override
    public void initData() {
        super.initData();
        ivBack.setOnClickListener(this);

        // Pull-to-refresh is off; the layout is used only to load more history pages.
        smartRefreshLayout.setNestedScrollingEnabled(false);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page in pageIndex; onDataLoaded or onHistoryLoaded advances it once
                // the page arrives.
                presenter.loadHistoryPictures(cameraDetail.getSubjectCatalogCode(), pageIndex);
            }
        });

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only remembered here, so dragging sends nothing until the touch ends.
                seekProgress = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sent as a decimal string, e.g. progress 42 becomes "42".
                presenter.sendGuideValue(seekProgress + "");
            }
        });
    }

    @Override
    public void refreshOnResume() {
        super.refreshOnResume();
    }

    @Override
    public void initView() {
        super.initView();


        // Two-column grid in which each item sets its own span. Every item in feedItems must
        // implement SpanSizeProvider, or the cast in getSpanSize throws ClassCastException.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        feetRecyclerView.setLayoutManager(layoutManager);
        feetRecyclerView.setAdapter(feedAdapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return ((SpanSizeProvider) feedItems.get(position)).getSpanSize();
            }
        });

        // setStatusBarColor makes the status bar translucent, so the back button is pushed down by
        // the status bar height to stay clear of it.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ivBack.getLayoutParams();
        layoutParams.topMargin = DensityUtils.getStatusBarHeight(this);
        ivBack.setLayoutParams(layoutParams);

        // Starts collapsed; the peek height is set later by setBottomSheetPeek, once the container
        // has a measured height.
        bottomSheetBehavior = ViewPagerBottomSheetBehavior.from(mBottomSheet);
        bottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);

        // Starts the load chain; the results come back through showCameraDetail and the other
        // MonitorView callbacks.
        presenter.loadCameraDetail(intentKey);
    }

    @Override
    public void onReload() {
        super.onReload();
        presenter.loadCameraDetail(intentKey);
    }


    @Override
    public void setStatusBarColor() {
        Logger.log("setStatusBar");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void initPresenter() {
        initComponent().injectMonitor(this);
    }


    @Override
    public void onBackPressed() {
        if (player == null || !player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack: {
                finish();
            }
            break;

            case R.id.cameraBtn: {
                // The capture button exists only on rightView, which is created for an online
                // camera, so shopDetailAdapter is set whenever this branch runs.
                MonitorDataDetailModel model = new MonitorDataDetailModel();
                // 截屏
                Bitmap bitmap = player.doScreenShot();
                model.setBitmap(bitmap);
                model.setLeft(leftSide);
                // Flipped after use so the next capture takes the other side.
                leftSide = !leftSide;

                List<MonitorLeftShopDetailModel> allShopDetails = shopDetailAdapter.getData();

                // The whole left-panel list, including the current detection values, is serialized
                // with Gson for the upload.
                String jsonStr = new Gson().toJson(allShopDetails);

                presenter.uploadCapturedPicture(jsonStr);
            }
            break;

            case R.id.eyeBtn: {
                Logger.log("addGuideRecord ");
                // Marks the detail panel visible first, then plays its slide-in animation.
                fixPointDetailView.setDetailVisible(true);
                showFixPointDetail();
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (player != null) {
            player.pause();
            player.release();
        }

        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.resume();
    }


    @Override
    public void addGuideRecord(CameraControlRecordModel addRecord) {

        if (fixPointDetailView != null) {
            // guideRecords is assigned by onDataLoaded, and is created below when the camera had
            // no saved records.
            fixPointAdapter.getData().add(addRecord);
            fixPointAdapter.notifyDataSetChanged();
        }

        if (guideRecords == null) {
            guideRecords = new ArrayList<>();
        }
        guideRecords.add(addRecord);
        Logger.log("fixContainLayout  " + guideRecords.size());

        if (hzSlideView != null) {
            showFixPoints(guideRecords);
            // The slide view gets fresh records holding only id, url and value, not the objects in
            // guideRecords.
            List<CameraControlRecordModel> newList = new ArrayList<CameraControlRecordModel>();

            for (CameraControlRecordModel record : guideRecords) {
                CameraControlRecordModel model =
                        new CameraControlRecordModel();
                model.setId(record.getId());
                model.setUrl(record.getUrl());
                model.setValue(record.getValue());

                newList.add(model);
            }

            Logger.log("fixContainLayout  " + newList.size());
            hzSlideView.setDataList(newList);
        }
    }

    /**
     * Draws one 6dp dot per record on fixContainLayout. Each value is parsed as an integer and
     * used as a position from 0 to 100 across the width; a non-numeric value throws
     * NumberFormatException.
     */
    public final void showFixPoints(List<CameraControlRecordModel> items) {
        List<Integer> values = new ArrayList<>();
        for (CameraControlRecordModel record : items) {
            values.add(Integer.parseInt(record.getValue()));
        }

        // Old markers are removed in the posted run, so repeated calls (new record, leaving full
        // screen) redraw the set instead of stacking duplicates.
        Logger.log("fixContainLayout = " + new Gson().toJson(values));


        // Posted so getWidth returns the measured width; before layout it would be 0 and every dot
        // would sit at the left edge.
        fixContainLayout.post(new Runnable() {
            @Override
            public void run() {
                fixContainLayout.removeAllViews();
                int parentWith = fixContainLayout.getWidth();
                for (Integer value : values) {
                    TextView childView = new TextView(MonitorActivity.this);
                    childView.setBackgroundResource(R.drawable.shape_fix_point_circle_bg);
                    // The dot is centred on the point: with a width of 600px and a value of 50 the
                    // margin is 300 minus 3dp. A value of 0 is pinned to the left edge, and 100
                    // puts the dot's right edge on the parent's right edge.
                    int leftFix = parentWith * value / 100 - DensityUtils.dp2px(3f);

                    if (value == 0) {
                        leftFix = 0;
                    } else if (value == 100) {
                        leftFix = parentWith - DensityUtils.dp2px(6f);
                    }
                    RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(6f),
                            DensityUtils.dp2px(6f));
                    childParams.leftMargin = leftFix;
                    childParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    fixContainLayout.addView(childView, childParams);
                }
            }
        });
    }


    /**
     * Reads the slider for the current mode: hzSlideView's seekbar in full screen, otherwise the
     * activity's seekbar. It needs cameraDetail to be set.
     */
    public void submitGuideValue() {
        presenter.controlCamera(cameraDetail.getCameraSn(),
                cameraDetail.getSubjectCatalogCode(),
                player.isFullScreen() ? (hzSlideView.getSeekbar().getProgress() + "") : (seekbar.getProgress() + ""));
    }

    @Override
    public void onLayoutClicked() {

        hideFixPointDetail();
    }


    @Override
    public void onDataLoaded(List<MultiItemEntity> feedItemList, ShopDetailModel shopDetailModel,
                             List<ArithmeticListSubjectCatalogModel> dataList, HistoryPictureListModel model) {
        this.shopDetail = shopDetailModel;
        // Clearing first makes a reload replace the feed rather than append to it.
        feedAdapter.getData().clear();
        feedAdapter.getData().addAll(feedItemList);
        List<HistoryPictureListModel.ResultBean.ValueBean> newData = new ArrayList<>();
        for (HistoryPictureListModel.ResultBean bean : model.getResult()) {
            List<HistoryPictureListModel.ResultBean.ValueBean> valueBeans = bean.getValue();
            // A date group with pictures gets a title item holding the formatted key date at its
            // front; a group of 3 pictures becomes 4 items. A group with a null list is skipped.
            if (valueBeans != null && valueBeans.size() > 0) {
                HistoryPictureListModel.ResultBean.ValueBean dateTimeModel =
                        new HistoryPictureListModel.ResultBean.ValueBean();
                dateTimeModel.setTitle(true);
                dateTimeModel.setTakeTime(DateFormatUtils.format(bean.getKey(), DateFormatUtils.SOURCE_PATTERN,
                        DateFormatUtils.TARGET_PATTERN));

                valueBeans.add(0, dateTimeModel);

            }
            if (valueBeans != null) {
                newData.addAll(valueBeans);
            }
        }

        feedAdapter.getData().addAll(newData);
        feedAdapter.notifyDataSetChanged();

        // 赋值左边商铺
        bindShopInfo(shopDetailModel, dataList);


        // Pages hold 20 items. With a total of 35 at page 1, 35 is not below 20, so pageIndex
        // becomes 2. The next page then finds 35 below 40 and turns load-more off.
        if (model.getTotalElements() < 20 * pageIndex) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            pageIndex++;
        }
        // An offline camera has no player overlays (showCameraDetail made none) to fill below.
        if (shopDetailAdapter == null) {
            return;
        }

        // Each catalog entry in use becomes a row with an empty value; applyArithmeticValues fills
        // it in later by matching on type.
        List<MonitorLeftShopDetailModel> arithmeticList = shopDetailAdapter.getData();

        for (ArithmeticListSubjectCatalogModel subjectCatalogModel : dataList) {
            if (subjectCatalogModel.isUse()) {
                MonitorLeftShopDetailModel detailModel = new MonitorLeftShopDetailModel();
                detailModel.setName(subjectCatalogModel.getName());
                detailModel.setType(subjectCatalogModel.getArithmeticType());
                detailModel.setValue("");

                arithmeticList.add(detailModel);
            }
        }

        Logger.log("arithmeticList = " + new Gson().toJson(arithmeticList));
        Logger.log("arithmeticList = " + arithmeticList.size());
        shopDetailAdapter.notifyDataSetChanged();

        // With rows present, their types are sent to fetch values. Otherwise the list is hidden
        // and cut to 1px with no margin, because INVISIBLE alone would keep its space.
        if (shopDetailAdapter.getData().size() > 0) {
            List<String> arithmeticTypeList = new ArrayList<>();
            for (MonitorLeftShopDetailModel itemModel : arithmeticList) {
                arithmeticTypeList.add(itemModel.getType());
            }

            Logger.log("arithmeticList = " + arithmeticList.size());
            presenter.loadArithmeticValues(shopDetailModel.getSubjectCatalogId() + "", arithmeticTypeList);
        } else {
            shopLeftRecyclerView.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) shopLeftRecyclerView.getLayoutParams();
            linearLayoutParams.height = 1;
            linearLayoutParams.bottomMargin = 0;
            shopLeftRecyclerView.setLayoutParams(linearLayoutParams);
        }

        // 展示固定点
        guideRecords = cameraDetail.getGuideRecords();

        // Redraws the markers and gives the slide view copies of the records, as addGuideRecord
        // does.
        if (guideRecords != null) {
            showFixPoints(guideRecords);
            List<CameraControlRecordModel> newList = new ArrayList<>();

            for (CameraControlRecordModel record : guideRecords) {
                CameraControlRecordModel recordModel =
                        new CameraControlRecordModel();
                recordModel.setId(record.getId());
                recordModel.setUrl(record.getUrl());
                recordModel.setValue(record.getValue());

                newList.add(recordModel);
            }

            hzSlideView.setDataList(newList);
        }
    }

    // 拉取算法检测结果
    @Override
    public void startArithmeticPolling() {
        // Only the first call subscribes; later calls, made after every value refresh, do nothing.
        if (!arithmeticRequested) {
            arithmeticRequested = true;

            // The first tick comes 30 seconds after subscribing and repeats every 30 seconds.
            // observeOn moves each tick to the main thread, where the adapter is read.
            Observable.interval(30 * 1000, TimeUnit.MILLISECONDS)
                    // 切回主线程处理结果
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so that onDestroy can stop the interval.
                            disposable = d;
                        }

                        @Override
                        public void onNext(Long number) {
                            // Each tick rebuilds the type list from the current rows and asks
                            // again; the answers come back through applyArithmeticValues.
                            List<MonitorLeftShopDetailModel> arithmeticList = shopDetailAdapter.getData();
                            List<String> arithmeticTypeList = new ArrayList<>();
                            for (MonitorLeftShopDetailModel itemModel : arithmeticList) {
                                arithmeticTypeList.add(itemModel.getType());
                            }

                            Logger.log("arithmeticList = " + arithmeticList.size());
                            presenter.loadArithmeticValues(shopDetail.getSubjectCatalogId() + "", arithmeticTypeList);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Stores the detail and builds the player UI for an online camera; an offline camera gets only
     * a notice. The bottom sheet peek height is recalculated in both cases.
     */
    @Override
    public void showCameraDetail(CameraDetailModel model) {
        this.cameraDetail = model;
        // An online value of 0 means offline: no controller, overlays or lists are built, so the
        // fields that depend on them stay null.
        if (model.getOnline() == 0) {
            cameraNotLineTxt.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            changeMonitorDirectionTxt.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);

            // Gestures are on, and orientation does not follow the device.
            StandardVideoController controller = new StandardVideoController(this);
            controller.setGestureEnabled(true);
            controller.setEnableOrientation(false);

            fixPointDetailView = new MonitorFixPointDetailView(this);
            controller.addControlComponent(fixPointDetailView);

            // The cover address is built from the vanke.file.base system property, or its default,
            // plus a fixed file name.
            PrepareView prepareView = new PrepareView(this);//准备播放界面
            ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
            Glide.with(this).load(System.getProperty("vanke.file.base", "https://cms-bucket.nosdn.127.net/") + "eb411c2810f04ffa8aaafc42052b233820180418095416" +
                    ".jpeg")

                    .into(thumb);
            controller.addControlComponent(prepareView);
            liveControlView = new LiveControlView(this);
            controller.addControlComponent(liveControlView);
            CompleteView completeView = new CompleteView(this);//自动完成播放界面
            controller.addControlComponent(completeView);
            errorView3 = new ErrorView(this);
            controller.addControlComponent(errorView3);
            TitleView titleView = new TitleView(this);//标题栏
            controller.addControlComponent(titleView);
            controller.addControlComponent(new GestureView(this));

            // 操作区域
            rightView = new MonitorRightView(this);
            controller.addControlComponent(rightView);

            leftShopDetailView = new MonitorLeftShopDetailView(this);
            controller.addControlComponent(leftShopDetailView);

            hzSlideView = new MonitorHzSlideView(this);
            controller.addControlComponent(hzSlideView);

            // Seeking by gesture is disabled for this live stream.
            controller.setCanChangePosition(false);
            //根据是否为竖屏自适应刘海屏
            controller.setAdaptCutout(true);

            controller.addControlComponent(new MeterInfoComponent());
            controller.setDismissTimeout(0);
            player.setVideoController(controller);

            player.setScreenScaleType(3);
            // Plays the camera's HD HLS address through the Ijk player factory.
            player.setUrl(model.getHlsHd());
            player.addOnStateChangeListener(stateChangeListener);

            player.setPlayerFactory(IjkPlayerFactory.create());

            player.start();
            // These buttons live inside rightView, so they can be wired only after it has been
            // created above.
            rightView.findViewById(R.id.cameraBtn).setOnClickListener(this);
            rightView.findViewById(R.id.eyeBtn).setOnClickListener(this);

            // Sets the slider from the saved guide value when there is one; the value must parse
            // as an integer.
            if (!TextUtils.isEmpty(model.getGuideValue())) {
                seekbar.setProgress(Integer.parseInt(model.getGuideValue()));
            }

            changeMonitorDirectionTxt.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
            // Without a guide device id, the guide controls are hidden, the eye button is removed,
            // and the slide view is taken out of the controller. The hzSlideView field itself
            // stays set.
            if (TextUtils.isEmpty(model.getGuideDeviceId())) {
                layout.setVisibility(View.GONE);
                changeMonitorDirectionTxt.setVisibility(View.INVISIBLE);
                rightView.findViewById(R.id.eyeBtn).setVisibility(View.GONE);
                controller.removeControlComponent(hzSlideView);
            }

            // Needs leftShopDetailView and fixPointDetailView to exist already, since it looks up
            // lists inside them.
            initShopLists(model);
        }

        setBottomSheetPeek();
    }


    /**
     * Posted so the container has been measured. Peek height is the screen height minus the
     * container and status bar heights; 2000 − 800 − 60 gives 1140.
     */
    public final void setBottomSheetPeek() {
        containerLayout.post(new Runnable() {
            @Override
            public void run() {
                Logger.log("initBottomLayout " + containerLayout.getHeight());
                int peekHeight = DensityUtils.getScreenHeight() - containerLayout.getHeight() - DensityUtils.getStatusBarHeight(MonitorActivity.this);
                bottomSheetBehavior.setPeekHeight(peekHeight);
            }
        });
    }

    public void initShopLists(CameraDetailModel model) {
        shopLeftRecyclerView = leftShopDetailView.findViewById(R.id.shopLeftRecycler);
        shopLeftRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        shopLeftRecyclerView.setLayoutManager(layoutManager);
        // Starts empty; onDataLoaded adds the detection rows.
        shopDetailAdapter = new MonitorLeftShopAdapter(R.layout.item_monitor_shop_detail_layout,
                new ArrayList<>());
        shopLeftRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                (int) getResources().getDimension(R.dimen.dimen_1),
                getResources().getColor(R.color.all_line_color),
                DensityUtils.dp2px(5f), DensityUtils.dp2px(5f)
        ));

        shopLeftRecyclerView.setAdapter(shopDetailAdapter);

        // Lets the fix-point panel report clicks back through onLayoutClicked.
        fixPointDetailView.setNotify(this);
        shopFixRecyclerView = fixPointDetailView.findViewById(R.id.shopFixRecycler);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        shopFixRecyclerView.setLayoutManager(layoutManager1);

        // A blank record always comes first, followed by any saved records; 2 saved records give 3
        // items.
        List<CameraControlRecordModel> newData = new ArrayList<>();
        newData.add(new CameraControlRecordModel());
        if (model.getGuideRecords() != null) {
            newData.addAll(model.getGuideRecords());
        }

        fixPointAdapter = new CameraControlAdapter(R.layout.item_monitor_fix_point_layout, newData);
        shopFixRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                (int) getResources().getDimension(R.dimen.dimen_20),
                getResources().getColor(R.color.all_line_color),
                DensityUtils.dp2px(5f), DensityUtils.dp2px(5f)
        ));

        shopFixRecyclerView.setAdapter(fixPointAdapter);
    }

    /**
     * Sets the shop name and number on the left overlay. It skips an offline camera and a shop
     * model marked as an error, which has no param to read.
     */
    public final void bindShopInfo(ShopDetailModel shopDetailModel,
                              List<ArithmeticListSubjectCatalogModel> dataList) {
        // Offline camera, or the shop step fell back to its error model (no param to show).
        if (leftShopDetailView == null || shopDetailModel.isError()) {
            return;
        }
        leftShopDetailView.setShopNameTxt(shopDetailModel.getSubjectCatalogName());
        leftShopDetailView.setCarNoTxt(shopDetailModel.getParam().getNumber());

        List<MonitorLeftShopDetailModel> newList = new ArrayList<>();

        for (ArithmeticListSubjectCatalogModel monitorDetailItem : dataList) {
            if (monitorDetailItem.isUse()) {
                MonitorLeftShopDetailModel leftShopDetailModel = new MonitorLeftShopDetailModel();

            }
        }

        List<MonitorLeftShopDetailModel> arithmeticList = shopDetailAdapter.getData();
    }


    /**
     * Logs the video size once playback starts, and redraws the fix-point markers when the player
     * returns to normal mode.
     */
    public VideoView.OnStateChangeListener stateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            Logger.log("====STATE_ERROR=======" + playState);
            switch (playState) {
                case VideoView.STATE_ERROR:
                    Logger.log("====STATE_ERROR=======");
                    break;
                case VideoView.STATE_PLAYING:
                    if (player != null) {
                        int[] videoSize = player.getVideoSize();
                        //视频宽/高
                        L.d("视频宽：" + videoSize[0]);
                        L.d("视频高：" + videoSize[1]);
                    }
                    break;
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
            // Back in normal mode, the markers are laid out again against the container's current
            // width.
            if (playerState == VideoView.PLAYER_NORMAL) {
                if (guideRecords != null) {
                    showFixPoints(guideRecords);
                }
            }
        }
    };

    /**
     * Plays the slide-in animation only; the caller makes the panel visible before calling it.
     */
    public final void showFixPointDetail() {
        getContext();
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.swipe_down_in);

        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        fixPointDetailView.startAnimation(animation1);
    }

    /**
     * The panel is made invisible only when the slide-out ends, so it stays on screen while it
     * animates.
     */
    public final void hideFixPointDetail() {
        getContext();
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.swipe_down_out);

        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fixPointDetailView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        fixPointDetailView.startAnimation(animation1);
    }

    @Override
    public void applyArithmeticValues(List<ArithmeticValueModel> models) {
        List<MonitorLeftShopDetailModel> leftShopDetailModels = shopDetailAdapter.getData();
        if (leftShopDetailModels.size() == 0) {
            return;
        }

        for (MonitorLeftShopDetailModel leftShopDetailModel : leftShopDetailModels) {
            for (ArithmeticValueModel arithmeticValueModel : models) {
                if (arithmeticValueModel.getArithmeticType().equals(leftShopDetailModel.getType())) {
                    leftShopDetailModel.setValue(arithmeticValueModel.getVal());
                }
            }
        }

        shopDetailAdapter.notifyDataSetChanged();

        startArithmeticPolling();
    }

    @Override
    public void notifyVisibilityChanged(boolean isVisivle) {
        if (rightView.getVisibility() == View.GONE) {
            fixPointDetailView.setVisibility(View.INVISIBLE);
        }

        if (isVisivle) {
            fixPointDetailView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onHistoryLoaded(HistoryPictureListModel model) {
        List<MultiItemEntity> feedItems = feedAdapter.getData();
        Object lastItem = feedItems.get(feedItems.size() - 1);
        if (lastItem instanceof HistoryPictureListModel.ResultBean.ValueBean) {
            String lastDate = ((HistoryPictureListModel.ResultBean.ValueBean) lastItem).getTakeTime();
            List<HistoryPictureListModel.ResultBean.ValueBean> newData = new ArrayList<>();
            for (HistoryPictureListModel.ResultBean bean : model.getResult()) {
                List<HistoryPictureListModel.ResultBean.ValueBean> valueBeans = bean.getValue();

                if (valueBeans.size() > 0) {
                    HistoryPictureListModel.ResultBean.ValueBean dateTimeModel =
                            new HistoryPictureListModel.ResultBean.ValueBean();
                    dateTimeModel.setTitle(true);
                    dateTimeModel.setTakeTime(DateFormatUtils.format(bean.getKey(),
                            DateFormatUtils.SOURCE_PATTERN,
                            DateFormatUtils.TARGET_PATTERN));
                    if (!lastDate.contains(dateTimeModel.getTakeTime())) {
                        valueBeans.add(0, dateTimeModel);
                    }

                }

                newData.addAll(valueBeans);
            }

            feedAdapter.getData().addAll(newData);
            feedAdapter.notifyDataSetChanged();
        }


        // Stops the load-more spinner without delay, then applies the same 20-per-page rule as
        // onDataLoaded.
        smartRefreshLayout.finishLoadMore(0);
        if (model.getTotalElements() < 20 * pageIndex) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            pageIndex++;
        }
    }
}
