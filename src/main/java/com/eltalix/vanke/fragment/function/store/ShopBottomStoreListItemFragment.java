/*
 * Lists one set of stores vertically in the bottom sheet, either one floor's stores or the search
 * matches. readArguments takes the list and the search flag from the Bundle the parent builds and
 * creates the adapter. initView attaches that adapter with dividers and shows a notice when the
 * list is empty. initListener forwards a tapped store to the listener the parent set.
 */
package com.eltalix.vanke.fragment.function.store;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.BaseBottomListSheetFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.adapter.HomeAllDataAdapter;
import app.decoration.DividerItemDecoration;

import java.util.List;

import base.mvp.core.annotation.ContentLayout;

@ContentLayout(R.layout.fragment_shop_bottom_store_item)
public class ShopBottomStoreListItemFragment extends BaseBottomListSheetFragment {
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;
    @BindView(R.id.noDataNoticeTxt)
    public TextView noDataNoticeTxt;


    public HomeAllDataAdapter storeAdapter;
    /**
     * Same list the adapter shows, so a click position indexes it directly.
     */
    public List<HomeAllDataDetailModel> stores;
    /**
     * Only picks which empty-list notice to show.
     */
    public boolean isSearchResult;


    @Override
    public void readArguments() {
        super.readArguments();
        stores = (List<HomeAllDataDetailModel>) getArguments().getSerializable("serial_key");
        // boolean_key must be present; both selectFloor and showSearchResultPage put it.
        isSearchResult = (Boolean) getArguments().getSerializable("boolean_key");
        storeAdapter = new HomeAllDataAdapter(
                R.layout.item_shop_bottom_store_statistic_detail_type,
                stores);
    }

    @Override
    public void initListener() {
        super.initListener();
        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // Passes the tapped store together with its floor; with no listener set, the
                    // tap does nothing.
                    listener.onItemSelected(stores.get(position), stores.get(position).getParam().getFloor());
                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        feetRecyclerView.setLayoutManager(new LinearLayoutManager(getViewContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                getViewContext(), 0,
                (int) getViewContext().getResources().getDimension(R.dimen.dimen_1),
                getViewContext().getResources().getColor(R.color.home_line_car_divider_bg), 0, 0);
        // A divider is also drawn after the last row.
        dividerItemDecoration.setDrawLastDivider(true);
        feetRecyclerView.addItemDecoration(dividerItemDecoration);
        feetRecyclerView.setAdapter(storeAdapter);
        // An empty list still attaches the adapter and shows a notice: search_bottom_no_data for a
        // search, floor_no_data for a floor.
        if (stores.size() == 0) {
            noDataNoticeTxt.setVisibility(View.VISIBLE);
            noDataNoticeTxt.setText(isSearchResult ? getViewContext().getResources().getString(R.string.search_bottom_no_data) : getViewContext().getResources().getString(R.string.floor_no_data));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
