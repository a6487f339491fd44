/*
 * Shows a paged, status-filtered list in a RecyclerView inside a SmartRefreshLayout and opens a
 * result screen when certain items are tapped. readArguments reads the list type and project from
 * the fragment arguments, registers with NotificationHub and creates the adapter. initListener
 * then wires that adapter to the click and load-more handlers, and initView(Bundle) attaches it to
 * the list view. getRequest turns listType and project into the status list and project id of each
 * page request, and the presenter is asked to load on setProject, onResumeRefresh, reloadData and
 * the refresh and load-more callbacks. The hub registration made in readArguments is undone in
 * onDestroy.
 */
package com.eltalix.vanke.fragment.function.closeshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.closeshop.CloseShopCheckSubmitResultActivity;
import com.eltalix.vanke.fragment.BaseMvpFragment;
import com.eltalix.vanke.model.closeshop.CloseShopCheckListDetailModel;
import com.eltalix.vanke.model.closeshop.CloseShopListDetailModel;
import com.eltalix.vanke.model.closeshop.CloseShopPageRequest;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.adapter.CloseShopDealListAdapter;
import app.listener.NotificationObserver;
import app.decoration.DividerItemDecoration;
import app.home.list.PagePresenter;
import app.listener.registry.NotificationHub;
import app.presenter.CloseShopSearchPresenter;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.mvp.core.annotation.ContentLayout;
import common.util.DensityUtils;
import core.common.rx.mvp.adapter.PageAdapter;
import common.util.Logger;

import net.gtr.framework.rx.request.CernoHttpPageRequest;

@ContentLayout(R.layout.fragment_close_apply_check_list_layout)
public class CloseShopCheckListFragment extends BaseMvpFragment<CloseShopSearchPresenter> implements NotificationObserver, PagePresenter.PageView {
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;
    public CloseShopDealListAdapter adapter;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noDataTxt)
    public TextView noDataTxt;

    /**
     * buildSectionIndex reads each row's section from this list.
     */
    public List<CloseShopCheckListDetailModel> details = new ArrayList<>();
    //索引列tag
    public List<String> sectionNames = new ArrayList<>();
    //key是section Map的value 是item的position
    public Map<String, Integer> sectionIndexMap = new HashMap<>();
    /**
     * Selects the status filter in getRequest: 0 sends "0","1","2", 1 sends "1", and any other
     * value sends "2"; it is read from "int_key", which yields 0 when the key is absent.
     */
    public int listType = 0;
    /**
     * Optional project filter; while it is null, getRequest sends no project id.
     */
    public HomeAllProjectDetail.ResultBean project;

    @Override
    public void initView() {
        // Hands this fragment to the component for injection before any presenter call is made.
        buildComponent().injectCloseShopCheckList(this);
    }

    /**
     * Swaps the project filter and reloads at once, so the next request built by getRequest
     * carries the new project's id.
     */
    public void setProject(HomeAllProjectDetail.ResultBean project) {
        this.project = project;
        presenter.loadCloseShops();
    }

    /**
     * For each distinct section in details, records the index of its first row and appends the
     * section to sectionNames in first-seen order. Example: sections A, A, B, A give map {A=0,
     * B=2} and names [A, B]. Fresh collections replace the old ones on every call, and an empty
     * details gives both empty.
     */
    public final void buildSectionIndex() {
        sectionIndexMap = new HashMap<>();
        sectionNames = new ArrayList<>();
        for (int index = 0; index < details.size(); index++) {
            String section = details.get(index).getSection();
            // Only the first occurrence counts, so later rows of a section never move its index; a
            // null section is stored under the null key, as HashMap allows.
            if (!sectionIndexMap.containsKey(section)) {
                sectionIndexMap.put(section, index);
                sectionNames.add(section);
            }
        }

    }

    @Override
    public void readArguments() {
        super.readArguments();
        // Paired with unregister in onDestroy so the hub does not keep a reference to a destroyed
        // fragment.
        NotificationHub.getInstance().register(this);
        // getArguments() must be non-null here; a missing "int_key" gives 0, the all-status
        // filter.
        listType = getArguments().getInt("int_key");
        // Casts whatever is stored under "serial_key"; a missing entry leaves project null.
        project = (HomeAllProjectDetail.ResultBean) getArguments().getSerializable("serial_key");
        // Created here because initListener and initView(Bundle) both dereference adapter, so this
        // must run before them.
        adapter = new CloseShopDealListAdapter(new ArrayList<>());
        buildSectionIndex();
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the fragment's own adapter rather than the callback parameter
                // and casts it to ValueBean; a row of another class would throw
                // ClassCastException.
                CloseShopListDetailModel.ResultBean.ValueBean valueBean = (CloseShopListDetailModel.ResultBean.ValueBean) CloseShopCheckListFragment.this.adapter.getData().get(position);
                // Tapping an item whose status is "0" does nothing; any other status opens the
                // result screen.
                if (!valueBean.getStatus().equals("0")) {

                    Intent i = new Intent(getHostActivity(), CloseShopCheckSubmitResultActivity.class);
                    Bundle b = new Bundle();
                    // The whole bean travels as a Serializable extra under "serial_key".
                    b.putSerializable("serial_key", valueBean);
                    Logger.log("valueBean === " + new Gson().toJson(valueBean));
                    i.putExtras(b);
                    getHostActivity().startActivity(i);

                }
            }
        });
        // Because pull-to-refresh is disabled in initView(Bundle), the user-driven path here is
        // load-more, which asks the presenter for the next page.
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
        Logger.log("noDataTxt == " + flag);
        // GONE rather than INVISIBLE, so the hint takes no space when rows exist.
        if (flag) {
            noDataTxt.setVisibility(View.VISIBLE);
        } else {
            noDataTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(Bundle b) {
        super.initView(b);
        // Refresh is off and load-more is on but not automatic, so a further page loads only when
        // the user pulls up at the end of the list.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);
        smartRefreshLayout.setEnableOverScrollBounce(true);
        LinearLayoutManager ms = new LinearLayoutManager(getHostActivity());
        feetRecyclerView.setLayoutManager(ms);
        feetRecyclerView.setAdapter(adapter);
        feetRecyclerView.addItemDecoration(new DividerItemDecoration(getHostActivity(), 0, DensityUtils.dp2px(1.0F), getResources().getColor(R.color.all_line_color), DensityUtils.dp2px(15.0F), DensityUtils.dp2px(15.0F)));

        // Links the BaseQuickAdapter to this RecyclerView after setAdapter, as the adapter's
        // view-dependent features require.
        adapter.bindToRecyclerView(feetRecyclerView);
    }


    @Override
    public void resetPaging() {


    }

    @Override
    public CernoHttpPageRequest getRequest() {
        // Builds a fresh request on every call. Example: with listType 2 and a project whose id is
        // 15, status is ["2"] and projectId is "15".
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
        if (project != null) {
            // Concatenation with "" turns the id into text whatever its type.
            request.setProjectId("" + project.getId());
        }
        request.setStatus(status);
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
        presenter.loadCloseShops();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in readArguments.
        NotificationHub.getInstance().unregister(this);
    }

}
