// Stand-in for Android-PickerView 4.1 (com.contrarywind) TimePickerView: wheels (the platform's NumberPicker)
// for the chosen fields of a date, kept within the range, with the builder's custom layout above them;
// shown at the bottom of its decor view. returnData() calls onTimeSelect with the picked time.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions mOptions;
    private final FrameLayout mRootView;
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private final Calendar mCalendar = Calendar.getInstance();
    private View mClickView;

    public TimePickerView(PickerOptions options) {
        mOptions = options;
        Context context = options.context;
        if (options.date != null) {
            mCalendar.setTimeInMillis(options.date.getTimeInMillis());
        }
        mCalendar.set(Calendar.MILLISECOND, 0);
        clampToRange();

        mRootView = new FrameLayout(context);
        mRootView.setBackgroundColor(options.outSideColor);
        mRootView.setOnClickListener(v -> {
            if (mOptions.cancelable) {
                dismiss();
            }
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(options.bgColorWheel);
        content.setClickable(true);
        ViewGroup wheelParent = content;
        // The library chooses by customListener, not layoutRes: when customListener is null it
        // inflates its own layout with confirm and cancel buttons, and confirm calls returnData.
        // This stub, given no layoutRes, shows bare wheels with no buttons.
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, content, false);
            content.addView(custom);
            int timepickerId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
            View timepicker = timepickerId == 0 ? null : custom.findViewById(timepickerId);
            if (timepicker instanceof ViewGroup) {
                wheelParent = (ViewGroup) timepicker;
            }
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        }
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < options.type.length && options.type[i]) {
                row.addView(makeWheel(context, i));
                TextView label = new TextView(context);
                label.setText(options.labels[i]);
                label.setTextColor(options.textColorCenter);
                row.addView(label);
            }
        }
        wheelParent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRootView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        updateWheels();
    }

    private NumberPicker makeWheel(Context context, final int index) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setTextColor(mOptions.textColorCenter);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeContent,
                context.getResources().getDisplayMetrics()));
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            mCalendar.set(FIELDS[index], index == 1 ? newVal - 1 : newVal);
            clampToRange();
            updateWheels();
        });
        mWheels[index] = wheel;
        return wheel;
    }

    private void clampToRange() {
        if (mOptions.startDate != null && mCalendar.before(mOptions.startDate)) {
            mCalendar.setTimeInMillis(mOptions.startDate.getTimeInMillis());
        } else if (mOptions.endDate != null && mCalendar.after(mOptions.endDate)) {
            mCalendar.setTimeInMillis(mOptions.endDate.getTimeInMillis());
        }
    }

    private void updateWheels() {
        int startYear = mOptions.startDate != null ? mOptions.startDate.get(Calendar.YEAR) : 1900;
        int endYear = mOptions.endDate != null ? mOptions.endDate.get(Calendar.YEAR) : 2100;
        int[] min = {startYear, 1, 1, 0, 0, 0};
        int[] max = {endYear, 12, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = mWheels[i];
            if (wheel != null) {
                wheel.setMinValue(min[i]);
                wheel.setMaxValue(max[i]);
                wheel.setValue(mCalendar.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
    }

    public void setKeyBackCancelable(boolean isCancelable) {
        mRootView.setFocusableInTouchMode(isCancelable);
        mRootView.setOnKeyListener(isCancelable ? (v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
                return true;
            }
            return false;
        } : null);
    }

    /** Shows the picker for the view v, which onTimeSelect receives back. */
    public void show(View v, boolean withAnim) {
        // withAnim is ignored here and the picker appears at once, while in the library it decides
        // whether the in-animation plays.
        mClickView = v;
        if (mRootView.getParent() != null) {
            return;
        }
        ViewGroup decorView = mOptions.decorView;
        if (decorView == null) {
            decorView = ((Activity) mOptions.context).findViewById(android.R.id.content);
        }
        decorView.addView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mRootView.requestFocus();
    }

    /**
     * Removal here is immediate, while the library first plays its out-animation when animation is
     * on.
     */
    private void dismiss() {
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
    }

    /** Hands the picked time to the listener. */
    public void returnData() {
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(mCalendar.getTime(), mClickView);
        }
    }
}
