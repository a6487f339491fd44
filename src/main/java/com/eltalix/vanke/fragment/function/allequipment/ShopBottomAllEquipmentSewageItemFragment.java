/*
 * Child list fragment that shows the records handed to it under "serial_key" and reports a tapped
 * record, with its floor, to the listener. The adapter wraps dataList itself, so refreshData swaps
 * the content in place and notifies. ShopBottomAllEquipmentFragment creates it once and then calls
 * refreshData on each selection change.
 */
package com.eltalix.vanke.fragment.function.allequipment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.BaseBottomListSheetFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.adapter.HomeEquipmentAdapter;
import app.decoration.DividerItemDecoration;

import java.util.List;

import base.mvp.core.annotation.ContentLayout;
import common.util.Logger;

@ContentLayout(R.layout.fragment_bottom_all_equipment_item_layout)
public class ShopBottomAllEquipmentSewageItemFragment extends BaseBottomListSheetFragment {
    @BindView(R.id.feetRecyclerView)
    public RecyclerView feetRecyclerView;
    public HomeEquipmentAdapter adapter;
    public List<HomeAllDataDetailModel> dataList;

    @Override
    public void readArguments() {
        super.readArguments();
        dataList = (List<HomeAllDataDetailModel>) getArguments().getSerializable("serial_key");
        // Adapter and fragment share this list object, and refreshData depends on that to show new
        // rows.
        adapter = new HomeEquipmentAdapter(R.layout.item_shop_all_equipment_sewage_pump_statistic_detail_type, dataList);
    }


    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter clickedAdapter, View view, int i) {
                // Logs whether the listener is missing before the null check.
                Logger.debug("initListener == " + (null == listener));
                if (listener != null) {
                    // i indexes dataList, which matches the adapter rows because both use the same
                    // list.
                    listener.onItemSelected(dataList.get(i), dataList.get(i).getParam().getFloor());
                }
            }
        });
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        feetRecyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        feetRecyclerView.addItemDecoration(new DividerItemDecoration(getHostActivity(), LinearLayoutManager.HORIZONTAL,
                (int) getHostActivity().getResources().getDimension(R.dimen.dimen_1),
                getHostActivity().getResources().getColor(R.color.all_line_color),
                (int) getHostActivity().getResources().getDimension(R.dimen.dimen_10),
                (int) getHostActivity().getResources().getDimension(R.dimen.dimen_10)));
        feetRecyclerView.setAdapter(adapter);
    }

    /**
     * Must be called after readArguments has set dataList. The collection must not be dataList
     * itself, since clear would empty it before addAll copies anything.
     */
    public void refreshData(List<HomeAllDataDetailModel> collection) {
        dataList.clear();
        dataList.addAll(collection);
        adapter.notifyDataSetChanged();
    }
}
