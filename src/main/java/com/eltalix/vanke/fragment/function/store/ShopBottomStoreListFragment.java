/*
 * Shows a bottom sheet of stores, picked either by floor tab or by text search. readArguments
 * builds the floor header models from PrefKeys.keys and the adapter for the horizontal tab list;
 * initView attaches that adapter and opens the first floor; initListener wires the tabs and starts
 * the search stream. Both selectFloor and showSearchResultPage put a new
 * ShopBottomStoreListItemFragment into the R.id.layout container. They pass the store list under
 * "serial_key" and a search flag under "boolean_key". The chosen floor lives in the static
 * HomeVanKeHeaderAdapter.selectedCode, so it survives a search and is reset to -1 when this
 * fragment is destroyed.
 */
package com.eltalix.vanke.fragment.function.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.enums.IVanKeMallStatus;
import com.eltalix.vanke.fragment.BaseBottomListSheetFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.model.home.HomeVanKeHeaderModel;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import app.adapter.HomeVanKeHeaderAdapter;
import app.map.geo.HomeUtils;

import app.prefs.PrefKeys;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import base.mvp.core.annotation.ContentLayout;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

@ContentLayout(R.layout.fragment_bottom_store_list)
public class ShopBottomStoreListFragment extends BaseBottomListSheetFragment {
    /**
     * Horizontal row of floor tabs, hidden while a search term is shown.
     */
    @BindView(R.id.tagRecyclerView)
    public FeedRootRecyclerView tagRecyclerView;
    /**
     * Container that selectFloor and showSearchResultPage swap the store list fragment into.
     */
    @BindView(R.id.layout)
    public LinearLayout allRecyclerView;
    @BindView(R.id.searchEdit)
    public EditText searchEdit;

    public HomeVanKeHeaderAdapter headerAdapter;
    /**
     * One header per entry of PrefKeys.keys, in the same order, so a tab position indexes both
     * this list and that array.
     */
    public List<HomeVanKeHeaderModel> headerModels;
    /**
     * Every store passed in by the caller; it is narrowed to VANKE_STORE entries before any floor
     * or text matching.
     */
    public List<HomeAllDataDetailModel> storeList;


    /**
     * Builds a text search over the VANKE_STORE subset and subscribes to it with no loading
     * dialog. Input must be quiet for 500 ms, so typing "a" then "ab" inside that gap gives one
     * search for "ab". switchMap drops any older query still in flight.
     */
    public final void setupSearch() {
        List<HomeAllDataDetailModel> stores = HomeUtils.filterByStatus(IVanKeMallStatus.VANKE_STORE, storeList);
        // The initial empty text is skipped before the debounce.
        Observable<List<HomeAllDataDetailModel>> observable = RxTextView.textChanges(searchEdit)
                .skipInitialValue()
                .debounce(500, TimeUnit.MILLISECONDS, Schedulers.io())
                .switchMap(new Function<CharSequence, ObservableSource<? extends List<HomeAllDataDetailModel>>>() {
                    @Override
                    public ObservableSource<List<HomeAllDataDetailModel>> apply(CharSequence charSequence) throws Exception {
                        // Empty text maps to an empty list; onNext then falls back to the floor
                        // view instead of showing that list.
                        if (TextUtils.isEmpty(charSequence)) {
                            return Observable.just(new ArrayList<>());
                        } else {
                            List<HomeAllDataDetailModel> models = new ArrayList<>();
                            for (int i = 0, size = stores.size(); i < size; i++) {
                                // A store matches when its alias name or its number contains the
                                // text exactly as typed; for example "12" matches a number
                                // "B1-12".
                                if (stores.get(i).getParam().getAliasName().contains(charSequence) || stores.get(i)
                                        .getParam().getNumber().contains(charSequence)) {
                                    models.add(stores.get(i));
                                }
                            }
                            return Observable.just(models);
                        }
                    }
                });
        DialogSubscriber<List<HomeAllDataDetailModel>> observer = new DialogSubscriber<List<HomeAllDataDetailModel>>(this) {

            @Override
            public void onError(Throwable t) {
                // Starts a fresh search stream after an error, so the field keeps searching.
                setupSearch();
            }

            @Override
            public void onNext(List<HomeAllDataDetailModel> value) {
                super.onNext(value);
                // Decides on the live field text, trimmed, rather than on the emitted list, so
                // input of only spaces also returns to the floor tabs.
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    tagRecyclerView.setVisibility(View.VISIBLE);
                    // Reopens the floor last chosen, as held in the static
                    // HomeVanKeHeaderAdapter.selectedCode.
                    selectFloor(HomeVanKeHeaderAdapter.selectedCode);
                } else {
                    // Any non-blank term hides the tabs and lists the matches, or the empty-result
                    // notice if nothing matched.
                    tagRecyclerView.setVisibility(View.GONE);
                    showSearchResultPage(value);
                }
            }
        };
        observer.setShowLoading(false);
        RxUtils.subscribeTo(observable, observer);
    }


    /**
     * Marks position as the chosen tab, then lists the VANKE_STORE entries whose floor equals that
     * tab's floor index. position must lie within headerModels, so the selectFloor(0) call in
     * initView needs PrefKeys.keys to be non-empty.
     */
    public final void selectFloor(int position) {
        // 点击该楼层，颜色修改
        HomeVanKeHeaderAdapter.selectedCode = position;
        // Repaints every tab so the highlight follows selectedCode.
        headerAdapter.notifyDataSetChanged();
        ShopBottomStoreListItemFragment shopStoreItemFragment = new ShopBottomStoreListItemFragment();
        shopStoreItemFragment.setListener(listener);
        List<HomeAllDataDetailModel> stores = HomeUtils.filterByStatus(IVanKeMallStatus.VANKE_STORE, storeList);
        List<HomeAllDataDetailModel> storeInfos = HomeUtils.filterByFloor(headerModels.get(position)
                .getFloorIndex(), stores);
        Bundle data = new Bundle();
        // boolean_key false makes an empty floor show the floor_no_data notice rather than the
        // search one.
        data.putInt("int_key", position);
        data.putBoolean("boolean_key", false);
        // The cast is needed because Bundle takes a Serializable; the child reads the list back
        // from "serial_key".
        data.putSerializable("serial_key", (Serializable) storeInfos);
        shopStoreItemFragment.setArguments(data);
        // Replaces whichever list is showing, floor or search result, in the same container.
        replaceFragment(R.id.layout, shopStoreItemFragment);
    }


    /**
     * Shows the search matches with boolean_key true and no floor position, so an empty result
     * shows the search_bottom_no_data notice.
     */
    public final void showSearchResultPage(List<HomeAllDataDetailModel> stores) {
        ShopBottomStoreListItemFragment shopStoreItemFragment = new ShopBottomStoreListItemFragment();
        shopStoreItemFragment.setListener(listener);
        Bundle data = new Bundle();
        data.putBoolean("boolean_key", true);
        data.putSerializable("serial_key", (Serializable) stores);
        shopStoreItemFragment.setArguments(data);
        replaceFragment(R.id.layout, shopStoreItemFragment);
    }

    @Override
    public void readArguments() {
        super.readArguments();
        // The caller must pass the store list under "serial_key"; selectFloor and setupSearch both
        // read it.
        storeList = (List<HomeAllDataDetailModel>) getArguments().getSerializable("serial_key");
        headerModels = new ArrayList<>();
        List<String> headerInfos = Arrays.asList(PrefKeys.keys);
        for (int i = 0; i < headerInfos.size(); i++) {
            // Index i is both the label index and the tab position that selectFloor receives; for
            // example, tapping the third tab uses PrefKeys.keys[2] as its floor index.
            HomeVanKeHeaderModel headerModel = new HomeVanKeHeaderModel(headerInfos.get(i), i);
            headerModel.setFloorIndex(PrefKeys.keys[i]);
            headerModels.add(headerModel);
        }
        // Created here because initView and initListener both use headerAdapter.
        headerAdapter = new HomeVanKeHeaderAdapter(R.layout.item_shop_bottom_store_all_header_layout, headerModels);
    }

    @Override
    public void initListener() {
        super.initListener();
        // A tab tap reopens the store list for that floor.
        headerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectFloor(position);
            }
        });
        headerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectFloor(position);
            }
        });
        // Starts the search stream once the tabs are wired.
        setupSearch();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Stops the tab row from passing its scrolling to an enclosing scrolling parent.
        tagRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getViewContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        tagRecyclerView.setLayoutManager(linearLayoutManager);
        tagRecyclerView.setAdapter(headerAdapter);
        // Opens the first floor so the sheet starts on a list.
        selectFloor(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //置空用户选择的楼层
        HomeVanKeHeaderAdapter.selectedCode = -1;
    }
}
