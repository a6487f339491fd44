/*
 * Lays out three counters side by side, fire, high temperature and normal, each a centred label
 * followed by its count, with setters that rewrite one counter's text.
 */
package com.eltalix.vanke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a pollution-control card: how many places (staffed or unstaffed) are on fire alarm,
 * on high temperature and normal.
 */
public class UnattendLayout extends LinearLayout {

    public final TextView fireTxt;
    public final TextView highTempTxt;
    public final TextView normalTxt;

    public UnattendLayout(Context context) {
        this(context, null);
    }

    public UnattendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The call order fixes the column order.
        fireTxt = addCount();
        highTempTxt = addCount();
        normalTxt = addCount();
        // Counts start at zero so the row shows its labels before any data arrives.
        setFireNumber(0);
        setHighTempNumber(0);
        setNormalNumber(0);
    }

    private TextView addCount() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives the three counters equal thirds of the row, whatever the
        // length of their text.
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public void setFireNumber(int number) {
        fireTxt.setText("火警 " + number);
    }

    public void setHighTempNumber(int number) {
        highTempTxt.setText("高温 " + number);
    }

    public void setNormalNumber(int number) {
        normalTxt.setText("正常 " + number);
    }
}
