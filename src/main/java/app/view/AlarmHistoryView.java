package app.view;

import app.home.list.ExtendedPagePresenter;

import com.eltalix.vanke.model.alarm.AlarmDealDetailModel;
import com.eltalix.vanke.model.push.HistoryPushModel;

/**
 * The message center as AlarmHistoryPresenter's view: the paged push history, and the alarm a
 * tapped message opens.
 */
public interface AlarmHistoryView extends ExtendedPagePresenter.ExtendedPageView<HistoryPushModel.ResultBean> {

    void onAlarmDealDetailLoaded(AlarmDealDetailModel alarmDealDetailModel);
}
