/*
 * Presents equipment in a bottom sheet where a horizontal row of category tags, all checked at
 * start, decides which devices are listed, and a search box can replace that list with text
 * matches. The listing lives in a ShopBottomEquipmentItemFragment placed in R.id.layout, created
 * by the first showItemFragment call and refreshed by later ones. Tag taps and an emptied search
 * rebuild the list from the checked tags through collectCheckedData. Typed text is debounced and
 * matched against the alias and number of the equipment-status items. readArguments must run
 * first, since it creates allData, headerList and the adapter.
 */
package com.eltalix.vanke.fragment.function.equipment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.enums.IVanKeMallStatus;
import com.eltalix.vanke.fragment.BaseBottomListSheetFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.model.home.HomeVanKeHeaderModel;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import app.adapter.HomeCheckHeaderAdapter;
import app.map.geo.HomeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import base.mvp.core.annotation.ContentLayout;
import common.util.Logger;
import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

@ContentLayout(R.layout.fragment_bottom_equipment_list)
public class ShopBottomEquipmentListFragment extends BaseBottomListSheetFragment {


    @BindView(R.id.tagRecyclerView)
    public FeedRootRecyclerView tagRecyclerView;

    @BindView(R.id.layout)
    public LinearLayout allRecyclerView;

    @BindView(R.id.searchEdit)
    public EditText searchEdit;

    public HomeCheckHeaderAdapter adapter;

    public List<HomeVanKeHeaderModel> headerList;

    public List<HomeAllDataDetailModel> allData;

    /**
     * Stays null until the first showItemFragment call; after that, calls only push new data into
     * it.
     */
    public ShopBottomEquipmentItemFragment itemFragment;

    public final void bindSearch() {
        // Filtered once per bind, so searches see allData as it was when bindSearch ran, and a
        // rebind after an error takes a fresh snapshot.
        final List<HomeAllDataDetailModel> allItems = HomeUtils.filterByStatus(IVanKeMallStatus.VANKE_EQUIPMENT, allData);
        // textChanges emits the current text on subscription and then each edit. debounce waits
        // for 500 ms of quiet, and switchMap drops an older query's result once a newer query
        // arrives.
        Observable<List<HomeAllDataDetailModel>> observable = RxTextView.textChanges(searchEdit)
                .debounce(500L, TimeUnit.MILLISECONDS, Schedulers.io())
                .switchMap(new Function<CharSequence, ObservableSource<? extends List<HomeAllDataDetailModel>>>() {
                    @Override
                    public ObservableSource<? extends List<HomeAllDataDetailModel>> apply(CharSequence charSequence) throws Exception {
                        // Empty text gives an empty list, but onNext decides what to show from the
                        // box text itself.
                        if (TextUtils.isEmpty(charSequence)) {
                            return Observable.just(new ArrayList<>());
                        }
                        List<HomeAllDataDetailModel> result = new ArrayList<>();
                        int size = allItems.size();
                        for (int i = 0; i < size; i++) {
                            // This is a case-sensitive substring match on either field; for
                            // example, the query "03" keeps an item whose number is "B1-03" even
                            // if its alias lacks "03".
                            if (allItems.get(i).getParam().getAliasName().contains(charSequence) || allItems.get(i).getParam().getNumber().contains(charSequence)) {
                                result.add(allItems.get(i));
                            }
                        }
                        return Observable.just(result);
                    }
                });

        DialogSubscriber<List<HomeAllDataDetailModel>> subscriber = new DialogSubscriber<List<HomeAllDataDetailModel>>(this) {
            @Override
            public void onError(Throwable throwable) {
                // Subscribes again because the old stream ends with the error. Since isFirstLoad
                // is already false, the new stream's initial emission is shown rather than
                // skipped.
                Logger.log("addEditEvent =2= " + allData.size() + ",");
                // 出错后重新绑定搜索
                bindSearch();
            }

            @Override
            public void onNext(List<HomeAllDataDetailModel> items) {
                super.onNext(items);
                Logger.log("addEditEvent == = ");
                // 跳过绑定输入框时的首次回调
                if (isFirstLoad) {
                    isFirstLoad = false;
                    return;
                }
                // The trimmed box text decides the mode, so a query of only spaces shows the tag
                // row and the checked-tag list, and the matches computed for those spaces are
                // ignored.
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    tagRecyclerView.setVisibility(View.VISIBLE);
                    showItemFragment(collectCheckedData(), false);
                } else {
                    tagRecyclerView.setVisibility(View.GONE);
                    showItemFragment(items, true);
                }
            }

        };
        subscriber.setShowLoading(false);
        RxUtils.subscribeTo(observable, subscriber);

    }

    /**
     * The first onNext sets this to false and nothing sets it back, so only one emission across
     * all binds is ever skipped.
     */
    public boolean isFirstLoad = true;


    /**
     * Creates the child once with list and isSearching in its arguments, and afterwards
     * refreshData copies list into the child's own list.
     */
    public final void showItemFragment(List<HomeAllDataDetailModel> list, boolean isSearching) {
        if (itemFragment == null) {
            itemFragment = new ShopBottomEquipmentItemFragment();
            // The child keeps the listener held at this moment, so a listener set here later does
            // not reach it.
            itemFragment.setListener(listener);
            Bundle bundle = new Bundle();
            bundle.putSerializable("serial_key", (Serializable) list);
            bundle.putBoolean("boolean_key", isSearching);
            itemFragment.setArguments(bundle);
            replaceFragment(R.id.layout, itemFragment);
        } else {
            itemFragment.refreshData(list, isSearching);
        }
    }

    /**
     * 收集选中类型对应的设备数据
     */
    public final List<HomeAllDataDetailModel> collectCheckedData() {
        List<HomeAllDataDetailModel> list = new ArrayList<>();
        // Tag index i maps to fixed code prefixes; index 3 gathers two prefixes, and tags past
        // index 3 add nothing. The result follows tag order: with tags 0 and 3 checked, ZWOPWB_01
        // items come first, then ZWOSXT_01, then ZWOJFSXT_01.
        for (int i = 0; i < headerList.size(); i++) {
            if (i == 0 && headerList.get(0).isCheck()) {
                list.addAll(HomeUtils.filterByCodePrefix("ZWOPWB_01", allData));
            }
            if (i == 1 && headerList.get(1).isCheck()) {
                list.addAll(HomeUtils.filterByCodePrefix("ZWOXFB_01", allData));
            }
            if (i == 2 && headerList.get(2).isCheck()) {
                list.addAll(HomeUtils.filterByCodePrefix("ZWOZJSB_01", allData));
            }
            if (i == 3 && headerList.get(3).isCheck()) {
                list.addAll(HomeUtils.filterByCodePrefix("ZWOSXT_01", allData));
                list.addAll(HomeUtils.filterByCodePrefix("ZWOJFSXT_01", allData));
            }
        }
        Logger.log("list ===size()= " + list.size());
        return list;
    }

    /**
     * 至多一个被选中
     */
    public final boolean atMostOneChecked() {
        int size = 0;
        for (HomeVanKeHeaderModel model : headerList) {
            if (model.isCheck()) {
                size++;
            }
        }
        // Zero checked tags also count as true.
        return size <= 1;
    }


    @Override
    public void readArguments() {
        super.readArguments();
        allData = (List<HomeAllDataDetailModel>) getArguments().getSerializable("serial_key");
        headerList = new ArrayList<>();
        // Each string in the array becomes a tag built with its position i, and collectCheckedData
        // treats that position as the category.
        List<String> tagList = Arrays.asList(App.getInstance().getResources().getStringArray(R.array.shop_all_bottom_equipment_pump));
        for (int i = 0; i < tagList.size(); i++) {
            HomeVanKeHeaderModel model = new HomeVanKeHeaderModel(tagList.get(i), i);
            model.setCheck(true);
            headerList.add(model);
        }

        // The adapter shares headerList, so toggling a model and calling notifyDataSetChanged
        // redraws its tag.
        adapter = new HomeCheckHeaderAdapter(R.layout.item_shop_bottom_equipment_all_header_layout, headerList);

        allData = (List<HomeAllDataDetailModel>) getArguments().getSerializable("serial_key");
    }


    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeVanKeHeaderModel model = headerList.get(position);
                // Blocks unchecking the last checked tag, so at least one category stays selected.
                // With only tag 2 checked, tapping tag 2 returns, while tapping tag 1 checks it.
                if (atMostOneChecked() && model.isCheck()) {
                    return;
                }
                model.setCheck(!model.isCheck());
                // Qualified because the callback's adapter parameter hides the field.
                ShopBottomEquipmentListFragment.this.adapter.notifyDataSetChanged();
                // Rebuilt in non-search mode, since the tag row is gone while search text is
                // present.
                showItemFragment(collectCheckedData(), false);
            }
        });
        // Bound after allData exists, and its first emission is skipped through isFirstLoad.
        bindSearch();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // This is a horizontal tag row with nested scrolling turned off.
        tagRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(getHostContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(manager);
        tagRecyclerView.setAdapter(adapter);
        Logger.log("list ===size()= ");
        // The initial list, with every tag checked, is shown before the search stream's first
        // emission.
        showItemFragment(collectCheckedData(), false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
