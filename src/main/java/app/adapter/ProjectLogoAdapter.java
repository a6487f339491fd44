/*
 * Shows one project logo per row, loaded center-cropped into logoImg.
 */
package app.adapter;

import android.widget.ImageView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.uitls.MyGlideApp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 项目Logo适配器
 */
public class ProjectLogoAdapter extends BaseQuickAdapter<HomeAllProjectDetail.ResultBean, BaseViewHolder> {

    public ProjectLogoAdapter(int layoutResId, List<HomeAllProjectDetail.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeAllProjectDetail.ResultBean item) {

        // The image address is the file-base system property, or the default base when the
        // property is unset, followed directly by the item's picture1 value.
        MyGlideApp.loadCenterCropProjectImage(mContext,
                System.getProperty("vanke.file.base", "https://www.cloud.example/api/oss/v1.0/file/")+item.getPicture1(),
                (ImageView) helper.getView(R.id.logoImg));
    }
}
