/*
 * Shows a bottom sheet with a horizontal row of tab labels above a pager of list pages, all fed
 * the same detail record list taken from the fragment's arguments. readArguments picks the label
 * array by manager status and builds the header adapter. initView wires the label row and calls
 * loadSheetFragments, and initListener links label taps to pager positions. updateDetailModels
 * refills the shared list in place and rebuilds the pages. Managers get four pages (equipment,
 * operations, store, monitoring), and other users get two (equipment, store).
 */
package com.eltalix.vanke.fragment.function;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.fragment.BaseBottomListSheetFragment;
import com.eltalix.vanke.fragment.BaseFragment;
import com.eltalix.vanke.fragment.function.allequipment.ShopBottomAllDepOpsFragment;
import com.eltalix.vanke.fragment.function.allequipment.ShopBottomAllEquipmentFragment;
import com.eltalix.vanke.fragment.function.allequipment.ShopBottomAllMonitorAreaFragment;
import com.eltalix.vanke.fragment.function.allequipment.ShopBottomAllStoreFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.model.home.HomeVanKeHeaderModel;
import com.eltalix.vanke.model.shop.detail.ShopDetailTypeModel;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import app.adapter.HomeHeaderAdapter;

import base.mvp.core.annotation.ContentLayout;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.util.Logger;

@ContentLayout(R.layout.fragment_shop_all_equipmentl_list_container_layout)
public class ShopAllEquipmentListContainerFragment extends BaseBottomListSheetFragment {

  @BindView(R.id.feetRecyclerView)
  public FeedRootRecyclerView feetRecyclerView;

  @BindView(R.id.viewPager)
  public ViewPager viewPager;

  /**
   * Backs the label row; its items come from the string array chosen in readArguments.
   */
  public HomeHeaderAdapter headerAdapter;

  public List<HomeVanKeHeaderModel> headerModels;
  /**
   * Read from arguments under serial_key and put under the same key into every page's Bundle.
   */
  public List<HomeAllDataDetailModel> detailModels;

  /**
   * The order here is the pager order, and it must match the label order for taps to land on the
   * right page.
   */
  public List<BaseFragment> pageFragments = new ArrayList<>();

  /**
   * Refills the existing list instead of replacing it, then rebuilds all pages. Passing this same
   * list in would empty it at clear(), leaving nothing for addAll to copy.
   */
  public void updateDetailModels(List<HomeAllDataDetailModel> detailModels){
    this.detailModels.clear();
    this.detailModels.addAll(detailModels);
    loadSheetFragments();
  }

  /**
   * Builds the pages in a fixed order, then installs a fresh adapter. The emitted list is never
   * filled and only marks that building is done.
   */
  public final void loadSheetFragments(){

    Observable observable = Observable
        .just(true)
        .map(new Function<Boolean, List<ShopDetailTypeModel>>() {
          @Override
          public List<ShopDetailTypeModel> apply(Boolean aBoolean) throws Exception {
            //加载完数据填充
            pageFragments.clear();

            ArrayList<ShopDetailTypeModel> shopDetailTypeModels = new ArrayList<>();

            // 设备
            ShopBottomAllEquipmentFragment allEquipmentFragment = new ShopBottomAllEquipmentFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("serial_key", (Serializable) detailModels);
            allEquipmentFragment.setArguments(bundle);
            // Every page is handed this fragment's listener.
            allEquipmentFragment.setListener(listener);
            pageFragments.add(allEquipmentFragment);
            Logger.log("shopDetailTypeModel = " + App.getInstance().getUserDetail().isManager());
            // 运维
            if (App.getInstance().getUserDetail().isManager()){
              ShopBottomAllDepOpsFragment depOpsFragment = new ShopBottomAllDepOpsFragment();
              bundle = new Bundle();
              depOpsFragment.setListener(listener);
              bundle.putSerializable("serial_key", (Serializable) detailModels);
              depOpsFragment.setArguments(bundle);
              pageFragments.add(depOpsFragment);
              Logger.log("shopDetailTypeModel = " + pageFragments.size());
            }
            //商铺
            ShopBottomAllStoreFragment storeFragment = new ShopBottomAllStoreFragment();
            bundle = new Bundle();
            storeFragment.setListener(listener);
            bundle.putSerializable("serial_key", (Serializable) detailModels);
            storeFragment.setArguments(bundle);
            pageFragments.add(storeFragment);

            // 监控
            if (App.getInstance().getUserDetail().isManager()){

              // Monitoring is added only for managers, giving them 4 pages against 2 for other
              // users.
              ShopBottomAllMonitorAreaFragment monitorAreaFragment = new ShopBottomAllMonitorAreaFragment();
              monitorAreaFragment.setListener(listener);
              bundle = new Bundle();
              bundle.putSerializable("serial_key", (Serializable) detailModels);
              monitorAreaFragment.setArguments(bundle);
              pageFragments.add(monitorAreaFragment);
            }

            Logger.log("shopDetailTypeModel = " + pageFragments.size());
            return shopDetailTypeModels;
          }
        });
    DialogSubscriber<List<ShopDetailTypeModel>> subscriber = new DialogSubscriber<List<ShopDetailTypeModel>>(this){
          @Override public void onNext(List<ShopDetailTypeModel> shopDetailTypeModels) {
            super.onNext(shopDetailTypeModels);
            // The labels are redrawn alongside the new adapter so the highlighted tab is
            // repainted.
            headerAdapter.notifyDataSetChanged();

            viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
              @Override
              public Fragment getItem(int position) {
                return pageFragments.get(position);
              }

              @Override
              public int getCount() {
                return pageFragments.size();
              }

              @Override
              public Parcelable saveState() {
                // Returning null means the adapter keeps no saved page state of its own to restore
                // later.
                return null;
              }


            });
          }
        };
    subscriber.setShowLoading(false);
    RxUtils.subscribeTo(observable, subscriber);

  }


  @Override public void readArguments() {
    super.readArguments();
    // Unchecked cast. A missing key leaves detailModels null, and updateDetailModels would then
    // fail at clear().
    detailModels = (List<HomeAllDataDetailModel>) getArguments().getSerializable("serial_key");

    headerModels = new ArrayList<>();
    List<String> list = Arrays.asList(
        getHostContext().getResources().getStringArray(R.array.shop_all_equipment_array));

    // Non-managers get the other label array, using the same manager check that decides which
    // pages are built.
    if (!App.getInstance().getUserDetail().isManager()){

      list = Arrays.asList(
          getHostContext().getResources().getStringArray(R.array.shop_all_shop_equipment_array));
    }

    // Each label's code is its index. With labels A, B and C the codes are 0, 1 and 2, the same
    // numbers as their pager positions.
    int i = 0;
    for (String s : list) {
      headerModels.add(new HomeVanKeHeaderModel(s, i));
      i++;
    }

    headerAdapter = new HomeHeaderAdapter(R.layout.item_home_van_ke_header_layout, headerModels);
  }

  @Override public void initListener() {
    super.initListener();
    headerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // selectedCode is a static field, so the highlight is shared by every HomeHeaderAdapter.
        // The tapped index is also used directly as the pager position.
        HomeHeaderAdapter.selectedCode = position;
        headerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(position, true);
      }
    });

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {

      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override public void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    feetRecyclerView.setNestedScrollingEnabled(false);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostContext());
    // 0 is LinearLayoutManager.HORIZONTAL, which lays the labels out in one row.
    linearLayoutManager.setOrientation(0);
    feetRecyclerView.setLayoutManager(linearLayoutManager);
    feetRecyclerView.setAdapter(headerAdapter);
    // Keeps up to four pages on each side alive, which covers all four manager pages.
    viewPager.setOffscreenPageLimit(4);
    // Runs after headerAdapter is attached to the row, because onNext notifies that adapter.
    loadSheetFragments();
  }
}
