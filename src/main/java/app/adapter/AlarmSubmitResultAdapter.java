package app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.alarm.AlarmSubmitResultDetailModel;
import com.eltalix.vanke.uitls.MyGlideApp;

import java.util.List;

import app.map.geo.DateFormatUtils;
import f.d.a.c.a.b_2;
import f.d.a.c.a.c_2;

/**
 * 描述:报警处理提交结果
 */
public class AlarmSubmitResultAdapter extends b_2<AlarmSubmitResultDetailModel, c_2> {
    public AlarmSubmitResultAdapter(int layoutResId, List<AlarmSubmitResultDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void M(c_2 helper, AlarmSubmitResultDetailModel item) {
        k.b.a.f.i_2.g("suggestEdit = " + new f.k.b.e_2().r(item));
        // An empty image URL leaves selectImg untouched, so it keeps whatever it already showed.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            MyGlideApp.c(x, item.getImageUrl(), (ImageView) helper.M(R.id.selectImg));
        }
        helper.O(R.id.suggestEdit, item.getMsgDetail());
        helper.O(R.id.dealPersonValueTxt, item.getDealPerson());
        // The deal time is converted from SOURCE_FORMAT to TARGET_FORMAT before it is shown.
        helper.O(R.id.dealTimeValueTxt, DateFormatUtils.format(item.getDealTime(), DateFormatUtils.SOURCE_FORMAT, DateFormatUtils.TARGET_FORMAT));
        helper.O(R.id.suggestEdit, item.getSubmitMsg());
    }
}
