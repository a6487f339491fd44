/*
 * Shows a bottom sheet that lists items with the VANKE_DEV_OPS status by floor and lets the user
 * search them by text. readArguments takes the full item list and builds one header per
 * PrefKeys.keys entry. initView sets up the horizontal header row and opens floor 0, and
 * initListener links header taps to openFloor and starts the search stream. openFloor and
 * openSearchResults each put a new ShopBottomDevOpsListItemFragment into the R.id.layout
 * container, so one child list shows at a time. The chosen floor is kept in the static
 * HomeVanKeHeaderAdapter2.selectedCode, which the search code reads back when the query is
 * cleared.
 */
package com.eltalix.vanke.fragment.function.devops;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.enums.IVanKeMallStatus;
import com.eltalix.vanke.fragment.BaseBottomListSheetFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.model.home.HomeVanKeHeaderModel;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import app.adapter.HomeVanKeHeaderAdapter2;
import app.prefs.PrefKeys;
import app.map.geo.HomeUtils;
import base.mvp.core.annotation.ContentLayout;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

@ContentLayout(R.layout.fragment_bottom_dev_ops_list)
public class ShopBottomDevOpsListFragment extends BaseBottomListSheetFragment {

    @BindView(R.id.tagRecyclerView)
    public FeedRootRecyclerView tagRecyclerView;
    /**
     * Bound to R.id.layout, the container that openFloor and openSearchResults fill with a child
     * list fragment.
     */
    @BindView(R.id.layout)
    public LinearLayout allRecyclerView;
    @BindView(R.id.searchEdit)
    public EditText searchEdit;

    public HomeVanKeHeaderAdapter2 adapter;
    /**
     * One header per PrefKeys.keys entry, in key order; openFloor reads the floor index from it by
     * position.
     */
    public List<HomeVanKeHeaderModel> headerModels;
    /**
     * Full item list from the "serial_key" argument; every filter in this class starts from it.
     */
    public List<HomeAllDataDetailModel> dataList;

    /**
     * Stays true until the search stream emits for the first time; that first emission is ignored.
     */
    public boolean initialLoad = true;

    @Override
    public void readArguments() {
        super.readArguments();
        dataList = (List<HomeAllDataDetailModel>) getArguments().getSerializable("serial_key");
        headerModels = new ArrayList<>();
        List<String> floors = Arrays.asList(PrefKeys.keys);
        for (int i = 0; i < floors.size(); i++) {
            // Each header gets the key string and its position, and its floor index is set to that
            // same string, so header i always stands for PrefKeys.keys[i].
            HomeVanKeHeaderModel headerModel = new HomeVanKeHeaderModel(floors.get(i), i);
            headerModel.setFloorIndex(PrefKeys.keys[i]);
            headerModels.add(headerModel);
        }
        adapter = new HomeVanKeHeaderAdapter2(R.layout.item_shop_bottom_dev_ops_all_header_layout, headerModels);
    }

    @Override
    public void initListener() {
        super.initListener();
        // A tap at position p opens floor p; p lines up with headerModels because the adapter was
        // built on that list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openFloor(position);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openFloor(position);
            }
        });

        subscribeSearch();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tagRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(layoutManager);
        tagRecyclerView.setAdapter(adapter);

        // Shows the first floor when the sheet opens, which needs PrefKeys.keys to be non-empty
        // because openFloor reads headerModels.get(0).
        openFloor(0);
    }

    public final void subscribeSearch() {
        // Filtered once when the stream is set up, so later changes to dataList don't reach the
        // search.
        final List<HomeAllDataDetailModel> statusItems = HomeUtils.filterByStatus(IVanKeMallStatus.VANKE_DEV_OPS, dataList);

        // textChanges emits the current text on subscribe and then each edit; debounce waits for a
        // 500 ms pause, so typing "A12" quickly gives one search, not three.
        Observable<List<HomeAllDataDetailModel>> observable = RxTextView.textChanges(searchEdit)
                .debounce(500, TimeUnit.MILLISECONDS, Schedulers.io())
                .switchMap(new Function<CharSequence, ObservableSource<? extends List<HomeAllDataDetailModel>>>() {
                    @Override
                    public ObservableSource<List<HomeAllDataDetailModel>> apply(CharSequence s) throws Exception {
                        // Empty text gives an empty list; onNext then shows the floor list again
                        // instead of it.
                        if (TextUtils.isEmpty(s)) {
                            return Observable.just(new ArrayList<HomeAllDataDetailModel>());
                        }

                        List<HomeAllDataDetailModel> resultItems = new ArrayList<>();

                        for (int i = 0, size = statusItems.size(); i < size; i++) {
                            // Case-sensitive substring match on alias name or number: query "P2"
                            // matches alias "P2-North" or number "XP21", but not "p2".
                            if (statusItems.get(i).getParam().getAliasName().contains(s)
                                    || statusItems.get(i).getParam().getNumber().contains(s)) {
                                resultItems.add(statusItems.get(i));
                            }
                        }
                        return Observable.just(resultItems);
                    }
                });

        DialogSubscriber<List<HomeAllDataDetailModel>> subscriber = new DialogSubscriber<List<HomeAllDataDetailModel>>(this) {
            @Override
            public void onError(Throwable e) {
                // restart the search stream after an error
                subscribeSearch();
            }

            @Override
            public void onNext(List<HomeAllDataDetailModel> items) {
                super.onNext(items);
                if (initialLoad) {
                    initialLoad = false;
                } else {
                    // Decides by the trimmed field text, not by items: text "  " ran the filter
                    // above but counts as empty here, so the floor list returns.
                    if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                        tagRecyclerView.setVisibility(View.VISIBLE);
                        // Restores the floor chosen before searching, since openSearchResults
                        // never changes selectedCode.
                        openFloor(HomeVanKeHeaderAdapter2.selectedCode);
                    } else {
                        // Hides the header row while search results are shown.
                        tagRecyclerView.setVisibility(View.GONE);
                        openSearchResults(items);
                    }
                }
            }
        };
        subscriber.setShowLoading(false);
        RxUtils.subscribeTo(observable, subscriber);
    }

    public final void openFloor(int index) {
        // Static, so the value is shared by every HomeVanKeHeaderAdapter2 and outlives this
        // fragment until onDestroy resets it; set before notifyDataSetChanged so the headers
        // rebind with the new value.
        HomeVanKeHeaderAdapter2.selectedCode = index;
        adapter.notifyDataSetChanged();

        ShopBottomDevOpsListItemFragment fragment = new ShopBottomDevOpsListItemFragment();
        fragment.setListener(listener);

        Bundle bundle = new Bundle();
        // Narrowed first by status, then to the items on the chosen header's floor index.
        List<HomeAllDataDetailModel> items = HomeUtils.filterByStatus(IVanKeMallStatus.VANKE_DEV_OPS, dataList);
        items = HomeUtils.filterByFloor(headerModels.get(index).getFloorIndex(), items);
        bundle.putInt("int_key", index);
        // false tells the child it shows a floor, so an empty list gets the floor_no_data text.
        bundle.putBoolean("boolean_key", false);
        bundle.putSerializable("serial_key", (Serializable) items);
        fragment.setArguments(bundle);
        replaceFragment(R.id.layout, fragment);
    }

    public final void openSearchResults(List<HomeAllDataDetailModel> items) {
        ShopBottomDevOpsListItemFragment fragment = new ShopBottomDevOpsListItemFragment();
        fragment.setListener(listener);

        Bundle bundle = new Bundle();
        // true marks search results, so an empty list gets the search_bottom_no_data text; no
        // int_key is set here.
        bundle.putBoolean("boolean_key", true);
        bundle.putSerializable("serial_key", (Serializable) items);
        fragment.setArguments(bundle);
        replaceFragment(R.id.layout, fragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the selected floor is shared through a static field, so reset it here
        HomeVanKeHeaderAdapter2.selectedCode = 0;
    }
}
