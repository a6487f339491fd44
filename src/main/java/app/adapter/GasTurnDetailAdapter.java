/*
 * Binds the editable gas-valve row of the scan-and-submit screen. Tapping the photo area starts
 * the camera screen for a result, and toggling the checkbox writes the valve state back into the
 * bound model. convert binds only view type 0, whose items must be ScanQrGasTurnDetailModel
 * instances.
 */
package app.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.closeshop.ScanQrSubmitActivity;
import com.eltalix.vanke.activity.scan.CameraActivity;
import com.eltalix.vanke.model.closeshop.ScanQrGasTurnDetailModel;
import com.eltalix.vanke.uitls.MyGlideApp;

import app.map.geo.IconTextHelper;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 扫码提交关阀详情适配器
 */
public class GasTurnDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public GasTurnDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_scan_qr_submit_gas_turn_detail_layout);

    }

    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity item) {

        switch (holder.getItemViewType()) {
            case 0:
                bindGasTurnDetail(holder, (ScanQrGasTurnDetailModel) item);
                break;
        }


    }

    /**
     * Listeners are replaced on every bind, so they act on the model currently shown in the row.
     * The host context must be a ScanQrSubmitActivity, which receives the camera result under
     * request code 10001; any other context makes the tap throw ClassCastException.
     */
    public final void bindGasTurnDetail(BaseViewHolder helper, ScanQrGasTurnDetailModel gasTurnDetailModel) {

        ((ConstraintLayout) helper.getView(R.id.picLayout)).setOnClickListener(v -> {
            ((ScanQrSubmitActivity) mContext).startActivityForResult(new Intent(mContext, CameraActivity.class), 10001);
        });
        ((CheckBox) helper.getView(R.id.checkBox)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            // A checked box stores "0" and an unchecked box stores "1", as a string, in the
            // model's valveSwitch.
            gasTurnDetailModel.setValveSwitch(String.valueOf(isChecked ? 0 : 1));
        });
        // When an image url is present, the add placeholder is hidden and the picture is loaded.
        // Otherwise the placeholder is shown and the image is cleared, so a recycled row does not
        // keep another row's photo.
        if (!TextUtils.isEmpty(gasTurnDetailModel.getImgUrl())) {
            helper.getView(R.id.addImg).setVisibility(View.GONE);
            helper.getView(R.id.addPicTxt).setVisibility(View.GONE);
            MyGlideApp.loadCenterCropProjectImage(mContext,
                    gasTurnDetailModel.getImgUrl(), (ImageView) helper.getView(R.id.selectImg));
        } else {
            helper.getView(R.id.addImg).setVisibility(View.VISIBLE);
            helper.getView(R.id.addPicTxt).setVisibility(View.VISIBLE);
            ((ImageView) helper.getView(R.id.selectImg)).setImageDrawable(null);
        }

        TextView noticeTxt = ((TextView) helper.getView(R.id.noticeTxt));

        IconTextHelper.setTextWithIcon(mContext, noticeTxt,
                R.mipmap.icon_close_shop_notice,
                mContext.getResources().getString(R.string.gas_turn_notice));
    }

}
