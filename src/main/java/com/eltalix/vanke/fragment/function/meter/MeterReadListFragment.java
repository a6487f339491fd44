/*
 * Shows meter readings for one project and item name as a grouped list. readArguments reads both
 * values and creates an empty adapter, and initView attaches the adapter to the RecyclerView and
 * starts the first load. loadRecords sends the request; on response it flattens each time group
 * into a header row followed by that group's records, writing straight into the adapter's own data
 * list, and then shows or hides the empty-data text. setProject and onReload load again with the
 * current values. Tapping a record row opens the detail screen, while header rows ignore taps.
 */
package com.eltalix.vanke.fragment.function.meter;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.MeterReadListAdapter;

import butterknife.BindView;

import com.google.gson.Gson;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.meter.MeterReadDetailActivity;
import com.eltalix.vanke.fragment.BaseLazyFragment;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.model.meter.MeterReadListDetailModel;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.decoration.DividerItemDecoration;

import io.reactivex.Observable;

import app.network.RemoteApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import base.mvp.core.annotation.ContentLayout;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;
import common.util.DensityUtils;
import common.util.Logger;

import net.arvin.itemdecorationhelper.DefaultHeaderCallBack;

@ContentLayout(R.layout.fragment_meter_read_list_layout)
public class MeterReadListFragment extends BaseLazyFragment {

    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;

    @BindView(R.id.noDataTxt)
    public TextView noDataTxt;
    public DefaultHeaderCallBack headerCallBack;

    private SparseArray<View> viewSparseArray = new SparseArray<>();
    /**
     * Created in readArguments, so it exists before initView binds it and before any response
     * writes into its data.
     */
    public MeterReadListAdapter adapter;

    /**
     * Reloads immediately, so it should be called only after readArguments has created the adapter
     * that the response handler fills.
     */
    public void setProject(HomeAllProjectDetail.ResultBean project) {
        this.project = project;

        loadRecords();
    }

    public HomeAllProjectDetail.ResultBean project;
    private List<String> ymList = new ArrayList<>();
    private List<HomeAllProjectDetail.ResultBean> resultBeans  = new ArrayList<>();
    private Map<String, List<HomeAllProjectDetail.ResultBean>> tempTree = new HashMap<>();
    /**
     * The empty default is replaced in readArguments by the "string_key" argument, and
     * Bundle.getString returns null if that key is absent.
     */
    public String itemName = "";
    @Override
    public void readArguments() {
        super.readArguments();
        itemName = getArguments().getString("string_key");
        project = (HomeAllProjectDetail.ResultBean) getArguments().getSerializable("serial_key");
        adapter = new MeterReadListAdapter(new ArrayList<>());
    }

    public final void loadRecords() {
        // A TreeMap keeps the parameters ordered by key, so itemName comes before projectId.
        TreeMap<String,Object> params = new TreeMap<>();
        params.put("itemName",itemName);
        params.put("projectId",project.getId());
        Observable observable = RemoteApi.getInstance().getMeterReadList(params);
        // This local subscriber shares its name with the resultBeans field but is unrelated to it.
        DialogSubscriber<List<MeterReadListDetailModel>> resultBeans = new DialogSubscriber<List<MeterReadListDetailModel>>(this) {
            @Override
            public void onNext( List<MeterReadListDetailModel> meterReadListDetailModels) {
                super.onNext(meterReadListDetailModels);

                // getData returns the list the adapter displays, so clearing and refilling it here
                // changes the shown rows directly; notifyDataSetChanged below is what redraws
                // them.
                List<MultiItemEntity> bindList = adapter.getData();
                bindList.clear();
                // Example: two groups, the first with 3 records and the second with null records,
                // produce 5 rows: header, 3 records, header.
                for (MeterReadListDetailModel project:meterReadListDetailModels) {
                    MeterReadListDetailModel.MeterRecordBean title = new MeterReadListDetailModel.MeterRecordBean();
                    title.setHeaderTitle(project.getTime());
                    // Type 0 is the value the click handler below treats as a header row.
                    title.setType(0);
                    bindList.add(title);

                    Logger.log("MeterReadListDetailModel  "+new Gson().toJson(project.getMeterRecords()));
                    // A group with null records still contributes its header row.
                    if (project.getMeterRecords()!=null) {
                        bindList.addAll(project.getMeterRecords());

                    }
                }
                //重新绑定数据
                adapter.notifyDataSetChanged();
                // Every group adds a header, so the list is empty only when the response holds no
                // groups at all.
                if(bindList.size()==0){
                    noDataTxt.setVisibility(View.VISIBLE);
                } else {
                    noDataTxt.setVisibility(View.GONE);
                }
            }
        };
        resultBeans.setManager(this);
        resultBeans.setShowLoading(false);
        // The request runs asynchronously, and onNext above fills the list when the response
        // arrives.
        RxUtils.subscribeTo(observable, resultBeans);

    }


    @Override
    public boolean hasStateLayout() {
        return true;
    }

    @Override
    public boolean hasLoadingLayout() {
        return true;
    }


    @Override
    public void initView( Bundle savedInstanceState) {
        super.initView(savedInstanceState);


        LinearLayoutManager manager = new LinearLayoutManager(getHostActivity());
        feetRecyclerView.setLayoutManager(manager);
        feetRecyclerView.setAdapter(adapter);
        feetRecyclerView.addItemDecoration(new DividerItemDecoration(getHostActivity(), 0, DensityUtils.dp2px(1), getResources().getColor(R.color.all_line_color), DensityUtils.dp2px(15), DensityUtils.dp2px(15)));


        // Binds the adapter to this RecyclerView through BaseQuickAdapter, on top of the plain
        // setAdapter call above.
        adapter.bindToRecyclerView(feetRecyclerView);
        // First load; setProject and onReload call loadRecords again with whatever project and
        // itemName are current.
        loadRecords();
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the fragment's adapter field, which is the same adapter the listener
                // is attached to.
                MultiItemEntity item = MeterReadListFragment.this.adapter.getData().get(position);
                // The position indexes the flattened list, so header rows (type 0) are skipped.
                if (item.getItemType() == 0) {
                    return;
                }
                // The cast below requires record rows to implement Serializable; a row that does
                // not would throw when tapped.
                Intent intent = new Intent(getHostActivity(),MeterReadDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("serial_key",
                        (Serializable) item);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
    @Override
    public void onReload() {
        super.onReload();
        // Re-sends the request with the current project and itemName.
        loadRecords();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (headerCallBack != null)
            headerCallBack.release();
    }

}
