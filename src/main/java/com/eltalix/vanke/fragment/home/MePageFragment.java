/*
 * Profile page of the home screen. initView shows the user's name and duty and picks which entries
 * to show based on whether the App-wide user detail marks a manager. One click handler routes each
 * entry: plain screens open directly, while project-dependent screens first need project data on
 * App, and closing-shop applications also need a closing flag. The page also clears the cache in
 * an Rx stream and logs out after a confirmation dialog, which wipes the stored session and
 * restarts at the login screen.
 */
package com.eltalix.vanke.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.MyShopActivity;
import com.eltalix.vanke.activity.closeshop.CloseShopApplyActivity;
import com.eltalix.vanke.activity.closeshop.CloseShopCheckListActivity;
import com.eltalix.vanke.activity.config.AboutMeActivity;
import com.eltalix.vanke.activity.config.ChangePwdActivity;
import com.eltalix.vanke.activity.config.LoginActivity;
import com.eltalix.vanke.activity.message.MessageCenterActivity;
import com.eltalix.vanke.activity.meter.MeterReadActivity;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.fragment.BaseLazyFragment;
import com.eltalix.vanke.fragment.CommonDialog;

import app.prefs.SharedPrefHelper;
import app.module.common.util.CacheCleaner;

import base.mvp.core.annotation.ContentLayout;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;
import framework.rx.base.util.ClickUtil;
import common.util.Logger;
import common.util.ToastUtil;

import io.reactivex.Observable;
import com.google.gson.Gson;

/**
 * 首页 我的页面fragment
 */
@ContentLayout(R.layout.fragment_me)
public class MePageFragment extends BaseLazyFragment implements View.OnClickListener {

    @BindView(R.id.headerPortraitImg)
    public ImageView headerPortraitImg;
    @BindView(R.id.meterReadLayout)
    public RelativeLayout meterReadLayout;
    @BindView(R.id.exitBtn)
    public Button exitBtn;
    @BindView(R.id.closeCheckLayout)
    public RelativeLayout closeCheckLayout;
    @BindView(R.id.changePwdTxt)
    public TextView changePwdTxt;
    @BindView(R.id.aboutMeTxt)
    public TextView aboutMeTxt;
    @BindView(R.id.alarmBtn)
    public ImageButton alarmBtn;
    @BindView(R.id.myShopLayout)
    public RelativeLayout myShopLayout;
    @BindView(R.id.closeApplyLayout)
    public RelativeLayout closeApplyLayout;
    @BindView(R.id.nameTxt)
    public TextView nameTxt;
    @BindView(R.id.dutyTxt)
    public TextView dutyTxt;
    @BindView(R.id.clearDishTxt)
    public TextView clearDishTxt;

    @Override
    public void initListener() {
        super.initListener();
        exitBtn.setOnClickListener(this);
        closeCheckLayout.setOnClickListener(this);
        meterReadLayout.setOnClickListener(this);
        headerPortraitImg.setOnClickListener(this);
        changePwdTxt.setOnClickListener(this);
        aboutMeTxt.setOnClickListener(this);
        alarmBtn.setOnClickListener(this);
        myShopLayout.setOnClickListener(this);
        closeApplyLayout.setOnClickListener(this);
        clearDishTxt.setOnClickListener(this);
    }

    /**
     * Reads the user detail from App without a null check, so it must already be set when this
     * page builds its view. Managers get the close-check and meter-reading entries. Other users
     * get my-shop and close-apply. In both cases two entries show and two are hidden.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Gson gson = new Gson();
        Logger.debug("initView === " + gson.toJson(App.getInstance().getUserDetail()));
        Logger.debug("initView === " + App.getInstance().getUserDetail().isManager());
        if (App.getInstance().getUserDetail().isManager()) {
            closeCheckLayout.setVisibility(View.VISIBLE);
            myShopLayout.setVisibility(View.GONE);
            meterReadLayout.setVisibility(View.VISIBLE);
            closeApplyLayout.setVisibility(View.GONE);
        } else {
            closeCheckLayout.setVisibility(View.GONE);
            myShopLayout.setVisibility(View.VISIBLE);
            closeApplyLayout.setVisibility(View.VISIBLE);
            meterReadLayout.setVisibility(View.GONE);
        }

        nameTxt.setText(App.getInstance().getUserDetail().getUserName());
        dutyTxt.setText(App.getInstance().getUserDetail().getDuty());
        // The mipmap placeholder is what headerPortraitImg shows while Glide has no image for it.
        RequestOptions requestOptions = RequestOptions.placeholderOf(R.mipmap.icon_me_head_default_bg);
        Glide.with(getRxActivity()).load("").apply(requestOptions).into(headerPortraitImg);

    }

    /**
     * 清除缓存
     */
    public final void clearCache() {
        // When ClickUtil.isFastClick() returns true the tap is ignored and no second clear starts.
        if (ClickUtil.isFastClick()) return;
        // The clearing runs as a map step, so it happens when RxUtils.subscribeTo subscribes, on
        // whatever scheduler that applies. The success toast in onNext appears only after clearAll
        // returned without throwing.
        RxUtils.subscribeTo(Observable.just(true).map((hasStore) -> {
            CacheCleaner.getInstance().clearAll(getRxActivity());
            return true;
        }), new DialogSubscriber<Boolean>(getRxActivity()) {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                // Uses the App context for the toast rather than the activity.
                ToastUtil.success(App.getInstance(), MePageFragment.this.getResources().getString(R.string.clear_success)).show();
            }
        });
    }

    /**
     * 弹出退出提示
     */
    public final void showLogoutDialog() {
        CommonDialog dialog = new CommonDialog();
        dialog.setResultText("您真的要退出吗");
        dialog.setCancelText(getRxActivity().getResources().getString(R.string.cancel));
        dialog.setContinueText(getRxActivity().getResources().getString(R.string.exit_sure));
        dialog.setContinueListener(new CommonDialog.ContinueListener() {
            @Override
            public void onClick() {
                // Order matters: in-memory session state on App is dropped first, then the stored
                // login, role and token strings are overwritten. Only after that are the
                // activities finished and the login screen started. The current activity is taken
                // out of App's tracked list and finished explicitly last, after it has launched
                // the login screen.
                dialog.dismiss();
                App.getInstance().setHomeAllProjectDetail(null);
                App.getInstance().setLoginModel(null);
                App.getInstance().setUserDetail(null);
                SharedPrefHelper.getInstance().putString("login_info", "");
                SharedPrefHelper.getInstance().putString("user_role_info", "");
                SharedPrefHelper.getInstance().putString("login_token", "");
                App.getInstance().removeActivity(getRxActivity());
                App.getInstance().finishAllActivities();
                Intent intent = new Intent(getRxActivity(), LoginActivity.class);
                startActivity(intent);
                getRxActivity().finish();

            }
        });
        dialog.setCancelListener(new CommonDialog.CancelListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changePwdTxt:
                startActivity(new Intent(getRxActivity(), ChangePwdActivity.class));
                break;
            case R.id.aboutMeTxt:
                startActivity(new Intent(getRxActivity(), AboutMeActivity.class));
                break;
            case R.id.alarmBtn:
                startActivity(new Intent(getRxActivity(), MessageCenterActivity.class));
                break;
            case R.id.clearDishTxt:
                clearCache();
                break;
            case R.id.closeApplyLayout:
                // The three project-dependent entries (close apply, close check, meter reading)
                // and my shop all return silently when App has no project list or it is empty.
                if (App.getInstance().getHomeAllProjectDetail() == null
                        || App.getInstance().getHomeAllProjectDetail().getMyProjectList() == null
                        || App.getInstance().getHomeAllProjectDetail().getMyProjectList().size() == 0) {
                    return;
                }
                Logger.debug("getInstance = " + App.getInstance().getHomeAllProjectDetail().getMyProject().getCloseStore());
                // Comparing with "1".equals also covers a null flag. Any value other than "1",
                // including null, shows the info toast and opens nothing.
                if (!"1".equals(App.getInstance().getHomeAllProjectDetail().getMyProject().getCloseStore())) {
                    ToastUtil.info(getRxActivity(), "当前店铺无需进行闭店申请").show();
                    return;
                }
                Intent intent6 = new Intent(getRxActivity(), CloseShopApplyActivity.class);
                Bundle bundle6 = new Bundle();
                // Passes only the user's own project under serial_key, whereas close check and
                // meter reading pass the whole HomeAllProjectDetail under the same key.
                bundle6.putSerializable("serial_key", App.getInstance().getHomeAllProjectDetail().getMyProject());
                intent6.putExtras(bundle6);
                startActivity(intent6);
                break;
            case R.id.closeCheckLayout:
                if (App.getInstance().getHomeAllProjectDetail() == null
                        || App.getInstance().getHomeAllProjectDetail().getMyProjectList() == null
                        || App.getInstance().getHomeAllProjectDetail().getMyProjectList().size() == 0) {
                    return;
                }
                Intent intent2 = new Intent(getRxActivity(), CloseShopCheckListActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("serial_key", App.getInstance().getHomeAllProjectDetail());
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            case R.id.meterReadLayout:
                if (App.getInstance().getHomeAllProjectDetail() == null
                        || App.getInstance().getHomeAllProjectDetail().getMyProjectList() == null
                        || App.getInstance().getHomeAllProjectDetail().getMyProjectList().size() == 0) {
                    return;
                }
                Intent intent5 = new Intent(getRxActivity(), MeterReadActivity.class);
                Bundle bundle5 = new Bundle();
                bundle5.putSerializable("serial_key", App.getInstance().getHomeAllProjectDetail());
                intent5.putExtras(bundle5);
                startActivity(intent5);
                break;
            case R.id.exitBtn:
                showLogoutDialog();
                break;
            case R.id.myShopLayout:
                if(App.getInstance().getHomeAllProjectDetail() == null
                        || App.getInstance().getHomeAllProjectDetail().getMyProjectList() == null
                        || App.getInstance().getHomeAllProjectDetail().getMyProjectList().size() == 0){
                    return;
                }
                startActivity(new Intent(getRxActivity(), MyShopActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * Unlike the manager page, there is no refresh flag here; each time the page becomes visible
     * it only applies the status bar color.
     */
    @Override
    public void tryLazyLoad() {
        super.tryLazyLoad();
        if (isUserVisible()) {
            setStatusBarColor();
        }
    }
}
