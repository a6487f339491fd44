/*
 * Shows a bottom sheet with a horizontal strip of floor headers, one per entry of PrefKeys.keys,
 * and below it a child list fragment for the chosen floor. readArguments builds the headers and
 * reads the full detail list, initListener routes header taps to showFloor, and initView sets up
 * the strip and opens position 0. The selected position lives in the static
 * CarStatisticTypeAdapter.selectedCode, so every instance shares it, and onDestroy sets it back to
 * -1.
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

import app.adapter.CarStatisticTypeAdapter;
import app.map.geo.HomeUtils;
import app.prefs.PrefKeys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import base.mvp.core.annotation.ContentLayout;

@ContentLayout(R.layout.fragment_bottom_all_monitor_area_layout)
public class ShopBottomAllMonitorAreaFragment extends BaseBottomListSheetFragment {

    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;


    public CarStatisticTypeAdapter headerAdapter;
    public List<HomeVanKeHeaderModel> floorHeaders;
    /**
     * The full, unfiltered list from the arguments; showFloor filters it again on every floor
     * change instead of caching per floor.
     */
    public List<HomeAllDataDetailModel> allDetails;


    /**
     * Header i is built from key i and position i and gets that same key as its floor index, so a
     * tapped position maps straight to PrefKeys.keys[position]. headerAdapter is only created
     * here, so initListener and initView depend on this running first; the arguments must hold a
     * List under "serial_key".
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
        headerAdapter = new CarStatisticTypeAdapter(R.layout.item_shop_bottom_all_monitor_area_header_layout, floorHeaders);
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
        // Turning off nested scrolling keeps this header strip from passing its scrolls on to a
        // nested-scrolling parent.
        feetRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        feetRecyclerView.setLayoutManager(layoutManager);
        feetRecyclerView.setAdapter(headerAdapter);
        // Opens the first floor; this only adds a child while selectedCode differs from 0, which
        // the -1 written in onDestroy provides after an earlier sheet.
        showFloor(0);
    }


    /**
     * Keeps the entries with one code prefix, narrows them to the tapped floor's index, and swaps
     * in a new item fragment holding that list and the position. Example: with selectedCode 0,
     * tapping position 2 filters by PrefKeys.keys[2], sets selectedCode to 2 and replaces
     * R.id.layout; tapping 2 again returns at once.
     */
    public final void showFloor(int floor) {
        //过滤相同楼层

        if (CarStatisticTypeAdapter.selectedCode == floor) {
            return;
        }
        List<HomeAllDataDetailModel> models = HomeUtils.filterByCodePrefix("ZWOQY_01", allDetails);
        List<HomeAllDataDetailModel> homeAllDataDetailModels = HomeUtils.filterByFloor(floorHeaders.get(floor).getFloorIndex(), models);
        ShopBottomAllMonitorAreaItemFragment fragment = new ShopBottomAllMonitorAreaItemFragment();
        fragment.setListener(this.listener);
        Bundle bundle = new Bundle();
        bundle.putSerializable("serial_key", (Serializable) homeAllDataDetailModels);
        // Assigned before notifyDataSetChanged so the rows rebound by that call see the new
        // selection.
        CarStatisticTypeAdapter.selectedCode = floor;
        headerAdapter.notifyDataSetChanged();
        bundle.putInt("int_key", floor);
        fragment.setArguments(bundle);
        replaceFragment(R.id.layout, fragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared static selection so the next sheet's showFloor(0) is not stopped by
        // the equality guard.
        CarStatisticTypeAdapter.selectedCode = -1;
    }
}
