// Stand-in for TextViewDrawable (com.hedan.textdrawablelibrary): a TextView for text with compound
// drawables; the app uses only what TextView itself offers.
package com.hedan.textdrawablelibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewDrawable extends AppCompatTextView {

    public TextViewDrawable(Context context) {
        super(context);
    }

    public TextViewDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
