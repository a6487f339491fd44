/*
 * Lists meter readings grouped under date headers, using two row types. Type 0 rows show a header
 * title reformatted as a date. Type 1 rows show the reading icon, the time, the reading value and
 * the house number. Both types are cast to MeterRecordBean, so every entry in the data list must
 * be that class and report the item type matching its role.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.meter.MeterReadListDetailModel;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

import app.map.geo.DateFormatUtils;

public class MeterReadListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public MeterReadListAdapter(List<MultiItemEntity> data) {
        super(data);
        // Item type 1: meter record, item type 0: date header
        addItemType(1, R.layout.item_meter_read_list_detail_layout);
        addItemType(0, R.layout.heade_close_shop_view);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type comes from the item's type as registered with addItemType. Any other type
        // leaves the row unbound.
        switch (helper.getItemViewType()) {
            case 1:
                bindMeterRecord(helper, (MeterReadListDetailModel.MeterRecordBean) item);
                break;
            case 0:
                bindHeader(helper, (MeterReadListDetailModel.MeterRecordBean) item);
                break;
            default:
                break;
        }
    }

    public final void bindHeader(BaseViewHolder helper, MeterReadListDetailModel.MeterRecordBean header) {
        // The header title is parsed with HEADER_SOURCE_PATTERN and shown with
        // HEADER_TITLE_PATTERN.
        helper.setText(R.id.tv_title, DateFormatUtils.format(header.getHeaderTitle(), DateFormatUtils.HEADER_SOURCE_PATTERN,DateFormatUtils.HEADER_TITLE_PATTERN));
    }

    public final void bindMeterRecord(BaseViewHolder helper, MeterReadListDetailModel.MeterRecordBean item) {
        ((RoundImageView) helper.getView(R.id.iconImg)).setImageResource(R.mipmap.icon_read_meter);
        // The time is converted from TIME_PATTERN to HOUR_MINUTE_PATTERN. The reading and the
        // house number are turned into text by concatenating them with an empty string.
        helper.setText(R.id.timeTxt,DateFormatUtils.format(item.getTime(),DateFormatUtils.TIME_PATTERN,DateFormatUtils.HOUR_MINUTE_PATTERN)).setText(R.id.tv_title, item.getMeterRecord()+"").setText(R.id.houseIdValueTxt,item.getHouseNum()+"");
    }

}
