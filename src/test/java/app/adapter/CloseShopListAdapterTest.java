/*
 * Robolectric test of CloseShopListAdapter. It loads one page and then appends a second page that
 * starts with the same day's header. It then lays the list out in a RecyclerView and checks the
 * merged item count and what the bound rows display.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.closeshop.CloseShopListDetailModel.ResultBean.ValueBean;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The close-shop list: rows grouped under day headers, a day continued on the next page keeps one header. */
@RunWith(RobolectricTestRunner.class)
public class CloseShopListAdapterTest {

    /**
     * Builds a day header item, marked with type 0; shop rows built by shop leave the type unset.
     */
    private static ValueBean header(String day) {
        ValueBean header = new ValueBean();
        header.setHeader(day);
        header.setType(0);
        return header;
    }

    private static ValueBean shop(String name, String closeTime, String status) {
        ValueBean row = new ValueBean();
        row.setName(name);
        row.setCloseTime(closeTime);
        row.setStatus(status);
        return row;
    }

    @Test
    public void nextPageOfTheSameDayAddsNoSecondHeader() {
        CloseShopListAdapter adapter = new CloseShopListAdapter(new ArrayList<>());
        adapter.refreshData(new ArrayList<>(Arrays.<MultiItemEntity>asList(header("2022-05-01"), shop("星巴克", "2022-05-01 22:00:00", "0"))));
        adapter.loadMoreData(new ArrayList<>(Arrays.<MultiItemEntity>asList(header("2022-05-01"), shop("麦当劳", "2022-05-01 21:30:00", "1"),
                header("2022-04-30"), shop("肯德基", "2022-04-30 22:00:00", "2"))));
        // Two items plus four appended make six, yet five remain, because the repeated 2022-05-01
        // header is dropped. The list is the 05-01 header, two shops, the 04-30 header and its
        // shop.
        assertEquals(5, adapter.getItemCount());

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        list.measure(0, 0);
        // Measuring with unspecified specs and then laying out 2000 px tall gives room for child 2
        // to be laid out and bound.
        list.layout(0, 0, 480, 2000);

        assertEquals("2022-05-01", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Child 2 is the second shop of 2022-05-01, which came from the appended page. Its status
        // "1" is shown as the passed text with the view selected, and its close time 2022-05-01
        // 21:30:00 is shown as 21:30.
        TextView passed = list.getChildAt(2).findViewById(R.id.statusTxt);
        assertEquals("已通过", passed.getText().toString());
        assertTrue(passed.isSelected());
        assertEquals("21:30", ((TextView) list.getChildAt(2).findViewById(R.id.timeTxt)).getText().toString());
    }
}
