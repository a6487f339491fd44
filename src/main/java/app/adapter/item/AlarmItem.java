/*
 * Wraps one alarm result as a multi-type list row of type 3, kept distinct from the 0, 1 and 2
 * reported by the empty, project and count rows.
 */
package app.adapter.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.vanke.model.alarm.AlarmListDetailModel;

public class AlarmItem implements MultiItemEntity {
    public AlarmListDetailModel.ResultBean alarm;

    public AlarmListDetailModel.ResultBean getAlarm() {
        return alarm;
    }

    public void setAlarm(AlarmListDetailModel.ResultBean alarm) {
        this.alarm = alarm;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
