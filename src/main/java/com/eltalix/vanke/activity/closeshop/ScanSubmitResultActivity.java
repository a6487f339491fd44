/*
 * Success screen shown after a close request is submitted. It calls NotificationHub.dispatchAll
 * when its view is set up, and its only button closes it.
 */
package com.eltalix.vanke.activity.closeshop;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;

import app.listener.registry.NotificationHub;

import base.mvp.core.annotation.ContentLayout;

import net.gtr.framework.rx.view.TitleManager;

/**
 * 提交成功界面
 */
@ContentLayout(R.layout.activity_qr_submit_result_layput)
public class ScanSubmitResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.submitBtn)
    public Button submitBtn;

    @Override
    public TitleManager.Builder configTitle(TitleManager.Builder builder) {
        builder.setTitle(getResources().getString(R.string.info_upload));
        return builder;
    }

    @Override
    public void initData() {
        super.initData();
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Every time this view is set up, dispatchAll runs on the shared NotificationHub instance.
        NotificationHub.getInstance().dispatchAll();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submitBtn) {
            // Finishing returns to whatever is under this screen, because the submit screen has
            // already finished itself.
            finish();
        }

    }
}
