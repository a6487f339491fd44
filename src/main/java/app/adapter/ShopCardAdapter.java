/*
 * Renders a project's detail cards as a multi-type list. Each item's type, 0 to 5, picks both the
 * layout registered in the constructor and the bind method that convert calls. Each binder casts
 * the item to its model and writes counts or labels. It also wires clicks that either start
 * AlarmListActivity, MonitorActivity or CloseShopCheckListActivity with extras, or forward to the
 * shared DetailCallback. The people-flow card builds a nested horizontal bar chart from scaled
 * ratios. After a short delay it draws axis labels at heights derived from the same rounded-up
 * maximum.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.alarm.AlarmListActivity;
import com.eltalix.vanke.activity.closeshop.CloseShopCheckListActivity;
import com.eltalix.vanke.activity.monitor.MonitorActivity;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.enums.IVanKeMallStatus;
import com.eltalix.vanke.model.chart.HomeBottomMachineMonitorModel;
import com.eltalix.vanke.model.chart.HomeBottomPeopleFlowModel;
import com.eltalix.vanke.model.shop.ShopFireControlModel;
import com.eltalix.vanke.model.shop.ShopFirePreventionModel;
import com.eltalix.vanke.model.shop.ShopFunctionModel;
import com.eltalix.vanke.model.shop.ShopIncomeDetailsBeanModel;
import com.eltalix.vanke.model.shop.ShopInducedAbortionModel;
import com.eltalix.vanke.model.shop.ShopMachineRoomModel;
import com.eltalix.vanke.model.shop.ShopPollutionControlModel;
import com.eltalix.vanke.widget.BetterRecyclerView;
import com.eltalix.vanke.widget.ProgressFireControlView;
import com.eltalix.vanke.widget.ProgressFirePretectionView;
import com.eltalix.vanke.widget.UnattendLayout;

import app.listener.DetailCallback;
import common.util.DensityUtils;
import common.util.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopCardAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Shared callback that may stay null, in which case the monitor-area tap in bindCloseShop is
     * ignored.
     */
    public DetailCallback listener;

    public ShopCardAdapter(List<MultiItemEntity> data) {
        super(data);

        // These view-type keys must equal each item's getItemType, because
        // BaseMultiItemQuickAdapter uses that value to choose the layout that convert later
        // receives.
        addItemType(0, R.layout.item_shop_induced_abortion_layout);
        addItemType(1, R.layout.item_shop_machine_room_layout);
        addItemType(2, R.layout.item_shop_fire_conrol_layout);
        addItemType(3, R.layout.item_shop_fire_protection_layout);
        addItemType(4, R.layout.item_shop_pollution_protection_layout);
        addItemType(5, R.layout.item_shop_function_layout);

    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Dispatches on the holder's view type. Each cast throws ClassCastException if an item's
        // class does not match its type, and types outside 0 to 5 leave the card unbound.
        switch (helper.getItemViewType()) {
            case 0://流产预警
                this.bindInducedAbortion(helper, (ShopInducedAbortionModel) item);
                break;
            case 1:// 机房预警
                this.bindMachineRoom(helper, (ShopMachineRoomModel) item);
                break;
            case 2: //消防控制
                this.bindFireControl(helper, (ShopFireControlModel) item);
                break;
            case 3://污染防控
                this.bindPollutionControl(helper, (ShopPollutionControlModel) item);
                break;
            case 4://消防防护
                this.bindFirePrevention(helper, (ShopFirePreventionModel) item);
                break;

            case 5:// 闭店检查
                this.bindCloseShop(helper, (ShopFunctionModel) item);
                break;
        }
    }

    /**
     * Both click targets read the project id from the item's getAllDataDetailModel when tapped,
     * not when bound.
     */
    public final void bindCloseShop(BaseViewHolder helper, ShopFunctionModel model) {
        helper.setText(R.id.closeShopNameTxt, mContext.getResources().getString(R.string.close_check));
        helper.getView(R.id.closeCheckLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CloseShopCheckListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("serial_key", App.getInstance().getHomeAllProjectDetail());
                bundle.putInt("int_key", model.getAllDataDetailModel().getId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.monitorLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Rather than starting an activity, the monitor-area request goes to the host
                    // through the callback, together with the project id.
                    listener.showStatusData(IVanKeMallStatus.VANKE_MONITOR_AREA, model.getAllDataDetailModel().getId());
                }

            }
        });

    }

    //消防控制
    public final void bindFireControl(BaseViewHolder helper, ShopFireControlModel model) {
        // Tapping the card opens the alarm list with the app-wide project detail under serial_key
        // and this card's project id under int_key.
        helper.getView(R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AlarmListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("serial_key", App.getInstance().getHomeAllProjectDetail());
                bundle.putInt("int_key", model.getProjectId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // The gauge receives the raw good and bad counts, while the text below shows bad over
        // total. For example, 3 bad and 7 good display "3" and "/10".
        ProgressFireControlView progressView = helper.getView(R.id.fireControlView);
        progressView.setGoodCount(model.getGoodNumber());
        progressView.setBadCount(model.getBadNumber());
        // The rotation is set when isNumberEqual() is true and reset to the default otherwise.
        if (model.isNumberEqual()) {
            progressView.setRotation(279f);
        } else {
            progressView.setRotation(0f);
        }
        helper.setText(R.id.badFireTxt, "" + model.getBadNumber());
        helper.setText(R.id.fireNumberText, "" + model.getBadNumber());
        helper.setText(R.id.totalFireTxt, "/" + (model.getBadNumber() + model.getGoodNumber()));
        helper.setText(R.id.normalNumberText, "" + model.getGoodNumber());
    }

    //消防防护
    public final void bindFirePrevention(BaseViewHolder helper, ShopFirePreventionModel model) {
        // Same alarm-list launch as the fire-control card, keyed by this model's project id.
        helper.getView(R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AlarmListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("serial_key", App.getInstance().getHomeAllProjectDetail());
                bundle.putInt("int_key", model.getProjectId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // The card shows the error and normal totals. It then splits fire, high-temperature and
        // normal counts between the staffed layout and the unattended layout below.
        helper.setText(R.id.fireNumberText, "" + model.getError());
        helper.setText(R.id.normalNumberText, "" + model.getNormal());

        UnattendLayout linearlayout = helper.getView(R.id.manLayout);
        linearlayout.setFireNumber(model.getFireOnHavePersons());
        linearlayout.setHighTempNumber(model.getHighTempOnHavePersons());
        linearlayout.setNormalNumber(model.getNormalOnHavePersons());

        UnattendLayout linearUnattendlayout = helper.getView(R.id.unattendLayout);

        linearUnattendlayout.setFireNumber(model.getFireOnNoPersons());
        linearUnattendlayout.setHighTempNumber(model.getHighTempOnNoPersons());
        linearUnattendlayout.setNormalNumber(model.getNormalOnNoPersons());
    }

    //污染防控
    public final void bindPollutionControl(BaseViewHolder helper, ShopPollutionControlModel model) {
        helper.getView(R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AlarmListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("serial_key", App.getInstance().getHomeAllProjectDetail());
                bundle.putInt("int_key", model.getProjectId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        ProgressFirePretectionView progressView = helper.getView(R.id.fireControlView);
        progressView.setGoodCount(model.getGoodNumber());
        progressView.setBadCount(model.getBadNumber());
        // Follows the same good/bad gauge pattern as bindFireControl, but uses its own view class
        // and a 9-degree rotation when isNumberEqual holds.
        if (model.isNumberEqual()) {
            progressView.setRotation(9f);
        } else {
            progressView.setRotation(0f);
        }
        helper.setText(R.id.badFireTxt, "" + model.getBadNumber());
        helper.setText(R.id.fireNumberText, "" + model.getBadNumber());
        // The total is bad plus good, so 2 and 5 display "/7".
        helper.setText(R.id.totalFireTxt, "/" + (model.getBadNumber() + model.getGoodNumber()));
        helper.setText(R.id.normalNumberText, "" + model.getGoodNumber());
    }

    //机房预警
    public final void bindMachineRoom(BaseViewHolder helper, ShopMachineRoomModel model) {
        // At most the first two room monitors are shown, filling the title and value views pair by
        // index. A list of one fills only the first pair, and an empty list leaves both pairs
        // unchanged.
        List<HomeBottomMachineMonitorModel.RoomMonitors> roomSorMachine = model.getMachineMonitorModelList().getAdapterRoomMonitorsList();
        TextView temperatureTv = helper.getView(R.id.temperatureTxt);
        TextView temperatureUnitTv = helper.getView(R.id.temperatureUnitTxt);
        TextView[] roomSorTextView = {helper.getView(R.id.temperatureTitleTxt), helper.getView(R.id.slackWaterTxt)};
        // The first value view is the same temperatureTxt view held by temperatureTv, so the unit
        // toggled below sits beside the first monitor's value.
        TextView[] roomSorMachineTemyTextView = {helper.getView(R.id.temperatureTxt), helper.getView(R.id.slackWaterStatusText)};
        int nroomSorMachine = roomSorMachine.size();
        int nroomSamMax = 2;
        if (nroomSorMachine < nroomSamMax) {
            nroomSamMax = nroomSorMachine;
        }
        for (int index = 0; index < nroomSamMax; index++) {
            HomeBottomMachineMonitorModel.RoomMonitors roomMonitors = roomSorMachine.get(index);
            // Only the first monitor decides the unit: it shows when that monitor's arithmetic
            // type equals "high_temperature" and hides otherwise.
            if (index == 0) {
                if (roomMonitors.getArithmeticType().equals("high_temperature")) {
                    temperatureUnitTv.setVisibility(View.VISIBLE);
                } else {
                    temperatureUnitTv.setVisibility(View.GONE);
                }
            }
            roomSorTextView[index].setText(roomMonitors.getArithmeticName());
            roomSorMachineTemyTextView[index].setText(roomSorMachine.get(index).getValue());
        }
        TextView titleTxt = helper.getView(R.id.titleTxt);
        // 设置点击效果
        TextView leftTxt = helper.getView(R.id.firstClickTxt);
        leftTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        TextView rightTxt = helper.getView(R.id.secondClickTxt);
        rightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // With an empty or null code the button becomes INVISIBLE, keeping its space in the
        // layout. Its click passes the code to MonitorActivity under string_key.
        helper.getView(R.id.lookMonitorTxt).setVisibility(TextUtils.isEmpty(model.getMachineMonitorModelList().getCode()) ? View.INVISIBLE : View.VISIBLE);
        helper.getView(R.id.lookMonitorTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MonitorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("string_key", model.getMachineMonitorModelList().getCode());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    //流产预警
    public final void bindInducedAbortion(BaseViewHolder helper, ShopInducedAbortionModel model) {
        // Builds the people-flow bar chart: each entry becomes a ShopIncomeDetailsBeanModel whose
        // ratio and label derive from a maximum rounded up to a multiple of 3.
        HomeBottomPeopleFlowModel homeBottomPeopleFlowModel = model.getBottomPeopleFlowModel();
        helper.getView(R.id.noticeTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MonitorActivity.class);
                Bundle bundle = new Bundle();
                // The camera code is read only when the notice is tapped. The notice is invisible
                // when there is no suggestion text, and invisible views receive no taps.
                bundle.putString("string_key", model.getBottomPeopleFlowModel().getCameraCode());

                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.noticeTxt).setVisibility(TextUtils.isEmpty(homeBottomPeopleFlowModel.getPeopleFlowSuggest()) ? View.INVISIBLE : View.VISIBLE);
        helper.setText(R.id.noticeTxt, TextUtils.isEmpty(homeBottomPeopleFlowModel.getPeopleFlowSuggest()) ? "" : homeBottomPeopleFlowModel.getPeopleFlowSuggest());
        List<HomeBottomPeopleFlowModel.PeoleflowVosBean> peoleflowVos = homeBottomPeopleFlowModel.getPeoleflowVos();
        BetterRecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // A new horizontal layout manager and BarGraphAdapter are created on every bind, so a
        // recycled card replaces its previous chart rather than adding to it.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        List<ShopIncomeDetailsBeanModel> datas = new ArrayList<>();
        int maxSize = peoleflowVos.size();

        String format = "0.00";
        DecimalFormat decimalFormat = new DecimalFormat(format);
        int peopleFlowMax = homeBottomPeopleFlowModel.getPeopleFlowMax();
        int ndivMax = 3;
        // 最大值补足到能被 3 整除, 使虚线按 3 等分对齐
        if (peopleFlowMax % 3 != 0) {
            // For example, a maximum of 10 gives 10 % 3 = 1, so 3 - 1 = 2 is added and the maximum
            // becomes 12. A maximum of 0 stays 0.
            peopleFlowMax += ndivMax - peopleFlowMax % ndivMax;
        }
        Logger.debug("maxNum = " + peopleFlowMax + ",");


        homeBottomPeopleFlowModel.getPeopleFlowMax();

        for (int i = 0; i < maxSize; i++) {
            HomeBottomPeopleFlowModel.PeoleflowVosBean selfiesModel = peoleflowVos.get(i);
            ShopIncomeDetailsBeanModel detailsBeanModel = new ShopIncomeDetailsBeanModel();
            detailsBeanModel.setDate(selfiesModel.getDataTitle());
            // A max of 0 gives a ratio of 0 rather than dividing by zero.
            double incoMoney = peopleFlowMax == 0 ? 0 : selfiesModel.getPeopleflow() * 1.0 / peopleFlowMax;
            // The label is the ratio times 10 with two decimals. For example, 6 people against a
            // maximum of 12 gives a ratio of 0.5 and the label "5.00".
            detailsBeanModel.setIncome("" + decimalFormat.format(incoMoney * 10));


            // 柱子高度比例按 0.8 缩放
            incoMoney *= 0.80;

            // The stored height ratio is the unscaled ratio times 0.8. The same entry therefore
            // gets 0.4, and a bar at the maximum reaches 0.8.
            detailsBeanModel.setRatio(incoMoney);

            Logger.debug("maxNum = " + incoMoney + "," + i);

            detailsBeanModel.setNumber(selfiesModel.getPeopleflow());
            datas.add(detailsBeanModel);
        }
        BarGraphAdapter adapter = new BarGraphAdapter(R.layout.item_shop_induced_abortion_recycler_layout, datas);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        RelativeLayout dashLayout = helper.getView(R.id.dashLayout);

        // The layout is cleared here and again inside the delayed task. If a card is rebound
        // within the 100 ms delay, each task empties the layout before adding, so only one set of
        // labels remains.
        dashLayout.removeAllViews();
        // Copied into an effectively final local so the anonymous Runnable can read the rounded
        // maximum.
        int maxNum = peopleFlowMax;
        dashLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                dashLayout.removeAllViews();
                RelativeLayout.LayoutParams params;

                int hi = 128;
                int startMore = 0;

                int subCount = 3;// 展示为 3等分显示
                if (maxNum != 0) {
                    // With a maximum of 12, step is 4 and the labels read 12, 8 and 4 from top to
                    // bottom. The earlier rounding to a multiple of 3 leaves no remainder here.
                    int step = maxNum / subCount;// 余数暂不考虑
                    // 按照比例展示数据
                    for (int i = 0; i < subCount; i++) {

                        RelativeLayout containerLayout = (RelativeLayout) LayoutInflater.from(mContext)
                                .inflate(R.layout.fire_vz_container_layout, null);

                        TextView numTv = containerLayout.findViewById(R.id.middleNumTxt);
                        numTv.setText("" + step * (subCount - i));

                        //  步长:         hi/subCount * i
                        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Top margins start at 32dp and step by a third of 128dp, less 10dp. That
                        // gives about 22dp, 64.7dp and 107.3dp for i = 0, 1 and 2, with each part
                        // converted to pixels separately.
                        startMore = DensityUtils.dp2px(i * hi / (float) subCount + 32.0f) - DensityUtils.dp2px(10f);
                        params.topMargin = startMore;
                        dashLayout.addView(containerLayout, params);
                    }
                }

                // The "0" label is always added, even when the maximum is 0 and no other labels
                // exist.
                RelativeLayout containerLayout = (RelativeLayout) LayoutInflater.from(mContext)
                        .inflate(R.layout.fire_vz_container_layout, null);
                TextView numTv = containerLayout.findViewById(R.id.middleNumTxt);
                numTv.setText("0");

                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // With the index equal to subCount, the formula gives 128 + 32 - 10, about 150dp.
                // That is one step below the last label at 107.3dp.
                startMore = DensityUtils.dp2px(subCount * hi / (float) subCount + 32f) - DensityUtils.dp2px(10f);
                params.topMargin = startMore;
                dashLayout.addView(containerLayout, params);
            }
        }, 100);
    }

    /**
     * Without this call the listener stays null, which affects only the monitor-area tap in
     * bindCloseShop, since the other cards start activities directly.
     */
    public void setListener(DetailCallback listener) {
        this.listener = listener;
    }
}
