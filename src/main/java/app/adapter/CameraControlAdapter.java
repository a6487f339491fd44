/*
 * Fills a horizontal strip of camera control records in which position 0 is always an add tile and
 * every later position shows its record's image, loaded center-cropped through Glide. Tapping the
 * add text calls submitGuideValue on the hosting MonitorActivity.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.monitor.MonitorActivity;
import com.eltalix.vanke.model.camera.CameraControlRecordModel;
import com.eltalix.vanke.uitls.MyGlideApp;

import common.util.DensityUtils;

import java.util.List;

public class CameraControlAdapter extends BaseQuickAdapter<CameraControlRecordModel, BaseViewHolder> {
    public CameraControlAdapter(int layoutResId, List<CameraControlRecordModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CameraControlRecordModel item) {
        ConstraintLayout cardView = helper.getView(R.id.card_view);
        TextView addTxt = helper.getView(R.id.addTxt);
        ImageView bgImg = helper.getView(R.id.bgImg);
        RecyclerView.LayoutParams cardParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();

        // Position 0 is drawn as the add tile, so the record at data index 0 never has its url
        // shown.
        if (helper.getAdapterPosition() == 0) {
            cardParams.leftMargin = 0;
            addTxt.setVisibility(View.VISIBLE);
            bgImg.setVisibility(View.GONE);
            addTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MonitorActivity) mContext).submitGuideValue();
                }
            });
        } else {
            cardParams.leftMargin = DensityUtils.dp2px(10);
            addTxt.setVisibility(View.GONE);
            bgImg.setVisibility(View.VISIBLE);
            MyGlideApp.loadCenterCropProjectImage(mContext,item.getUrl(),bgImg);
        }
        // Each branch sets both views' visibility and the margin, so a recycled holder never shows
        // the add tile and an image together.
        cardView.setLayoutParams(cardParams);

    }

}
