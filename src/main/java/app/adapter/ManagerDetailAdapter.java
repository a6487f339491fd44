/*
 * Builds a manager's detail list from five kinds of cards: equipment alarms, fire prevention,
 * store closing, monitored areas and energy use. Each card is filled by its own method, chosen
 * from the item's view type. Each item must be the model class its type number expects, because
 * convert casts without checking. The fire and equipment cards nest a horizontal list with its own
 * adapter, and the equipment card also swaps a fragment into the host activity, so the adapter's
 * context has to be a BaseActivity. The static selectedPosition of EquipmentAlarmAdapter is reset
 * when the equipment card binds with alarms and is updated on each tap.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.meter.MeterReadActivity;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.fragment.function.manager.ManagerMachineRoomFragment;
import com.eltalix.vanke.model.manager.ManagerFirePreventDetailsItemModel;
import com.eltalix.vanke.model.manager.ManagerUserEnergyDetailModel;
import com.eltalix.vanke.model.manager.MangerCloseShopDetailItemModel;
import com.eltalix.vanke.model.manager.MangerEquipmentDetailModel;
import com.eltalix.vanke.model.manager.MangerFirePreventDetailModel;
import com.eltalix.vanke.model.manager.MangerMonitorAreaDetailModel;
import com.eltalix.vanke.widget.BetterRecyclerView;
import com.eltalix.vanke.widget.FeedRootRecyclerView;
import com.eltalix.vanke.widget.ProgressCloseManagerView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.map.geo.HomeUtils;
import app.map.geo.HtmlTagHandler;
import common.util.DensityUtils;
import common.util.Logger;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ManagerDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ManagerDetailAdapter(List<MultiItemEntity> data) {
        super(data);

        // These type numbers must match the cases of the switch in convert.
        addItemType(0, R.layout.item_manager_equipment_layout);
        addItemType(1, R.layout.item_manager_fire_prevent_layout);
        addItemType(2, R.layout.item_manager_close_shop_layout);
        addItemType(3, R.layout.item_manager_monitor_area_layout);
        addItemType(4, R.layout.item_manager_user_energy_layout);
    }


    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {

        // A view type outside 0 to 4 matches no case, and nothing is filled for it.
        switch (helper.getItemViewType()) {
            case 0:
                fillEquipment(helper, (MangerEquipmentDetailModel) item);

                break;

            case 1:
                fillFirePrevent(helper, (MangerFirePreventDetailModel) item);
                break;

            case 2:
                fillCloseShop(helper, (MangerCloseShopDetailItemModel) item);
                break;

            case 3:
                fillMonitorArea(helper, (MangerMonitorAreaDetailModel) item);
                break;

            case 4:
                fillUserEnergy(helper, (ManagerUserEnergyDetailModel) item);
                break;
        }
    }

    /**
     * Fills the store-closing card: the applied count inserted into the close_apply string, the
     * closed, total and not-applied counts, the unpassed share as a percentage, and the passed and
     * unpassed counts on the progress view.
     */
    public final void fillCloseShop(BaseViewHolder helper, final MangerCloseShopDetailItemModel item) {
        helper.setText(R.id.closeShopTxt, mContext.getResources().getString(R.string.close_apply, item.getAppliedNum() + ""));
        helper.setText(R.id.closeShopNumTxt, item.getCloseStoreNum() + "");
        helper.setText(R.id.shopTotalNumTxt, item.getTotalNum() + "");
        helper.setText(R.id.shopNotTotalNumTxt, item.getNotAppliedNum() + "");

        // With no passed and no unpassed entries the value is 0, not 0/0. This is the share of
        // unpassed entries: passed 3 and unpassed 1 give 1 * 100 / 4 = 25, shown as "25.00%".
        float badRatio = (item.getUnPassed() == 0 && item.getPassed() == 0) ? 0 : (item.getUnPassed() * 100 * 1.0f / (item.getPassed() + item.getUnPassed()));

        // The 0.00 pattern always keeps two decimals, so 0 shows as "0.00%" and 12.5 as "12.50%".
        String value = new DecimalFormat("0.00").format(badRatio) + "%";
        SpannableString spannableString = new SpannableString(value);
        // The span covers only the last character, the percent sign. AbsoluteSizeSpan's
        // one-argument form takes pixels, so the sign is drawn at 25 px whatever the screen
        // density.
        spannableString.setSpan(new AbsoluteSizeSpan(25), value.length() - 1, value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.badFireTxt, spannableString);

        ProgressCloseManagerView closeManagerView = helper.getView(R.id.closeManagerView);
        closeManagerView.setGoodCount(item.getPassed());
        closeManagerView.setBadCount(item.getUnPassed());
        // The rotation is 9 degrees when isNumberEqual holds and 0 otherwise. The else branch is
        // needed because a recycled view would otherwise keep the 9 degrees from an earlier item.
        if (item.isNumberEqual()) {
            closeManagerView.setRotation(9);
        } else {
            closeManagerView.setRotation(0f);
        }
    }

    /**
     * Fills the monitored-area card, which has five fixed slots, each with a layout, a name text,
     * a count text, a progress bar and a line. Entries from getMonitorAreas fill the slots in
     * order by index, so the list has to hold at most five entries. Slots past the end of the list
     * stay hidden.
     */
    public final void fillMonitorArea(BaseViewHolder helper, MangerMonitorAreaDetailModel item) {
        //顶部布局

        List<View> topLayoutList = new ArrayList<>();
        topLayoutList.add(helper.getView(R.id.fistLayout));
        topLayoutList.add(helper.getView(R.id.secondLayout));
        topLayoutList.add(helper.getView(R.id.thirdLayout));
        topLayoutList.add(helper.getView(R.id.fourthLayout));
        topLayoutList.add(helper.getView(R.id.fifthLayout));

        //顶部进度的百分比
        List<ProgressBar> progressBarList = new ArrayList<>();

        //顶部区域文字
        List<TextView> topNumTexts = new ArrayList<>();
        topNumTexts.add(helper.getView(R.id.name1Txt));
        topNumTexts.add(helper.getView(R.id.name2Txt));
        topNumTexts.add(helper.getView(R.id.name3Txt));
        topNumTexts.add(helper.getView(R.id.name4Txt));
        topNumTexts.add(helper.getView(R.id.name5Txt));

        //顶部百分比的个数
        List<TextView> topRatioTexts = new ArrayList<>();
        topRatioTexts.add(helper.getView(R.id.firstNumTxt));
        topRatioTexts.add(helper.getView(R.id.secondNumTxt));
        topRatioTexts.add(helper.getView(R.id.thirdNumTxt));
        topRatioTexts.add(helper.getView(R.id.fourthNumTxt));
        topRatioTexts.add(helper.getView(R.id.fifthNumTxt));

        progressBarList.add(helper.getView(R.id.firstProgressBar));
        progressBarList.add(helper.getView(R.id.secondProgressBar));
        progressBarList.add(helper.getView(R.id.thirdProgressBar));
        progressBarList.add(helper.getView(R.id.fourthProgressBar));
        progressBarList.add(helper.getView(R.id.fifthProgressBar));

        //横线
        List<View> topLineTexts = new ArrayList<>();
        topLineTexts.add(helper.getView(R.id.line1Txt));
        topLineTexts.add(helper.getView(R.id.line2Txt));
        topLineTexts.add(helper.getView(R.id.line3Txt));
        topLineTexts.add(helper.getView(R.id.line4Txt));
        topLineTexts.add(helper.getView(R.id.line5Txt));

        // All slots and lines are hidden first, so a recycled card that showed more areas before
        // does not keep the extra slots.
        for (View topLayout : topLayoutList) {
            topLayout.setVisibility(View.GONE);
        }

        for (View topLayout : topLineTexts) {
            topLayout.setVisibility(View.GONE);
        }

        List<MangerMonitorAreaDetailModel.MonitorAreasBean> monitorList = item.getMonitorAreas();


        // The title's format argument is the entry count, for example "3" for three areas.
        helper.setText(R.id.areaTitleTxt, mContext.getResources().getString(R.string.most_monitor_top, monitorList.size() + ""));

        for (int i = 0; i < monitorList.size(); i++) {
            MangerMonitorAreaDetailModel.MonitorAreasBean monitorBean = monitorList.get(i);
            // Every shown bar replays the swipe_left_in animation each time the card binds.
            HomeUtils.playAnimation(mContext, progressBarList.get(i), R.anim.swipe_left_in);
            // All bars share the item's max count as their maximum, so their lengths compare
            // across slots. With a max of 40, a count of 10 fills a quarter of its bar.
            progressBarList.get(i).setMax(item.getMaxCount());
            progressBarList.get(i).setProgress(monitorBean.getAlarmCount());
            topLayoutList.get(i).setVisibility(View.VISIBLE);
            topNumTexts.get(i).setText(monitorBean.getSubjectCatalogName());
            topRatioTexts.get(i).setText(monitorBean.getAlarmCount() + "");
            topLineTexts.get(i).setVisibility(View.VISIBLE);

        }

        // The fifth slot's line is hidden even when five entries show. With fewer entries, the
        // line under the last shown slot stays visible.
        topLineTexts.get(4).setVisibility(View.GONE);

    }

    /**
     * Returns mContext, as do getEnergyContext, getMonitorContext and getMeterReadContext below.
     * The delayed scale task inflates its upper labels with it.
     */
    private Context getFireContext() {
        return mContext;
    }

    /**
     * Fills the fire-prevention card with the total alarm count and a horizontal list of entries,
     * each given a ratio for ManagerFirePreventAdapter. A vertical scale of labels is placed
     * beside the list.
     */
    public final void fillFirePrevent(BaseViewHolder helper, MangerFirePreventDetailModel item) {
        helper.setText(R.id.warnNumberTxt, item.getTotalAlarmNum() + "");
        BetterRecyclerView recyclerView = helper.getView(R.id.recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);


        DecimalFormat df = new DecimalFormat("0.00");

        List<ManagerFirePreventDetailsItemModel> managerFirePreventList = item.getMangerList();

        // round the scale maximum up to a multiple of 3
        int maxNum = item.getMaxValue().getNumber();
        // For example 10 becomes 10 + 3 - 1 = 12, while 12 and 0 stay as they are. A multiple of 3
        // lets the scale below split into three whole steps.
        if (maxNum % 3 != 0) {
            maxNum = (maxNum + 3 - maxNum % 3);
        }
        Logger.log("maxNum = " + maxNum + ",");


        for (int i = 0, size = managerFirePreventList.size(); i < size; i++) {
            //maxNum 个 是 %0.8   计算 每个比例 为百分之多少
            double ratio = managerFirePreventList.get(i).getNumber() * 1.0d / maxNum * 0.8d;
            managerFirePreventList.get(i).setRatio(ratio);
        }

        ManagerFirePreventAdapter firePreventAdapter = new ManagerFirePreventAdapter(R.layout.item_manager_fire_prevent_recycler_layout, managerFirePreventList);
        recyclerView.setAdapter(firePreventAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        final RelativeLayout dashLayout = helper.getView(R.id.dashLayout);

        // Old labels are removed before new ones are queued, so a recycled card does not stack the
        // labels of earlier items.
        dashLayout.removeAllViews();
        final int finalMaxNum = maxNum;
        // The labels are added 100 ms later through the layout's own message queue, so the task
        // runs on the main thread after this bind returns.
        dashLayout.postDelayed(new Runnable() {
            @Override
            public void run() {

                // one scale label per third of the maximum, from the top down
                if (finalMaxNum != 0) {
                    for (int i = 0; i < 3; i++) {
                        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getFireContext()).inflate(R.layout.fire_vz_container_layout, null);

                        TextView middleNumTxt = layout.findViewById(R.id.middleNumTxt);
                        // This uses integer division. With finalMaxNum 12 the labels read 12, 8
                        // and 4 for i = 0, 1 and 2, and rounding up to a multiple of 3 keeps them
                        // exact.
                        middleNumTxt.setText("" + finalMaxNum / 3 * (3 - i));
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Labels sit 128 / 3 dp apart starting 32 dp from the top, each lifted by
                        // 10 dp. i = 0 gives 22 dp, i = 1 about 64.7 dp and i = 2 about 107.3 dp.
                        // dp2px converts each part to pixels separately.
                        layoutParams.topMargin = DensityUtils.dp2px(i * 128.0f / 3 + 32) - DensityUtils.dp2px(10);
                        dashLayout.addView(layout, layoutParams);
                    }
                }

                // zero label at the bottom of the scale
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getMonitorContext()).inflate(R.layout.fire_vz_container_layout, null);

                TextView middleNumTxt = layout.findViewById(R.id.middleNumTxt);
                middleNumTxt.setText("0");
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 3 * 128 / 3 + 32 is 160 dp, and less 10 gives 150 dp, one step below the lowest
                // upper label. The zero label is added even when the loop above is skipped.
                layoutParams.topMargin = DensityUtils.dp2px(3 * 128.0f / 3 + 32) - DensityUtils.dp2px(10);
                dashLayout.addView(layout, layoutParams);

            }
        }, 100);

    }

    /**
     * Fills the energy card. Tapping the card opens the meter reading screen. Each usage entry
     * writes this month's and last month's amounts and the chain ratio into the water, electricity
     * or gas views chosen by its energy type.
     */
    public final void fillUserEnergy(BaseViewHolder helper, ManagerUserEnergyDetailModel item) {
        helper.getView(R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen opens only when the app holds project detail with a non-empty project
                // list; otherwise the tap does nothing. The whole project detail object is passed
                // in the extras under "serial_key".
                if(App.getInstance().getHomeAllProjectDetail()!=null&&App.getInstance().getHomeAllProjectDetail().getMyProjectList()!=null&&App.getInstance().getHomeAllProjectDetail().getMyProjectList().size()!=0){
                    Intent intent = new Intent(getEnergyContext(), MeterReadActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("serial_key", App.getInstance().getHomeAllProjectDetail());
                    intent.putExtras(bundle);
                    getMeterReadContext().startActivity(intent);
                }


            }
        });

        // The time text is cleared on every bind.
        helper.setText(R.id.timeTxt, "");

        Drawable upDrawable = mContext.getResources().getDrawable(R.mipmap.icon_arrow_green_up);
        Drawable downDrawable = mContext.getResources().getDrawable(R.mipmap.icon_arrow_red_down);
        // setCompoundDrawables draws each drawable at its own bounds, so they are set to the
        // intrinsic size here. Without this the arrows would have empty bounds and not show.
        upDrawable.setBounds(0, 0, upDrawable.getIntrinsicWidth(), upDrawable.getIntrinsicHeight());
        downDrawable.setBounds(0, 0, downDrawable.getIntrinsicWidth(), downDrawable.getIntrinsicHeight());


        for (ManagerUserEnergyDetailModel.EnergyUsagesBean model : item.getEnergyUsages()) {
            double upDown  = model.getChainRatio();
            // A positive chain ratio picks the down arrow and the #F24A72 text colour. Zero or a
            // negative ratio picks the up arrow and #54D2A0.
            Drawable drawable = upDown > 0 ? downDrawable : upDrawable;
            // The ratio is multiplied by 100 and joined as a raw double with two trailing spaces,
            // with no rounding. 0.125 shows as "12.5%  ", 0.5 as "50.0%  " and -0.25 as "-25.0%
            // ".
            String percent = (upDown * 100) + "%  ";
            // Any type other than water_meter and electricity_meter fills the gas views. If a type
            // appears twice, the later entry overwrites the views written by the earlier one.
            if ("water_meter".equals(model.getEnergyType())) {
                // A null usage shows "--". The number is followed by a unit label inside a
                // bluefont tag, which is passed to the HtmlTagHandler given to Html.fromHtml.
                String nowMonthNumStr = String.format("%1$s<bluefont  color='#A6FFFFFF' size='12'>吨</bluefont>", model.getThisMonthUsage() == null ? "--" : model.getThisMonthUsage() + "");
                String lastMonthNumStr = String.format("%1$s<bluefont  color='#A6FFFFFF' size='12'>吨</bluefont>",
                        model.getLastMonthUsage() == null ? "--" : model.getLastMonthUsage() + "");

                TextView lastMonthNumTxt = helper.getView(R.id.lastMonthNumTxt);
                lastMonthNumTxt.setText(Html.fromHtml(lastMonthNumStr, null, new HtmlTagHandler()));

                TextView nowMonthNumTxt = helper.getView(R.id.nowMonthNumTxt);
                nowMonthNumTxt.setText(Html.fromHtml(nowMonthNumStr, null, new HtmlTagHandler()));

                helper.setText(R.id.comparativeWaterNumTxt,percent);
                helper.setTextColor(R.id.comparativeWaterNumTxt,upDown > 0 ? Color.parseColor("#F24A72") : Color.parseColor("#54D2A0"));
                TextView comparativeWaterNumTxt = helper.getView(R.id.comparativeWaterNumTxt);
                comparativeWaterNumTxt.setCompoundDrawables(drawable, null, null, null);
            } else if ("electricity_meter".equals(model.getEnergyType())) {
                String nowMonthElectricityNumStr = String.format("%1$s<bluefont  color='#A6FFFFFF' size='12'>度</bluefont>", model.getThisMonthUsage() == null ? "--" : model.getThisMonthUsage() + "");
                String lastMonthElectricityNumStr = String.format("%1$s<bluefont  color='#A6FFFFFF' size='12'>度</bluefont>",
                        model.getLastMonthUsage() == null ? "--" : model.getLastMonthUsage() + "");

                TextView lastMonthNumTxt = helper.getView(R.id.lastMonthElectricityNumTxt);
                lastMonthNumTxt.setText(Html.fromHtml(lastMonthElectricityNumStr, null, new HtmlTagHandler()));

                TextView nowMonthNumTxt = helper.getView(R.id.nowMonthElectricityNumTxt);
                nowMonthNumTxt.setText(Html.fromHtml(nowMonthElectricityNumStr, null, new HtmlTagHandler()));

                helper.setText(R.id.comparativeElectricityNumTxt, percent);
                TextView comparativeElectricityNumTxt = helper.getView(R.id.comparativeElectricityNumTxt);
                comparativeElectricityNumTxt.setCompoundDrawables(drawable, null, null, null);
                comparativeElectricityNumTxt.setTextColor(upDown > 0 ? Color.parseColor("#F24A72") : Color.parseColor("#54D2A0"));
            } else {
                String nowMonthGasNumStr = String.format("%1$s<bluefont  color='#A6FFFFFF' size='12'>立方</bluefont>", model.getThisMonthUsage() == null ? "--" : model.getThisMonthUsage() + "");
                String lastMonthGasNumStr = String.format("%1$s<bluefont  color='#A6FFFFFF' size='12'>立方</bluefont>",
                        model.getLastMonthUsage() == null ? "--" : model.getLastMonthUsage() + "");

                TextView lastMonthNumTxt = helper.getView(R.id.lastMonthGasNumTxt);
                lastMonthNumTxt.setText(Html.fromHtml(lastMonthGasNumStr, null, new HtmlTagHandler()));

                TextView nowMonthNumTxt = helper.getView(R.id.nowMonthGasNumTxt);
                nowMonthNumTxt.setText(Html.fromHtml(nowMonthGasNumStr, null, new HtmlTagHandler()));

                helper.setText(R.id.comparativeGasNumTxt, percent);

                TextView comparativeGasNumTxt = helper.getView(R.id.comparativeGasNumTxt);
                comparativeGasNumTxt.setCompoundDrawables(drawable, null, null, null);
                helper.setTextColor(R.id.comparativeGasNumTxt, upDown > 0 ? Color.parseColor("#F24A72") : Color.parseColor("#54D2A0"));
            }
        }


    }

    /**
     * Fills the equipment card only when the item has alarms. It sets up a horizontal list of
     * alarm entries and four count texts, and places a ManagerMachineRoomFragment into the host
     * activity's lineChartWebView container. With null or empty alarms, the method sets nothing on
     * the card.
     */
    public final void fillEquipment(BaseViewHolder helper, MangerEquipmentDetailModel item) {
        String[] manager_equipment_array = mContext.getResources().getStringArray(R.array.manager_equipment_array);
        List<String> managerEquipmentList = new ArrayList<>();
        Collections.addAll(managerEquipmentList, manager_equipment_array);

        List<Fragment> fragmentList = new ArrayList<>();

        fragmentList.add(new ManagerMachineRoomFragment());


        // mContext must be a BaseActivity, because replaceFragment is called on it both here and
        // on each tap.
        final BaseActivity activity = (BaseActivity) mContext;

        if (item.getEquipmentAlarms() != null && item.getEquipmentAlarms().size() != 0) {
            // The shared selection goes back to the first entry on every bind. This matches the
            // fragment and texts set below for entry 0.
            EquipmentAlarmAdapter.selectedPosition = 0;

            RadioGroup radioGroup = helper.getView(R.id.radioGroup);
            TextView equipmentTotalNumValueTxt = helper.getView(R.id.equipmentTotalNumValueTxt);
            TextView equipmentExceptionNumValueTxt = helper.getView(R.id.equipmentExceptionNumValueTxt);
            TextView leakWaterNumberTxt = helper.getView(R.id.leakWaterNumberTxt);
            TextView highTempNumTxt = helper.getView(R.id.highTempNumTxt);


            FeedRootRecyclerView feetRecyclerView = helper.getView(R.id.feetRecyclerView);


            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            feetRecyclerView.setLayoutManager(layoutManager);
            feetRecyclerView.setNestedScrollingEnabled(false);


            final EquipmentAlarmAdapter adapter = new EquipmentAlarmAdapter(R.layout.item_equipment_header_view, item.getEquipmentAlarms());

            feetRecyclerView.setAdapter(adapter);

            Fragment defaultFragment = new ManagerMachineRoomFragment();
            Bundle bundle = new Bundle();

            // The first alarm's equipment type is looked up through item.getType. That bean, not
            // the list entry itself, fills the texts and goes to the first fragment.
            MangerEquipmentDetailModel.EquipmentAlarmsBean equipmentAlarmsBean = item.getType(item.getEquipmentAlarms().get(0).getEquipmentType());
            bundle.putSerializable("serial_key", equipmentAlarmsBean);
            defaultFragment.setArguments(bundle);
            // Each bind, and each tap below, replaces the container's fragment with a fresh
            // instance that carries its bean under "serial_key".
            activity.replaceFragment(R.id.lineChartWebView, defaultFragment, false);
            fillEquipmentTexts(equipmentTotalNumValueTxt, equipmentExceptionNumValueTxt, leakWaterNumberTxt, highTempNumTxt, equipmentAlarmsBean);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter clickedAdapter, View view, final int position) {
                    // The tapped position is stored before adapter.notifyDataSetChanged() is called, so the shared
                    // selectedPosition already holds the new value.
                    EquipmentAlarmAdapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();

                    Bundle bundle = new Bundle();

                    // On a tap, the bean comes straight from the adapter's data at the tapped
                    // position. The first bind used the bean returned by item.getType instead.
                    fillEquipmentTexts(equipmentTotalNumValueTxt, equipmentExceptionNumValueTxt, leakWaterNumberTxt, highTempNumTxt, (MangerEquipmentDetailModel.EquipmentAlarmsBean) adapter.getData().get(position));
                    bundle.putSerializable("serial_key", (Serializable) adapter.getData().get(position));

                    Fragment currentCheckedFragment = new ManagerMachineRoomFragment();
                    currentCheckedFragment.setArguments(bundle);
                    activity.replaceFragment(R.id.lineChartWebView, currentCheckedFragment, false);
                }
            });


        }


    }

    /**
     * Writes the total and abnormal equipment counts and the leak and fire alarm counts into the
     * four given texts. Each count is followed by a unit label in a bluefont tag rendered through
     * HtmlTagHandler. The first bind and every tap share this method, so the four texts always
     * show the bean last chosen.
     */
    public final void fillEquipmentTexts(TextView equipmentTotalNumValueTxt, TextView equipmentExceptionNumValueTxt, TextView leakWaterNumberTxt, TextView highTempNumTxt, MangerEquipmentDetailModel.EquipmentAlarmsBean model) {

        equipmentTotalNumValueTxt.setText(Html.fromHtml(String.format("%1$s<bluefont  color='#a6FFFFFF' size='12'>个</bluefont>", model.getTotalEquipCount() + ""), null, new HtmlTagHandler()));
        equipmentExceptionNumValueTxt.setText(Html.fromHtml(String.format("%1$s<bluefont  color='#a6FFFFFF' size='12'>个</bluefont>", model.getAbnormalEquipCount() + ""), null, new HtmlTagHandler()));
        leakWaterNumberTxt.setText(Html.fromHtml(String.format("%1$s<bluefont  color='#a6FFFFFF' size='12'>次</bluefont>", model.getTotalLeakAlarmCount() + ""), null, new HtmlTagHandler()));
        highTempNumTxt.setText(Html.fromHtml(String.format("%1$s<bluefont  color='#a6FFFFFF' size='12'>次</bluefont>", model.getTotalFireAlarmCount() + ""), null, new HtmlTagHandler()));
    }

    private Context getEnergyContext() {
        return mContext;
    }

    /**
     * Inflates the zero label in the delayed scale task of fillFirePrevent.
     */
    private Context getMonitorContext() {
        return mContext;
    }

    /**
     * Starts MeterReadActivity from the energy card, and getEnergyContext builds its Intent. Both
     * return mContext.
     */
    private Context getMeterReadContext() {
        return mContext;
    }
}
