/*
 * Binds each project summary into a home-list card showing a centre-cropped photo, the name, the
 * address with distance text, the monitored-day count and an alarm badge. Tapping the card reports
 * the project id to the shared DetailCallback and switches the home screen to its single-project
 * state. The alarm button opens AlarmListActivity for that project instead. Cards for projects
 * that are not the user's own get muted styling, and both click targets are disabled. The location
 * view of the last bound row is kept so setLocationText can later replace its text with distance
 * markup.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.alarm.AlarmListActivity;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.enums.HomeStatusEnum;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.uitls.MyGlideApp;

import app.listener.DetailCallback;
import common.util.Logger;

import java.util.List;

public class HomeProjectAdapter extends BaseQuickAdapter<HomeAllProjectDetail.ResultBean, BaseViewHolder> {
    /**
     * Holds only the location view of the most recently bound row, because each convert call
     * overwrites it, so setLocationText changes that one row.
     */
    public TextView locationTxt;
    /**
     * Optional: card taps do nothing until setListener supplies a callback.
     */
    public DetailCallback listener;

    public HomeProjectAdapter(int layoutResId, List<HomeAllProjectDetail.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final HomeAllProjectDetail.ResultBean projectDetailModel) {
        Logger.log("projectDetailModel = " + new Gson().toJson(projectDetailModel));
        ImageView shopLogoImg = helper.getView(R.id.shopLogoImg);
        // The file name from getPicture1 is appended directly to the base taken from the
        // vanke.file.base system property, or to the built-in default when that property is unset.
        String photoUrl = System.getProperty("vanke.file.base", "https://www.oss.example/api/oss/v1.0/file/") + projectDetailModel.getPicture1();

        MyGlideApp.loadCenterCropProjectImage(mContext, photoUrl, shopLogoImg);
        locationTxt = helper.getView(R.id.locationTxt);
        helper.setText(R.id.shopNameTxt, projectDetailModel.getProjectName());
        helper.setText(R.id.locationTxt, projectDetailModel.getAddress() + mContext.getResources().getString(R.string.vz_line));
        helper.setText(R.id.monitorTimeTxt, mContext.getResources().getString(R.string.has_monitor, "" + projectDetailModel.getAccessDay()));

        // A count of zero or below hides the badge entirely, so an alarm count of 0 never appears
        // as "0".
        helper.getView(R.id.alarmNumText).setVisibility(projectDetailModel.getAlarmCount() > 0 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.alarmNumText, projectDetailModel.getAlarmCount() + "");

        String address = projectDetailModel.getAddress();
        // The address is rendered as HTML: the address in one translucent white, followed by fixed
        // distance text in a fainter white.
        helper.setText(R.id.locationTxt, Html.fromHtml(String.format("<font  color='#b2FFFFFF' size='16'>%1$s &#8194|&#8194</font><font  color='#66FFFFFF' size='16'>%2$s&#8194</font>", address, "...千米")));

        ImageButton alarmBtn = helper.getView(R.id.alarmBtn);
        TextView shopMessageTxt = helper.getView(R.id.goShopTxt);
        ImageView noticeImg = helper.getView(R.id.noticeImg);

        RelativeLayout layout = helper.getView(R.id.shopMallDetailLayout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onProjectSelected(projectDetailModel.getId());
                    listener.switchStatus(HomeStatusEnum.SINGLE);
                }
            }
        });
        alarmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("projectDetailModel = " + new Gson().toJson(projectDetailModel));
                Intent intent = new Intent(mContext, AlarmListActivity.class);
                Bundle bundle = new Bundle();
                // The alarm screen receives the whole app-wide project detail under serial_key and
                // this row's id under int_key, the same extras ShopCardAdapter sends.
                bundle.putSerializable("serial_key", App.getInstance().getHomeAllProjectDetail());
                bundle.putInt("int_key", projectDetailModel.getId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // Both branches set every enabled state, background, icon and text colour, so a recycled
        // row never keeps the styling of the project it showed before.
        if (projectDetailModel.isSelfProject()) {
            layout.setEnabled(true);
            alarmBtn.setEnabled(true);
            layout.setBackgroundResource(R.drawable.shape_shop_mall_notice_xml);
            alarmBtn.setBackgroundResource(R.drawable.shape_my_project_total_circle_bg);
            alarmBtn.setImageResource(R.drawable.ic_icon_svg_alarm_first);
            shopMessageTxt.setTextColor(mContext.getResources().getColor(R.color.white));
            noticeImg.setImageResource(R.drawable.ic_icon_svg_shop_mall);
        } else {
            alarmBtn.setBackgroundResource(R.drawable.shape_my_project_total_no_auth_circle_bg);
            alarmBtn.setImageResource(R.drawable.ic_icon_svg_alarm_no_auth_first);
            shopMessageTxt.setTextColor(mContext.getResources().getColor(R.color.white_a4d));
            layout.setBackgroundResource(R.drawable.shape_shop_mall_no_auth_notice_xml);
            // Disabled views do not deliver clicks, so for these projects neither click listener
            // set above runs.
            layout.setEnabled(false);
            alarmBtn.setEnabled(false);
            noticeImg.setImageResource(R.drawable.ic_icon_svg_shop_no_auth_mall);
        }

    }

    public void setListener(DetailCallback listener) {
        this.listener = listener;
    }

    public void setLocationText(String mapDistance) {
        if (locationTxt != null) {
            locationTxt.setText(Html.fromHtml(mapDistance));
        }
    }

}
