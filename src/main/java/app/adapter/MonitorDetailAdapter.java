/*
 * Drives a monitor detail list with three row kinds: a header (type 0), date titles (type 1) and
 * picture cards (type 2), each with its own layout. convert routes each row by view type to a bind
 * method that casts the item to the matching model. Picture cards alternate between left and right
 * after each date title, and they may show a horizontal chip row parsed from their JSON picData.
 * The header fills a horizontal row of catalog cards and builds an ECharts option string from
 * today's time line and per-type data, which it hands to a LineChart view.
 */
package app.adapter;

import a4xv.echarts_library.LineChart;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.arithmetic.ArithmeticListSubjectCatalogModel;
import com.eltalix.vanke.model.arithmetic.TodayArithmeticModel;
import com.eltalix.vanke.model.camera.HistoryPictureListModel.ResultBean;
import com.eltalix.vanke.model.monitor.MonitorHeaderModel;
import com.eltalix.vanke.model.monitor.MonitorLeftShopDetailModel;
import com.eltalix.vanke.uitls.MyGlideApp;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import app.decoration.DividerItemDecoration;
import app.map.geo.DateFormatUtils;
import common.util.DensityUtils;
import common.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class MonitorDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Each item's type selects its layout here and its cast in convert. Type 0 items must
     * therefore be MonitorHeaderModel, and types 1 and 2 must be ResultBean.ValueBean, or binding
     * throws ClassCastException.
     */
    public MonitorDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_monitor_header_layout);
        addItemType(1, R.layout.item_monitor_date_title_layout);
        addItemType(2, R.layout.item_monitor_data_detail_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                bindHeader(helper, (MonitorHeaderModel) item);
                break;
            case 1:
                bindDateTitle(helper, (ResultBean.ValueBean) item);
                break;
            case 2:
                bindPictureItem(helper, (ResultBean.ValueBean) item);
                break;
        }
    }

    /**
     * Binds one picture row: it picks the row's side, sets the margins, loads the image, then
     * shows or hides the chip row parsed from picData.
     */
    public final void bindPictureItem(BaseViewHolder helper, ResultBean.ValueBean item) {

        // The side comes from the row above. A date title puts the next picture on the left, and a
        // picture flips the side of the picture before it; for example, title, picture, picture,
        // picture gives left, right, left. The result is stored on the item, so the chain relies
        // on the previous picture's isLeft already being set. Index 0 is never consulted, so a
        // picture at position 1 keeps whatever isLeft it already had.
        int previousIndex = helper.getAdapterPosition() - 1;
        if (previousIndex > 0) {
            if (getData().get(previousIndex) instanceof ResultBean.ValueBean) {
                ResultBean.ValueBean lastitem = (ResultBean.ValueBean) getData().get(previousIndex);
                if (lastitem.getItemType() == 1) {
                    item.setLeft(true);
                } else if (lastitem.getItemType() == 2) {
                    item.setLeft(!lastitem.isLeft());
                }
            }
        }

        ConstraintLayout cardView = helper.getView(R.id.layout);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cardView.getLayoutParams();
        // A left card gets 14dp left and 7dp right margins; a right card swaps them.
        if (item.isLeft()) {
            params.leftMargin = DensityUtils.dp2px(14);
            params.rightMargin = DensityUtils.dp2px(7);
        } else {
            params.leftMargin = DensityUtils.dp2px(7);
            params.rightMargin = DensityUtils.dp2px(14);
        }

        RoundImageView roundImageView = helper.getView(R.id.iconImg);

        MyGlideApp.loadCenterCropProjectImage(mContext, item.getUrl(), roundImageView);

        FeedRootRecyclerView feedRootRecyclerView = helper.getView(R.id.feetRecyclerView);
        String arithmeticList = item.getPicData();
        // picData holds a JSON array of MonitorLeftShopDetailModel. An empty string or an empty
        // array hides the chip row, and both bottom corners of the image are rounded in both cases.
        if (!TextUtils.isEmpty(arithmeticList)) {
            Logger.log("arithmeticList = " + arithmeticList);
            Gson gson = new Gson();
            // The TypeToken keeps the element type, so Gson builds MonitorLeftShopDetailModel
            // objects rather than raw maps; malformed JSON makes fromJson throw.
            List<MonitorLeftShopDetailModel> warnList = gson.fromJson(arithmeticList, new TypeToken<List<MonitorLeftShopDetailModel>>() {
            }.getType());

            // Disabling nested scrolling keeps the inner horizontal list from sharing scroll
            // gestures with the outer list.
            feedRootRecyclerView.setNestedScrollingEnabled(false);
            if (warnList != null && warnList.size() > 0) {
                feedRootRecyclerView.setVisibility(View.VISIBLE);
                // The bottom corners go square only while the chip row is visible.
                roundImageView.setLeftBottomCornerRadius(0);
                roundImageView.setRightBottomCornerRadius(0);
                // A new adapter and layout manager are created on every bind, each holding this
                // item's freshly parsed list.
                MonitorLeftShopAdapter2 adapter = new MonitorLeftShopAdapter2(R.layout.item_monitor_arithmetic_item_layout, warnList);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                feedRootRecyclerView.setLayoutManager(manager);
                // Recycled rows keep their decorations, so the divider is added only when none
                // exists; adding it on every bind would stack dividers.
                if (feedRootRecyclerView.getItemDecorationCount() == 0) {
                    feedRootRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1,
                            (int) mContext.getResources().getDimension(R.dimen.dimen_1),
                            mContext.getResources().getColor(R.color.all_line_color), DensityUtils.dp2px(8), DensityUtils.dp2px(8)));
                }
                feedRootRecyclerView.setAdapter(adapter);
            } else {
                roundImageView.setLeftBottomCornerRadius(6);
                roundImageView.setRightBottomCornerRadius(6);
                feedRootRecyclerView.setVisibility(View.GONE);
            }
        }else {
            roundImageView.setLeftBottomCornerRadius(6);
            roundImageView.setRightBottomCornerRadius(6);
            feedRootRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * A date title row shows only the item's take time; pictures after it read its item type to
     * start on the left.
     */
    public final void bindDateTitle(BaseViewHolder helper, ResultBean.ValueBean item) {
        helper.setText(R.id.titleTxt, item.getTakeTime());
    }

    /**
     * The card's tag stores the header item of the last bind, and the same item returns early. A
     * reload brings a new header item, which is bound again.
     */
    public final void bindHeader(BaseViewHolder helper, MonitorHeaderModel item) {
        ConstraintLayout cardView = helper.getView(R.id.card_view);
        // The check uses ==, so an equal but distinct header object is still bound again.
        if (cardView.getTag() == item) return;
        cardView.setTag(item);

        //预警数据列表
        List<ArithmeticListSubjectCatalogModel> modelList = item.getArithmeticListSubjectCatalogModels();

        // A null or empty catalog list shows noDataTxt, and the adapter below still receives that
        // same list.
        if (modelList == null || modelList.size() == 0) {
            helper.getView(R.id.noDataTxt).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.noDataTxt).setVisibility(View.GONE);
        }
        FeedRootRecyclerView feedRootRecyclerView = helper.getView(R.id.feetRecyclerView);
        ArithmeticSubjectAdapter adapter = new ArithmeticSubjectAdapter(R.layout.item_monitor_head_arithetic_layout, modelList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        feedRootRecyclerView.setLayoutManager(manager);
        feedRootRecyclerView.setAdapter(adapter);
        feedRootRecyclerView.setNestedScrollingEnabled(false);

        // The chart view is looked up here but used only once an option is built; the early
        // returns below just hide it.
        LineChart arithmeticChart = helper.getView(R.id.todayDataWebView);

        //卡片的LayoutParams
        ConstraintLayout cardLayout = helper.getView(R.id.card_view);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cardLayout.getLayoutParams();
        TodayArithmeticModel todayArithmeticModel = item.getTodayArithmeticModel();

        // Without chart data, the card is fixed at 200dp tall and the chart and its label are
        // hidden before returning; the other paths leave the height as it is.
        if (todayArithmeticModel == null) {
            params.height = DensityUtils.dp2px(200);
            cardLayout.setLayoutParams(params);
            helper.getView(R.id.todayDataTxt).setVisibility(View.GONE);
            helper.getView(R.id.todayDataWebView).setVisibility(View.GONE);
            return;
        }

        // timeLine supplies both the x-axis labels and the number of points each filled series
        // gets.
        List<String> dateTemplate = item.getTodayArithmeticModel().getTimeLine();
        // A null or empty time line hides the chart and its label and stops here, so no option is
        // built.
        if (dateTemplate != null && dateTemplate.size() != 0) {

            helper.getView(R.id.todayDataTxt).setVisibility(View.VISIBLE);
            helper.getView(R.id.todayDataWebView).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.todayDataTxt).setVisibility(View.GONE);
            helper.getView(R.id.todayDataWebView).setVisibility(View.GONE);
            return;
        }

        List<String> xData = new ArrayList<>();

        // Each raw label is reformatted from inputPattern to outputPattern in order, so xData
        // holds one label per timeLine entry.
        for (String date : dateTemplate) {
            xData.add(DateFormatUtils.format(date,
                    DateFormatUtils.inputPattern,
                    DateFormatUtils.outputPattern));
        }

        // ECharts option template. XDATA, XTEMP, XLEAK and XPERSON are plain-text placeholders
        // that String.replace swaps for JSON arrays. A series placeholder without a matching
        // entry in datas is filled with "-" values. dataZoom start 0 and end 30 show the first
        // 30% of points, so about 7 of 24.
        String format = "{\"grid\":{\"top\":\"5%\",\"right\":\"0%\"},\"legend\":{\"data\":[\"温度\",\"漏水\",\"入侵\"],\"icon\":\"circle\",\"bottom\":10,\"right\":\"0%\",\"itemWidth\":15,\"itemHeight\":10,\"selectedMode\":false,\"textStyle\":{\"color\":\"#999\"}},\"tooltip\":{\"trigger\":\"axis\",\"axisPointer\":{\"type\":\"shadow\",\"shadowStyle\":{\"color\":\"rgba(255,255,255,0.03)\"}},\"backgroundColor\":\"#646C7D\",\"padding\":[5,10]},\"xAxis\":{\"data\":XDATA,\"axisLine\":{\"show\":false},\"axisTick\":{\"show\":false},\"axisLabel\":{\"textStyle\":{\"color\":\"#999\"}}},\"yAxis\":[{\"type\":\"value\", \"minInterval\": 1,\"splitLine\":{\"show\":true,\"lineStyle\":{\"color\":\"rgba(255, 255, 255, 0.06)\"}},\"axisLine\":{\"show\":false},\"axisTick\":{\"show\":false},\"axisLabel\":{\"textStyle\":{\"color\":\"#999\"}}}],\"dataZoom\":[{\"type\":\"inside\",\"xAxisIndex\":[0],\"start\":0,\"end\":30}],\"animation\":false,\"series\":[{\"name\":\"温度\",\"type\":\"line\",\"smooth\":true,\"symbol\":\"circle\",\"symbolSize\":10,\"showSymbol\":false,\"itemStyle\":{\"color\":\"#5273E0\",\"borderWidth\":3,\"borderColor\":\"#fff\"},\"lineStyle\":{\"width\":3,\"color\":{\"x\":0,\"y\":0,\"x2\":1,\"y2\":0,\"type\":\"linear\",\"global\":false,\"colorStops\":[{\"offset\":0,\"color\":\"#56D4F0\"},{\"offset\":1,\"color\":\"#5273E0\"}]}},\"areaStyle\":{\"color\":{\"x\":0,\"y\":0,\"x2\":0,\"y2\":1,\"type\":\"linear\",\"global\":false,\"colorStops\":[{\"offset\":0,\"color\":\"rgba(82,115,224,.4)\"},{\"offset\":1,\"color\":\"rgba(82,115,224,0)\"}]}},\"data\":XTEMP},{\"name\":\"漏水\",\"type\":\"scatter\",\"symbolSize\":13,\"itemStyle\":{\"color\":{\"x\":0,\"y\":0,\"x2\":0,\"y2\":1,\"type\":\"linear\",\"global\":false,\"colorStops\":[{\"offset\":0,\"color\":\"#F5819D\"},{\"offset\":1,\"color\":\"#D84467\"}]}},\"data\":XLEAK},{\"name\":\"入侵\",\"type\":\"scatter\",\"symbolSize\":13,\"itemStyle\":{\"color\":{\"x\":0,\"y\":0,\"x2\":0,\"y2\":1,\"type\":\"linear\",\"global\":false,\"colorStops\":[{\"offset\":0,\"color\":\"#98F0D4\"},{\"offset\":1,\"color\":\"#54D2A0\"}]}},\"data\":XPERSON}]}";

        //处理option的横坐标
        format = format.replace("XDATA", new Gson().toJson(xData));
        // Each datas entry fills at most one placeholder. String.replace removes the placeholder
        // it replaces, so a second entry of the same type finds nothing left and has no effect.
        // Entries with a null or unlisted type change nothing here.
        for (TodayArithmeticModel.DatasBean datasBean : todayArithmeticModel.getDatas()) {
            List<?> queryDataBeanList = datasBean.getQueryData();
            if (datasBean.getArithmeticType() == null) {
                continue;
            }
            switch (datasBean.getArithmeticType()) {
                case "high_temperature":
                    // Non-empty temperature data is inserted as the raw queryData list, without
                    // index pairs. An empty list becomes one [i, "-"] pair per label, for example
                    // [[0,"-"],[1,"-"]] for two labels.
                    if (queryDataBeanList.size() > 0) {
                        //处理option的纵坐标
                        format = format.replace("XTEMP", new Gson().toJson(queryDataBeanList));
                    } else {
                        Logger.log("XPERSON = " + queryDataBeanList.size());
                        List<List<Object>> mData = new ArrayList<>();
                        for (int i = 0; i < dateTemplate.size(); i++) {
                            List<Object> objectList = new ArrayList<>();
                            objectList.add(i);
                            objectList.add("-");
                            mData.add(objectList);
                        }
                        format = format.replace("XTEMP", new Gson().toJson(mData));
                    }
                    break;
                case "leak":
                    //处理option的纵坐标
                    //纵坐标无数据时,按横坐标补"-"
                    Logger.log("XPERSON = " + queryDataBeanList.size());
                    // Each label index is paired with the queryData value at the same index, so
                    // the list needs at least as many entries as timeLine. For three labels and
                    // values [0, 2, 0], the series becomes [[0,0],[1,2],[2,0]].
                    if (queryDataBeanList.size() > 0) {
                        List<List<Object>> mData = new ArrayList<>();
                        for (int i = 0; i < dateTemplate.size(); i++) {
                            List<Object> objectList = new ArrayList<>();
                            objectList.add(i);
                            objectList.add(queryDataBeanList.get(i));
                            mData.add(objectList);
                        }
                        format = format.replace("XLEAK", new Gson().toJson(mData));
                    } else {
                        // An empty list gives "-" for every label, which ECharts treats as a
                        // missing value, so the leak series shows no points.
                        List<List<Object>> mData = new ArrayList<>();
                        for (int i = 0; i < dateTemplate.size(); i++) {
                            List<Object> objectList = new ArrayList<>();
                            objectList.add(i);
                            objectList.add("-");
                            mData.add(objectList);
                        }
                        format = format.replace("XLEAK", new Gson().toJson(mData));
                    }
                    break;
                case "people_flow":
                    //处理option的纵坐标
                    //纵坐标无数据时,按横坐标补"-"
                    Logger.log("XPERSON = " + queryDataBeanList.size());
                    // People flow data is paired by label index in the same way and fills the
                    // XPERSON placeholder.
                    if (queryDataBeanList.size() > 0) {
                        List<List<Object>> mData = new ArrayList<>();
                        for (int i = 0; i < dateTemplate.size(); i++) {
                            List<Object> objectList = new ArrayList<>();
                            objectList.add(i);
                            objectList.add(queryDataBeanList.get(i));
                            mData.add(objectList);
                        }
                        format = format.replace("XPERSON", new Gson().toJson(mData));
                    } else {
                        List<List<Object>> mData = new ArrayList<>();
                        for (int i = 0; i < dateTemplate.size(); i++) {
                            List<Object> objectList = new ArrayList<>();
                            objectList.add(i);
                            objectList.add("-");
                            mData.add(objectList);
                        }
                        format = format.replace("XPERSON", new Gson().toJson(mData));
                    }
                    break;
            }
        }
        // Series without a matching entry in datas get one [i, "-"] pair per label.
        List<List<Object>> mData = new ArrayList<>();
        for (int i = 0; i < dateTemplate.size(); i++) {
            List<Object> objectList = new ArrayList<>();
            objectList.add(i);
            objectList.add("-");
            mData.add(objectList);
        }
        String fillers = new Gson().toJson(mData);
        // Replacing runs for all three names, but only placeholders still present in the option
        // string are changed.
        for (String placeholder : new String[]{"XTEMP", "XLEAK", "XPERSON"}) {
            format = format.replace(placeholder, fillers);
        }
        String gsonResult = format;

        Logger.log("gsonResult = " + gsonResult);
        // The option handed to the chart is plain JSON text with no placeholders left.
        arithmeticChart.setChartOption(gsonResult);
    }


}
