/*
 * Collects and submits a shop-close request made after a scan. The shop header is loaded from the
 * current project. A one-row list holds the valve switch and the photo path, and the photo path
 * arrives through onActivityResult. A time picker embedded in pickLayout writes the chosen hour
 * and minute into closeTime. Pressing submit pushes the picker value, rejects past times, and then
 * validates the row. It uploads the compressed photo, sends the close request with the returned
 * picture id, and on success opens the result screen and closes this one.
 */
package com.eltalix.vanke.activity.closeshop;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.model.closeshop.CloseShopApplyModel;
import com.eltalix.vanke.model.closeshop.ScanQrGasTurnDetailModel;
import com.eltalix.vanke.model.shop.ShopDetailModel;
import com.eltalix.vanke.uitls.MyGlideApp;
import com.eltalix.vanke.widget.FeedRootRecyclerView;
import com.mxy.fpshadowlayout.FpShadowLayout;

import app.adapter.GasTurnDetailAdapter;
import app.network.ProgressListener;
import app.network.RemoteApi;
import app.map.geo.DateFormatUtils;
import app.module.common.util.UriPathUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import base.mvp.core.annotation.ContentLayout;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;
import common.util.ToastUtil;
import common.util.Logger;

import top.zibin.luban.Luban;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import net.gtr.framework.rx.view.TitleManager;

import org.raphets.roundimageview.RoundImageView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import io.reactivex.ObservableSource;

/**
 * 提交信息页面
 */
@ContentLayout(R.layout.activity_qr_submit_layput)
public class ScanQrSubmitActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;

    @BindView(R.id.iconImg)
    public RoundImageView iconImg;

    @BindView(R.id.pickLayout)
    public LinearLayout pickLayout;

    @BindView(R.id.submitBtn)
    public Button submitBtn;

    @BindView(R.id.titleLayout)
    public FpShadowLayout titleLayout;

    @BindView(R.id.nameTxt)
    public TextView nameTxt;

    @BindView(R.id.locationTxt)
    public TextView locationTxt;

    public List<MultiItemEntity> dataList;

    /**
     * Adapter over dataList, whose first entry is read back as the form state by submitClose and
     * onActivityResult.
     */
    public GasTurnDetailAdapter adapter;

    public TimePickerView timePicker;

    //关闭时间
    public String closeTime;

    /**
     * Progress callbacks from the image upload are received here and ignored.
     */
    public ProgressListener uploadListener = new ProgressListener() {
        @Override
        public void onProgress(long progress, long total) {
        }
    };//上传进度监听

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        dataList = new ArrayList<>();
        // One empty model is placed at index 0. Later code casts position 0 to this type, so it
        // must stay the first entry.
        ScanQrGasTurnDetailModel valueBean = new ScanQrGasTurnDetailModel();
        dataList.add(valueBean);
        adapter = new GasTurnDetailAdapter(dataList);
    }

    @Override
    public TitleManager.Builder configTitle(TitleManager.Builder builder) {
        builder.setTitle(getResources().getString(R.string.scan_submit));
        builder.setTitleColor(R.color.gray_ff363a43);
        builder.setLeftIcon(R.drawable.ic_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 is Activity.RESULT_CANCELED, so leaving through the back icon reports a
                // cancelled result.
                setResult(0);
                finish();
            }
        });
        return builder;
    }

    @Override
    public void initData() {
        super.initData();
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The shop detail loads asynchronously, so the header fields fill in after the list and
        // picker are set up.
        loadShopDetail();
        feetRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        feetRecyclerView.setAdapter(adapter);
        initTimePicker();
        // Because the picker is built with pickLayout as its decor view, it is shown inside that
        // layout as soon as the screen is set up.
        timePicker.show(feetRecyclerView, false);//弹出时间选择器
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
        // Reload fetches only the shop header; the form row and the chosen time are kept.
        loadShopDetail();
    }

    /**
     * 提交关闭闸门信息
     */
    public final void submitClose() {

        // The checks run in order: valve switch (ticked, "0"), image, close time. The first one
        // missing shows a toast and stops the submit.
        ScanQrGasTurnDetailModel bean = (ScanQrGasTurnDetailModel) adapter.getData().get(0);
        // "0".equals is false for null as well as for any other value, so an unset switch is
        // rejected here.
        if (!"0".equals(bean.getValveSwitch())) {
            ToastUtil.makeText(this, "请选择关闭门阀").show();
            return;
        } else {
            if (TextUtils.isEmpty(bean.getImgUrl())) {
                ToastUtil.makeText(this, "请选择上传图片").show();
                return;
            } else {
                if (TextUtils.isEmpty(closeTime)) {
                    ToastUtil.makeText(this, "请选择闭店事件").show();
                    return;
                } else {
                    // imgUrl is a local file path set by onActivityResult; uploadImage turns this
                    // Uri back into a path.
                    Uri uri = Uri.fromFile(new File(bean.getImgUrl()));//文件地址转換成uri地址
                    Observable<Integer> upload = uploadImage(uri);
                    // The close request is built only after the upload emits the picture id, so an
                    // upload error stops the chain before the request is sent.
                    Observable<CloseShopApplyModel> wating = upload.flatMap(new Function<Integer, ObservableSource<CloseShopApplyModel>>() {
                        @Override
                        public ObservableSource<CloseShopApplyModel> apply(Integer integer) throws Exception {
                            CernoHttpCommonRequest request = new CernoHttpCommonRequest();
                            request.put("closeTime", closeTime);//闭店时间
                            request.put("picId", integer);//上传图片
                            //项目id
                            request.put("projectId", App.getInstance().getHomeAllProjectDetail().getMyProject().getId());
                            request.put("subjectCatalogCode", App.getInstance().getHomeAllProjectDetail().getMyProject().getSubjectCatalogCode());
                            // valveSwitch is sent as 0, the ticked value the check above lets through.
                            request.put("valveSwitch", 0);//关闭门阀
                            return RemoteApi.getInstance().getCloseShopApply(request.toRequestBody());
                        }
                    });
                    // On success the result screen opens and this activity finishes, so going back
                    // does not return to the filled form.
                    DialogSubscriber<CloseShopApplyModel> subscriber = new DialogSubscriber<CloseShopApplyModel>(this) {
                        @Override
                        public void onNext(CloseShopApplyModel o) {
                            super.onNext(o);
                            //提交成功，进入提交成功界面
                            Intent i = new Intent(ScanQrSubmitActivity.this, ScanSubmitResultActivity.class);
                            startActivity(i);
                            finish();
                        }
                    };
                    RxUtils.subscribeTo(wating, subscriber);
                }
            }
        }

    }


    /**
     * 加载店铺详细数据
     */
    public final void loadShopDetail() {
        // The shop is looked up by the current project's subject catalog id from the App
        // singleton.
        Observable<ShopDetailModel> observable = RemoteApi.getInstance().getShopDetail(App.getInstance().getHomeAllProjectDetail().getMyProject().getSubjectCatalogId());
        DialogSubscriber<ShopDetailModel> subscriber = new DialogSubscriber<ShopDetailModel>(this) {
            @Override
            public void onNext(ShopDetailModel o) {
                super.onNext(o);
                //设置名字、地点、
                nameTxt.setText(o.getParam().getName());
                locationTxt.setText(o.getParam().getAddress());

                String url = System.getProperty("vanke.file.base", "https://www.storage.example/api/oss/v1.0/file/") + o.getParam().getPicture();
                MyGlideApp.loadProjectImage(ScanQrSubmitActivity.this,url,iconImg);
            }
        };
        subscriber.setView(this);
        RxUtils.subscribeTo(observable, subscriber);

    }

    /**
     * 初始化选择器
     */
    public final void initTimePicker() {
        Calendar nowDate = Calendar.getInstance();//系统时间
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(nowDate.get(Calendar.YEAR), nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DATE), nowDate.get(Calendar.HOUR), nowDate.get(Calendar.MINUTE));//设置初始时间
        Calendar endDate = Calendar.getInstance();
        // The end is today at 23:59, so the picker range runs from now to the end of today. At
        // 18:40, for example, only times from 18:40 to 23:59 can be picked.
        endDate.set(nowDate.get(Calendar.YEAR), nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DATE), 23, 59);
        //时间选择器
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //设置日期
                closeTime = DateFormatUtils.format(date, DateFormatUtils.DATE_TIME_PATTERN);
            }
        });
        //设置布局
        pickerBuilder.setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {

            }
        });

        //不显示日期
        boolean[] type = new boolean[]{false, false, false, true, true, false};
        pickerBuilder.setType(type);

        pickerBuilder.setLabel("", "", "", "时", "分", "");
        pickerBuilder.setDividerColor(getResources().getColor(R.color.all_line_color));
        pickerBuilder.setContentTextSize(20);
        pickerBuilder.setBgColor(Color.parseColor("#ff262a30"));
        pickerBuilder.setDate(nowDate);
        pickerBuilder.setBackgroundId(-1);
        pickerBuilder.setRangDate(nowDate, endDate);
        pickerBuilder.setTextColorCenter(getResources().getColor(R.color.all_line_color));
        pickerBuilder.setDecorView(pickLayout);
        pickerBuilder.setTextColorCenter(getResources().getColor(R.color.all_line_color));
        // Touches outside the picker and, below, the back key do not dismiss it, so it stays
        // inside pickLayout.
        pickerBuilder.setOutSideCancelable(false);
        //创建
        timePicker = pickerBuilder.build();
        timePicker.setKeyBackCancelable(false);
    }

    /**
     * 判断时间，关闭时间早于当前时间时提示并返回false
     */
    public final boolean checkCloseTime() {
        // closeTime is parsed with the same pattern the picker listener formats it with.
        SimpleDateFormat format = new SimpleDateFormat(DateFormatUtils.DATE_TIME_PATTERN);
        try {
            Date date = format.parse(closeTime);
            // The difference is in whole seconds, truncated by integer division. A time chosen 20
            // minutes ago gives -1200, which shows the toast and returns false.
            long temps = (date.getTime() - System.currentTimeMillis()) / 1000;
            if (temps < 0) {
                ToastUtil.makeText(this, "闭店选择时间小于当前时间").show();
                return false;
            } else {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure only prints the stack trace and returns false, so the submit stops
        // without a toast.
        return false;
    }


    /**
     * 上传图片
     */
    public final Observable<Integer> uploadImage(final Uri uri) {
        //Uri 转换为文件地址
        Observable<Integer> uploadImage = Observable.just(UriPathUtils.getPath(this, uri))
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        //处理图片，有结果文件时使用第一个，否则使用原路径
                        Luban.Builder builder = Luban.with(ScanQrSubmitActivity.this);
                        // ignoreBy sets Luban's size threshold below which a file is left
                        // uncompressed.
                        builder.ignoreBy(10000);
                        builder.load(s);
                        // get compresses synchronously on the subscribing thread, and its
                        // IOException becomes an error of the returned Observable.
                        List<File> list = builder.get();
                        // The original path is the fallback when Luban returns no file; otherwise
                        // the first compressed file is uploaded.
                        String fileStr = UriPathUtils.getPath(ScanQrSubmitActivity.this, uri);
                        if (list != null && list.size() > 0) {
                            fileStr = list.get(0).getAbsolutePath();
                        }
                        return fileStr;
                    }
                })
                .flatMap(new Function<String, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(String s) throws Exception {
                        // The upload goes to the "Buket" bucket and emits the Integer that
                        // submitClose sends as picId.
                        return RemoteApi.getInstance().uploadImage("Buket", s, uploadListener);
                    }
                });
        // Observable.just has already resolved the path at call time, but compression and upload
        // run only when the result is subscribed.
        return uploadImage;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("onActivityResult " + resultCode + "," + requestCode);
        // -1 is Activity.RESULT_OK. The request code is not checked, so any OK result carrying
        // "string_key" is taken as the chosen photo path.
        if (resultCode == -1) {
            String path = data.getStringExtra("string_key");
            Logger.debug("onActivityResult " + resultCode + "," + path);
            ((ScanQrGasTurnDetailModel) dataList.get(0)).setImgUrl(path);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        //点击
        if (v.getId() == R.id.submitBtn) {
            // returnData sends the current wheel values to onTimeSelect, so closeTime matches the
            // wheels before it is checked.
            timePicker.returnData();
            Logger.debug("pvTime ========== " + closeTime);
            // The time check runs first; submitClose runs only for a parsable time that is not
            // earlier than now.
            if (checkCloseTime()) {
                submitClose();
            }
        }
    }
}
