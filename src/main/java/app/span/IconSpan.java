package app.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

/**
 * An icon inside a line of text, centred on the text.
 */
public class IconSpan extends ImageSpan {

    public IconSpan(Context context, Bitmap icon) {
        super(context, icon, ALIGN_CENTER);
    }
}
