/*
 * Shows one list of items handed over by the parent sheet, either one floor's items or search
 * results, and reports a tapped item with its floor to the listener. readArguments must run before
 * initListener and initView, because both use the adapter and list it creates. When the list is
 * empty it shows a notice whose wording depends on the boolean_key argument.
 */
package com.eltalix.vanke.fragment.function.devops;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.BaseBottomListSheetFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import app.adapter.CarMonitorAdapter;
import app.decoration.DividerItemDecoration;
import base.mvp.core.annotation.ContentLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

@ContentLayout(R.layout.fragment_shop_bottom_all_dev_ops_item)
public class ShopBottomDevOpsListItemFragment extends BaseBottomListSheetFragment {

    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;
    @BindView(R.id.noDataNoticeTxt)
    public TextView noDataNoticeTxt;

    public CarMonitorAdapter adapter;
    public List<HomeAllDataDetailModel> items;
    /**
     * From boolean_key: true when the list holds search results, false (the default) for a floor.
     */
    public boolean searchMode;

    @Override
    public void readArguments() {
        super.readArguments();
        items = (List<HomeAllDataDetailModel>) getArguments().getSerializable("serial_key");
        searchMode = getArguments().getBoolean("boolean_key", false);
        // The adapter shares this same list, so a click position indexes straight into items.
        adapter = new CarMonitorAdapter(R.layout.item_shop_bottom_dev_ops_statistic_detail_type, items);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // listener is inherited and is set by the parent through setListener; with none
                // set, taps do nothing.
                if (listener != null) {
                    listener.onItemSelected(items.get(position), items.get(position).getParam().getFloor());
                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        feetRecyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        // The divider height is R.dimen.dimen_1 in pixels, truncated to an int.
        DividerItemDecoration divider = new DividerItemDecoration(getHostContext(),
                0,
                (int) (getHostContext().getResources().getDimension(R.dimen.dimen_1)),
                getHostContext().getResources().getColor(R.color.home_line_car_divider_bg),
                0,
                0);
        // Also draws a divider under the last row.
        divider.setDrawLastDivider(true);
        feetRecyclerView.addItemDecoration(divider);
        feetRecyclerView.setAdapter(adapter);

        // The notice is only ever made visible here, since each instance holds one fixed list.
        if (items.size() == 0) {
            noDataNoticeTxt.setVisibility(View.VISIBLE);
            noDataNoticeTxt.setText(searchMode ?
                    getHostContext().getResources().getString(R.string.search_bottom_no_data) :
                    getHostContext().getResources().getString(R.string.floor_no_data));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
