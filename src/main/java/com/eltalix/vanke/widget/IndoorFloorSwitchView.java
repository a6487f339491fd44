/*
 * Builds a vertical column of tappable floor labels from an array of names; a tap highlights every
 * label whose name equals the tapped one, then passes the tapped index to the listener if one is
 * set.
 */
package com.eltalix.vanke.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The floor picker of an indoor map: one button per floor name, the selected floor highlighted;
 * tapping a floor selects it and tells the listener its position.
 */
public class IndoorFloorSwitchView extends LinearLayout {

    public interface FloorSelectListener {
        void onFloorSelected(int position);
    }

    /**
     * Starts empty so setSeletion does nothing before setItems.
     */
    public String[] items = new String[0];
    public FloorSelectListener listener;

    public IndoorFloorSwitchView(Context context) {
        this(context, null);
    }

    public IndoorFloorSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setItems(String[] floorNames) {
        // A null array counts as no floors and clears the column.
        items = floorNames == null ? new String[0] : floorNames;
        // Old labels go first so the child count stays equal to items.length, which setSeletion
        // indexes by.
        removeAllViews();
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView floor = new TextView(getContext());
            floor.setText(items[i]);
            floor.setGravity(Gravity.CENTER);
            // Padding is in raw pixels, not dp.
            floor.setPadding(24, 12, 24, 12);
            floor.setOnClickListener(v -> {
                setSeletion(items[position]);
                if (listener != null) {
                    listener.onFloorSelected(position);
                }
            });
            addView(floor);
        }
    }

    public void setSeletion(String floorName) {
        for (int i = 0; i < getChildCount(); i++) {
            // Matches by name: duplicate names are all highlighted, and a name not in the list, or
            // null, clears every highlight.
            boolean selected = items[i].equals(floorName);
            getChildAt(i).setSelected(selected);
            getChildAt(i).setBackgroundColor(selected ? Color.parseColor("#6E8DF5") : Color.parseColor("#363A43"));
        }
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnIndoorFloorSwitchListener(FloorSelectListener listener) {
        this.listener = listener;
    }
}
