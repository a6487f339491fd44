// Stand-in for Android-PickerView 4.1 (com.contrarywind): handed the picker's custom layout once inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
