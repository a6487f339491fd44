/*
 * Shows the store entries of one floor, passed in by ShopBottomAllStoreFragment, in a vertical
 * list and reports a tapped entry with its floor through the inherited listener. The arguments are
 * read into details and the adapter first, then the tap handler and layout use them; an empty list
 * only makes the notice visible.
 */
package com.eltalix.vanke.fragment.function.allequipment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.BaseBottomListSheetFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import app.adapter.HomeStoreAdapter;
import app.decoration.DividerItemDecoration;
import base.mvp.core.annotation.ContentLayout;

import java.util.List;

@ContentLayout(R.layout.fragment_shop_bottom_all_store_item)
public class ShopBottomAllStoreItemFragment extends BaseBottomListSheetFragment {
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;
    @BindView(R.id.noDataNoticeTxt)
    public TextView noDataNoticeTxt;


    public HomeStoreAdapter detailAdapter;
    public List<HomeAllDataDetailModel> details;

    @Override
    public void readArguments() {
        super.readArguments();
        // Must be a List under "serial_key"; the adapter and the tap handler both index this same
        // list.
        details = (List<HomeAllDataDetailModel>) getArguments().getSerializable("serial_key");
        int floor = getArguments().getInt("int_key");
        detailAdapter = new HomeStoreAdapter(R.layout.item_shop_all_equipment_store_statistic_detail_type, details);
    }

    @Override
    public void initListener() {
        super.initListener();
        detailAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) {
                listener.onItemSelected(details.get(position), details.get(position).getParam().getFloor());
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        feetRecyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        // Divider spacing comes from the dimen_1 and dimen_10 resources, read in pixels by
        // getDimension and truncated to int, rather than from dp2px.
        feetRecyclerView.addItemDecoration(new DividerItemDecoration(getHostContext(), 0, (int) getHostContext().getResources().getDimension(R.dimen.dimen_1), getHostContext().getResources().getColor(R.color.all_line_color), (int) getHostContext().getResources().getDimension(R.dimen.dimen_10), (int) getHostContext().getResources().getDimension(R.dimen.dimen_10)));
        feetRecyclerView.setAdapter(detailAdapter);
        // Stays visible once the list is empty; nothing here hides it again.
        if (details.size() == 0) {
            noDataNoticeTxt.setVisibility(View.VISIBLE);
        }
    }
}
