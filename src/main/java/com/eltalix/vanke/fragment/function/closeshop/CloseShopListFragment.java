/*
 * Shows a paged, status-filtered list in a RecyclerView inside a SmartRefreshLayout and opens a
 * detail screen for rows of item type 1. readArguments reads the list type and project id string
 * from the arguments, registers with NotificationHub and creates the adapter. initListener and
 * initView(Bundle) then wire that adapter to the click handlers and the list view. getRequest
 * turns listType and projectId into each page request, and the presenter is asked to load on
 * onResumeRefresh, reloadData and the refresh and load-more callbacks. onDestroy undoes the hub
 * registration and releases headerCallBack when one is set.
 */
package com.eltalix.vanke.fragment.function.closeshop;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.closeshop.CloseShopApplyDetailActivity;
import com.eltalix.vanke.fragment.BaseMvpFragment;
import com.eltalix.vanke.model.closeshop.CloseShopListDetailModel;
import com.eltalix.vanke.model.closeshop.CloseShopPageRequest;
import com.eltalix.vanke.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.adapter.CloseShopListAdapter;
import app.listener.NotificationObserver;
import app.decoration.DividerItemDecoration;
import app.home.list.PagePresenter;
import app.listener.registry.NotificationHub;
import app.presenter.CloseShopListPresenter;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.mvp.core.annotation.ContentLayout;
import common.util.DensityUtils;
import core.common.rx.mvp.adapter.PageAdapter;
import common.util.Logger;

import net.arvin.itemdecorationhelper.DefaultHeaderCallBack;
import net.gtr.framework.rx.request.CernoHttpPageRequest;

@ContentLayout(R.layout.fragment_close_apply_list_layout)
public class CloseShopListFragment extends BaseMvpFragment<CloseShopListPresenter> implements PagePresenter.PageView, NotificationObserver {
    /**
     * Released in onDestroy only when it is non-null.
     */
    public DefaultHeaderCallBack headerCallBack;
    private SparseArray<String> classifys = new SparseArray<>();
    public List<CloseShopListDetailModel> details = new ArrayList<>();
    //索引列tag
    public List<String> sectionNames = new ArrayList<>();
    //key是section Map的value 是item的position
    public Map<String, Integer> sectionIndexMap = new HashMap<>();
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    public CloseShopListAdapter adapter;
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;
    /**
     * Used as the project id only until readArguments replaces it from the arguments.
     */
    public String projectId = "-1";
    @BindView(R.id.noDataTxt)
    public TextView noDataTxt;
    /**
     * Selects the status filter in getRequest: 0 sends "0","1","2", 1 sends "1", and any other
     * value sends "2"; a missing "int_key" gives 0.
     */
    public int listType = 0;

    @Override
    public void initView() {
        buildComponent().injectCloseShopList(this);
    }

    /**
     * For each distinct section in details, records the index of its first row and appends the
     * section to sectionNames in first-seen order. Example: sections X, Y, X, Z give {X=0, Y=1,
     * Z=3} and [X, Y, Z]. Later rows never move a section's index, and fresh collections replace
     * the old ones on every call.
     */
    public final void buildSectionIndex() {
        sectionIndexMap = new HashMap<>();
        sectionNames = new ArrayList<>();
        for (int index = 0; index < details.size(); index++) {
            String section = details.get(index).getSection();
            if (!sectionIndexMap.containsKey(section)) {
                sectionIndexMap.put(section, index);
                sectionNames.add(section);
            }
        }

    }

    @Override
    public void readArguments() {
        super.readArguments();
        // Paired with unregister in onDestroy so the hub stops holding this fragment once it is
        // destroyed.
        NotificationHub.getInstance().register(this);
        listType = getArguments().getInt("int_key");
        // A missing "string_key" gives null, which getRequest then passes on as the project id.
        projectId = getArguments().getString("string_key");
        // Must exist before initListener and initView(Bundle), which both dereference adapter.
        adapter = new CloseShopListAdapter(new ArrayList<>());
        buildSectionIndex();
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Logger.log("closeShopListAdapter " + position);
                // Fetched from the fragment's adapter and cast to ValueBean; a row of another
                // class would throw ClassCastException.
                CloseShopListDetailModel.ResultBean.ValueBean item = (CloseShopListDetailModel.ResultBean.ValueBean) CloseShopListFragment.this.adapter.getData().get(position);

                if (item != null) {
                    // Only type 1 rows open the detail screen; other types and null entries are
                    // ignored.
                    if (item.getItemType() == 1) {
                        Intent intent = new Intent(getHostActivity(), CloseShopApplyDetailActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("serial_key", item);
                        // The bean goes under "serial_key" and the constant 1 under "int_key" in
                        // the extras handed to the detail activity.
                        b.putInt("int_key", 1);
                        intent.putExtras(b);
                        startActivity(intent);
                    }
                }
            }
        });
        // Both callbacks go to the presenter: a full load on refresh and the next page on
        // load-more.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadCloseShops();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMoreCloseShops();
            }
        });
    }


    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }


    @Override
    public boolean hasLoadingLayout() {
        return true;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean hasStateLayout() {
        return true;
    }

    @Override
    public void showEmpty(boolean flag) {
        // GONE removes the hint from the layout while rows exist.
        if (flag) {
            noDataTxt.setVisibility(View.VISIBLE);
        } else {
            noDataTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(Bundle b) {
        super.initView(b);
        // Pull-to-refresh is off and auto load-more is off, so further pages load only when the
        // user pulls up at the end of the list.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);
        smartRefreshLayout.setEnableOverScrollBounce(true);
        LinearLayoutManager ms = new LinearLayoutManager(getHostActivity());
        feetRecyclerView.setLayoutManager(ms);
        feetRecyclerView.setAdapter(adapter);
        feetRecyclerView.addItemDecoration(new DividerItemDecoration(getHostActivity(), 0, DensityUtils.dp2px(1.0F), getResources().getColor(R.color.all_line_color), DensityUtils.dp2px(15.0F), DensityUtils.dp2px(15.0F)));

        // Links the BaseQuickAdapter to this RecyclerView after setAdapter, as its view-dependent
        // features require.
        adapter.bindToRecyclerView(feetRecyclerView);
    }


    @Override
    public void resetPaging() {


    }

    @Override
    public CernoHttpPageRequest getRequest() {
        // Example: listType 1 with projectId "7" gives status ["1"] and projectId "7"; projectId
        // is sent as it stands, even when it is still "-1" or null.
        CloseShopPageRequest request = new CloseShopPageRequest();
        List<String> status = new ArrayList<>();
        if (listType == 0) {
            status.add(String.valueOf(0));
            status.add(String.valueOf(1));
            status.add(String.valueOf(2));
        } else if (listType == 1) {
            status.add(String.valueOf(1));
        } else {
            status.add(String.valueOf(2));
        }
        request.setStatus(status);
        request.setProjectId(projectId);
        return request;
    }

    @Override
    public void setHasMore(boolean hasMore) {
    }

    @Override
    public PageAdapter<MultiItemEntity> getAdapter() {
        return adapter;
    }

    @Override
    public void onResumeRefresh() {
        super.onResumeRefresh();
        // Each resume-refresh reloads through the presenter after the base class handling.
        presenter.loadCloseShops();
    }

    @Override
    public void reloadData() {
        Logger.log("notificationAll =");
        presenter.loadCloseShops();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationHub.getInstance().unregister(this);
        // Releases the header callback only if one was attached.
        if (headerCallBack != null)
            headerCallBack.release();
    }
}
