/*
 * Shows a bottom-sheet list of records picked from the list passed in the arguments. readArguments
 * reads that list and builds the adapter over an empty itemList. initView attaches the adapter and
 * calls loadData, whose subscriber appends the HomeUtils.filterByCodePrefix result for the
 * "ZWORY_01" code to itemList and notifies the adapter. Tapping a row hands that record and its
 * param floor to the listener inherited from BaseBottomListSheetFragment.
 */
package com.eltalix.vanke.fragment.function.allequipment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.BaseBottomListSheetFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import app.adapter.HomeAllDataDevOpsAdapter;
import app.map.geo.HomeUtils;
import app.decoration.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import base.mvp.core.annotation.ContentLayout;
import app.rx.mvp.RxUtils;
import app.rx.mvp.DialogSubscriber;

@ContentLayout(R.layout.fragment_bottom_all_dev_ops_item_layout)
public class ShopBottomAllDepOpsFragment extends BaseBottomListSheetFragment {
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;
    public HomeAllDataDevOpsAdapter adapter;
    public List<HomeAllDataDetailModel> serialData;

    public List<HomeAllDataDetailModel> itemList;

    @Override
    public void readArguments() {
        super.readArguments();
        itemList = new ArrayList<>();
        // Expects the caller to have stored a list of HomeAllDataDetailModel under "serial_key".
        // The cast is unchecked, so a list holding another element type only fails when an element
        // is used.
        serialData = (List<HomeAllDataDetailModel>) getArguments().getSerializable("serial_key");
        // The adapter is given itemList itself, which starts empty, so rows appear only after
        // loadData adds to it.
        adapter = new HomeAllDataDevOpsAdapter(R.layout.item_shop_all_equipment_dev_ops_statistic_detail_type, itemList);
    }


    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter clickedAdapter, View view, int i) {
                if (listener != null) {
                    // i is the clicked position in itemList, and the record's
                    // getParam().getFloor() is passed as the second argument. Nothing happens
                    // while no listener is set.
                    listener.onItemSelected(itemList.get(i), itemList.get(i).getParam().getFloor());
                }
            }
        });
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        feetRecyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // Dividers use the dimen_1 size and all_line_color, with dimen_10 passed for both trailing
        // arguments. getDimension returns pixels as a float, so the casts truncate.
        feetRecyclerView.addItemDecoration(new DividerItemDecoration(getHostActivity(), LinearLayoutManager.HORIZONTAL,
                (int) getHostActivity().getResources().getDimension(R.dimen.dimen_1),
                getHostActivity().getResources().getColor(R.color.all_line_color),
                (int) getHostActivity().getResources().getDimension(R.dimen.dimen_10),
                (int) getHostActivity().getResources().getDimension(R.dimen.dimen_10)));
        feetRecyclerView.setAdapter(adapter);

        // Runs last, so the adapter is already attached when results arrive.
        loadData();
    }


    public final void loadData() {
        // Filters the passed records off the main flow, then refreshes the list without a loading dialog
        Observable<List<HomeAllDataDetailModel>> observable = Observable.just(true)
                .map(new Function<Boolean, List<HomeAllDataDetailModel>>() {
                    @Override
                    public List<HomeAllDataDetailModel> apply(Boolean aBoolean) throws Exception {
                        return HomeUtils.filterByCodePrefix("ZWORY_01", serialData);
                    }
                });


        // The subscriber is tied to this fragment, and onNext calls super before touching the
        // list.
        DialogSubscriber<List<HomeAllDataDetailModel>> dialogSubscriber = new DialogSubscriber<List<HomeAllDataDetailModel>>(ShopBottomAllDepOpsFragment.this) {
            @Override
            public void onNext(List<HomeAllDataDetailModel> mapBeans) {
                super.onNext(mapBeans);
                // Appends without clearing, so each further loadData call adds the same
                // matches again. itemList is filled in place, so a notify is all the adapter needs.
                itemList.addAll(mapBeans);
                adapter.notifyDataSetChanged();
            }
        };
        dialogSubscriber.setShowLoading(false);
        RxUtils.subscribeTo(observable, dialogSubscriber);

    }
}
