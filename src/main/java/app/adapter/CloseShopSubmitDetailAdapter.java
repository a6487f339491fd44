/*
 * Shows one row per submitted item, with its picture, a radio choice between passBtn and
 * refuseBtn, and a suggestion field, each bound to a CloseShopCheckSubmitDetailModel. Choices are
 * written to the model as status 1 or 2, and typed text is written trimmed to its inputStr. Rows
 * are recycled, so every bind detaches the listeners left by the previous row before it writes
 * this row's values, then attaches new listeners tied to this model.
 */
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

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CloseShopSubmitDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public CloseShopSubmitDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_close_shop_gas_turn_apply_check_submit_detail_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0: {
                bindSubmitDetail(helper, (CloseShopCheckSubmitDetailModel) item);
                break;
            }
            default:
                break;
        }
    }

    public final void bindSubmitDetail(BaseViewHolder helper, CloseShopCheckSubmitDetailModel detailModel) {

        // The base comes from a system property with a built-in default and is joined directly to
        // the picture id, so it has to end in a path separator.
        String imgUrl = System.getProperty("vanke.file.base", "https://oss.example/api/oss/v1.0/file/") +detailModel.getPicId();
        MyGlideApp.loadCenterCropProjectImage(mContext, imgUrl,
                (ImageView) helper.getView(R.id.selectImg));

        TextView noticeTxt = helper.getView(R.id.noticeTxt);
        EditText suggestEdit = helper.getView(R.id.suggestEdit);
        // Every bind keeps a refuse (2) choice and otherwise sets the model's status to 1 (pass).
        final RadioGroup radioGroup = helper.getView(R.id.radioGroup);
        // The listener is cleared first so that check() below does not fire the previous row's
        // listener and change that other model.
        radioGroup.setOnCheckedChangeListener(null);

        //初始化状态
        boolean refused = Integer.valueOf(2).equals(detailModel.getCheckStatus());
        // Example: a status of 2 stays 2, while null, 0, 1 or anything else becomes 1, so after
        // binding the model always holds 1 or 2.
        detailModel.setCheckStatus(refused ? 2 : 1);
        radioGroup.check(refused ? R.id.refuseBtn : R.id.passBtn);

        //默认通过
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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

        // The tag keyed by R.id.suggestEdit holds the watcher from the last bind. Removing it
        // before setText stops the new text from landing in the previous row's model and stops
        // watchers from stacking up.
        Object oldWatcher = suggestEdit.getTag(R.id.suggestEdit);
        if (oldWatcher instanceof TextWatcher) {
            suggestEdit.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // setText runs before the new watcher is attached, so binding alone never changes
        // inputStr.
        suggestEdit.setText(detailModel.getInputStr());
        final TextWatcher suggestWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "  ok " stores "ok", while the field still shows the spaces.
                String suggestStr = s.toString().trim();
                detailModel.setInputStr(suggestStr);
            }
        };
        suggestEdit.addTextChangedListener(suggestWatcher);
        suggestEdit.setTag(R.id.suggestEdit, suggestWatcher);
    }
}
