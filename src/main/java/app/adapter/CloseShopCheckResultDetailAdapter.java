package app.adapter;

import android.widget.ImageView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.closeshop.CloseShopCheckSubmitResultDetailModel;
import com.eltalix.vanke.uitls.MyGlideApp;

import java.util.List;

import f.d.a.c.a.c_2;
import f.d.a.c.a.e.a_2;
import com.google.gson.Gson;
import common.util.Logger;

/**
 * Read-only view of a checked submission: the picture and the remark. Only key 0 is bound.
 */
public class CloseShopCheckResultDetailAdapter extends f.d.a.c.a.a_2<a_2, c_2> {

    public CloseShopCheckResultDetailAdapter(List<a_2> data) {
        super(data);
        this.s0(0, R.layout.item_close_shop_gas_turn_apply_check_submit_result_detail_layout);
    }

    @Override
    public void M(c_2 helper, a_2 item) {
        switch (helper.l()) {
            case 0: {
                bindResultDetail(helper, (CloseShopCheckSubmitResultDetailModel) item);
                break;
            }
            default:
                break;
        }
    }

    public final void bindResultDetail(c_2 helper, CloseShopCheckSubmitResultDetailModel detailModel) {

        Logger.log("detailModel === " + new Gson().toJson(detailModel));

        // No base URL is added here, unlike the submit screen, so getImgUrl is loaded exactly as
        // stored.
        String imgUrl = detailModel.getImgUrl();
        MyGlideApp.loadCenterCropProjectImage(x, imgUrl,
                (ImageView) helper.M(R.id.selectImg));

        helper.O(R.id.suggestEdit, detailModel.getRemark());
    }
}
