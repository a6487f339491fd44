// Stand-in for Android-PickerView 4.1 (com.contrarywind): told of the time picked, with the view the picker
// was shown for.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
