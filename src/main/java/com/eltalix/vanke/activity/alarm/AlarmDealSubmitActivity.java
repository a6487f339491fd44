/*
 * Lets the user record how an alarm was handled. It shows the alarm passed in the starting intent
 * and collects a picture and a handling note through a one-row list. On submit it uploads the
 * picture first and then sends the note. initBeforeLayout reads the alarm and builds the list and
 * adapter, initView fills the header and attaches the adapter, and initData wires the submit
 * button. The chosen picture path comes back through onActivityResult into the single shared list
 * item. A successful submit opens AlarmDealSubmitDetailActivity with a summary and closes this
 * screen.
 */
package com.eltalix.vanke.activity.alarm;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.alarm.AlarmDetailTotalModel;
import com.eltalix.vanke.model.alarm.AlarmSubmitDetailModel;
import com.eltalix.vanke.model.alarm.AlarmSubmitResultDetailModel;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import app.adapter.AlarmSubmitAdapter;
import app.map.geo.DateFormatUtils;
import app.module.common.util.UriPathUtils;
import app.network.ProgressListener;
import app.network.RemoteApi;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.rx.mvp.RxUtils;
import common.util.ToastUtil;

import top.zibin.luban.Luban;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import net.gtr.framework.rx.view.TitleManager;

import common.util.Logger;
import base.mvp.core.annotation.ContentLayout;
import app.rx.mvp.DialogSubscriber;
import io.reactivex.ObservableSource;

/**
 * 告警处理
 */
@ContentLayout(R.layout.activity_alarm_submit_layout)
public class AlarmDealSubmitActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iconImg)
    public ImageView iconImg;
    @BindView(R.id.alarmTypeNameTxt)
    public TextView alarmTypeNameTxt;
    @BindView(R.id.noTxt)
    public TextView noTxt;
    @BindView(R.id.timeTxt)
    public TextView timeTxt;
    @BindView(R.id.contentTxt)
    public TextView contentTxt;
    @BindView(R.id.locationTxt)
    public TextView locationTxt;
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;
    @BindView(R.id.submitBtn)
    public Button submitBtn;
    /**
     * Adapter over detailList, built in initBeforeLayout so that it already exists when initView
     * attaches it to the list.
     */
    public AlarmSubmitAdapter adapter;
    /**
     * Alarm being handled, read from the "serial_key" extra. initView, submitDeal and the success
     * handler all read it, so the activity cannot start without that extra.
     */
    public AlarmDetailTotalModel totalModel;
    /**
     * Holds exactly one element, submitModel, so the adapter shows one row and onActivityResult
     * can write straight to index 0.
     */
    public List<AlarmSubmitDetailModel> detailList;
    /**
     * Carries the picture path and the handling note. It is the same object as item 0 of
     * detailList, so the path written there in onActivityResult is what submitDeal checks and
     * uploads.
     */
    public AlarmSubmitDetailModel submitModel;

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // getExtras() is not null-checked, so the starting intent must carry extras.
        totalModel = (AlarmDetailTotalModel) getIntent().getExtras().getSerializable("serial_key");

        detailList = new ArrayList<>();
        submitModel = new AlarmSubmitDetailModel();
        detailList.add(submitModel);

        adapter = new AlarmSubmitAdapter(R.layout.item_alarm_deal_submit_detail_layout, detailList);
    }

    @Override
    public TitleManager.Builder configTitle(TitleManager.Builder builder) {
        builder.setTitle(getResources().getString(R.string.alarm_deal));
        builder.setBackVisible(true);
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
        // The equipment id is passed directly as a drawable resource id.
        iconImg.setImageResource(totalModel.getEquipmentId());
        alarmTypeNameTxt.setText(totalModel.getEquipmentName());
        noTxt.setText(totalModel.getNumber());

        contentTxt.setText(totalModel.getAlarmName());
        locationTxt.setText(totalModel.getAddress());
        // The start time is reformatted from INPUT_FORMAT to OUTPUT_FORMAT for display.
        timeTxt.setText(DateFormatUtils.format(totalModel.getAlarmStartTime(), DateFormatUtils.INPUT_FORMAT, DateFormatUtils.OUTPUT_FORMAT));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        feetRecyclerView.setLayoutManager(layoutManager);
        feetRecyclerView.setAdapter(adapter);
    }

    /**
     * Checks that both a picture and a note are present; if either is empty it shows a toast and
     * sends nothing. It then builds the request from the alarm history id and the note. The
     * picture upload is chained ahead of the submit call, so the submit goes out only after the
     * upload emits its result.
     */
    public final void submitDeal() {
        if (TextUtils.isEmpty(submitModel.getImageUrl())) {
            ToastUtil.makeText(this, "请选择图片").show();
            return;
        }

        if (TextUtils.isEmpty(submitModel.getDealMsg())) {
            ToastUtil.makeText(this, "请输入处理意见").show();
            return;
        }

        // Declared final so the flatMap below can add "url" to it once the upload finishes.
        final CernoHttpCommonRequest request = new CernoHttpCommonRequest();

        request.put("alarmHistoryId", totalModel.getAlarmHistoryId());
        request.put("solution", submitModel.getDealMsg());

        // The uploaded picture's result goes into the request as "url" before it is sent
        Observable<AlarmSubmitDetailModel> alarmDetialObservable =
                uploadImage(Uri.fromFile(new File(submitModel.getImageUrl())))
                        .flatMap(new Function<Integer, ObservableSource<AlarmSubmitDetailModel>>() {
                            @Override
                            public ObservableSource<AlarmSubmitDetailModel> apply(Integer integer) throws Exception {
                                request.put("url", integer);
                                return RemoteApi.getInstance().getAlarmSubmitDetail(request.toRequestBody());
                            }
                        });

        // The success handler merges the server reply with the local alarm and picture data into
        // one summary for the next screen.
        RxUtils.subscribeTo(alarmDetialObservable, new DialogSubscriber<AlarmSubmitDetailModel>(this) {
            @Override
            public void onNext(AlarmSubmitDetailModel model) {
                super.onNext(model);
                Bundle bundle = new Bundle();
                AlarmSubmitResultDetailModel bean = new AlarmSubmitResultDetailModel();
                // The solution, handler and deal time come from the server reply. Equipment, alarm
                // name, start time and number come from totalModel. The image url is the local
                // file path, not the upload result.
                bean.setSubmitMsg(model.getSolution());
                bean.setEquipmentId(totalModel.getEquipmentId());
                bean.setEquipmentName(totalModel.getEquipmentName());
                bean.setDealPerson(model.getCreateBy());
                bean.setAlarmName(totalModel.getAlarmName());
                bean.setOccurTime(totalModel.getAlarmStartTime());
                bean.setDealTime(model.getCreatedDate());
                bean.setNumber(totalModel.getNumber());
                bean.setImageUrl(submitModel.getImageUrl());
                bundle.putSerializable("serial_key", bean);
                Intent intent = new Intent(AlarmDealSubmitActivity.this, AlarmDealSubmitDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // finish removes this screen, so going back from the detail screen skips past it.
                finish();
            }
        });
    }

    // Compresses the picture at the given uri (falling back to the original file) and uploads it
    public final Observable<Integer> uploadImage(final Uri uri) {
        // The uri is resolved to a path here for compression, and resolved again inside map to
        // provide the fallback.
        return Observable.just(UriPathUtils.getPath(this, uri))
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        final Luban.Builder builder = Luban.with(AlarmDealSubmitActivity.this);
                        // Passes the size threshold to Luban's ignoreBy, so pictures below it are
                        // not compressed.
                        builder.ignoreBy(10 * 1000);
                        builder.load(s);
                        List<File> files = builder.get();
                        String orikFile = UriPathUtils.getPath(AlarmDealSubmitActivity.this, uri);
                        // If Luban returns no file, or a null list, the original path is uploaded
                        // instead; otherwise the first compressed file is used.
                        return files != null && files.size() > 0 ? files.get(0).getAbsolutePath() : orikFile;
                    }
                })
                .flatMap(new Function<String, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(final String s) throws Exception {
                        // Uploads the chosen path with progressListener. The Integer it emits
                        // becomes "url" in submitDeal.
                        return RemoteApi.getInstance().uploadImage("Buket", s, progressListener);
                    }
                });
    }

    /**
     * Progress callback passed to every upload; it ignores all updates.
     */
    public ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(long progress, long total) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("onActivityResult " + resultCode + "," + requestCode);
        // The request code is not checked, so any RESULT_OK result is treated as a picture choice
        // read from "string_key". Other results keep the previous picture. notifyDataSetChanged
        // redraws the row.
        if (resultCode == RESULT_OK) {
            final String imgUrl = data.getStringExtra("string_key");
            detailList.get(0).setImageUrl(imgUrl);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // initData registers only submitBtn with this listener, and only that id triggers a
        // submit.
        int id = v.getId();
        if (R.id.submitBtn == id) {
            submitDeal();
        }
    }
}
