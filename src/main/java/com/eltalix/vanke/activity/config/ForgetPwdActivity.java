/*
 * Shows a screen with a get-verification-code text whose click starts a one-minute countdown on
 * that same view. The countdown is built in initView, started from onClick and cancelled in
 * onDestroy.
 */
package com.eltalix.vanke.activity.config;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;

import app.map.geo.CountdownButton;

import base.mvp.core.annotation.ContentLayout;

import net.gtr.framework.rx.view.TitleManager;

@ContentLayout(R.layout.activity_forget_pwd)
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.getVerCodeTxt)
    public TextView getVerCodeTxt;
    public CountdownButton countDown;//获取验证码倒计时
    @Override
    public TitleManager.Builder configTitle(TitleManager.Builder titleManager) {
        titleManager.setTitle(getResources().getString(R.string.foget_pwd));
        return titleManager;
    }

    @Override
    public void initData() {
        super.initData();
        getVerCodeTxt.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The button wraps getVerCodeTxt itself, so the countdown changes the very view that was
        // tapped.
        CountdownButton<TextView> button = new CountdownButton<>(getVerCodeTxt);
        // 60 * 1000 gives 60000 ms.
        button.setDuration(60 * 1000);//一分钟
        button.setColors(R.color.blue_6E8DF5, R.color.white_a4d);
        countDown=button;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.getVerCodeTxt:
               countDown.start();
                break;
        }
    }

    @Override
    public void onDestroy() {

        // The timer is cancelled before super.onDestroy, so it stops acting on the view as the
        // activity goes away.
        countDown.cancel();//计时器结束
        super.onDestroy();
    }
}
