/*
 * Shows the read-only result of a handled alarm: the photo when an image URL is present, the
 * handler, the formatted handling time and the message. Each bind also logs the whole item as JSON
 * through Gson.
 */
package app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.alarm.AlarmSubmitResultDetailModel;
import com.eltalix.vanke.uitls.MyGlideApp;

import java.util.List;

import app.map.geo.DateFormatUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import common.util.Logger;

/**
 * 描述:报警处理提交结果
 */
public class AlarmSubmitResultAdapter extends BaseQuickAdapter<AlarmSubmitResultDetailModel, BaseViewHolder> {
    public AlarmSubmitResultAdapter(int layoutResId, List<AlarmSubmitResultDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AlarmSubmitResultDetailModel item) {
        Logger.info("suggestEdit = " + new Gson().toJson(item));
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            MyGlideApp.loadCenterCropProjectImage(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.selectImg));
        }
        // suggestEdit is set twice. The later setText with the submit message replaces this detail
        // text, so the submit message is what the row shows.
        helper.setText(R.id.suggestEdit, item.getMsgDetail());
        helper.setText(R.id.dealPersonValueTxt, item.getDealPerson());
        helper.setText(R.id.dealTimeValueTxt, DateFormatUtils.format(item.getDealTime(), DateFormatUtils.SOURCE_FORMAT, DateFormatUtils.TARGET_FORMAT));
        helper.setText(R.id.suggestEdit, item.getSubmitMsg());
    }
}
