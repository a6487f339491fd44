/*
 * Shows one operations detail record in a vertical list. The adapter is created in readArguments
 * and attached in initView, which depends on readArguments having built devOpsAdapter.
 */
package com.eltalix.vanke.fragment.function;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.BaseBottomSheetFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;

import app.adapter.HomeAllDataPhoneAdapter;

import base.mvp.core.annotation.ContentLayout;

import java.util.ArrayList;
import java.util.List;

@ContentLayout(R.layout.fragment_shop_dev_ops_item_layout)
public class ShopDevOpsItemFragment extends BaseBottomSheetFragment {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    public HomeAllDataPhoneAdapter devOpsAdapter;

    @Override public void readArguments() {
        super.readArguments();

        // After super.readArguments, the inherited detailModel becomes the only element of this
        // list, so exactly one row is shown. A null detailModel still becomes one null entry.
        List<HomeAllDataDetailModel> detailModels = new ArrayList<>();
        detailModels.add(detailModel);
        devOpsAdapter = new HomeAllDataPhoneAdapter(R.layout.item_optimized_shop_dev_ops_recycler_layout, detailModels);
    }

    @Override public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerview.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerview.setAdapter(devOpsAdapter);
    }
}
