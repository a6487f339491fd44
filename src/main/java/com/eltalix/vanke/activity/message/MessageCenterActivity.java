/*
 * Lists push-history messages in a pull-to-refresh list and opens the matching detail screen when
 * one is tapped. The activity is the AlarmHistoryView for an injected AlarmHistoryPresenter. It
 * hands the presenter its adapter, refresh layout and request map, forwards refresh and load-more
 * gestures, and receives results through callbacks such as showEmpty and onAlarmDealDetailLoaded.
 * Tapping an alarm item asks the presenter for details, which arrive in onAlarmDealDetailLoaded;
 * tapping any other item opens the close-shop detail screen at once.
 */
package com.eltalix.vanke.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltalix.vanke.BaseMvpActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.alarm.AlarmDealSubmitDetailActivity;
import com.eltalix.vanke.activity.alarm.AlarmDetailActivity;
import com.eltalix.vanke.activity.closeshop.CloseShopApplyDetailActivity;
import com.eltalix.vanke.model.alarm.AlarmDealDetailModel;
import com.eltalix.vanke.model.alarm.AlarmDetailTotalModel;
import com.eltalix.vanke.model.closeshop.CloseShopListDetailModel;
import com.eltalix.vanke.model.push.HistoryPushContentModel;
import com.eltalix.vanke.model.push.HistoryPushModel;
import com.eltalix.vanke.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.adapter.HistoryPushAdapter;
import app.view.AlarmHistoryView;
import app.decoration.DividerItemDecoration;
import app.presenter.AlarmHistoryPresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import base.mvp.core.annotation.ContentLayout;
import core.common.rx.mvp.adapter.PageAdapter;

import net.gtr.framework.rx.view.TitleManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

@ContentLayout(R.layout.activity_message_center)
public class MessageCenterActivity extends BaseMvpActivity<AlarmHistoryPresenter> implements View.OnClickListener, AlarmHistoryView {

    @BindView(R.id.feetRecyclerView)public FeedRootRecyclerView feetRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noDataTxt)public TextView noDataTxt;

    /**
     * getAdapter also returns this as the PageAdapter, so the presenter fills and pages this same
     * adapter.
     */
    public HistoryPushAdapter messageAdapter;


    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        List<HistoryPushModel.ResultBean> introductions = new ArrayList<HistoryPushModel.ResultBean>();
        // Starts empty; rows appear only after the presenter loads history.
        messageAdapter =new HistoryPushAdapter(R.layout.item_message_list_layout,introductions);
    }

    @Override
    public TitleManager.Builder configTitle(TitleManager.Builder manager) {
        manager.setTitle(getResources().getString(R.string.message_center));
        return manager;
    }

    @Override
    public void initData() {
        super.initData();
        smartRefreshLayout.setEnableRefresh(true);

        smartRefreshLayout.setEnableLoadMore(true);
        // Load more is enabled but not automatic, so the next page is requested only when the user
        // pulls up at the bottom.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);
        smartRefreshLayout.setEnableOverScrollBounce(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //页面刷新
                presenter.refreshHistory();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                presenter.loadMoreHistory();
            }
        });

        this.messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so position indexes the list the
                // presenter last filled.
                HistoryPushModel.ResultBean historyModel=messageAdapter.getData().get(position);
                // title "1" marks an alarm push, anything else a close-shop push
                if(historyModel.getTitle().equals("1")){
                    Gson gson =new Gson();
                    HistoryPushContentModel contentModel=gson.fromJson(historyModel.getContent(),HistoryPushContentModel.class);
                    // The ids from the parsed content become strings by concatenation with ""
                    // before they are passed. The screen opens later, from
                    // onAlarmDealDetailLoaded.
                    presenter.loadAlarmDealDetail(""+contentModel.getHistoryId(),""+contentModel.getId());
                }else {
                    Gson gson =new Gson();
                    HistoryPushContentModel contentModel=gson.fromJson(historyModel.getContent(),HistoryPushContentModel.class);
                    // Only the id is set on this model; the detail screen receives it under
                    // "serial_key", along with the int 1 under "int_key".
                    CloseShopListDetailModel.ResultBean.ValueBean temoModel=new CloseShopListDetailModel.ResultBean.ValueBean();
                    temoModel.setId(contentModel.getCloseStoreId());
                    Intent intent =new Intent(MessageCenterActivity.this, CloseShopApplyDetailActivity.class);
                    Bundle bundle= new Bundle();
                    bundle.putInt("int_key",1);
                    bundle.putSerializable("serial_key",temoModel);
                    intent.putExtras(bundle);
                    MessageCenterActivity.this.startActivity(intent);
                }
            }
        });

    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        // Exposes the bound refresh layout through the AlarmHistoryView contract.
        return this.smartRefreshLayout;
    }

    @Override
    public void initView() {
        super.initView();
        feetRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, 0,(int) this.getResources().getDimension(R.dimen.dimen_1),this.getResources().getColor(R.color.all_line_color));
        decoration.setDrawLastDivider(false);
        feetRecyclerView.addItemDecoration(decoration);
        feetRecyclerView.setAdapter(messageAdapter);
        // Runs after the adapter is attached, so the first page fills the visible list; presenter
        // must already be set at this point.
        presenter.refreshHistory();
    }

    @Override
    public PageAdapter<HistoryPushModel.ResultBean> getAdapter() {
        // Returns the same adapter that the list shows, so pages the presenter adds appear
        // directly.
        return messageAdapter;
    }

    @Override
    public Map getRequest() {
        // No parameters are added; a TreeMap would keep any later keys in sorted order.
        Map<String, String>params=new TreeMap<>();
        return params;
    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void resetPaging() {

    }

    public void onLoadMoreFinish() {

    }

    @Override
    public void showEmpty(boolean hasData) {
        // The notice is shown when the argument is true and hidden when it is false.
        if(hasData){
           noDataTxt.setVisibility(View.VISIBLE);
        }else {
            noDataTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHasMore(boolean hasData) {

    }

    public void onRequestError() {

    }

    @Override
    public void initPresenter() {
        // Supplies presenter through component injection; every presenter call in this class
        // depends on it.
        initComponent().injectMessageCenter(this);
    }

    @Override
    public void onClick(View v) {
        int viewId=v.getId();
        switch (viewId){

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAlarmDealDetailLoaded(AlarmDealDetailModel alarmDealDetailModel) {
        AlarmDetailTotalModel alarmDetailModel= AlarmDetailTotalModel.intentAlarmDetailTotalModel(alarmDealDetailModel);
        Bundle bundle=new Bundle();
        // Check status 4 opens AlarmDetailActivity with the model under "serial_key"; any other
        // status opens AlarmDealSubmitDetailActivity under "alarm_detail", so each target reads
        // its own key.
        if(alarmDealDetailModel.getCheckStatus()==4) {
            bundle.putSerializable("serial_key", alarmDetailModel);
            Intent temoIntent = new Intent(this, AlarmDetailActivity.class);
            temoIntent.putExtras(bundle);
            startActivity(temoIntent);
        }else {
            bundle.putSerializable("alarm_detail", alarmDetailModel);
            Intent temoIntent =new Intent(this, AlarmDealSubmitDetailActivity.class);
            temoIntent.putExtras(bundle);
            startActivity(temoIntent);
        }
    }
}
