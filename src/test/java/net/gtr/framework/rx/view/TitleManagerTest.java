package net.gtr.framework.rx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.eltalix.vanke.R;

import net.gtr.framework.activity.RxAppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A screen with a title gets a title bar whose back icon closes it; a screen without one gets none. */
@RunWith(RobolectricTestRunner.class)
public class TitleManagerTest {

    @Test
    public void titleBarShowsOnlyForScreensWithATitle() {
        RxAppCompatActivity plain = Robolectric.buildActivity(RxAppCompatActivity.class).setup().get();
        new TitleManager().init(new TitleManager.Builder().setActivity(plain));
        assertFalse(plain.getSupportActionBar().isShowing());

        RxAppCompatActivity titled = Robolectric.buildActivity(RxAppCompatActivity.class).setup().get();
        new TitleManager().init(new TitleManager.Builder().setActivity(titled).setTitle("修改密码").setBackVisible(true));
        View bar = titled.getSupportActionBar().getCustomView();
        assertTrue(titled.getSupportActionBar().isShowing());
        assertEquals("修改密码", ((TextView) bar.findViewById(R.id.titleTxt)).getText().toString());
        bar.findViewById(R.id.titleBackImg).performClick();
        assertTrue(titled.isFinishing());
    }
}
