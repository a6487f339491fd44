/*
 * Bottom sheet that lets the user pick equipment categories with four check boxes and shows the
 * matching records in a child list fragment. Every change of a box rebuilds the selection with
 * collectSelectedItems, which filters the argument list by code prefixes for each checked box, and
 * then passes it to refreshSewageItems. The first refresh, from initView, creates
 * ShopBottomAllEquipmentSewageItemFragment inside R.id.layout, and later refreshes reuse it
 * through refreshData. The listeners refuse to let the last checked box be unchecked, using
 * checkBoxes, which initView fills.
 */
package com.eltalix.vanke.fragment.function.allequipment;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.BaseBottomListSheetFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.model.shop.bottomall.ShopBottomSheetHeaderModel;

import app.map.geo.HomeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import base.mvp.core.annotation.ContentLayout;

@ContentLayout(R.layout.fragment_bottom_all_equipment_layout)
public class ShopBottomAllEquipmentFragment extends BaseBottomListSheetFragment {


    /**
     * Full record list from the arguments. collectSelectedItems reads it on each call and never
     * changes it.
     */
    public List<HomeAllDataDetailModel> dataList;

    @BindView(R.id.layout)
    public FrameLayout layout;
    @BindView(R.id.sewagePumpRadio)
    public CheckBox sewagePumpRadio;
    @BindView(R.id.firePumpRadio)
    public CheckBox firePumpRadio;
    @BindView(R.id.mainWaterPumpRadio)
    public CheckBox mainWaterPumpRadio;
    @BindView(R.id.cameraRadio)
    public CheckBox cameraRadio;

    public ShopBottomAllEquipmentSewageItemFragment sewageFragment;

    public List<CheckBox> checkBoxes = new ArrayList<>();


    @Override
    public void readArguments() {
        super.readArguments();
        dataList = (List<HomeAllDataDetailModel>) getArguments().getSerializable("serial_key");
        ShopBottomSheetHeaderModel.getTagListData();
        // Starts from an empty list, so the four adds in initView leave exactly four entries.
        checkBoxes = new ArrayList<>();
    }


    @Override
    public void initListener() {
        super.initListener();
        // Each box re-checks itself when unchecking it would leave no category selected
        sewagePumpRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Trace: with only sewage checked, unchecking it makes isNoneChecked true, so
                // setChecked(true) fires this listener again with isChecked true, and that nested
                // call does the refresh. The outer call then returns, so the list is refreshed
                // once.
                if (!isChecked) {
                    if (isNoneChecked()) {
                        sewagePumpRadio.setChecked(true);
                        return;
                    }
                }
                refreshSewageItems(collectSelectedItems());

            }
        });
        firePumpRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    if (isNoneChecked()) {
                        firePumpRadio.setChecked(true);
                        return;
                    }
                }
                refreshSewageItems(collectSelectedItems());
            }
        });
        mainWaterPumpRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    if (isNoneChecked()) {
                        mainWaterPumpRadio.setChecked(true);
                        return;
                    }
                }
                refreshSewageItems(collectSelectedItems());
            }
        });
        cameraRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    if (isNoneChecked()) {
                        cameraRadio.setChecked(true);
                        return;
                    }
                }
                refreshSewageItems(collectSelectedItems());
            }
        });
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Runs before checkBoxes is filled, so the first selection comes from the boxes' checked
        // states as inflated from the layout.
        refreshSewageItems(collectSelectedItems());
        checkBoxes.add(sewagePumpRadio);
        checkBoxes.add(firePumpRadio);
        checkBoxes.add(mainWaterPumpRadio);
        checkBoxes.add(cameraRadio);
    }

    /**
     * Creates the child list fragment on the first call, giving it the listener and the collection
     * as its "serial_key" argument. Each later call only hands the new collection to refreshData,
     * so the listener reaches the child only on that first call.
     */
    public final void refreshSewageItems(List<HomeAllDataDetailModel> collection) {
        if (null == sewageFragment) {
            sewageFragment = new ShopBottomAllEquipmentSewageItemFragment();
            Bundle bundle = new Bundle();
            sewageFragment.setListener(listener);
            // The cast holds because collectSelectedItems returns an ArrayList.
            bundle.putSerializable("serial_key", (Serializable) collection);
            sewageFragment.setArguments(bundle);
            replaceFragment(R.id.layout, sewageFragment);
        } else {
            sewageFragment.refreshData(collection);
        }
    }

    /**
     * Concatenates matches in a fixed order: sewage, fire, main water, then camera, where camera
     * contributes two prefixes. Example: with fire and camera checked, the result is the
     * "ZWOXFB_01" matches, then the "ZWOSXT_01" matches, then the "ZWOJFSXT_01" matches. With none
     * checked it is empty.
     */
    public final List<HomeAllDataDetailModel> collectSelectedItems() {
        List<HomeAllDataDetailModel> list = new ArrayList<>();
        if (sewagePumpRadio.isChecked()) {
            list.addAll(HomeUtils.filterByCodePrefix("ZWOPWB_01", dataList));
        }
        if (firePumpRadio.isChecked()) {
            list.addAll(HomeUtils.filterByCodePrefix("ZWOXFB_01", dataList));
        }
        if (mainWaterPumpRadio.isChecked()) {
            list.addAll(HomeUtils.filterByCodePrefix("ZWOZJSB_01", dataList));
        }
        if (cameraRadio.isChecked()) {
            list.addAll(HomeUtils.filterByCodePrefix("ZWOSXT_01", dataList));
            list.addAll(HomeUtils.filterByCodePrefix("ZWOJFSXT_01", dataList));
        }
        return list;
    }

    /**
     * True when no box in checkBoxes is checked, and also while checkBoxes is still empty.
     */
    public final boolean isNoneChecked() {
        int checkedCount = 0;
        for (CheckBox checkBox : checkBoxes) {
            if (checkBox.isChecked()) {
                checkedCount++;
            }
        }
        return (checkedCount <= 0);
    }
}
