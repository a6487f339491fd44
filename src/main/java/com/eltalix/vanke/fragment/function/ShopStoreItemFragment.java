/*
 * Shows the inherited detailModel as the single row of a vertical RecyclerView in a bottom-sheet
 * fragment, through CarAlarmAdapter and the store row layout.
 */
package com.eltalix.vanke.fragment.function;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.BaseBottomSheetFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;

import app.adapter.CarAlarmAdapter;

import java.util.ArrayList;
import java.util.List;

import base.mvp.core.annotation.ContentLayout;

@ContentLayout(R.layout.fragment_shop_store_item_layout)
public class ShopStoreItemFragment extends BaseBottomSheetFragment {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    public CarAlarmAdapter adapter;


    @Override
    public void readArguments() {
        super.readArguments();
        List<HomeAllDataDetailModel> list = new ArrayList<>();
        // One-element list, so this sheet always renders exactly one row for detailModel.
        list.add(detailModel);
        adapter = new CarAlarmAdapter(R.layout.item_optimized_shop_store_recycler_layout, list);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerview.setLayoutManager(new LinearLayoutManager(getHostContext()));
        // Assumes readArguments ran first; otherwise adapter is still null here.
        recyclerview.setAdapter(adapter);
    }

}
