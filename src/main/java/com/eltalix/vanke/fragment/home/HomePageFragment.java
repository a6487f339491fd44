/*
 * Hosts the home tab, which stacks two child fragments in the layout container: a
 * ShopAllFacilityFragment for one venue and a HomeFirstFragment overview map. readArguments
 * creates the overview and the child FragmentManager. initView(Bundle) adds the facility view at
 * once, schedules the overview for managers and asks the presenter for data. Presenter replies
 * arrive in onProjectDetailLoaded and onDataListLoaded, which fill the children, cache the project
 * detail in App and start PictureService. The children call back through switchStatus,
 * showStatusData and onProjectSelected, which swap the visible child and read cached project data
 * from App.
 */
package com.eltalix.vanke.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import app.listener.DetailCallback;
import app.view.HomeAllProjectView;
import core.common.rx.mvp.adapter.PageAdapter;
import app.prefs.SharedPrefHelper;
import app.presenter.HomeAllProjectPresenter;
import app.map.geo.HomeUtils;
import com.google.gson.Gson;
import com.eltalix.vanke.R;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.enums.HomeStatusEnum;
import com.eltalix.vanke.enums.IVanKeMallStatus;
import com.eltalix.vanke.fragment.BaseFragment;
import com.eltalix.vanke.fragment.BaseMvpFragment;
import com.eltalix.vanke.model.config.UserDetailModel;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.service.PictureService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import base.mvp.core.annotation.ContentLayout;
import app.home.list.ExtendedPagePresenter;
import common.util.Logger;
import com.jaeger.library.StatusBarUtil;

@ContentLayout(R.layout.fragment_home_page)
public class HomePageFragment extends BaseMvpFragment<HomeAllProjectPresenter>
    implements DetailCallback, HomeAllProjectView {
  /**
   * Created in readArguments and attached by showOverview.
   */
  public HomeFirstFragment homeFirstFragment = null;
  /**
   * Created lazily by initView, switchStatus or showStatusData; each of these creation paths also
   * sets its home callback to this fragment.
   */
  public ShopAllFacilityFragment shopAllFacilityFragment = null;
  @BindView(R.id.layout)
  public RelativeLayout layout;
  public FragmentManager fragmentManager;
  public FragmentTransaction transaction;
  /**
   * Tracks which child was last brought forward; onBeforeLazyLoad picks the status bar color from
   * its type.
   */
  public BaseFragment currentFragment;
  /**
   * Parsed from the stored user_role_info JSON in initView and left null when that string is
   * empty.
   */
  public UserDetailModel userDetail;
  /**
   * The Intent last used to start PictureService, kept so onDestroy can stop the service.
   */
  public Intent serviceIntent;

  public final void stopPictureService() {
    try {
      getHostActivity().stopService(serviceIntent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void startPictureService() {
    try {
      // A new Intent is made on each call, and every project reply calls this, so the service is
      // started again each time and only the latest Intent is kept.
      serviceIntent = new Intent(getHostActivity(), PictureService.class);
      getHostActivity().startService(serviceIntent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void switchStatus(HomeStatusEnum status) {
    // Non-managers never switch between the two children and keep the facility view.
    if (!userDetail.isManager()) {
      return;
    }
    switch (status) {
      // SINGLE brings the facility view forward: it is created and added on first use; otherwise
      // the overview is hidden and the facility view is shown, or added if it is not attached.
      case SINGLE:
        fragmentManager = getChildFragmentManager();
        transaction = fragmentManager.beginTransaction();
        if (shopAllFacilityFragment == null) {
          shopAllFacilityFragment = new ShopAllFacilityFragment();
          currentFragment = shopAllFacilityFragment;
          shopAllFacilityFragment.setHomeCallback(this);
          transaction.add(R.id.layout, shopAllFacilityFragment, "");
          transaction.commit();

        } else {
          if (shopAllFacilityFragment.isAdded()) {
            transaction.hide(homeFirstFragment);
            transaction.show(shopAllFacilityFragment);
            transaction.commit();

          } else {
            Logger.log("fragmentTransaction");
            transaction.hide(homeFirstFragment);
            transaction.add(R.id.layout, shopAllFacilityFragment);
            transaction.commit();
          }
          currentFragment = shopAllFacilityFragment;
        }
        break;
      // TOTAL brings the overview back by hiding the facility view; the transaction is committed
      // only when the overview is already attached.
      case TOTAL:
        fragmentManager = getChildFragmentManager();
        transaction = fragmentManager.beginTransaction();
        if (homeFirstFragment == null) {
          transaction.add(R.id.layout, homeFirstFragment, "");
        } else {
          if (homeFirstFragment.isAdded()) {
            transaction.hide(shopAllFacilityFragment);
            transaction.show(homeFirstFragment);
            // commitAllowingStateLoss lets the swap run even after the host state has been saved,
            // at the cost of the swap being lost on restore.
            transaction.commitAllowingStateLoss();

          }
        }
        currentFragment = homeFirstFragment;

        break;
      default:
        break;
    }
  }

  @Override
  public void onProjectDetailLoaded(HomeAllProjectDetail homeAllProjectDetail) {
    if (userDetail != null && userDetail.isManager()) {
      // A reply faster than the delayed switch in initView would reach an overview without views.
      showOverview();
      homeFirstFragment.setProjectDetail(homeAllProjectDetail);

      // The overview gets a separate list holding the result entries, so later changes to that
      // list leave the reply's own list as it is.
      List<HomeAllProjectDetail.ResultBean> list = new ArrayList<>();

      list.addAll(homeAllProjectDetail.getResult());

      homeFirstFragment.loadProjects(list);
    } else {
      // Non-managers only take the title from their own project; a reply without one leaves the
      // title unchanged.
      HomeAllProjectDetail.ResultBean myProject = homeAllProjectDetail.getMyProject();

      if (myProject != null) {
        shopAllFacilityFragment.setTitle(myProject.getProjectName());
      }
    }
    String norJson = new Gson().toJson(homeAllProjectDetail);

    Logger.log("notifyProjectUi = " + norJson);
    startPictureService();
    // The reply is cached in App so that showStatusData and onProjectSelected can look projects up
    // by id later.
    App.getInstance().setHomeAllProjectDetail(homeAllProjectDetail);
    // The broadcast is sent after the cache is set, so receivers of get_project_area_monitor can
    // already read the project detail from App.
    Intent intent = new Intent("get_project_area_monitor");
    getHostActivity().sendBroadcast(intent);
  }

  @Override
  public void onDataListLoaded(List<HomeAllDataDetailModel> dataDetailModelList) {
    Logger.log("dataDetailModelList " + dataDetailModelList.size());
    // The list goes through HomeUtils.excludeByCodePrefix with ZWOXM_01; the two log lines report
    // its size before and after.
    List<HomeAllDataDetailModel> homeAllDataDetailModels =
        HomeUtils.excludeByCodePrefix("ZWOXM_01", dataDetailModelList);
    Logger.log("dataDetailModelList " + homeAllDataDetailModels.size());
    List<HomeAllDataDetailModel> statusDetailModelList = new ArrayList<>();
    statusDetailModelList.addAll(homeAllDataDetailModels);
    // The facility view gets a copy for its data models and the filtered list itself for its
    // regions.
    shopAllFacilityFragment.setDataDetailModels(statusDetailModelList);
    shopAllFacilityFragment.refreshRegions(homeAllDataDetailModels);
  }

  @Override
  public void initView() {
    // Hands this fragment to injectHomePage on the component built by the base class.
    buildComponent().injectHomePage(this);
  }

  @Override
  public void readArguments() {
    super.readArguments();

    // The overview is built here but not attached; showOverview attaches it later.
    homeFirstFragment = new HomeFirstFragment();
    homeFirstFragment.setHomeStatusListener(this);

    fragmentManager = getChildFragmentManager();
  }

  /**
   * Attaches the overview map over the facility view. The isAdded check stops a second attach, so
   * the delayed switch and an early project reply can both call it.
   */
  public final void showOverview() {
    if (!homeFirstFragment.isAdded()) {
      transaction = fragmentManager.beginTransaction();

      if (shopAllFacilityFragment != null) {
        transaction.hide(shopAllFacilityFragment);
      }

      currentFragment = homeFirstFragment;
      transaction.add(R.id.layout, homeFirstFragment);
      transaction.show(homeFirstFragment);

      transaction.commitNowAllowingStateLoss();
    }
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);

    // commitNow attaches the facility view synchronously, so it is already in place when the
    // delayed overview switch below runs.
    transaction = fragmentManager.beginTransaction();

    if (shopAllFacilityFragment == null) {
      shopAllFacilityFragment = new ShopAllFacilityFragment();
      currentFragment = shopAllFacilityFragment;
      shopAllFacilityFragment.setHomeCallback(this);
      transaction.add(R.id.layout, shopAllFacilityFragment);
      transaction.commitNow();
    }

    SharedPrefHelper instance = SharedPrefHelper.getInstance();
    String userDetailJson = instance.getString("user_role_info", "");

    if (!TextUtils.isEmpty(userDetailJson)) {
      userDetail = new Gson().fromJson(userDetailJson, UserDetailModel.class);
      // The stored role decides whether the overview appears, while the data request below checks
      // App.getInstance().getUserDetail(), so both sources need to agree.
      if (userDetail.isManager()) {

        // Managers are switched to the overview map once the first transaction has run
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            showOverview();
          }
        }, 100);
      }
    }
    Logger.log("getAllEquipmentObjectData ===initBeforeUI=== "
        + App.getInstance().getUserDetail().isManager());
    // Managers load every project; other users load one project, with projectId and
    // subjectCatalogId passed as strings, so 12 becomes "12".
    if (App.getInstance().getUserDetail().isManager()) {

      presenter.loadAllProjectData();
    } else {
      presenter.loadProjectFromShop("" + App.getInstance().getUserDetail().getProjectId(),
          "" + App.getInstance().getUserDetail().getSubjectCatalogId());
    }
  }

  @Override
  public Map getRequest() {
    // An empty map sorted by key; this page adds no request parameters of its own.
    return new TreeMap();
  }

  @Override
  public void onReload() {
    super.onReload();
    // Makes the same request choice as initView, so a reload fetches the same kind of data that
    // the first load fetched.
    if (App.getInstance().getUserDetail().isManager()) {

      presenter.loadAllProjectData();
    } else {
      presenter.loadProjectFromShop("" + App.getInstance().getUserDetail().getProjectId(),
          "" + App.getInstance().getUserDetail().getSubjectCatalogId());
    }
  }

  @Override
  public void onDestroy() {
    // Stops the service that each project reply started, before the base class teardown runs.
    stopPictureService();
    super.onDestroy();
  }

  @Override
  public void reloadData() {
    if (App.getInstance().getUserDetail().isManager()) {

      presenter.loadAllProjectData();
    } else {
      presenter.loadProjectFromShop("" + App.getInstance().getUserDetail().getProjectId(),
          "" + App.getInstance().getUserDetail().getSubjectCatalogId());
    }
  }

  @Override
  public void showStatusData(IVanKeMallStatus target, int index) {
    fragmentManager = getChildFragmentManager();
    transaction = fragmentManager.beginTransaction();
    // When the facility view has to be created here, the method returns right after the commit, so
    // the status, title and data below are applied only on a later call.
    if (shopAllFacilityFragment == null) {
      shopAllFacilityFragment = new ShopAllFacilityFragment();
      currentFragment = shopAllFacilityFragment;
      shopAllFacilityFragment.setHomeCallback(this);
      transaction.add(R.id.layout, shopAllFacilityFragment, "");
      transaction.commit();
      return;
    } else {
      if (shopAllFacilityFragment.isAdded()) {
        transaction.hide(homeFirstFragment);
        transaction.show(shopAllFacilityFragment);
        transaction.commit();
      } else {
        transaction.hide(homeFirstFragment);
        transaction.add(R.id.layout, shopAllFacilityFragment);
        transaction.commit();
      }
      currentFragment = shopAllFacilityFragment;
    }

    // Runs 50 ms later, after the asynchronous commit above has had a chance to execute, and
    // selects header index 4.
    new Handler().postDelayed(new Runnable() {

      @Override
      public void run() {
        shopAllFacilityFragment.setHeaderIndex(4);
      }
    }, 50);

    // Cached data is keyed by the index as a string, so index 3 reads entry "3"; the filtered copy
    // goes to the facility view.
    List<HomeAllDataDetailModel> homeAllDataDetailModels =
        App.getInstance().getHomeAllData().get("" + index);
    HomeAllProjectDetail.ResultBean project =
        App.getInstance().getHomeAllProjectDetail().getMySelectProjectById(index);
    List<HomeAllDataDetailModel> modelList = new ArrayList<>();
    List<HomeAllDataDetailModel> homeAllDataDetailModels1 =
        HomeUtils.excludeByCodePrefix("ZWOXM_01", homeAllDataDetailModels);
    modelList.addAll(homeAllDataDetailModels1);
    if (project != null) {
      shopAllFacilityFragment.setTitle(project.getProjectName());
    }
    shopAllFacilityFragment.setDataDetailModels(modelList);
    shopAllFacilityFragment.setFloorIndex(index);
    shopAllFacilityFragment.showStatusData(target);

    // Latitude and longitude arrive as strings; Double.parseDouble turns "22.54" into 22.54 and
    // throws on null or non-numeric text.
    if (project != null) {
      shopAllFacilityFragment.moveCamera(
          new LatLng(Double.parseDouble(project.getLatitude()),
              Double.parseDouble(project.getLongitude())));
    }
  }

  @Override
  public void onProjectSelected(int id) {
    // Does nothing unless App already holds data for this id (id 5 looks up key "5"). Otherwise it
    // reuses onDataListLoaded, then sets floor, title and camera.
    List<HomeAllDataDetailModel> homeAllDataDetailModels = App.getInstance().getHomeAllData().get(id + "");
    if (homeAllDataDetailModels != null) {
      onDataListLoaded(homeAllDataDetailModels);
      shopAllFacilityFragment.setFloorIndex(id);
      HomeAllProjectDetail.ResultBean project = App.getInstance().getHomeAllProjectDetail().getMySelectProjectById(id);
      if (project != null) {
        shopAllFacilityFragment.setTitle(project.getProjectName());
      }
      if (project != null) {
        shopAllFacilityFragment.moveCamera(
            new LatLng(Double.parseDouble(project.getLatitude()),
                Double.parseDouble(project.getLongitude())));
      }
    }
  }

  @Override
  public void onBeforeLazyLoad() {

    super.onBeforeLazyLoad();
    // The overview gets a fixed status bar color; otherwise the base class's setStatusBarColor is
    // used.
    if (currentFragment instanceof HomeFirstFragment) {
      StatusBarUtil.setColor(getHostActivity(), Color.parseColor("#131b29"), 0);
    } else {
      setStatusBarColor();
    }
  }

  @Override
  public SmartRefreshLayout getRefreshLayout() {
    // From here to the end, the refresh and paging hooks return null or do nothing, so this page
    // supplies no refresh layout, pager or adapter.
    return null;
  }

  @Override
  public void setRefreshEnabled(boolean enabled) {

  }

  @Override
  public void onLoadMore() {

  }

  @Override
  public boolean hasStateLayout() {
    // Reports to the base class that this page has a state layout.
    return true;
  }

  @Override
  public void onRefreshStart() {

  }

  @Override
  public ExtendedPagePresenter<HomeAllProjectDetail.ResultBean> getPager() {
    return null;
  }

  @Override
  public void setLoadMoreEnabled(boolean enabled) {

  }

  @Override
  public void onRefreshComplete() {

  }

  @Override
  public void showEmpty(boolean show) {

  }

  @Override
  public void showLoading2() {

  }

  @Override
  public void hideLoading2() {

  }

  @Override
  public PageAdapter<HomeAllProjectDetail.ResultBean> getAdapter() {
    return null;
  }

  @Override
  public void setHasMore(boolean hasMore) {

  }

  @Override
  public void resetPaging() {

  }
}
