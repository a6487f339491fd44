package app.module.common.listener;

import java.util.Date;

/**
 * Told which date a date picker chose.
 */
public interface OnDateSelectListener {

    void onDateSelected(Date date);
}
