/*
 * Shows an about screen whose title bar and status bar share one gray color, with two text links
 * that each open ProtocolActivity. The links differ only in the int_key extra they pass, 1 or 2,
 * which ProtocolActivity reads to choose both the page and the title it shows.
 */
package com.eltalix.vanke.activity.config;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;

import net.gtr.framework.rx.view.TitleManager;

import base.mvp.core.annotation.ContentLayout;

import com.jaeger.library.StatusBarUtil;

@ContentLayout(R.layout.activity_about_me)
public class AboutMeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.userServiceText)
    public TextView userServiceText;
    @BindView(R.id.privacyText)
    public TextView privacyText;
    @Override
    public TitleManager.Builder configTitle(TitleManager.Builder titleManager) {
        titleManager.setBackgroundColor(R.color.gray_ff484e5a);
        titleManager.setTitle(getResources().getString(R.string.about_me));
        return titleManager;
    }

    @Override
    public void initData() {
        super.initData();
        // Both links share this activity as their listener, and onClick tells them apart by view
        // id.
        userServiceText.setOnClickListener(this);
        privacyText.setOnClickListener(this);
    }


    @Override
    public void setStatusBarColor() {
        super.setStatusBarColor();
        // This runs after the base class sets its color, so this gray wins. The last argument is
        // the library's status-bar alpha, here 0.
        StatusBarUtil.setColor(this,getResources().getColor(R.color.gray_ff484e5a),0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.userServiceText:
                Intent intent = new Intent(this, ProtocolActivity.class);
                Bundle bundle =new Bundle();
                // Key 1 makes ProtocolActivity load the agreement.html asset. The privacy branch
                // below passes 2, which loads privacyPolicy.html.
                bundle.putInt("int_key",1);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            case R.id.privacyText:
                Intent intent2 = new Intent(this, ProtocolActivity.class);
                Bundle bundle2 =new Bundle();
                bundle2.putInt("int_key",2);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
        }
    }
}
