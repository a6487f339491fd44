/*
 * Shows one venue's facility map with a horizontal strip of five status headers above it.
 * readArguments creates the ShopAllFacilityFragment, opens a child transaction and builds the
 * header adapter. initView attaches the adapter and commits that transaction, so readArguments
 * must run first. A header click stores the position in the adapter's static selectedIndex and
 * asks the facility fragment to show the matching IVanKeMallStatus. The back button asks
 * homeListener to switch to the overview, and showing this fragment again notifies the
 * CallbackRegistry listeners.
 */
package com.eltalix.vanke.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import app.adapter.HomeVanKeHeaderAdapter3;
import app.listener.DetailCallback;
import app.map.cluster.CallbackRegistry;
import com.eltalix.vanke.R;
import com.eltalix.vanke.enums.HomeStatusEnum;
import com.eltalix.vanke.enums.IVanKeMallStatus;
import com.eltalix.vanke.fragment.BaseLazyFragment;
import com.eltalix.vanke.fragment.BaseMapStatusFragment;
import com.eltalix.vanke.model.home.HomeVanKeHeaderModel;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import base.mvp.core.annotation.ContentLayout;
import common.util.Logger;

@ContentLayout(R.layout.fragment_van_ke_page)
public class HomeVanKeFragment extends BaseLazyFragment implements View.OnClickListener {

  @BindView(R.id.backImg)
  public ImageView backImg;
  @BindView(R.id.centerTitleTxt)
  public TextView centerTitleTxt;
  @BindView(R.id.searchImg)
  public ImageButton searchImg;
  @BindView(R.id.bgTxt)
  public TextView bgTxt;
  @BindView(R.id.feetRecyclerView)
  public FeedRootRecyclerView feedRootRecyclerView;
  @BindView(R.id.card_view)
  public ConstraintLayout card_view;
  public ShopAllFacilityFragment shopAllFacilityFragment;
  public HomeVanKeHeaderAdapter3 headerAdapter;
  /**
   * Holds only the facility fragment, added in readArguments.
   */
  public List<BaseMapStatusFragment> fragments;
  public BaseMapStatusFragment currentFragment;
  public DetailCallback homeListener;
  public FragmentManager fragmentManager;
  public FragmentTransaction transaction;

  @Override
  public void readArguments() {
    super.readArguments();
    fragments = new ArrayList<>();
    shopAllFacilityFragment = new ShopAllFacilityFragment();
    currentFragment = shopAllFacilityFragment;
    // homeListener is read at this point, so it has to be assigned before readArguments runs, or
    // the facility fragment gets null.
    shopAllFacilityFragment.setHomeCallback(homeListener);
    fragmentManager = getChildFragmentManager();
    transaction = fragmentManager.beginTransaction();
    fragments.add(shopAllFacilityFragment);
    List<HomeVanKeHeaderModel> list = new ArrayList<>();

    // Each header pairs a label with a status code; the click handler maps a position to
    // IVanKeMallStatus.values()[position], so this order must follow the enum's declaration order.
    list.add(new HomeVanKeHeaderModel("全部", IVanKeMallStatus.VANKE_ALL.getCode()));
    list.add(new HomeVanKeHeaderModel("设备", IVanKeMallStatus.VANKE_EQUIPMENT.getCode()));
    list.add(new HomeVanKeHeaderModel("运维人员", IVanKeMallStatus.VANKE_DEV_OPS.getCode()));
    list.add(new HomeVanKeHeaderModel("店铺", IVanKeMallStatus.VANKE_STORE.getCode()));
    list.add(new HomeVanKeHeaderModel("区域监控", IVanKeMallStatus.VANKE_MONITOR_AREA.getCode()));

    headerAdapter =
        new HomeVanKeHeaderAdapter3(R.layout.item_home_van_ke_header_layout, list);

  }

  @Override
  public void initListener() {
    super.initListener();
    backImg.setOnClickListener(this);
    headerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The static index is set before headerAdapter.notifyDataSetChanged() is called.
        // BaseMapStatusFragment.selectedIndex is reset to -1 on every header click.
        HomeVanKeHeaderAdapter3.selectedIndex = position;
        headerAdapter.notifyDataSetChanged();
        BaseMapStatusFragment.selectedIndex = -1;
        shopAllFacilityFragment.showStatusData(IVanKeMallStatus.values()[position]);
      }
    });
  }

  @Override
  public void tryLazyLoad() {
    super.tryLazyLoad();
    // Runs only while isUserVisible() is true; a lazy-load pass while the page is not visible does
    // nothing here.
    if (isUserVisible()) {
      Logger.log("isShow " + isUserVisible());
      setStatusBarColor();

      shopAllFacilityFragment.refreshIndoorFloors();
    }
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    centerTitleTxt.setText("示例商业综合体");
    LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
    // 0 is the horizontal orientation, so the headers scroll sideways.
    layoutManager.setOrientation(0);
    feedRootRecyclerView.setLayoutManager(layoutManager);
    feedRootRecyclerView.setAdapter(headerAdapter);
    searchImg.setVisibility(View.VISIBLE);
    transaction.add(R.id.layout, shopAllFacilityFragment);
    transaction.show(shopAllFacilityFragment);

    // The add runs synchronously, so the facility fragment is attached when initView returns, even
    // if the host state was already saved.
    transaction.commitNowAllowingStateLoss();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.backImg:
        if (homeListener != null) {
          homeListener.switchStatus(HomeStatusEnum.TOTAL);
        }
        // onStatusChanged runs even when homeListener is null.
        currentFragment.onStatusChanged();

        break;
      default:
        break;
    }
  }

  @Override
  public void onBeforeLazyLoad() {
    super.onBeforeLazyLoad();
    card_view.setFitsSystemWindows(true);
  }

  @Override
  public void onDestroy() {
    // selectedIndex is static and shared by all instances, so it goes back to the first header
    // before this fragment goes away.
    HomeVanKeHeaderAdapter3.selectedIndex = 0;
    super.onDestroy();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      // Listeners are notified only when the fragment becomes visible, not when it is hidden.
      CallbackRegistry.getInstance().notifyListeners();
    }
  }
}
