/*
 * Checks the three password fields in order and stops at the first failed check with a toast. When
 * all checks pass it posts the old and new password to the server. On success it wipes the
 * logged-in state kept in App and in shared preferences, closes the open activities and sends the
 * user to LoginActivity to sign in again.
 */
package com.eltalix.vanke.activity.config;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.app.App;

import app.network.RemoteApi;
import app.prefs.SharedPrefHelper;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;

import base.mvp.core.annotation.ContentLayout;
import common.util.ToastUtil;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import net.gtr.framework.rx.view.TitleManager;

@ContentLayout(R.layout.activity_change_pwd)
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.oldEdit)
    public EditText oldEdit;
    @BindView(R.id.newPwdEdit)
    public EditText newPwdEdit;
    @BindView(R.id.confirmPwdEdit)
    public EditText confirmPwdEdit;
    @BindView(R.id.loginBtn)
    public Button loginBtn;

    @Override
    public TitleManager.Builder configTitle(TitleManager.Builder titleManager) {

        titleManager.setTitle(getResources().getString(R.string.change_pwd));
        return titleManager;
    }

    @Override
    public void initData() {
        super.initData();
        loginBtn.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
    }
    public final void changePassword(){
        // Inputs are trimmed, so a field holding only spaces counts as empty in the checks below.
        String oldPwd =oldEdit.getText().toString().trim();
        String newPwd =newPwdEdit.getText().toString().trim();
        String confirmPwd =confirmPwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)){
            ToastUtil.makeText(this,"请输入旧密码").show();
            return;
        }
        if (TextUtils.isEmpty(newPwd)){
            ToastUtil.makeText(this,"请输入新密码").show();
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)){
            ToastUtil.makeText(this,"请输入确认密码").show();
            return;
        }
        // Once this check passes, confirmPwd equals newPwd, so confirmPwd can be sent as the new
        // password.
        if (!newPwd.equals(confirmPwd)){
            ToastUtil.makeText(this,"新密码与确认密码不一致").show();
            return;
        }
        CernoHttpCommonRequest httpCommonRequest =new CernoHttpCommonRequest();
        httpCommonRequest.put("oldPassword",oldPwd);
        httpCommonRequest.put("password",confirmPwd);
      // Nothing is cleared unless the request emits a value, because onNext is the only override
      // here.
      RxUtils.subscribeTo(RemoteApi.getInstance().postObject(httpCommonRequest.toRequestBody()), new DialogSubscriber<Object>(this){
          @Override
          public void onNext(Object o) {
              super.onNext(o);
              // These three App values and the three preference keys are the ones LoginActivity
              // fills on a successful login. Clearing them leaves no old session behind.
              App.getInstance().setHomeAllProjectDetail(null);
              App.getInstance().setLoginModel(null);
              App.getInstance().setUserDetail(null);
              SharedPrefHelper.getInstance().putString("login_info","");
              SharedPrefHelper.getInstance().putString("user_role_info","");
              SharedPrefHelper.getInstance().putString("login_token","");
              // This activity is taken off App's list before finishAllActivities runs. It finishes
              // itself only after LoginActivity has been started.
              App.getInstance().removeActivity(ChangePwdActivity.this);
              App.getInstance().finishAllActivities();
              Intent intent =new Intent(ChangePwdActivity.this,LoginActivity.class);
              startActivity(intent);
              finish();
          }
      });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.loginBtn:
                changePassword();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
