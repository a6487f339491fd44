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

import f.d.a.c.a.a_2;
import f.d.a.c.a.c_2;

import lib.log.core.DebugLog;

import java.util.List;

/**
 * This is a single-row-type list, key 0, showing a close-shop gas valve request with its photo,
 * notice or suggestion, and valve state.
 */
public class GasTurnApplyAdapter extends a_2<f.d.a.c.a.e.a_2, c_2> {

    public GasTurnApplyAdapter(List<f.d.a.c.a.e.a_2> data) {
        super(data);
        s0(0, R.layout.item_scan_qr_submit_gas_turn_apply_detail_layout);

    }

    @Override
    public void M(c_2 holder, f.d.a.c.a.e.a_2 item) {

        switch (holder.l()) {
            case 0:
                bindGasTurnApply(holder, (CloseShopApplyModel) item);
                break;
        }


    }

    public final void bindGasTurnApply(c_2 helper, CloseShopApplyModel gasTurnDetailModel) {

        ConstraintLayout picLayout = helper.M(R.id.picLayout);
        // The logged URL is the same one the image is loaded from.
        DebugLog.print("initGasTuren = https://www.cloud.example/api/oss/v1.0/file/" + gasTurnDetailModel.getPicId());
        MyGlideApp.loadCenterCropProjectImage(x,
                "https://www.cloud.example/api/oss/v1.0/file/" + gasTurnDetailModel.getPicId(),
                (ImageView) helper.M(R.id.selectImg));

        TextView noticeTxt = helper.M(R.id.noticeTxt);
        TextView checkSuggestTxt = helper.M(R.id.checkSuggestTxt);
        TextView checkSuggestValueTxt = helper.M(R.id.checkSuggestValueTxt);
        TextView paddingTxt = helper.M(R.id.paddingTxt);


        // Type 1 shows the check suggestion and its remark with the current-place photo label.
        // Every other type shows the upload label and the icon notice instead. Each branch sets
        // every toggled view so recycled rows do not carry over the other layout.
        switch (gasTurnDetailModel.getType()) {
            case 1:
                paddingTxt.setVisibility(View.VISIBLE);
                checkSuggestTxt.setVisibility(View.VISIBLE);
                checkSuggestValueTxt.setVisibility(View.VISIBLE);
                helper.O(R.id.uploadTxt, x.getResources().getString(R.string.now_place_pic));
                noticeTxt.setVisibility(View.GONE);
                // A null or empty remark shows as empty text.
                checkSuggestValueTxt.setText(TextUtils.isEmpty(gasTurnDetailModel.getRemark()) ? "" : gasTurnDetailModel.getRemark());
                break;
            default:
                checkSuggestTxt.setVisibility(View.GONE);
                checkSuggestValueTxt.setVisibility(View.GONE);
                paddingTxt.setVisibility(View.GONE);
                helper.O(R.id.uploadTxt, x.getResources().getString(R.string.upload_gas_pic));
                noticeTxt.setVisibility(View.VISIBLE);

                IconTextHelper.setTextWithIcon(x, noticeTxt,
                        R.mipmap.icon_gas_turn_select,
                        x.getResources().getString(R.string.gas_turn_notice));

                break;

        }

        // Integer.parseInt throws NumberFormatException on a null or non-numeric status.
        int status = Integer.parseInt(gasTurnDetailModel.getStatus());

        CheckBox checkBox = helper.M(R.id.checkBox);
        // Status 0 shows as checked, the same value GasTurnDetailAdapter writes for a checked box.
        checkBox.setChecked(status == 0);
        // 不能标记
        checkBox.setEnabled(false);

    }
}
