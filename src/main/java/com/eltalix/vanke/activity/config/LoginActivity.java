/*
 * Runs the login screen. On open it requests any denied permissions, shows a protocol dialog until
 * the user accepts it once, and prefetches project pictures into local files. Logging in is two
 * chained requests, login and then user detail: the login result is stored before the second
 * request, and the user detail is stored before MainActivity opens. The forgot-password and
 * protocol links open their own activities.
 */
package com.eltalix.vanke.activity.config;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.MainActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.fragment.CommonDialog;
import com.eltalix.vanke.model.config.LoginModel;
import com.eltalix.vanke.model.config.UserDetailModel;

import app.map.label.MarkerLabel;
import app.map.listener.PermissionCallback;
import app.map.listener.PermissionHelper;
import app.map.listener.PermissionRequester;
import app.network.RemoteApi;
import app.prefs.SharedPrefHelper;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import base.mvp.core.annotation.ContentLayout;
import common.util.ToastUtil;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import io.reactivex.ObservableSource;

@ContentLayout(R.layout.activity_login_layout)
public class LoginActivity extends BaseActivity implements View.OnClickListener, PermissionCallback {
    @BindView(R.id.loginBtn)
    public Button loginBtn;
    //忘记密码
    @BindView(R.id.forgetPwdTxt)
    public TextView forgetPwdTxt;
    @BindView(R.id.accountEdit)
    public EditText accountEdit;
    @BindView(R.id.pwdEdit)
    public EditText pwdEdit;
    @BindView(R.id.protocolTxt)
    public TextView protocolTxt;
    @Override
    public void initData() {
        super.initData();
        loginBtn.setOnClickListener(this);
        forgetPwdTxt.setOnClickListener(this);
        protocolTxt.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Permissions are requested, and the dialog checked, each time the view is set up. The
        // first_login flag defaults to true, so a fresh install always sees the dialog.
        requestPermissions();
        if (SharedPrefHelper.getInstance().getBoolean("first_login",true)){
            showProtocolDialog();
        }
        // Picture loading runs without a loading dialog and does not wait for the permission
        // result or for the dialog.
        loadProjectPics();
    }

    /**
     * 加载项目图片
     */
    public final void loadProjectPics() {

        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("projectId", "26");
        Observable<List<MarkerLabel>> observable = RemoteApi.getInstance().getHomeBottomList(treeMap).map(new Function<List<MarkerLabel>, List<MarkerLabel>>() {
            @Override
            public List<MarkerLabel> apply(List<MarkerLabel> markerLabels) throws Exception {
                List<File> imgs =new ArrayList<>();
                // An empty server list is replaced by two labels that both carry count 359, so the
                // loop below still downloads images.
                if (markerLabels.size()==0){
                    MarkerLabel markerLabel =new MarkerLabel();
                    markerLabel.setCount(359);
                    markerLabels.add(markerLabel);
                    MarkerLabel markerLabel1 =new MarkerLabel();
                    markerLabel1.setCount(359);
                    markerLabels.add(markerLabel1);
                }
                for (MarkerLabel markerLabel:markerLabels){
                    // Each label's count is appended to a base URL that a system property can
                    // override. Glide's get() blocks until the file is downloaded and then returns
                    // it.
                    File file = Glide.with(LoginActivity.this)
                            .load(System.getProperty("vanke.file.base", "https://www.files.example/api/oss/v1.0/file/")+markerLabel.getCount()).downloadOnly(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).get();
                    imgs.add(file);
                }
                // imgs has the same order and length as markerLabels, so label i gets the local
                // path of its own file. For example, a label with count 5 gets the path of the
                // file fetched from base plus "5".
                for (int i = 0; i < imgs.size(); i++) {
                    markerLabels.get(i).setText(imgs.get(i).getAbsolutePath());
                }
                return markerLabels;
            }
        }).onErrorResumeNext(Observable.just(new ArrayList<>()));

        DialogSubscriber<List<MarkerLabel>> subscriber = new DialogSubscriber<List<MarkerLabel>>(this){
            @Override
            public void onNext(List<MarkerLabel> homeAllProjectDetail) {
                super.onNext(homeAllProjectDetail);
                // The empty fallback list therefore leaves any earlier all_project_pic value
                // untouched.
                if (homeAllProjectDetail!=null&&homeAllProjectDetail.size()>0){
                    SharedPrefHelper.getInstance().putString("all_project_pic",new Gson().toJson(homeAllProjectDetail));
                }
            }
        };
        subscriber.setShowLoading(false);
        RxUtils.subscribeTo(observable, subscriber);
    }

    /**
     * Only the permissions PermissionHelper reports as denied are requested, and this activity
     * receives the result as the callback.
     */
    public final void requestPermissions() {
        PermissionRequester permissionHelper = new PermissionRequester(this);
        permissionHelper.setCallback(this);
        permissionHelper.requestPermissions(getDeniedPermissions());
    }

    @Override
    public void onPermissionResult(Boolean result) {

    }


    @Override
    public String[] getPermissions() {
        return PermissionHelper.getPermissions(this);
    }

    @Override
    public String[] getDeniedPermissions() {
        return PermissionHelper.getDeniedPermissions(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.loginBtn:
                // login() does its own input checks and closes this screen itself on success.
                login();
                //跳转到主页
                break;
            case R.id.forgetPwdTxt:
                startActivity(new Intent(this,ForgetPwdActivity.class));
                break;

            case R.id.protocolTxt:
                Intent intent = new Intent(this, ProtocolActivity.class);
                Bundle bundle =new Bundle();
                bundle.putInt("int_key",1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;


        }
    }

    public final void login() {
        // Trimmed as in the change-password form, so whitespace-only input is rejected as empty.
        String account =accountEdit.getText().toString().trim();
        String password =pwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)){
            ToastUtil.makeText(this,"请输入账号").show();
            return;
        }
        if (TextUtils.isEmpty(password)){
            ToastUtil.makeText(this,"请输入密码").show();
            return;
        }
        CernoHttpCommonRequest commonRequest =new CernoHttpCommonRequest();
        commonRequest.put("userCode",account);
        commonRequest.put("password",password);
        commonRequest.put(" logonChannel",String.valueOf(2));
        Observable<LoginModel> loginRxObservable = RemoteApi.getInstance().login(commonRequest.toRequestBody());
        //登录成功后获取用户详情
      RxUtils.subscribeTo(loginRxObservable.flatMap(new Function<LoginModel, ObservableSource<UserDetailModel>>() {
          @Override
          public ObservableSource<UserDetailModel> apply(LoginModel loginModel) throws Exception {
              // The login info and token are saved, and replace App's, before the user-detail request is built.
              // ChangePwdActivity clears these same keys.
              SharedPrefHelper.getInstance().putString("login_info",new Gson().toJson(loginModel));
              SharedPrefHelper.getInstance().putString("login_token",loginModel.getToken());
              App.getInstance().setLoginModel(loginModel);
              return RemoteApi.getInstance().getUserDetail();
          }
      }), new DialogSubscriber<UserDetailModel>(this){
          @Override
          public void onNext(UserDetailModel userDetailModel) {
              super.onNext(userDetailModel);
              // Role info is blanked and then rewritten with the new user detail JSON, and the
              // cached home project detail is dropped.
              SharedPrefHelper.getInstance().putString("user_role_info","");
              App.getInstance().setHomeAllProjectDetail(null);
              SharedPrefHelper.getInstance().putString("user_role_info",new Gson().toJson(userDetailModel));
              App.getInstance().setUserDetail(userDetailModel);
              // MainActivity opens only after both requests have succeeded and the session is
              // saved. finish keeps the login screen off the back stack.
              startActivity(new Intent(LoginActivity.this, MainActivity.class));
              finish();
          }
      });



    }
    /**
     * Builds a full-width dialog from its own layout. The two links open ProtocolActivity with
     * int_key 1 or 2. tvAbort finishes this activity without clearing first_login, so the dialog
     * returns on the next visit. tvGo dismisses the dialog and sets first_login to false.
     */
    public final void showProtocolDialog(){
        View  view = LayoutInflater.from(this).inflate(R.layout.dialog_service_protocol, null);
        TextView tvAbort =view.findViewById(R.id.tvAbort);
        TextView tvGo =view.findViewById(R.id.tvGo);
        TextView serviceTxt =view.findViewById(R.id.serviceTxt);
        serviceTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ProtocolActivity.class);
                Bundle bundle =new Bundle();
                bundle.putInt("int_key",1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        TextView lawTxt =view.findViewById(R.id.lawTxt);
        lawTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(LoginActivity.this, ProtocolActivity.class);
                Bundle bundle2 =new Bundle();
                bundle2.putInt("int_key",2);
                intent2.putExtras(bundle2);
                startActivity(intent2);
            }
        });
        CommonDialog commonDialog = new CommonDialog(view);
        commonDialog.setFullWidth(true);
        tvAbort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                SharedPrefHelper.getInstance().putBoolean("first_login",false);
            }
        });
        commonDialog.show(getSupportFragmentManager(),"");
    }
}
