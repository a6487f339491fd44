/*
 * Shows past push notifications in a paged list. Each row's icon and background are chosen by the
 * item's title code. The item's content string is parsed with Gson into a content model, and the
 * row's title, message and type label come from that model. The creation time is reformatted for
 * display. List updates arrive through two methods: end appends rows and add replaces the whole
 * list. The remaining list callbacks are handed to ListDataViewDefaults.
 */
package app.adapter;

import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.push.HistoryPushContentModel;
import com.eltalix.vanke.model.push.HistoryPushModel;

import java.util.List;

import app.map.geo.DateFormatUtils;
import kit.base.core.ui.list.ListDataView;
import kit.base.core.ui.list.ListDataViewDefaults;
import common.util.Logger;
import core.common.rx.mvp.adapter.PageAdapter;

public class HistoryPushAdapter extends BaseQuickAdapter<HistoryPushModel.ResultBean, BaseViewHolder> implements PageAdapter<HistoryPushModel.ResultBean>, ListDataView<HistoryPushModel.ResultBean> {

    public HistoryPushAdapter(int layoutResId, List<HistoryPushModel.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void end(List<HistoryPushModel.ResultBean> newData) {
        // A null page is ignored, so the rows already shown stay unchanged.
        if(newData != null){
            addData(newData);
        }
    }

    @Override
    public void add(List<HistoryPushModel.ResultBean> oldData) {
        // A null list is ignored and does not clear the current rows.
        if(oldData != null){
            setNewData(oldData);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryPushModel.ResultBean item) {
        ImageButton iconBtn = helper.getView(R.id.iconBtn);
        // equals is called on the title itself, so every item needs a non-null title. Title "1"
        // and title "2" each get their own icon and background pair, and any other title falls
        // back to a third pair.
        if(item.getTitle().equals("1")){
            iconBtn.setImageResource(R.drawable.ic_icon_svg_high_temp_warn);
            iconBtn.setBackgroundResource(R.drawable.shape_high_temp_warn_notify_bg_xml);
        }else if(item.getTitle().equals("2")){
            iconBtn.setImageResource(R.drawable.ic_icon_svg_voice_notify);
            iconBtn.setBackgroundResource(R.drawable.shape_close_shop_check_result_notify_bg_xml);
        }else {
            iconBtn.setImageResource(R.drawable.ic_icon_svg_title_notify);
            iconBtn.setBackgroundResource(R.drawable.shape_message_title_notify_bg_xml);
        }
        Gson gson = new Gson();
        // The content string is parsed again on every bind. Its getters are called without a null
        // check, so it must parse to an object.
        HistoryPushContentModel historyPushContentModel = gson.fromJson(item.getContent(), HistoryPushContentModel.class);

        String title,type,message;

        // Only title "1" reads the alarm fields. Every other title, "2" included, shows a fixed
        // heading, the close-store result and a fixed label.
        if(item.getTitle().equals("1")){
            Logger.debug("type= == ="+item.getContent());
            title = historyPushContentModel.getAlarmInfo();
            message = historyPushContentModel.getAlarmAddr();
            type = "报警信息";
        }else {
            title = "闭店审核结果";
            message = historyPushContentModel.getCloseStoreResult();
            type = "重要通知";
        }

        // The creation time is parsed with DATE_TIME_PATTERN and written back with DATE_PATTERN.
        helper.setText(R.id.titleTxt,title)
                .setText(R.id.messageTxt,message)
                .setText(R.id.typeTxt,type)
                .setText(R.id.timeTxt, DateFormatUtils.format(item.getCreatedDate(),DateFormatUtils.DATE_TIME_PATTERN,DateFormatUtils.DATE_PATTERN));
    }

    // The remaining interface methods delegate to the interface's default implementations.
    @Override
    public void onItem(Object item) {
        ListDataViewDefaults.onItem(this, item);
    }

    @Override
    public boolean hasMore() {
        return ListDataViewDefaults.hasMore(this);
    }

    @Override
    public void onPage(int page) {
        ListDataViewDefaults.onPage(this, page);
    }

}
