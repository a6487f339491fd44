/*
 * Shows one read-only gas-valve application record per row: a photo loaded by picture id, a text
 * block that depends on the type, and a disabled checkbox that reflects the stored status. convert
 * dispatches on the view type and binds only type 0, the one type the constructor registers. Each
 * type-0 item must be a CloseShopApplyModel, or the cast throws ClassCastException.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.closeshop.CloseShopApplyModel;
import com.eltalix.vanke.uitls.MyGlideApp;

import app.map.geo.IconTextHelper;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import common.util.Logger;

import java.util.List;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GasTurnApplyAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public GasTurnApplyAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_scan_qr_submit_gas_turn_apply_detail_layout);

    }

    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity item) {

        switch (holder.getItemViewType()) {
            case 0:
                bindGasTurnApply(holder, (CloseShopApplyModel) item);
                break;
        }


    }

    public final void bindGasTurnApply(BaseViewHolder helper, CloseShopApplyModel gasTurnDetailModel) {

        ConstraintLayout picLayout = helper.getView(R.id.picLayout);
        Logger.log("initGasTuren = https://www.cloud.example/api/oss/v1.0/file/" + gasTurnDetailModel.getPicId());
        // The base address comes from the file-base system property when it is set, and from the
        // built-in default otherwise. The picture id is appended with no separator, so the base
        // must end with a slash.
        MyGlideApp.loadCenterCropProjectImage(mContext,
                System.getProperty("vanke.file.base", "https://www.cloud.example/api/oss/v1.0/file/") + gasTurnDetailModel.getPicId(),
                (ImageView) helper.getView(R.id.selectImg));

        TextView noticeTxt = helper.getView(R.id.noticeTxt);
        TextView checkSuggestTxt = helper.getView(R.id.checkSuggestTxt);
        TextView checkSuggestValueTxt = helper.getView(R.id.checkSuggestValueTxt);
        TextView paddingTxt = helper.getView(R.id.paddingTxt);


        // Type 1 shows the check-suggestion block with the remark and hides the notice. Every
        // other type hides the suggestion block and shows the notice with an icon. Each branch
        // sets all four views because rows are recycled.
        switch (gasTurnDetailModel.getType()) {
            case 1:
                paddingTxt.setVisibility(View.VISIBLE);
                checkSuggestTxt.setVisibility(View.VISIBLE);
                checkSuggestValueTxt.setVisibility(View.VISIBLE);
                helper.setText(R.id.uploadTxt, mContext.getResources().getString(R.string.now_place_pic));
                noticeTxt.setVisibility(View.GONE);
                checkSuggestValueTxt.setText(TextUtils.isEmpty(gasTurnDetailModel.getRemark()) ? "" : gasTurnDetailModel.getRemark());
                break;
            default:
                checkSuggestTxt.setVisibility(View.GONE);
                checkSuggestValueTxt.setVisibility(View.GONE);
                paddingTxt.setVisibility(View.GONE);
                helper.setText(R.id.uploadTxt, mContext.getResources().getString(R.string.upload_gas_pic));
                noticeTxt.setVisibility(View.VISIBLE);

                IconTextHelper.setTextWithIcon(mContext, noticeTxt,
                        R.mipmap.icon_gas_turn_select,
                        mContext.getResources().getString(R.string.gas_turn_notice));

                break;

        }

        // The status must be a decimal integer string, and null or non-numeric text throws
        // NumberFormatException. A status of "0" leaves the box checked, and any other number,
        // such as "1", leaves it unchecked.
        int status = Integer.parseInt(gasTurnDetailModel.getStatus());

        CheckBox checkBox = helper.getView(R.id.checkBox);
        checkBox.setChecked(status == 0);
        // 不能标记
        checkBox.setEnabled(false);

    }
}
