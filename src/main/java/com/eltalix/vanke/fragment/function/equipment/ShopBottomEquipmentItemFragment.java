/*
 * Shows a vertical list of equipment entries inside a bottom sheet, with a notice when the list is
 * empty. readArguments takes the list from the arguments under "serial_key" and wraps that same
 * list object in a HomeCarAdapter. initView and refreshData then work on the list the adapter
 * already holds. refreshData swaps the contents in place and re-renders, and a tap on a row hands
 * the row's model and its param floor to the inherited listener.
 */
package com.eltalix.vanke.fragment.function.equipment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.fragment.BaseBottomListSheetFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.decoration.DividerItemDecoration;
import app.adapter.HomeCarAdapter;

import java.util.List;

import base.mvp.core.annotation.ContentLayout;

@ContentLayout(R.layout.fragment_shop_bottom_all_store_item)
public class ShopBottomEquipmentItemFragment extends BaseBottomListSheetFragment {


    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;

    @BindView(R.id.noDataNoticeTxt)
    public TextView noDataNoticeTxt;

    public HomeCarAdapter adapter;
    /**
     * This is the same list object the adapter was built with. refreshData changes its contents
     * rather than replacing it, so the adapter never needs a new list.
     */
    public List<HomeAllDataDetailModel> dataList;

    /**
     * initView reads this to choose the empty notice, while refreshData uses its own parameter of
     * the same name instead.
     */
    public boolean isSearching;

    public void refreshData(List<HomeAllDataDetailModel> data,boolean isSearching){
        // Clearing before copying means that passing dataList itself as data leaves the list
        // empty, and a null data throws at addAll.
        dataList.clear();
        dataList.addAll(data);
        adapter.notifyDataSetChanged();
        // When the list is empty, the search message shows if isSearching is true, otherwise the
        // floor message; any rows hide the notice.
        if (dataList.size() == 0) {
            noDataNoticeTxt.setVisibility(View.VISIBLE);
            noDataNoticeTxt.setText(isSearching? App.getInstance().getResources().getString(R.string.search_bottom_no_data): App.getInstance().getResources().getString(R.string.floor_no_data));
        } else {
            noDataNoticeTxt.setVisibility(View.GONE);
        }
    }


    @Override
    public void readArguments() {
        super.readArguments();
        // This is an unchecked cast, so the bundle entry must hold a List of
        // HomeAllDataDetailModel. initView and refreshData dereference this list, so it must be
        // present.
        dataList = (List<HomeAllDataDetailModel>) getArguments().getSerializable("serial_key");
        getArguments().getInt("int_key");
        adapter = new HomeCarAdapter(R.layout.item_shop_bottom_equipment_statistic_detail_type, dataList);
    }


    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(listener!=null){
                    // Passes the tapped model and the floor from its param, and does nothing while
                    // no listener is set.
                    listener.onItemSelected(dataList.get(position),dataList.get(position).getParam().getFloor());
                }
            }
        });
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        feetRecyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        // The divider thickness comes from dimen_1, converted to pixels by getDimension and
        // truncated to int.
        DividerItemDecoration bottomDecoration = new DividerItemDecoration(getHostContext(),
                0,
                (int) getHostContext().getResources().getDimension(R.dimen.dimen_1),
                getHostContext().getResources().getColor(R.color.home_line_car_divider_bg),
                0, 0);
        bottomDecoration.setDrawLastDivider(true);
        feetRecyclerView.addItemDecoration(bottomDecoration);
        feetRecyclerView.setAdapter(adapter);
        // This is the same empty check as refreshData, but the first render is driven by the
        // isSearching field.
        if (dataList.size() == 0) {
            noDataNoticeTxt.setVisibility(View.VISIBLE);
            noDataNoticeTxt.setText(isSearching? App.getInstance().getResources().getString(R.string.search_bottom_no_data): App.getInstance().getResources().getString(R.string.floor_no_data));
        } else {
            noDataNoticeTxt.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
