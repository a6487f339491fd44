/*
 * Works like the monitor-area sheet, but with another code prefix and header adapter: a horizontal
 * strip of floor headers from PrefKeys.keys, and below it a child ShopBottomAllStoreItemFragment
 * for the chosen floor. readArguments builds the headers and reads the full list, initListener
 * routes header taps to showFloor, and initView sets up the strip and opens position 0. The
 * selection is kept in the static HomeVanKeHeaderAdapter2.selectedCode, which every instance
 * shares.
 */
package com.eltalix.vanke.fragment.function.allequipment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.BaseBottomListSheetFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.model.home.HomeVanKeHeaderModel;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import app.adapter.HomeVanKeHeaderAdapter2;
import app.map.geo.HomeUtils;
import app.prefs.PrefKeys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import base.mvp.core.annotation.ContentLayout;

@ContentLayout(R.layout.fragment_bottom_all_store_layout)
public class ShopBottomAllStoreFragment extends BaseBottomListSheetFragment {

    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;


    public HomeVanKeHeaderAdapter2 headerAdapter;
    public List<HomeVanKeHeaderModel> floorHeaders;
    /**
     * The full, unfiltered list; each showFloor call filters it afresh.
     */
    public List<HomeAllDataDetailModel> allDetails;

    /**
     * Header i is built from key i and position i and gets that key as its floor index, so a
     * tapped position maps to PrefKeys.keys[position]. The arguments must hold a List under
     * "serial_key".
     */
    @Override
    public void readArguments() {
        super.readArguments();
        floorHeaders = new ArrayList<>();
        List<String> stringList = Arrays.asList(PrefKeys.keys);
        for (int i = 0; i < stringList.size(); i++) {
            HomeVanKeHeaderModel headerModel = new HomeVanKeHeaderModel(stringList.get(i), i);
            headerModel.setFloorIndex(PrefKeys.keys[i]);
            floorHeaders.add(headerModel);
        }
        headerAdapter = new HomeVanKeHeaderAdapter2(R.layout.item_shop_bottom_all_store_header_layout, floorHeaders);
        allDetails = (List<HomeAllDataDetailModel>) getArguments().getSerializable("serial_key");
    }

    @Override
    public void initListener() {
        super.initListener();
        headerAdapter.setOnItemClickListener((adapter, view, position) -> showFloor(position));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        feetRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        feetRecyclerView.setLayoutManager(layoutManager);
        feetRecyclerView.setAdapter(headerAdapter);
        // Reset here so showFloor(0) is never skipped by its equality guard, even if an earlier
        // sheet left 0 in the static field.
        HomeVanKeHeaderAdapter2.selectedCode = -1;
        showFloor(0);
    }


    /**
     * Example: selectedCode is 1 and position 3 is tapped; entries with the code prefix are kept,
     * then only those on PrefKeys.keys[3], and a new item fragment with that list and floor 3
     * replaces R.id.layout.
     */
    public final void showFloor(int floor) {
        //过滤相同楼层

        if (HomeVanKeHeaderAdapter2.selectedCode == floor) {
            return;
        }
        List<HomeAllDataDetailModel> models = HomeUtils.filterByCodePrefix("ZWODP_01", allDetails);
        List<HomeAllDataDetailModel> homeAllDataDetailModels = HomeUtils.filterByFloor(floorHeaders.get(floor).getFloorIndex(), models);
        ShopBottomAllStoreItemFragment fragment = new ShopBottomAllStoreItemFragment();
        fragment.setListener(this.listener);
        Bundle bundle = new Bundle();
        bundle.putSerializable("serial_key", (Serializable) homeAllDataDetailModels);
        HomeVanKeHeaderAdapter2.selectedCode = floor;
        headerAdapter.notifyDataSetChanged();
        bundle.putInt("int_key", floor);
        fragment.setArguments(bundle);
        replaceFragment(R.id.layout, fragment);
    }
}
