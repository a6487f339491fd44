/*
 * Shows the inherited detailModel as the single row of a vertical RecyclerView in a bottom-sheet
 * fragment, through DeviceCardAdapter and the sewage-pump row layout.
 */
package com.eltalix.vanke.fragment.function;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.BaseBottomSheetFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;

import app.adapter.DeviceCardAdapter;

import java.util.ArrayList;
import java.util.List;

import base.mvp.core.annotation.ContentLayout;

@ContentLayout(R.layout.fragment_shop_sewage_pump_item_layout)
public class ShopSewagePumpItemFragment extends BaseBottomSheetFragment {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    public DeviceCardAdapter adapter;


    @Override
    public void readArguments() {
        super.readArguments();
        List<HomeAllDataDetailModel> list = new ArrayList<>();
        // Added after super.readArguments has run the parent's argument reading; the list holds
        // just this one element.
        list.add(detailModel);
        adapter = new DeviceCardAdapter( R.layout.item_optimized_shop_sewage_pump_recycler_layout,list);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerview.setLayoutManager(new LinearLayoutManager(getHostContext()));
        // The adapter comes from readArguments, which must have run by now or setAdapter gets
        // null.
        recyclerview.setAdapter(adapter);
    }

}
