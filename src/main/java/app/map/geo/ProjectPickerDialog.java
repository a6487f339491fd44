/*
 * Static helpers that build and show platform dialogs. show lists the names, and a tap writes the
 * chosen name into target and passes its index to the listener. showDatePicker opens on today's
 * date, limits the choice to the range from start to end, and passes the picked day on as a Date.
 */
package app.map.geo;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.TextView;

import app.listener.OnProjectSelectListener;
import app.module.common.listener.OnDateSelectListener;

import java.util.Calendar;
import java.util.List;

/**
 * The pickers of the list screens: a project picker that writes the chosen name into its text
 * view, and a date picker limited to a range.
 */
public final class ProjectPickerDialog {

    private ProjectPickerDialog() {
    }

    public static void show(Context context, List<String> names, TextView target, OnProjectSelectListener listener) {
        new AlertDialog.Builder(context)
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    // which is the index into names, so the shown text and the reported position
                    // match. The text is set before the listener runs, so the listener already
                    // sees the new text.
                    target.setText(names.get(which));
                    listener.onSelected(which);
                })
                .show();
    }

    public static void showDatePicker(Context context, Calendar start, Calendar end, OnDateSelectListener listener) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            // The new Calendar keeps the current time of day, and only year, month and day are
            // replaced. The month is 0-based as the picker gives it, so May arrives as 4.
            Calendar chosen = Calendar.getInstance();
            chosen.set(year, month, dayOfMonth);
            listener.onDateSelected(chosen.getTime());
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        dialog.show();
    }
}
