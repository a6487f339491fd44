/*
 * Lists one floor's details handed over by ShopBottomAllMonitorAreaFragment and reports taps back
 * through the inherited listener. readArguments takes the list from "serial_key" and builds the
 * adapter, initListener forwards a tapped entry with its floor, and initView lays the list out
 * vertically and shows a notice when the list is empty.
 */
package com.eltalix.vanke.fragment.function.allequipment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.BaseBottomListSheetFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import app.adapter.HomeAllDataNoIconAdapter;
import app.decoration.DividerItemDecoration;
import base.mvp.core.annotation.ContentLayout;
import common.util.DensityUtils;

import java.util.List;

@ContentLayout(R.layout.fragment_shop_bottom_all_monitor_area_item)
public class ShopBottomAllMonitorAreaItemFragment extends BaseBottomListSheetFragment {
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;
    @BindView(R.id.noDataNoticeTxt)
    public TextView noDataNoticeTxt;


    public HomeAllDataNoIconAdapter detailAdapter;
    public List<HomeAllDataDetailModel> details;

    @Override
    public void readArguments() {
        super.readArguments();
        details = (List<HomeAllDataDetailModel>) getArguments().getSerializable("serial_key");
        detailAdapter = new HomeAllDataNoIconAdapter(R.layout.item_shop_all_equipment_monitor_statistic_detail_type, details);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The adapter is backed by the same list, so position indexes details directly; nothing is
        // sent when no listener was set.
        detailAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) {
                listener.onItemSelected(details.get(position), details.get(position).getParam().getFloor());
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        feetRecyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        // The divider uses the dimen_1 size and all_line_color, with two 10 dp arguments converted
        // to pixels by DensityUtils.
        feetRecyclerView.addItemDecoration(new DividerItemDecoration(getHostContext(), 0, (int) getHostContext().getResources().getDimension(R.dimen.dimen_1), getHostContext().getResources().getColor(R.color.all_line_color), DensityUtils.dp2px(10), DensityUtils.dp2px(10)));
        feetRecyclerView.setAdapter(detailAdapter);
        // Only turns the notice on; the list stays attached, just empty.
        if (details.size() == 0) {
            noDataNoticeTxt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
