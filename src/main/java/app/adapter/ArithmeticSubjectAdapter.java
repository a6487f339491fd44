/*
 * Binds each catalog model to one horizontal card. The icon drawable comes from the model's bg
 * resource id, the name goes to nameTxt, and a lock image covers cards whose model is not in use.
 * MonitorDetailAdapter's header uses this adapter for its row of catalog cards.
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

public class ArithmeticSubjectAdapter extends BaseQuickAdapter<ArithmeticListSubjectCatalogModel, BaseViewHolder> {

    public ArithmeticSubjectAdapter(int layoutResId, List<ArithmeticListSubjectCatalogModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ArithmeticListSubjectCatalogModel item) {
        View cardView = helper.getView(R.id.card_view);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cardView.getLayoutParams();
        // When helper.getAdapterPosition() is 0 the card gets a 25dp left margin, otherwise 30dp. Both branches
        // write the margin, so a recycled card never keeps an old value.
        if (helper.getAdapterPosition() == 0) {
            params.leftMargin = DensityUtils.dp2px(25);
        } else {
            params.leftMargin = DensityUtils.dp2px(30);
        }
        ImageView iconImg = helper.getView(R.id.iconImg);
        iconImg.setImageResource(item.getBg());
        // The edited params object is written back here so that the margin chosen above takes
        // effect on this card.
        helper.getView(R.id.card_view).setLayoutParams(params);
        helper.setText(R.id.nameTxt, item.getName());
        // The lock is visible only while isUse is false.
        helper.getView(R.id.lockImg).setVisibility(item.isUse() ? View.GONE : View.VISIBLE);
    }
}
