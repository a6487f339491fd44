/*
 * Shows the result of an alarm's handling, from one of two sources. One is a summary passed under
 * "serial_key" right after a submit; the other is a record fetched for an alarm passed under
 * "alarm_detail". initBeforeLayout decides which source applies. initView then either fills the
 * header at once or calls loadDetail, which converts the server reply into the same summary type
 * before calling fillViews. resultList backs the adapter, so each added summary becomes a row. The
 * loading and error views are enabled, and onReload repeats the fetch.
 */
package com.eltalix.vanke.activity.alarm;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.alarm.AlarmDealDetailModel;
import com.eltalix.vanke.model.alarm.AlarmDetailTotalModel;
import com.eltalix.vanke.model.alarm.AlarmSubmitResultDetailModel;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import app.adapter.AlarmSubmitResultAdapter;
import app.map.geo.DateFormatUtils;
import app.listener.registry.LatLongNotifier;
import app.network.RemoteApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;

import net.gtr.framework.rx.view.TitleManager;

import base.mvp.core.annotation.ContentLayout;

/**
 * 告警处理
 */
@ContentLayout(R.layout.activity_alarm_submit_detail_layout)
public class AlarmDealSubmitDetailActivity extends BaseActivity {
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


    public AlarmSubmitResultAdapter adapter;
    /**
     * Summary shown in the header. After initBeforeLayout it is non-null only on the submit path,
     * which is what initView tests.
     */
    public AlarmSubmitResultDetailModel resultModel;
    public List<AlarmSubmitResultDetailModel> resultList;
    /**
     * Set only when "serial_key" is absent. Its ids are the fetch parameters, and fillViews treats
     * its presence as the sign of the fetch path.
     */
    public AlarmDetailTotalModel totalModel;

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        final Bundle bundle = getIntent().getExtras();
        resultList = new ArrayList<>();
        // Without extras, neither resultModel nor totalModel is set.
        if (bundle != null) {
            if (getIntent().getExtras().containsKey("serial_key")) {
                resultModel = (AlarmSubmitResultDetailModel) getIntent().getExtras().getSerializable("serial_key");
                getIntent().getExtras().getString("string_key");
                resultList.add(resultModel);
            } else {
                totalModel = (AlarmDetailTotalModel) bundle.getSerializable("alarm_detail");
            }
        }

        // Adapter over resultList, which stays empty until a summary is added.
        adapter = new AlarmSubmitResultAdapter(R.layout.item_alarm_deal_submit_result_detail_layout, resultList);
    }

    @Override
    public TitleManager.Builder configTitle(TitleManager.Builder builder) {
        builder.setTitle(getResources().getString(R.string.alarm_deal));
        builder.setBackVisible(true);
        return builder;
    }

    @Override
    public void initView() {
        super.initView();
        // A passed-in summary is shown at once; otherwise the record is fetched first.
        if (resultModel != null) {
            fillViews();
        } else {
            loadDetail();
        }
    }

    @Override
    public boolean useLoadingView() {
        return true;
    }

    @Override
    public void onReload() {
        super.onReload();
        loadDetail();
    }

    @Override
    public boolean useErrorView() {
        return true;
    }

    public final void loadDetail() {
        // The query uses the alarm history id and subject catalog id from totalModel, so
        // totalModel must be set here.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("alarmHistoryId", totalModel.getAlarmHistoryId());
        map.put("subjectCatalogId", totalModel.getSubjectCatalogId());
        Observable<AlarmDealDetailModel> alarmDetialObservable = RemoteApi.getInstance().getAlarmDealDetail(map);

        DialogSubscriber<AlarmDealDetailModel> subscriber = new DialogSubscriber<AlarmDealDetailModel>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(AlarmDealDetailModel model) {
                super.onNext(model);
                Bundle bundle = new Bundle();

                // intentAlarmDetail turns the reply into the same summary type the submit path
                // passes in, so fillViews can serve both paths.
                resultModel = AlarmSubmitResultDetailModel.intentAlarmDetail(model);
                resultList.add(resultModel);

                fillViews();
            }
        };
        // Ties the subscriber to this activity and turns off its loading display.
        subscriber.setView(this);
        subscriber.setShowLoading(false);
        RxUtils.subscribeTo(alarmDetialObservable, subscriber);
    }

    public final void fillViews() {
        // As on the submit screen, the equipment id is used as a drawable resource id.
        iconImg.setImageResource(resultModel.getEquipmentId());
        alarmTypeNameTxt.setText(resultModel.getEquipmentName());
        noTxt.setText(resultModel.getNumber());
        contentTxt.setText(resultModel.getAlarmName());
        locationTxt.setText(resultModel.getLocation());

        // The time shown here is the deal time, not the alarm start time.
        timeTxt.setText(DateFormatUtils.format(resultModel.getDealTime(), DateFormatUtils.INPUT_FORMAT, DateFormatUtils.OUTPUT_FORMAT));

        // Opened right after a submit rather than from an alarm's details
        if (null == totalModel) {
            LatLongNotifier.getInstance().dispatchUpdates();
        }

        // The list is attached only when a summary is ready, not in initView, so on the fetch path
        // it is wired after the data arrives.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        feetRecyclerView.setLayoutManager(layoutManager);
        feetRecyclerView.setAdapter(adapter);
    }
}
