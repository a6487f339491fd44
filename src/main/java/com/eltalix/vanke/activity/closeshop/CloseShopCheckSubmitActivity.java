/*
 * Lets a reviewer read one close-shop application and submit a decision on it. The ValueBean from
 * the intent supplies the id used both to fetch the application detail and to post the decision.
 * loadApplyDetail turns the fetched detail into a single CloseShopCheckSubmitDetailModel row in
 * the adapter. submitCheck later reads the remark and status from that same row, sends them, and
 * on success hands over to CloseShopCheckSubmitResultActivity.
 */
package com.eltalix.vanke.activity.closeshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.closeshop.CloseShopApplyDetailModel;
import com.eltalix.vanke.model.closeshop.CloseShopCheckSubmitDetailModel;
import com.eltalix.vanke.model.closeshop.CloseShopListDetailModel;
import com.eltalix.vanke.uitls.MyGlideApp;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import app.adapter.CloseShopSubmitDetailAdapter;
import app.network.RemoteApi;

import io.reactivex.Observable;

import java.util.ArrayList;

import base.mvp.core.annotation.ContentLayout;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;
import common.util.ToastUtil;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import net.gtr.framework.rx.view.TitleManager;

import org.raphets.roundimageview.RoundImageView;

@ContentLayout(R.layout.activity_close_shop_apply_check_detail_submit_layput)
public class CloseShopCheckSubmitActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;
    @BindView(R.id.iconImg)
    public RoundImageView iconImg;
    @BindView(R.id.nameTxt)
    public TextView nameTxt;
    @BindView(R.id.locationTxt)
    public TextView locationTxt;
    @BindView(R.id.submitBtn)
    public Button submitBtn;
    public CloseShopSubmitDetailAdapter adapter;

    /**
     * Holds the id for both requests and is forwarded unchanged to the result screen.
     */
    public CloseShopListDetailModel.ResultBean.ValueBean checkValue;

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // Requires the starting intent to carry extras with a ValueBean under serial_key.
        checkValue = (CloseShopListDetailModel.ResultBean.ValueBean) getIntent().getExtras().getSerializable("serial_key");
        // Starts empty; loadApplyDetail fills in its only row.
        adapter = new CloseShopSubmitDetailAdapter(new ArrayList<>());
    }

    @Override
    public TitleManager.Builder configTitle(TitleManager.Builder builder) {
        builder.setTitle(getResources().getString(R.string.apply_check_submit_detail));
        builder.setTitleColor(R.color.gray_ff363a43);
        builder.setLeftIcon(R.drawable.ic_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        feetRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        feetRecyclerView.setAdapter(adapter);
        // The first load starts once the list is attached, so the row that arrives can be shown at
        // once.
        loadApplyDetail();
    }

    @Override
    public boolean useLoadingView() {
        return true;
    }

    @Override
    public boolean useErrorView() {
        return true;
    }

    /**
     * Retries the same detail request after a failed load.
     */
    @Override
    public void onReload() {
        super.onReload();
        loadApplyDetail();
    }

    public final void loadApplyDetail() {
        Observable observable = RemoteApi.getInstance().getCloseShopApplyDetail(checkValue.getId());
        DialogSubscriber<CloseShopApplyDetailModel> dialogSubscriber = new DialogSubscriber<CloseShopApplyDetailModel>(this) {
            @Override
            public void onNext(CloseShopApplyDetailModel mapResult) {
                super.onNext(mapResult);
                // The adapter is cleared and refilled with exactly one item, so a reload replaces
                // the row instead of appending one. submitCheck relies on this row being at index
                // 0.
                CloseShopCheckSubmitDetailModel item = CloseShopCheckSubmitDetailModel.intentCloseShopApply(mapResult);
                adapter.getData().clear();
                adapter.getData().add(item);
                adapter.notifyDataSetChanged();
                nameTxt.setText(mapResult.getName());
                locationTxt.setText(mapResult.getAddr());

                // The picture path is appended to a base file path read from system property
                // vanke.file.base, which has a default.
                MyGlideApp.loadProjectImage(CloseShopCheckSubmitActivity.this, System.getProperty("vanke.file.base", "https://oss.example/api/oss/v1.0/file/") + mapResult.getPicture(), iconImg);
            }
        };
        dialogSubscriber.setView(this);
        dialogSubscriber.setShowLoading(false);
        RxUtils.subscribeTo(observable, dialogSubscriber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitBtn:
                submitCheck();
                break;
        }
    }

    public void submitCheck() {
        // Relies on loadApplyDetail having placed the row at index 0; the input and status come
        // from that row after the user edits it.
        CloseShopCheckSubmitDetailModel item = (CloseShopCheckSubmitDetailModel) adapter.getData().get(0);
        // A blank remark stops the submission and shows a prompt instead.
        if (TextUtils.isEmpty(item.getInputStr())) {
            ToastUtil.makeText(this, "请输入审批意见").show();
            return;
        }
        // Posts the id, the reviewer's remark and the chosen status as the request body.
        CernoHttpCommonRequest cernoHttpCommonRequest = new CernoHttpCommonRequest();
        cernoHttpCommonRequest.put("id", checkValue.getId());
        cernoHttpCommonRequest.put("remark", item.getInputStr());
        cernoHttpCommonRequest.put("status", item.getCheckStatus());

        Observable observable = RemoteApi.getInstance().getCloseShopCheckSubmitDetail(cernoHttpCommonRequest.toRequestBody());
        DialogSubscriber<CloseShopCheckSubmitDetailModel> dialogSubscriber = new DialogSubscriber<CloseShopCheckSubmitDetailModel>(this) {
            @Override
            public void onNext(CloseShopCheckSubmitDetailModel mapResult) {
                super.onNext(mapResult);
                // After a successful post, the result screen receives the same ValueBean, and this
                // form is finished so Back does not return to it.
                Intent intent = new Intent(CloseShopCheckSubmitActivity.this, CloseShopCheckSubmitResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("serial_key", checkValue);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        };
        RxUtils.subscribeTo(observable, dialogSubscriber);
    }
}
