/*
 * Binds rows of the alarm handling form, each with a photo slot and a suggestion box whose text is
 * copied into its AlarmSubmitDetailModel as the user types. Tapping the photo area starts
 * CameraActivity for a result with request code 10001, so the picture comes back to the hosting
 * BaseActivity. The row shows that picture only once the item's image URL is set and the row is
 * bound again.
 */
package app.adapter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.scan.CameraActivity;
import com.eltalix.vanke.model.alarm.AlarmSubmitDetailModel;
import com.eltalix.vanke.uitls.MyGlideApp;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述:报警处理提交
 */
public class AlarmSubmitAdapter extends BaseQuickAdapter<AlarmSubmitDetailModel, BaseViewHolder> {
    public AlarmSubmitAdapter(int layoutResId, List<AlarmSubmitDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final AlarmSubmitDetailModel item) {
        ConstraintLayout picLayout = helper.getView(R.id.picLayout);
        // The add icon and the hint show only while the item has no image URL and are hidden once
        // it has one.
        helper.getView(R.id.addImg).setVisibility(TextUtils.isEmpty(item.getImageUrl()) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.noticeTxt).setVisibility(TextUtils.isEmpty(item.getImageUrl()) ? View.VISIBLE : View.GONE);
        picLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) mContext).startActivityForResult(new Intent(mContext, CameraActivity.class), 10001);
            }
        });
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            MyGlideApp.loadCenterCropProjectImage(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.selectImg));
        }
        final TextView textView = helper.getView(R.id.maxLengthTxt);
        EditText editText = helper.getView(R.id.suggestEdit);
        // Recycled rows keep their EditText, so the watcher from the previous bind is stored as a
        // tag and removed here. Without this, typing would also write into earlier items and
        // update the counter several times.
        Object oldWatcher = editText.getTag(R.id.suggestEdit);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter counts the trimmed text against 100; for example, typing '  ab '
                // shows 2/100 and stores 'ab' as the deal message.
                String text = s.toString().trim();
                String maxStr = text.length() + "/" + "100";
                // 输入字符数发生变化
                textView.setText(maxStr);
                item.setDealMsg(text);
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.suggestEdit, watcher);
    }
}
