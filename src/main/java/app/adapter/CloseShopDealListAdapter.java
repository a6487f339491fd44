/*
 * Drives a paged list of close-shop applications grouped under headers: view type 0 is a header
 * row and type 1 an application row, and both are read as
 * CloseShopListDetailModel.ResultBean.ValueBean. refreshData replaces the rows. loadMoreData and
 * setAll append a page, first dropping its leading header when it repeats the last row's header,
 * so that a group split across pages stays under one heading. getCount counts only application
 * rows. Each application row shows name, formatted close time and status, and rows with status 0
 * also show a button that opens CloseShopCheckSubmitActivity with that row's bean.
 */
package app.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.closeshop.CloseShopCheckSubmitActivity;
import com.eltalix.vanke.model.closeshop.CloseShopListDetailModel;

import java.util.List;

import app.map.geo.DateFormatUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import lib.base.core.ui.list.ListDataHandler;
import lib.base.core.ui.list.ListDataHandlerDefaults;
import common.util.Logger;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import core.common.rx.mvp.adapter.PageAdapter;

public class CloseShopDealListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements PageAdapter<MultiItemEntity>, ListDataHandler<MultiItemEntity> {


    public CloseShopDealListAdapter(List<MultiItemEntity> data) {
        super(data);
        this.addItemType(1, R.layout.item_close_shop_check_list_detail_layout);
        this.addItemType(0, R.layout.heade_close_shop_view);
    }


    @Override
    public void refreshData(List<MultiItemEntity> data) {
        // A null list keeps the current rows, while an empty but non-null list clears them.
        if (data != null) {
            this.setNewData(data);
        }
    }

    @Override
    public void loadMoreData(List<MultiItemEntity> data) {
        // Null or empty pages add nothing, and this check is what makes data.get(0) below valid.
        if (data != null && data.size() > 0) {

            /*
             * 判断当前数据中是否和最后一组一样
             * 策略是，先添加头部，通过对比头部，判断是否需要移除头部，然后在添加数据
             */
            CloseShopListDetailModel.ResultBean.ValueBean headerItem =
                    (CloseShopListDetailModel.ResultBean.ValueBean) data.get(0);
            // Example: the rows end with header "A" and the new page starts with header "A", so
            // that first entry is removed from the caller's own list and the page is appended
            // without a second "A" heading. If the first header differs, or the list is still
            // empty, the whole page is appended.
            if (isSameHeaderAsLast(headerItem)) {
                data.remove(0);
            }
            this.addData(data);
        }
    }

    /** A next page of the list, as the page presenter hands it on. */
    @Override
    public void setAll(List<MultiItemEntity> data) {
        loadMoreData(data);
    }

    /** The applications the list holds, without their day headers (type 0): what the server's total counts. */
    @Override
    public int getCount() {
        int count = 0;
        // Example: header, three applications, header, two applications gives 5.
        for (MultiItemEntity item : getData()) {
            if (item.getItemType() != 0) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0: {
                bindHeader(helper, (CloseShopListDetailModel.ResultBean.ValueBean) item);
                break;
            }
            case 1: {
                bindDealItem(helper, (CloseShopListDetailModel.ResultBean.ValueBean) item);
                break;
            }
            default:
                break;
        }
    }

    public final void bindHeader(BaseViewHolder helper, CloseShopListDetailModel.ResultBean.ValueBean valueBean) {
        helper.setText(R.id.tv_title, valueBean.getHeader());
    }

    //是否和上一个分组头部一样
    public final boolean isSameHeaderAsLast(CloseShopListDetailModel.ResultBean.ValueBean item) {
        //是否要移除掉第一条
        if (getData().size() > 0) {
            // The last row may be a header or an application, since both are ValueBean, and its
            // getHeader value is what the new page's first header is compared with.
            int topPosition = getData().size();
            CloseShopListDetailModel.ResultBean.ValueBean valueBean =
                    (CloseShopListDetailModel.ResultBean.ValueBean) getData().get(topPosition - 1);

            Logger.log("valueBean == " + new Gson().toJson(valueBean));

            if (valueBean != null && valueBean.getHeader() != null) {
                // Headers must match exactly to count as the same group.
                // A null header on the last row never matches.
                if (valueBean.getHeader().equals(item.getHeader())) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void bindDealItem(BaseViewHolder helper, CloseShopListDetailModel.ResultBean.ValueBean data) {
        helper.setText(R.id.tv_title, data.getName());
        helper.setText(R.id.timeTxt, DateFormatUtils.format(data.getCloseTime(),
                DateFormatUtils.INPUT_PATTERN, DateFormatUtils.OUTPUT_PATTERN));
        helper.setText(R.id.statusTxt, data.dealStatus());

        // The status must be an integer string, because parseInt throws NumberFormatException
        // otherwise. The value 0, the value 1 and every other value each pick one of the three
        // looks below.
        int status = Integer.parseInt(data.getStatus());

        TextView goDealTxt = helper.getView(R.id.goDealTxt);
        TextView statusTxt = helper.getView(R.id.statusTxt);

        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_icon_svg_deal);
        // setCompoundDrawablesWithIntrinsicBounds also gives the drawable its intrinsic bounds.
        // The later setCompoundDrawables calls rely on this, because that method draws with
        // whatever bounds the drawable already has.
        statusTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        // Status 0 shows the go-deal button and clears the icon. Every branch sets the button's
        // visibility, so a recycled row never keeps the previous row's state.
        if (status == 0) {
            goDealTxt.setVisibility(View.VISIBLE);
            statusTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            statusTxt.setCompoundDrawables(null, null, null, null);
        } else if (status == 1) {
            statusTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            goDealTxt.setVisibility(View.GONE);
            statusTxt.setCompoundDrawables(drawable, null, null, null);
        } else {
            goDealTxt.setVisibility(View.GONE);

            drawable = mContext.getResources().getDrawable(R.drawable.selector_check_result_bg);
            statusTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            statusTxt.setCompoundDrawables(drawable, null, null, null);
        }
        // The listener is replaced on every bind so that it captures this row's bean, and the
        // button can only be tapped on status 0 rows because it is GONE on the others.
        // putSerializable requires the bean to implement Serializable.
        goDealTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //处理
                Bundle bundle = new Bundle();
                bundle.putSerializable("serial_key",data);
                Intent intent = new Intent(mContext, CloseShopCheckSubmitActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    // The remaining handler methods use the interface's default implementations
    @Override
    public void handleResponse(Object response) {
        // Each of these methods hands this adapter to the matching static helper and adds no logic
        // of its own.
        ListDataHandlerDefaults.handleResponse(this, response);
    }

    @Override
    public boolean checkData() {
        return ListDataHandlerDefaults.checkData(this);
    }

    @Override
    public void handlePosition(int position) {
        ListDataHandlerDefaults.handlePosition(this, position);
    }
}
