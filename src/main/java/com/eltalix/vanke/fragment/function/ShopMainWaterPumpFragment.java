/*
 * Shows the inherited detailModel as the only row of a vertical RecyclerView in a bottom-sheet
 * fragment, building the adapter while arguments are read and attaching it once the view is bound.
 */
package com.eltalix.vanke.fragment.function;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.BaseBottomSheetFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;

import app.adapter.HomeAllDataDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import base.mvp.core.annotation.ContentLayout;

@ContentLayout(R.layout.fragment_shopmain_water_pump_item_layout)
public class ShopMainWaterPumpFragment extends BaseBottomSheetFragment {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    public HomeAllDataDetailAdapter adapter;


    @Override
    public void readArguments() {
        super.readArguments();
        List<HomeAllDataDetailModel> list = new ArrayList<>();
        // The adapter takes a list, so detailModel is wrapped in a one-element list and this sheet
        // always draws exactly one row with the water pump row layout.
        list.add(detailModel);
        adapter = new HomeAllDataDetailAdapter(R.layout.item_optimized_shop_main_water_pump_recycler_layout, list);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerview.setLayoutManager(new LinearLayoutManager(getHostContext()));
        // The adapter must already exist here, so readArguments has to run before initView or
        // setAdapter gets null.
        recyclerview.setAdapter(adapter);
    }

}
