/*
 * Lazy-loading fragment that shows a fixed list of blank fire-item records in a RecyclerView with
 * dividers. readArguments builds ten rows from five new ShopBottomAllEquipmentFireItemDetailModel
 * objects and creates the adapter over them. initView attaches a vertical LinearLayoutManager, the
 * divider and the adapter. No click handling is set.
 */
package com.eltalix.vanke.fragment.function.allequipment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.BaseLazyFragment;
import com.eltalix.vanke.model.shop.bottomall.ShopBottomAllEquipmentFireItemDetailModel;

import app.adapter.ShopBottomAllEquipmentFireItemAdapter;
import app.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import base.mvp.core.annotation.ContentLayout;

@ContentLayout(R.layout.fragment_bottom_all_equipment_item_layout)
public class ShopBottomAllEquipmentIFireItemFragment extends BaseLazyFragment {

    @BindView(R.id.feetRecyclerView)
    public RecyclerView feetRecyclerView;

    public ShopBottomAllEquipmentFireItemAdapter adapter;

    @Override
    public void readArguments() {
        super.readArguments();

        // Placeholder rows; the list is then appended to itself, doubling them
        List<ShopBottomAllEquipmentFireItemDetailModel> list = new ArrayList<>();
        list.add(new ShopBottomAllEquipmentFireItemDetailModel());
        list.add(new ShopBottomAllEquipmentFireItemDetailModel());
        list.add(new ShopBottomAllEquipmentFireItemDetailModel());
        list.add(new ShopBottomAllEquipmentFireItemDetailModel());
        list.add(new ShopBottomAllEquipmentFireItemDetailModel());
        // ArrayList.addAll copies its argument to an array before appending, so adding the list to
        // itself ends with 10 entries, the same five objects each twice, rather than looping.
        list.addAll(list);
        // The adapter receives this local list, and no field of the fragment keeps it.
        adapter = new ShopBottomAllEquipmentFireItemAdapter(R.layout.item_shop_all_equipment_fire_pump_statistic_detail_type, list);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        feetRecyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // Same divider setup as the other lists here: dimen_1 size, all_line_color, and dimen_10
        // for both last arguments.
        feetRecyclerView.addItemDecoration(new DividerItemDecoration(getHostActivity(), LinearLayoutManager.HORIZONTAL,
                (int) getHostActivity().getResources().getDimension(R.dimen.dimen_1),
                getHostActivity().getResources().getColor(R.color.all_line_color),
                (int) getHostActivity().getResources().getDimension(R.dimen.dimen_10),
                (int) getHostActivity().getResources().getDimension(R.dimen.dimen_10)));
        feetRecyclerView.setAdapter(adapter);
    }
}
