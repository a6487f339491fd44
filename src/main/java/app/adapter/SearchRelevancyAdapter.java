package app.adapter;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.SearchRelevancyModel;

import java.util.List;

import f.d.a.c.a.b_2;
import f.d.a.c.a.c_2;

/**
 * 描述:搜索关键字
 */
public class SearchRelevancyAdapter extends b_2<SearchRelevancyModel, c_2> {
    public SearchRelevancyAdapter(int layoutResId, List<SearchRelevancyModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void M(c_2 helper, SearchRelevancyModel item) {
        // Each suggestion row shows only the keyword from getKw(); no click handling is set up
        // here.
        helper.O(R.id.associateTxt, item.getKw());
    }
}
