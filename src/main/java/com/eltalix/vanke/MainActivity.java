/*
 * Hosts the app's main tab screen: a pager of home, optional manager and me pages under a tab bar
 * whose selection drives both the pager and three Lottie tab icons. initFragments picks the pages
 * from cached user-role JSON, and setPushAlias registers the push alias from cached login JSON.
 * Push extras that arrive on a cold start or through onNewIntent become detail models that open
 * the alarm or close-shop detail screen. Each resume re-checks notification permission to show or
 * clear a settings prompt, back must be pressed twice to exit, and the current project is saved
 * and restored across recreation.
 */
package com.eltalix.vanke;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.CommonTabLayout;
import com.eltalix.vanke.activity.alarm.AlarmDetailActivity;
import com.eltalix.vanke.activity.closeshop.CloseShopApplyDetailActivity;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.fragment.CommonDialog;
import com.eltalix.vanke.fragment.home.HomePageFragment;
import com.eltalix.vanke.fragment.home.ManagerPageFragment;
import com.eltalix.vanke.fragment.home.MePageFragment;
import com.eltalix.vanke.jpush.JPushAlarmDetailModel;
import com.eltalix.vanke.jpush.JPushCloseApplyDetailModel;
import com.eltalix.vanke.model.BaseFragmentArgs;
import com.eltalix.vanke.model.alarm.AlarmDetailTotalModel;
import com.eltalix.vanke.model.closeshop.CloseShopListDetailModel;
import com.eltalix.vanke.model.config.LoginModel;
import com.eltalix.vanke.model.config.UserDetailModel;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.widget.NoScrollViewPager;

import app.adapter.MainPagerAdapter;
import app.prefs.SharedPrefHelper;
import app.home.list.HomeTab;
import app.map.geo.HomeUtils;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;

import base.mvp.core.annotation.ContentLayout;
import common.util.Logger;
import common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout comes from the ContentLayout annotation, and the five view fields below are filled by
 * MainActivity_ViewBinding from that layout.
 */
@ContentLayout(R.layout.activity_main)
public class MainActivity extends BaseActivity {

	@BindView(R.id.viewpager)
	NoScrollViewPager viewPager;
	@BindView(R.id.tabLayout)
	CommonTabLayout tabLayout;
	/**
	 * la_aw, la_aw2 and la_aw3 are the icons for tab positions 0, 1 and 2; la_aw2's visibility
	 * also records whether the manager page was added.
	 */
	@BindView(R.id.la_aw)
	LottieAnimationView la_aw;
	@BindView(R.id.la_aw2)
	LottieAnimationView la_aw2;
	@BindView(R.id.la_aw3)
	LottieAnimationView la_aw3;

	private MainPagerAdapter pagerAdapter;
	/**
	 * Time in epoch milliseconds of the last back press that showed the exit toast; it starts at
	 * 0, so the first press always shows the toast.
	 */
	private long lastBackPressTime;
	/**
	 * Holds the most recently created permission dialog so that onResume and the next
	 * showNotificationDialog call can dismiss it.
	 */
	private CommonDialog notificationDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Requests a translucent window pixel format before super.onCreate runs the base class
		// setup.
		getWindow().setFormat(PixelFormat.TRANSLUCENT);

		super.onCreate(savedInstanceState);
		// Covers a cold start from a tapped push; an already running instance gets the push
		// through onNewIntent instead. A recreated activity keeps its intent but has already
		// opened that push.
		if (savedInstanceState == null && getIntent() != null && getIntent().getExtras() != null) {
			//处理推送消息
			handlePushIntent(getIntent());
		}

	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null && intent.getExtras() != null) {
			//处理推送消息
			handlePushIntent(intent);
		}
	}

	/**
	 * 处理推送消息
	 * @param intent
	 */
	private void handlePushIntent(Intent intent) {
		Logger.log("onMessage dealPushDetail");
		// Returns early when there is no intent or no extras, so the bundle read below is never
		// null.
		if (intent == null || intent.getExtras() == null) return;
		Bundle buddle = intent.getExtras();
		Logger.log("onMessage == ");
		// The alarm key is checked first, so an intent carrying both keys opens only the alarm
		// detail; an intent with neither key opens nothing.
		if (buddle.containsKey("jpush_alarm")) {
			JPushAlarmDetailModel pushAlarmList = (JPushAlarmDetailModel) buddle.getSerializable("jpush_alarm");
			Logger.log("onMessage == " + new Gson().toJson(pushAlarmList));
			AlarmDetailTotalModel total = new AlarmDetailTotalModel();
			// The push id is passed on as a string subject catalog id, and the history id string
			// is parsed to an int; Integer.parseInt throws NumberFormatException if it is not a
			// decimal integer.
			total.setSubjectCatalogId(pushAlarmList.getId() + "");
			total.setAlarmHistoryId(Integer.parseInt(pushAlarmList.getHistoryId()));
			Intent it = new Intent(MainActivity.this, AlarmDetailActivity.class);
			Bundle mBundle = new Bundle();
			// Both branches hand the detail model to the target activity under the same
			// "serial_key" extra.
			mBundle.putSerializable("serial_key", total);
			it.putExtras(mBundle);
			startActivity(it);
		}else if(buddle.containsKey("jpush_close_shop")){
			//关店申请推送详情
			Logger.log("onMessage == ");
			JPushCloseApplyDetailModel pushAlarmList = (JPushCloseApplyDetailModel) buddle.getSerializable("jpush_close_shop");
			// Only the close-store id is copied into an otherwise empty list item model before it
			// is sent to the detail screen.
			CloseShopListDetailModel.ResultBean.ValueBean total = new CloseShopListDetailModel.ResultBean.ValueBean();
			Logger.log("onMessage == " + new Gson().toJson(total));
			total.setId(pushAlarmList.getCloseStoreId());
			Intent it = new Intent(MainActivity.this, CloseShopApplyDetailActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("serial_key", total);
			it.putExtras(mBundle);
			startActivity(it);
		}
	}

	@Override
	public void initView() {
		super.initView();
		// Pages and tabs are built before the push alias is set.
		initFragments();
		setPushAlias();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, so if the user enables notifications in settings and comes
		// back, the else branch closes the prompt.
		if (!HomeUtils.areNotificationsEnabled(this)) {//显示通知权限弹出框
			showNotificationDialog();
		} else {
			//消除通知权限弹出框
			if (notificationDialog != null && notificationDialog.getDialog() != null) {
				if (notificationDialog.getDialog().isShowing()) {
					notificationDialog.dismiss();
				}
			}

		}
	}


	@Override
	public void initData() {
		super.initData();
		tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			int i = 0;

			@Override
			public void onTabReselect(int position) {
				//第三个 Tab 的连续触发计数，满 5 次清零
				if(position == 2){
					i++;
				} else{
					i = 0;
				}

				if(i == 5){
					i = 0;
				}

			}

			@Override
			public void onTabSelect(int position) {
				playTabAnimation(position);
				// Passing false switches pages without a smooth scroll.
				viewPager.setCurrentItem(position,false);

			}
		});
	}


	/**
	 * 设置底部的切换Fragment
	 */
	private void initFragments() {
		// One Bundle instance is added to all page arguments.
		Bundle args = new Bundle();
		List<BaseFragmentArgs> fragmentArgsList = new ArrayList<>();
		BaseFragmentArgs homeArgs = new BaseFragmentArgs(HomePageFragment.class, R.string.home, R.drawable.selector_icon_back);
		homeArgs.addBundle(args);
		fragmentArgsList.add(homeArgs);
		// An empty or missing role string, or a role JSON whose model is not a manager, leaves
		// only the home and me pages and hides la_aw2.
		String userRole = SharedPrefHelper.getInstance().getString("user_role_info", "");
		if(!TextUtils.isEmpty(userRole)){
			Gson gson = new Gson();
			UserDetailModel userModel = gson.fromJson(userRole,UserDetailModel.class);
			if(userModel!= null && userModel.isManager()){
				BaseFragmentArgs managerArgs = new BaseFragmentArgs(ManagerPageFragment.class, R.string.service, R.drawable.selector_icon_back);
				managerArgs.addBundle(args);
				fragmentArgsList.add(managerArgs);
				la_aw2.setVisibility(View.VISIBLE);
			}else{
				la_aw2.setVisibility(View.GONE);
			}
		}else{
			la_aw2.setVisibility(View.GONE);
		}
		BaseFragmentArgs meArgs = new BaseFragmentArgs(MePageFragment.class, R.string.me, R.drawable.selector_icon_back);
		meArgs.addBundle(args);
		fragmentArgsList.add(meArgs);
		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), getContext(), fragmentArgsList);
		// A limit equal to the page count keeps every page alive off screen.
		viewPager.setOffscreenPageLimit(fragmentArgsList.size());
		viewPager.setAdapter(pagerAdapter);

		tabLayout.setTabData(HomeTab.createTabs());
		// Without the manager page its tab goes with its icon la_aw2; the Me tab keeps position 2.
		((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1).setVisibility(la_aw2.getVisibility());
		// Selects the home tab at start.
		tabLayout.setCurrentTab(0);
	}

	/**
	 * 设置极光推送的alias
	 */
	private void setPushAlias() {
		// No alias is set when login info is empty; otherwise the user code from the cached login
		// JSON is registered with sequence number 1.
		String login = SharedPrefHelper.getInstance().getString("login_info", "");
		if (!TextUtils.isEmpty(login)) {
			Gson gson = new Gson();
			LoginModel loginModel = gson.fromJson(login, LoginModel.class);
			JPushInterface.setAlias(this, 1, loginModel.getUserCode());
		}

	}

	private void showNotificationDialog(){
		// Dismisses a prompt that is still showing before it is replaced, so at most one stays on
		// screen.
		if(notificationDialog!= null && notificationDialog.getDialog()!= null){
			if(notificationDialog.getDialog().isShowing()){
				notificationDialog.dismiss();
			}
		}
		notificationDialog= new CommonDialog();
		notificationDialog.setFullWidth(true);
		notificationDialog.setContinueText(getResources().getString(R.string.sure));
		notificationDialog.setCancelText(getResources().getString(R.string.cancel));
		notificationDialog.setResultText("还没有开启通知权限，点击去开启");
		notificationDialog.setContinueListener(new CommonDialog.ContinueListener() {
			@Override
			public void onClick() {
				// Opens the app's notification settings screen first; if starting it throws, the
				// general app details screen for this package is opened instead.
				try {
					Intent mIntent = new Intent();
					mIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
					mIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
					mIntent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
					mIntent.putExtra("app_package", getPackageName());
					mIntent.putExtra("app_uid", getApplicationInfo().uid);
					startActivity(mIntent);
				} catch (Exception e) {
					e.printStackTrace();
					Intent intent = new Intent();
					intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");

					intent.setData(Uri.fromParts("package", getPackageName(), null));
					startActivity(intent);
				}
			}
		});
		notificationDialog.setCancelListener(new CommonDialog.CancelListener() {
			@Override
			public void onClick() {
				notificationDialog.dismiss();
			}
		});
		notificationDialog.show(getSupportFragmentManager(), "");
	}

	@Override
	public void onBackPressed() {
		//捕获退出事件
		long curTime = System.currentTimeMillis();
		// Integer division means a press counts as a new first press only when at least 4000 ms
		// have passed: a press 2500 ms after the toast gives 2, not above 3, so the activity
		// exits, while one at 4000 ms gives 4, shows the toast again and restarts the window.
		if ((curTime - lastBackPressTime) / 1000 > 3) {
			lastBackPressTime = curTime;
			ToastUtil.makeText(getApplication(), getResources().getString(R.string.exit_app_notify)).show();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		//Activity 被回收时保存当前项目
		super.onSaveInstanceState(outState);
		// Stores the app-wide current project so that onRestoreInstanceState can put it back into
		// App after the activity is recreated.
		outState.putSerializable("project", App.getInstance().getHomeAllProjectDetail());
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Android calls this only with a saved bundle, so savedInstanceState is not null here.
		HomeAllProjectDetail mAllProjectDetail = (HomeAllProjectDetail) savedInstanceState.getSerializable("project");
		App.getInstance().setHomeAllProjectDetail(mAllProjectDetail);
	}

	/**
	 * 设置底部的点击动画
	 *
	 * @param position
	 */
	private void playTabAnimation(int position) {
		// Each branch plays the chosen tab's icon and adds a listener that pins it at full
		// progress once its animator reports paused; the other two icons lose their listeners,
		// stop, and go back to progress 0.
		if (position == 0) {
			la_aw.playAnimation();
			la_aw.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					boolean paused = animation.isPaused();
					if (paused) {
						la_aw.setProgress(1.0f);
					}
				}
			});
			la_aw2.removeAllUpdateListeners();
			la_aw3.removeAllUpdateListeners();
			la_aw2.cancelAnimation();
			la_aw3.cancelAnimation();
			la_aw2.setProgress(0.0f);
			la_aw3.setProgress(0.0f);

		} else if (position == 1) {
			la_aw2.playAnimation();
			la_aw2.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					boolean paused = animation.isPaused();
					if (paused) {
						la_aw2.setProgress(1.0f);
					}
				}
			});
			la_aw.removeAllUpdateListeners();
			la_aw.setProgress(0.0f);
			la_aw3.removeAllUpdateListeners();
			la_aw3.setProgress(0.0f);
			la_aw.cancelAnimation();
			la_aw3.cancelAnimation();
		} else {
			// Any position other than 0 or 1 animates the third icon.
			la_aw3.playAnimation();
			la_aw3.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					boolean paused = animation.isPaused();
					if (paused) {
						la_aw3.setProgress(1.0f);
					}
				}
			});
			la_aw.removeAllUpdateListeners();
			la_aw2.removeAllUpdateListeners();
			la_aw.setProgress(0.0f);
			la_aw2.setProgress(0.0f);
			la_aw.cancelAnimation();
			la_aw2.cancelAnimation();
		}
	}

	public static boolean notificationPromptShown;
}
