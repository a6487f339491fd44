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

import f.d.a.c.a.a_2;
import f.d.a.c.a.c_2;

import java.util.List;

/**
 * 扫码提交关阀详情适配器
 */
public class GasTurnDetailAdapter extends a_2<f.d.a.c.a.e.a_2, c_2> {


    /**
     * Only key 0 is registered. M casts such rows to ScanQrGasTurnDetailModel.
     */
    public GasTurnDetailAdapter(List<f.d.a.c.a.e.a_2> data) {
        super(data);
        s0(0, R.layout.item_scan_qr_submit_gas_turn_detail_layout);

    }

    @Override
    public void M(c_2 holder, f.d.a.c.a.e.a_2 item) {

        switch (holder.l()) {
            case 0:
                bindGasTurnDetail(holder, (ScanQrGasTurnDetailModel) item);
                break;
        }


    }

    public final void bindGasTurnDetail(c_2 helper, ScanQrGasTurnDetailModel gasTurnDetailModel) {

        ((ConstraintLayout) helper.M(R.id.picLayout)).setOnClickListener(v -> {
            ((ScanQrSubmitActivity) x).startActivityForResult(new Intent(x, CameraActivity.class), 10001);
        });
        ((CheckBox) helper.M(R.id.checkBox)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            // A checked box stores "0" and an unchecked box stores "1". GasTurnApplyAdapter reads
            // status 0 as checked.
            gasTurnDetailModel.setValveSwitch(String.valueOf(isChecked ? 0 : 1));
        });
        // The add-picture placeholders are hidden only once an image URL exists.
        if (!TextUtils.isEmpty(gasTurnDetailModel.getImgUrl())) {
            helper.M(R.id.addImg).setVisibility(View.GONE);
            helper.M(R.id.addPicTxt).setVisibility(View.GONE);
            MyGlideApp.loadCenterCropProjectImage(x,
                    gasTurnDetailModel.getImgUrl(), (ImageView) helper.M(R.id.selectImg));
        }

        TextView noticeTxt = ((TextView) helper.M(R.id.noticeTxt));

        IconTextHelper.setTextWithIcon(x, noticeTxt,
                R.mipmap.icon_close_shop_notice,
                x.getResources().getString(R.string.gas_turn_notice));
    }

}
