/*
 * Fills each house row with the house id and the name returned by getHouseNam, and adds no click
 * handling.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.meterread.MeterReadArithmeticHouseModel;

import java.util.List;

public class MeterReadHouseAdapter extends BaseQuickAdapter<MeterReadArithmeticHouseModel, BaseViewHolder> {

    public MeterReadHouseAdapter(int layoutResId, List<MeterReadArithmeticHouseModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final MeterReadArithmeticHouseModel item) {

        helper
                .setText(R.id.houseNumIdTxt, item.getHouseId())
                .setText(R.id.nameTxt , item.getHouseNam());

    }

}
