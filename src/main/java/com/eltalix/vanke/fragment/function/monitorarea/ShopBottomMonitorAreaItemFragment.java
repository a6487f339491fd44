/*
 * Shows one list of monitor-area items passed in through the arguments bundle: either the items of
 * one floor or the results of a search. readArguments reads the list and the search flag and
 * builds the adapter over that same list. initView puts the adapter in a vertical list with
 * dividers and shows a notice when the list is empty. initListener hands a tapped item and its
 * floor to the listener it shares with the parent sheet. Both of these use the adapter and
 * dataList, so they rely on readArguments having run first.
 */
package com.eltalix.vanke.fragment.function.monitorarea;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.BaseBottomListSheetFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.adapter.HomeAllDataMonitorAreaAdapter;
import app.decoration.DividerItemDecoration;

import java.util.List;

import base.mvp.core.annotation.ContentLayout;

/**
 * 按楼层或搜索结果展示监控区域列表
 */
@ContentLayout(R.layout.fragment_shop_bottom_monitor_area_item)
public class ShopBottomMonitorAreaItemFragment extends BaseBottomListSheetFragment {

    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;

    @BindView(R.id.noDataNoticeTxt)
    public TextView noDataNoticeTxt;

    public List<HomeAllDataDetailModel> dataList;
    public HomeAllDataMonitorAreaAdapter adapter;
    // 为 true 时列表内容为搜索结果
    public boolean searchMode;

    @Override
    public void readArguments() {
        super.readArguments();
        // Both ShopBottomMonitorAreaListFragment.selectTab and showSearchResultList fill
        // "serial_key" with the list to show.
        dataList = (List<HomeAllDataDetailModel>) getArguments().getSerializable("serial_key");
        // The flag is true only when showSearchResultList created this fragment; selectTab puts
        // false.
        searchMode = (boolean) getArguments().getSerializable("boolean_key");
        adapter = new HomeAllDataMonitorAreaAdapter(R.layout.item_shop_bottom_monitor_statistic_detail_type, dataList);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View v, int i) {
                if (listener != null) {
                    // Position i indexes dataList, the same list the adapter was built on, so the
                    // item and its floor both come from the tapped row.
                    listener.onItemSelected(dataList.get(i), dataList.get(i).getParam().getFloor());
                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        feetRecyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        final DividerItemDecoration divider = new DividerItemDecoration(getHostContext(), 0,
                (int) getHostContext().getResources().getDimension(R.dimen.dimen_1),
                getHostContext().getResources().getColor(R.color.home_line_car_divider_bg), 0, 0);
        // A divider is drawn below the last row as well, not only between rows.
        divider.setDrawLastDivider(true);
        feetRecyclerView.addItemDecoration(divider);
        feetRecyclerView.setAdapter(adapter);
        // With an empty list, searchMode picks the message: the search one for an empty search
        // result, the floor one for a floor with no monitor areas.
        if (dataList.size() == 0) {
            noDataNoticeTxt.setVisibility(View.VISIBLE);
            noDataNoticeTxt.setText(searchMode ? getHostContext().getResources().getString(R.string.search_bottom_no_data) : getHostContext().getResources().getString(R.string.floor_no_data));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
