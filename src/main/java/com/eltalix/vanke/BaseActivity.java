/*
 * Base screen for the app's activities. onCreate picks a layout from the ContentLayout annotation
 * or getLayout, binds views, sets up the title bar and status bar, then calls the initView,
 * initListener and initData hooks that subclasses override. When a subclass opts in through
 * useLoadingView or useErrorView, setContentView stacks loading and error overlays over the
 * content, and the LoadingView methods show and hide them. Each instance is registered with App
 * while alive, and every screen except LoginActivity listens for a validity broadcast that clears
 * the stored login and returns to the login screen.
 */
package com.eltalix.vanke;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.eltalix.vanke.activity.config.LoginActivity;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.fragment.CommonDialog;

import app.prefs.SharedPrefHelper;
import com.jaeger.library.StatusBarUtil;

import java.lang.reflect.Field;

import base.mvp.core.annotation.ContentLayout;
import kit.base.core.util.BackPressHelper;
import common.util.Logger;
import common.util.ToastUtil;
import app.rx.core.mvp.view.LoadingView;

import net.gtr.framework.activity.RxAppCompatActivity;
import net.gtr.framework.rx.view.TitleManager;

public class BaseActivity extends RxAppCompatActivity implements LoadingView {

    /**
     * These overlay views are set only when setContentView builds the overlay stack; otherwise
     * they stay null.
     */
    public FrameLayout contentContainer;
    public View contentView;
    public View loadingView;
    public View errorView;
    public ImageView loadingImageView;
    public TextView errorTextView;
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    public Unbinder unbinder;

    /**
     * Runs inside onCreate just before setContentView, so work here happens before the layout is
     * inflated.
     */
    public void initBeforeLayout() {
    }

    /**
     * 配置TitleBar，可以实现不同的TitleBar
     * 返回null就不需要配置
     */
    public TitleManager.Builder configTitle(TitleManager.Builder titleBuilder) {
        // The default keeps the builder that onCreate passed in, already bound to this activity.
        // Returning null makes onCreate fall back to a fresh builder that holds only the activity.
        return titleBuilder;
    }

    /**
     * Read only when the class has no ContentLayout annotation. The default of 0 means a subclass
     * must supply one of the two.
     */
    public int getLayout() {
        return 0;
    }

    public void initData() {
    }

    /**
     * Called from every onResume, including the first one right after onCreate.
     */
    public void refreshOnResume() {
    }

    public void initView() {
    }

    public void initListener() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Clears the saved fragment state before super.onCreate reads the bundle, so fragments are
        // not restored from that key when the activity is recreated.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        // The ContentLayout annotation wins; getLayout is consulted only when the annotation is
        // absent.
        int layoutID = 0;
        if (this.getClass().getAnnotation(ContentLayout.class) != null) {
            layoutID = ((ContentLayout) this.getClass().getAnnotation(ContentLayout.class)).value();
        } else {
            layoutID = getLayout();
        }
        initBeforeLayout();
        setContentView(layoutID);
        // Binding needs the inflated views, so it must follow setContentView. Every hook called
        // below can then use the bound fields.
        unbinder = ButterKnife.bind(this);
        TitleManager.Builder builder = new TitleManager.Builder();
        builder.setActivity(this);
        TitleManager.Builder finalBuilder = configTitle(builder);
        // A null result from configTitle still gets a builder tied to this activity, so init
        // always receives one.
        if (finalBuilder == null) {
            finalBuilder = new TitleManager.Builder();
            finalBuilder.setActivity(this);
        }
        // A failure in title setup is only logged, and creation carries on.
        try {
            new TitleManager().init(finalBuilder);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        setStatusBarColor();
        // These run in a fixed order: views first, then listeners, then data, all after binding
        // and title setup.
        initView();
        initListener();
        initData();
        // Paired with removeActivity in onDestroy, so App tracks only live screens.
        App.getInstance().addActivity(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("validity_broadcast");
        // Only senders holding the app's signature permission reach it, so no other app can end
        // the session. LoginActivity never registers the receiver. Unregistering a receiver that
        // was never registered throws IllegalArgumentException, which the try in onDestroy absorbs.
        if (!(this instanceof LoginActivity)) {
            registerReceiver(validityReceiver, intentFilter, getPackageName() + ".permission.APP_BROADCAST", null);
        }
    }

    @Override
    public void onDestroy() {
        // This can be null only if onCreate stopped before binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
        try {
            if (validityReceiver != null) {
                unregisterReceiver(validityReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Deregistration from App happens before super.onDestroy, so the list never holds a
        // destroyed screen.
        App.getInstance().removeActivity(this);
        super.onDestroy();
        // The instance goes to App.watchLeak only after super.onDestroy has fully torn the
        // activity down.
        App.watchLeak(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOnResume();
    }

    /**
     * As a field initializer, this is assigned during construction, before onCreate registers it,
     * so onDestroy sees it non-null.
     */
    public BroadcastReceiver validityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A screen that an earlier screen's receiver has already finished does nothing, so
            // one broadcast opens one login screen.
            if (intent.getAction().equals("validity_broadcast") && !isFinishing()) {
                Logger.debug("onReceive =======");
                // Wipes the stored token and role info, so nothing left in prefs counts as a live
                // login.
                SharedPrefHelper.getInstance().putString("login_token", "");
                SharedPrefHelper.getInstance().putString("user_role_info", "");
                SharedPrefHelper.getInstance().putString("login_token", "");
                // This screen leaves App's list before finishAllActivities runs, and it finishes
                // itself last, after the login screen is launched.
                App.getInstance().removeActivity(BaseActivity.this);
                App.getInstance().finishAllActivities();
                ToastUtil.makeText(BaseActivity.this, "长时间未操作或账号在其他地方登录，请重新登录后使用").show();
                // The login screen is started with the extra int_key set to 1 and with
                // FLAG_ACTIVITY_NEW_TASK.
                Intent intent1 = new Intent(BaseActivity.this, LoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("int_key", 1);
                intent1.putExtras(bundle);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseActivity.this.startActivity(intent1);
                BaseActivity.this.finish();
            }
        }
    };

    /**
     * 是否启动错误页面，如需启动，覆写此方法并返回true
     */
    public boolean useErrorView() {
        // Also read by setContentView during onCreate, so an override must give its answer from
        // the start. If either this or useLoadingView is true, both overlays are built.
        return false;
    }

    /**
     * 是否启动加载页面，如需启动，覆写此方法并返回true
     */
    public boolean useLoadingView() {
        // Gates showLoading and hideLoading; together with useErrorView it also decides whether
        // setContentView builds the overlays.
        return false;
    }

    /**
     * 刷新和加载失败时，会调用
     */
    public void onReload() {

    }

    /**
     * A non-null view replaces the default error layout. In that case errorTextView stays null and
     * no reload button is wired here, so the custom view must handle its own retry.
     */
    public View getCustomErrorView() {
        return null;
    }

    /**
     * 在 FragmentActivity 中，加载 Fragment
     *
     * @param containerId 容器的 id
     * @param fragment    Fragment对象
     * @param addBackStack 是否加入BackStack
     */
    public void replaceFragment(int containerId, Fragment fragment, boolean addBackStack) {
        // commit schedules the transaction rather than running it at once. With addBackStack set,
        // Back undoes the replace.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerId, fragment);
        if (addBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    public void callPhone(String phoneNum){
        // ACTION_CALL places the call directly instead of opening the dialer, and Android refuses
        // it unless the CALL_PHONE permission is granted.
        Intent intent = new Intent("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }
    public void showCallDialog(String phone) {
        // A null or empty number only shows a toast, and no dialog opens.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.makeText(this, getResources().getString(R.string.telphone_error)).show();
            return;
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_call_phone_layout, null);
        TextView msgTxt = dialogView.findViewById(R.id.msgTxt);
        msgTxt.setText(phone);
        TextView canCelBtn = dialogView.findViewById(R.id.canCelBtn);
        TextView sureBtn = dialogView.findViewById(R.id.sureBtn);

        // The dialog cannot be cancelled, so only the two buttons close it. Confirm places the
        // call and then dismisses.
        final CommonDialog dialog = new CommonDialog(dialogView);

        dialog.setFullWidth(true);
        dialog.setCancelable(false);
        canCelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(phone);
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showLoading() {
        // Does nothing unless useLoadingView is true. The error overlay is hidden first so the two
        // never show together.
        if (!useLoadingView()) return;
        if(errorView != null)
            errorView.setVisibility(View.GONE);
        Logger.debug("showLoadingView");
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadLoadingGif(loadingImageView);
        }
    }

    @Override
    public void showError(Throwable e) {
        // Gated only on useErrorView. Both overlays exist whenever it is true, because
        // setContentView builds them for either flag.
        if (!useErrorView()) return;
        if (errorTextView != null) {
            errorTextView.setText("服务器开小差了，请稍后点击重试~");
        }
        // The loading overlay sits above the error view, so it is hidden to leave the error
        // visible.
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // Gated on useErrorView, so with only the loading overlay enabled this does nothing and
        // hideLoading must clear it.
        if (!useErrorView()) return;
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        if (!useLoadingView()) return;
        Logger.debug("hideLoadingView");
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public final void loadLoadingGif(ImageView imageView) {
        Glide.with(imageView.getContext())
                .asGif()
                .load(R.mipmap.icon_loading)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Every reflective lookup below must succeed for setLoopCount to be
                        // reached. Any failure is printed, and the GIF keeps its own loop count.
                        if (resource instanceof GifDrawable) {
                            try {
                                Field f1 = GifDrawable.class.getDeclaredField("state");
                                f1.setAccessible(true);
                                Object o1 = f1.get(resource);

                                Field f2 = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                                f2.setAccessible(true);
                                Object o2 = f2.get(o1);

                                Field f3 = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                                f3.setAccessible(true);
                                f3.get(o2);

                                Class c = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                                c.getDeclaredMethod("getDelay", int.class).setAccessible(true);
                                resource.setLoopCount(1000);
                            } catch (NoSuchFieldException e1) {
                                e1.printStackTrace();
                            } catch (ClassNotFoundException e1) {
                                e1.printStackTrace();
                            } catch (IllegalAccessException e1) {
                                e1.printStackTrace();
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            }
                        }
                        // Returning false, as onLoadFailed also does, lets Glide put the drawable
                        // into the ImageView itself.
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void setContentView(int layoutResID) {
        // With either overlay enabled, the layout is inflated into the android.R.id.content frame
        // rather than set directly, so the overlays can sit as siblings on top of it.
        if (useErrorView() || useLoadingView()) {
            contentContainer = findViewById(android.R.id.content);
            if (getCustomErrorView() == null) {
                errorView = LayoutInflater.from(this).inflate(R.layout.default_error_show_layout, contentContainer, false);
                errorTextView = errorView.findViewById(R.id.default_text_view);
                errorView.findViewById(R.id.reloadBtn).setOnClickListener(v -> onReload());

            } else {
                errorView = getCustomErrorView();
            }
            loadingView = LayoutInflater.from(this).inflate(R.layout.default_activity_loading_layout, contentContainer, false);
            loadingImageView = loadingView.findViewById(R.id.loadImg);
            contentView = LayoutInflater.from(this).inflate(layoutResID, contentContainer, false);
            // The order of adding sets the stacking: content at the bottom, the error view above
            // it, and the loading view on top.
            contentContainer.addView(contentView);
            contentContainer.addView(errorView);
            contentContainer.addView(loadingView);
            // Both overlays start hidden, so only the content shows until a LoadingView method is
            // called.
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        } else {
            // Without overlays, the content and overlay fields stay null.
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void finish() {
        // Every screen but LoginActivity leaves with the swipe_left_out exit animation and no
        // enter animation for the screen below.
        super.finish();
        if (!(this instanceof LoginActivity)) {
            overridePendingTransition(0, R.anim.swipe_left_out);
        }
    }

    public void setStatusBarColor() {
        // Called once from onCreate, before initView; subclasses override this to use a different
        // status bar color.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray_ff363a43), 0);
    }

    @Override
    public void onBackPressed() {
        // BackPressHelper gets the first chance at the press, and the default Back runs only when
        // it returns false.
        if (!BackPressHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }
}
