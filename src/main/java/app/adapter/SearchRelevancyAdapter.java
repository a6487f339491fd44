/*
 * Lists search suggestions, showing each SearchRelevancyModel's keyword in the associate text
 * view; it has no click handling of its own.
 */
package app.adapter;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.SearchRelevancyModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述:搜索关键字
 */
public class SearchRelevancyAdapter extends BaseQuickAdapter<SearchRelevancyModel, BaseViewHolder> {
    public SearchRelevancyAdapter(int layoutResId, List<SearchRelevancyModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchRelevancyModel item) {
        helper.setText(R.id.associateTxt, item.getKw());
    }
}
