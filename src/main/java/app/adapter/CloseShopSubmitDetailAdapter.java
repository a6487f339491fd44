package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.closeshop.CloseShopCheckSubmitDetailModel;
import com.eltalix.vanke.uitls.MyGlideApp;

import java.util.List;

import f.d.a.c.a.c_2;
import f.d.a.c.a.e.a_2;

/**
 * Single-type list of submit rows. Each row writes its pass/refuse choice and its trimmed remark
 * back into its own model.
 */
public class CloseShopSubmitDetailAdapter extends f.d.a.c.a.a_2<a_2, c_2> {

    public CloseShopSubmitDetailAdapter(List<a_2> data) {
        super(data);
        this.s0(0, R.layout.item_close_shop_gas_turn_apply_check_submit_detail_layout);
    }

    @Override
    public void M(c_2 helper, a_2 item) {
        switch (helper.l()) {
            case 0: {
                bindSubmitDetail(helper, (CloseShopCheckSubmitDetailModel) item);
                break;
            }
            default:
                break;
        }
    }

    public final void bindSubmitDetail(c_2 helper, CloseShopCheckSubmitDetailModel detailModel) {

        // A null picId is appended as the text "null", so the URL ends in "null".
        String imgUrl = "https://oss.example/api/oss/v1.0/file/" +detailModel.getPicId();
        MyGlideApp.loadCenterCropProjectImage(x, imgUrl,
                (ImageView) helper.M(R.id.selectImg));

        TextView noticeTxt = (TextView) helper.M(R.id.noticeTxt);
        EditText suggestEdit = (EditText) helper.M(R.id.suggestEdit);
        // Every bind resets the model's status to 1 (pass), before any radio event has fired.
        final RadioGroup radioGroup = (RadioGroup) helper.M(R.id.radioGroup);


        //初始化状态
        detailModel.setCheckStatus(1);

        //默认通过
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // passBtn stores 1 and refuseBtn stores 2. Any other checked id leaves the stored
                // status unchanged.
                switch (checkedId) {
                    case R.id.passBtn: {
                        detailModel.setCheckStatus(1);
                        break;
                    }
                    case R.id.refuseBtn: {
                        detailModel.setCheckStatus(2);
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        suggestEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Surrounding whitespace is dropped, so a blank remark is stored as an empty
                // string. The model is updated on every edit, not only when the form is sent.
                String suggestStr = s.toString().trim();
                detailModel.setInputStr(suggestStr);
            }
        });
    }
}
