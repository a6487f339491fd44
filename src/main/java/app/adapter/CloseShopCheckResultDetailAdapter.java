/*
 * Shows check results as a list in which each row is one CloseShopCheckSubmitResultDetailModel,
 * with its picture loaded from the model's image URL and its remark as text. convert sends view
 * type 0 to bindResultDetail and leaves any other type unbound.
 */
package app.adapter;

import android.widget.ImageView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.closeshop.CloseShopCheckSubmitResultDetailModel;
import com.eltalix.vanke.uitls.MyGlideApp;

import java.util.List;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import common.util.Logger;

public class CloseShopCheckResultDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public CloseShopCheckResultDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        // View type 0 is the only type given a layout, and convert casts rows of that type to
        // CloseShopCheckSubmitResultDetailModel.
        addItemType(0, R.layout.item_close_shop_gas_turn_apply_check_submit_result_detail_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0: {
                bindResultDetail(helper, (CloseShopCheckSubmitResultDetailModel) item);
                break;
            }
            default:
                break;
        }
    }

    public final void bindResultDetail(BaseViewHolder helper, CloseShopCheckSubmitResultDetailModel detailModel) {

        // Serializes the whole model to JSON on every bind, only to log it.
        Logger.log("detailModel === " + new Gson().toJson(detailModel));

        String imgUrl = detailModel.getImgUrl();
        MyGlideApp.loadCenterCropProjectImage(mContext, imgUrl,
                (ImageView) helper.getView(R.id.selectImg));

        helper.setText(R.id.suggestEdit, detailModel.getRemark());
    }
}
