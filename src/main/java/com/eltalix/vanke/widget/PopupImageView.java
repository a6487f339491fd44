/*
 * Shows a marker image inside a coloured frame: setPopupStyle pads the image by 3 dp and fills the
 * background, which shows around the image in that padding, with a colour picked by style.
 */
package com.eltalix.vanke.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of a map marker, framed by a bubble whose colour tells the marker's style (normal,
 * selected, alarm, ...).
 */
public class PopupImageView extends AppCompatImageView {

    private static final int[] STYLE_COLORS = {
            Color.parseColor("#6E8DF5"), Color.parseColor("#3CCB7F"), Color.parseColor("#F2A93B"),
            Color.parseColor("#E5484D"), Color.parseColor("#7A808C"), Color.parseColor("#FFFFFF")};

    public int popupStyle;

    public PopupImageView(Context context) {
        super(context);
    }

    public PopupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPopupStyle(int style) {
        popupStyle = style;
        // 3 dp rounded to whole pixels, e.g. 8 px at density 2.75.
        int padding = Math.round(3 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // Any style maps into the table: style 7 and style -1 both pick the second colour.
        setBackgroundColor(STYLE_COLORS[Math.abs(style) % STYLE_COLORS.length]);
    }
}
