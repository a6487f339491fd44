/*
 * Drives a paged list of close-shop applications grouped under headers: type 0 rows show a header,
 * and type 1 rows show name, formatted close time and status, all as
 * CloseShopListDetailModel.ResultBean.ValueBean. refreshData replaces the rows. loadMoreData and
 * setAll append a page after dropping its first entry when that entry's header equals the last
 * row's header. getCount counts only the non-header rows. The status value sets the status text's
 * icon and its selected state, and no row has an action button.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.closeshop.CloseShopListDetailModel;

import java.util.List;

import app.map.geo.DateFormatUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import lib.base.core.ui.list.ListDataHandler;
import lib.base.core.ui.list.ListDataHandlerDefaults;
import core.common.rx.mvp.adapter.PageAdapter;

public class CloseShopListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements PageAdapter<MultiItemEntity>, ListDataHandler<MultiItemEntity> {


    public CloseShopListAdapter(List<MultiItemEntity> data) {
        super(data);
        // These keys must match the cases in convert. Other keys bind nothing.
        addItemType(1, R.layout.item_close_shop_list_detail_layout);
        addItemType(0, R.layout.heade_close_shop_view);
    }

    @Override
    public void refreshData(List<MultiItemEntity> data) {
        // Null leaves the rows untouched, while an empty list empties the adapter.
        if (data != null) {
            setNewData(data);
        }
    }

    @Override
    public void loadMoreData(List<MultiItemEntity> data) {
        // A null or empty page is ignored, which keeps data.get(0) in range.
        if (data != null && data.size() > 0) {

            /*
             * 判断当前数据中是否和最后一组一样
             * 策略是，先添加头部，通过对比头部，判断是否需要移除头部，然后在添加数据
             */
            CloseShopListDetailModel.ResultBean.ValueBean headerItem =
                    (CloseShopListDetailModel.ResultBean.ValueBean) data.get(0);
            // Example: the list ends in group "B" and the page begins with header "B", so that
            // header entry is removed from the passed list itself and the remaining rows continue
            // group "B".
            if (isSameHeaderAsLast(headerItem)) {
                data.remove(0);
            }
            addData(data);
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
                bindItem(helper, (CloseShopListDetailModel.ResultBean.ValueBean) item);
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
            // Here the last row's header is read without a null check, so that header must be
            // non-null. A null header on the incoming entry simply fails equals.
            int topPosition = getData().size();
            CloseShopListDetailModel.ResultBean.ValueBean valueBean =
                    (CloseShopListDetailModel.ResultBean.ValueBean) getData().get(topPosition - 1);


            if (valueBean.getHeader().equals(item.getHeader())) {
                return true;
            }
        }
        return false;
    }

    public final void bindItem(BaseViewHolder helper, CloseShopListDetailModel.ResultBean.ValueBean data) {
        helper.setText(R.id.tv_title, data.getName());
        helper.setText(R.id.timeTxt, DateFormatUtils.format(data.getCloseTime(),
                DateFormatUtils.INPUT_PATTERN, DateFormatUtils.OUTPUT_PATTERN));
        // Concatenating with "" turns whatever dealStatus returns into text, and a null becomes
        // "null".
        helper.setText(R.id.statusTxt, "" + data.dealStatus());

        // parseInt needs a numeric status string and throws NumberFormatException on anything
        // else.
        int status = Integer.parseInt(data.getStatus());

        TextView statusTxt = helper.getView(R.id.statusTxt);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_icon_svg_deal);
        // This gives the drawable its intrinsic bounds, which setCompoundDrawables below needs
        // because it does not measure the drawable itself.
        statusTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        // Status 0 shows no icon and is not selected.
        if (status == 0) {
            statusTxt.setSelected(false);
            statusTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            statusTxt.setCompoundDrawables(null, null, null, null);
        } else if (status == 1) {
            statusTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            statusTxt.setCompoundDrawables(drawable, null, null, null);
            statusTxt.setSelected(true);
        } else {
            statusTxt.setSelected(false);
            drawable = mContext.getResources().getDrawable(R.drawable.selector_check_result_bg);
            statusTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            statusTxt.setCompoundDrawables(drawable, null, null, null);
        }
    }

    // The remaining handler methods use the interface's default implementations
    @Override
    public void handleResponse(Object response) {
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
