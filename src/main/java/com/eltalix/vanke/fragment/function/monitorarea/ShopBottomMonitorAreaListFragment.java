/*
 * Bottom sheet with a horizontal row of floor tabs, a search box and a container, R.id.layout, for
 * the monitor-area list. There is one tab for each entry in PrefKeys.keys. Choosing a tab, or
 * clearing the search box, filters dataList to monitor-area items on that floor. Typing filters
 * those items by alias name or number instead. Either way a new ShopBottomMonitorAreaItemFragment
 * replaces the container's content and gets this sheet's listener. The chosen tab is kept in the
 * static HomeHeaderAdapter.selectedCode, so clearing a search returns to the same tab; onDestroy
 * sets it back to 0.
 */
package com.eltalix.vanke.fragment.function.monitorarea;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.enums.IVanKeMallStatus;
import com.eltalix.vanke.fragment.BaseBottomListSheetFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.model.home.HomeVanKeHeaderModel;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;

import app.adapter.HomeHeaderAdapter;
import app.map.geo.HomeUtils;
import app.prefs.PrefKeys;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import base.mvp.core.annotation.ContentLayout;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;
import common.util.Logger;

/**
 * 按楼层标签与搜索展示监控区域列表
 */
@ContentLayout(R.layout.fragment_bottom_monitor_area_list)
public class ShopBottomMonitorAreaListFragment extends BaseBottomListSheetFragment {
    @BindView(R.id.searchEdit)
    public EditText searchEdit;

    @BindView(R.id.tagRecyclerView)
    public FeedRootRecyclerView tagRecyclerView;

    public List<HomeAllDataDetailModel> dataList;

    public List<HomeVanKeHeaderModel> headerList;
    public HomeHeaderAdapter headerAdapter;
    /**
     * Stays true until the first debounced text event has been skipped; RxTextView.textChanges
     * sends the box's current text as soon as it is subscribed, before any typing.
     */
    public boolean firstLoad2 = true;

    @Override
    public void readArguments() {
        super.readArguments();
        dataList = (List<HomeAllDataDetailModel>) getArguments().getSerializable("serial_key");
        headerList = new ArrayList<>();
        // Tab i keeps position i and floor index keys[i], which selectTab later uses to filter by
        // floor.
        List<String> floorDoorList = Arrays.asList(PrefKeys.keys);
        for (int i = 0; i < floorDoorList.size(); i++) {
            HomeVanKeHeaderModel headerModel = new HomeVanKeHeaderModel(floorDoorList.get(i), i);
            headerModel.setFloorIndex(PrefKeys.keys[i]);
            headerList.add(headerModel);
        }
        headerAdapter = new HomeHeaderAdapter(R.layout.item_shop_bottom_monitor_area_all_header_layout, headerList);
    }

    @Override
    public void initListener() {
        super.initListener();
        headerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View v, int i) {
                selectTab(i);
            }
        });
        headerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View v, int i) {
                selectTab(i);
            }
        });
        bindSearchInput();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        tagRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        tagRecyclerView.setLayoutManager(linearLayoutManager);
        tagRecyclerView.setAdapter(headerAdapter);

        // The sheet opens on the first tab, so the container has a list from the start.
        selectTab(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // selectedCode is static and outlives this fragment, so without this reset this sheet's
        // tab would still be stored after it closes.
        HomeHeaderAdapter.selectedCode = 0;
    }

    public final void bindSearchInput() {
        // Computed once when the search is bound, so searches cover the monitor-area items of
        // dataList as it was at that moment.
        final List<HomeAllDataDetailModel> allItems = HomeUtils.filterByStatus(IVanKeMallStatus.VANKE_MONITOR_AREA, dataList);
        DialogSubscriber<List<HomeAllDataDetailModel>> subscriber = new DialogSubscriber<List<HomeAllDataDetailModel>>(this) {
            @Override
            public void onError(Throwable e) {
                // On error the search is bound again, with a new subscription to the same field.
                bindSearchInput();
            }

            @Override
            public void onNext(List<HomeAllDataDetailModel> result) {
                super.onNext(result);
                // 跳过输入框初始内容触发的第一次回调
                if (firstLoad2) {
                    firstLoad2 = false;
                    return;
                }
                // Reads the box's current trimmed text, not the emitted value, so input of only
                // spaces counts as empty and brings back the tab row and list.
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    tagRecyclerView.setVisibility(View.VISIBLE);
                    selectTab(HomeHeaderAdapter.selectedCode);
                } else {
                    tagRecyclerView.setVisibility(View.GONE);
                    showSearchResultList(result);
                }
            }
        };
        // No loading dialog is shown while filtering.
        subscriber.setShowLoading(false);

        // debounce merges changes made less than 500 ms apart; for example, typing "B12" quickly
        // gives one filter pass for "B12". switchMap keeps only the result for the latest text.
        RxUtils.subscribeTo(
                RxTextView.textChanges(searchEdit).debounce(500,
                        TimeUnit.MILLISECONDS, Schedulers.io()).switchMap(new Function<CharSequence, ObservableSource<? extends List<HomeAllDataDetailModel>>>() {
                    @Override
                    public ObservableSource<List<HomeAllDataDetailModel>> apply(CharSequence charSequence) throws Exception {
                        // Empty text gives an empty list; onNext then sees the empty box and shows
                        // the selected tab instead.
                        if (TextUtils.isEmpty(charSequence)) {
                            return Observable.just(new ArrayList<HomeAllDataDetailModel>());
                        } else {
                            List<HomeAllDataDetailModel> items = new ArrayList<>();
                            for (int i = 0; i < allItems.size(); i++) {
                                // Case-sensitive substring match on alias name or number; for
                                // example, "12" matches the number "B12".
                                if (allItems.get(i).getParam().getAliasName().contains(charSequence) || allItems.get(i).getParam().getNumber().contains(charSequence)) {
                                    items.add(allItems.get(i));
                                }
                            }
                            return Observable.just(items);
                        }
                    }
                }), subscriber);
    }

    public final void selectTab(int code) {
        // Stored before the list is rebuilt, so a later cleared search can call selectTab with the
        // same tab.
        HomeHeaderAdapter.selectedCode = code;
        Logger.log("itemFragment " + HomeHeaderAdapter.selectedCode);
        headerAdapter.notifyDataSetChanged();

        ShopBottomMonitorAreaItemFragment itemFragment = new ShopBottomMonitorAreaItemFragment();
        itemFragment.setListener(listener);
        Bundle arguments = new Bundle();

        List<HomeAllDataDetailModel> allItems = HomeUtils.filterByStatus(IVanKeMallStatus.VANKE_MONITOR_AREA, dataList);
        // code must be a valid tab index, from 0 to PrefKeys.keys.length - 1, or get throws.
        List<HomeAllDataDetailModel> items = HomeUtils.filterByFloor(headerList.get(code).getFloorIndex(), allItems);

        arguments.putInt("int_key", code);
        // false makes the item fragment show the floor no-data message when its list is empty.
        arguments.putBoolean("boolean_key", false);
        arguments.putSerializable("serial_key", (Serializable) items);
        itemFragment.setArguments(arguments);
        // Each call replaces whatever is in R.id.layout, so switching tabs or searching never
        // stacks lists.
        replaceFragment(R.id.layout, itemFragment);
    }

    public final void showSearchResultList(List<HomeAllDataDetailModel> allResults) {
        ShopBottomMonitorAreaItemFragment itemFragment = new ShopBottomMonitorAreaItemFragment();
        itemFragment.setListener(listener);
        Bundle arguments = new Bundle();
        // true makes the item fragment show the search no-data message; the results arrive already
        // filtered and are passed on unchanged.
        arguments.putBoolean("boolean_key", true);
        arguments.putSerializable("serial_key", (Serializable) allResults);
        itemFragment.setArguments(arguments);
        replaceFragment(R.id.layout, itemFragment);
    }

}
