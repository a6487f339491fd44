package com.eltalix.vanke.widget;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The fire protection card's ring: the bad share in blue from the top, the rest in gray. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressFirePretectionViewTest {

    @Test
    public void aSmallBadShareIsBlueAndTheRestGrayAsForLargerShares() {
        for (int bad : new int[]{1, 4}) { // one in twelve takes the smallest-share branch, four the next one
            ProgressFirePretectionView ring = new ProgressFirePretectionView(RuntimeEnvironment.getApplication());
            ring.setBadCount(bad);
            ring.setGoodCount(12 - bad);
            ring.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            ring.layout(0, 0, 300, 300);
            Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            ring.draw(new Canvas(bitmap));

            assertTrue("bad share at the top, " + bad + " bad", isBlue(bitmap.getPixel(170, 22))); // 279 degrees on the ring
            assertTrue("the rest at the bottom, " + bad + " bad", isGray(bitmap.getPixel(150, 280)));
        }
    }

    private static boolean isBlue(int pixel) {
        return Color.alpha(pixel) == 255 && Color.blue(pixel) - Color.red(pixel) > 0x60;
    }

    private static boolean isGray(int pixel) {
        return Color.alpha(pixel) == 255 && Color.blue(pixel) - Color.red(pixel) < 0x30;
    }
}
