/*
 * Shows a TextView's text with an icon bitmap in front, using an IconSpan placed over the first of
 * two leading spaces.
 */
package app.map.geo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

import com.eltalix.vanke.app.App;

import app.span.IconSpan;

public class IconTextHelper {

    public static void setTextWithIcon(Context context, TextView tv, int iconRes, String str) {
        // Replaced by the spanned text below.
        tv.setText(str);
        // The first space is swapped for the icon by the span over range 0 to 1, and the second
        // space keeps a gap before the text.
        final SpannableString ss = new SpannableString("  " + str);
        Bitmap b= BitmapFactory.decodeResource(context.getResources(),iconRes);
        //设置图片到setSpan中
        ss.setSpan(new IconSpan(App.getInstance(),b),0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
    }
}
