/*
 * Binds catalog entries to cards in a horizontal-style list, filling each card's icon, name and
 * lock image from the entry. The card's left margin is set on every bind: the holder at adapter
 * position 0 gets a fixed 25 dp margin, and every other holder gets back the margin its view had
 * when first bound, which is cached in a view tag.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.arithmetic.ArithmeticListSubjectCatalogModel;

import java.util.List;

import common.util.DensityUtils;

public class ArithmeticSubjectCatalogAdapter extends BaseQuickAdapter<ArithmeticListSubjectCatalogModel, BaseViewHolder> {

    public ArithmeticSubjectCatalogAdapter(int layoutResId, List<ArithmeticListSubjectCatalogModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ArithmeticListSubjectCatalogModel item) {
        RecyclerView.LayoutParams cardView_params = (RecyclerView.LayoutParams) helper.getView(R.id.card_view).getLayoutParams();
        View cardView = helper.getView(R.id.card_view);
        // The layout's own left margin is saved only once per view, before any change. A recycled
        // view that last served position 0 can then be restored to that margin instead of keeping
        // 25 dp.
        if (cardView.getTag(R.id.card_view) == null) {
            cardView.setTag(R.id.card_view, cardView_params.leftMargin);
        }

        // Only a holder where getAdapterPosition() returns 0 gets the extra left margin. For example, 25 dp becomes
        // 50 px at density 2.0.
        if(helper.getAdapterPosition() == 0){
            cardView_params.leftMargin = DensityUtils.dp2px(25);
        } else {
            cardView_params.leftMargin = (Integer) cardView.getTag(R.id.card_view);
        }

        ((ImageView)helper.getView(R.id.iconImg)).setImageResource(item.getBg());
        // The changed params must be set back on the view so the new margin reaches the next
        // layout pass.
        helper.getView(R.id.card_view).setLayoutParams(cardView_params);

        helper.setText(R.id.nameTxt,item.getName());
        // The lock image shows when isUse() is false and is removed from layout when it is true.
        helper.getView(R.id.lockImg).setVisibility(item.isUse() ? View.GONE :View.VISIBLE);

    }

}
