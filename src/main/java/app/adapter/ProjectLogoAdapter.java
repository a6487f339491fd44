package app.adapter;

import android.widget.ImageView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.uitls.MyGlideApp;

import f.d.a.c.a.b_2;
import f.d.a.c.a.c_2;

import java.util.List;

/**
 * 项目Logo适配器
 */
public class ProjectLogoAdapter extends b_2<HomeAllProjectDetail.ResultBean, c_2> {

    public ProjectLogoAdapter(int layoutResId, List<HomeAllProjectDetail.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void M(c_2 helper, HomeAllProjectDetail.ResultBean item) {

        // The picture id is appended to the file path as is, so a null id becomes the text "null".
        MyGlideApp.loadCenterCropProjectImage(x,
                "https://www.cloud.example/api/oss/v1.0/file/"+item.getPicture1(),
                (ImageView) helper.M(R.id.logoImg));
    }
}
