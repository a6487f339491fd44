/*
 * Builds a swipeable pager of detail pages, one for each region item that has a matching detail
 * record, and reports page changes to a bottom-sheet controller. Callers set regionItems,
 * detailModels and selectedIndex through the setters before initView runs, because initView starts
 * loadPagerItems. loadPagerItems fills pageFragments inside an Rx map step. Its subscriber then
 * attaches an adapter that reads that list and jumps to selectedIndex. The listenerReady flag is
 * shared between the load and the page-change listener, and it keeps pageSelectListener silent
 * until that jump is done.
 */
package com.eltalix.vanke.fragment.function;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.enums.ClusterType;
import com.eltalix.vanke.fragment.BaseFragment;
import com.eltalix.vanke.fragment.BaseLazyFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.model.map.RegionItem;
import com.eltalix.vanke.model.shop.detail.ShopDetailTypeModel;
import com.eltalix.vanke.widget.CustPagerTransformer;

import app.ui.BottomSheetController;
import app.map.geo.HomeUtils;

import base.mvp.core.annotation.ContentLayout;
import common.util.Logger;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import lib.view.pager.helper.ViewPagerHelper;

@ContentLayout(R.layout.fragment_shop_all_equipmentl_container_layout)
public class ShopAllEquipmentContainerFragment extends BaseLazyFragment {

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Source of the pages. A null list gives an empty pager, and an item whose subject catalog id
     * has no match in detailModels gets no page.
     */
    public ArrayList<RegionItem> regionItems;
    public BottomSheetController pageSelectListener;
    /**
     * Pager position shown once loading finishes. It is read only in the subscriber, so changing
     * it later has no effect until the next load.
     */
    public int selectedIndex;
    /**
     * Filled by loadPagerItems and read by position in the pager adapter, so its order is the page
     * order.
     */
    public List<BaseFragment> pageFragments = new ArrayList<>();
    public List<HomeAllDataDetailModel> detailModels;

  public void setDetailModels(List<HomeAllDataDetailModel> detailModels) {
    this.detailModels = detailModels;
  }

  /**
   * Stays false until a load has set the adapter and moved to selectedIndex, and onPageSelected
   * forwards nothing while it is false.
   */
  public boolean listenerReady;

  public void setListenerReady(boolean listenerReady) {
    this.listenerReady = listenerReady;
  }

  public void setPageSelectListener(BottomSheetController pageSelectListener) {
    this.pageSelectListener = pageSelectListener;
  }

  /**
   * Rebuilds pageFragments from regionItems and detailModels, then installs a fresh adapter. The
   * page list is the real output, and the emitted list only signals that building is done.
   */
  public void loadPagerItems(){
    Observable observable = Observable
        .just(true)
        .map(new Function<Boolean, List<ShopDetailTypeModel>>() {
          @Override
          public List<ShopDetailTypeModel> apply(Boolean aBoolean) throws Exception {
            //加载完数据填充
            pageFragments.clear();

            // A null regionItems leaves pageFragments empty, so the adapter reports zero pages.
            if (regionItems == null){
              return new ArrayList<>();
            }

            ArrayList<ShopDetailTypeModel> shopDetailTypeModels = new ArrayList<>();

            Logger.log("regionItemArrayList = " + new Gson().toJson(regionItems));

            for (int i = 0; i < regionItems.size(); i++) {

              Bundle bundle = new Bundle();
              RegionItem item = regionItems.get(i);
              // int_key carries the index in regionItems, not the page position. With three items
              // where the second has no detail record, the two pages carry 0 and 2.
              bundle.putInt("int_key", i);

              HomeAllDataDetailModel detailModel = HomeUtils.findBySubjectCatalogId(
                  item.getSubjectCatalogId(), detailModels);

              if (detailModel != null) {
                Logger.log("regionItemArrayList = " + new Gson().toJson(detailModel));
                bundle.putSerializable("serial_key", detailModel);
                // A type not matched by any branch below keeps this sewage pump page as the
                // fallback.
                BaseFragment fragment = new ShopSewagePumpItemFragment();

                if (item.getType() == ClusterType.SEWAGEEQUIPMENT) {

                  fragment = new ShopSewagePumpItemFragment();

                } else if (item.getType() == ClusterType.FIREEQUIPMENT) {

                  fragment = new ShopFirePumpItemFragment();

                }else if (item.getType() == ClusterType.DEVOPS) {

                  fragment = new ShopDevOpsItemFragment();

                }else if (item.getType() == ClusterType.SHOP) {

                  fragment = new ShopStoreItemFragment();

                }else if (item.getType() == ClusterType.MONITORAREA) {

                  fragment = new ShopMonitorAreaItemFragment();

                }else if (item.getType() == ClusterType.MAINMACHINEPUMP) {

                  fragment = new ShopMainWaterPumpFragment();

                }else if (item.getType() == ClusterType.CAMERA || item.getType() == ClusterType.MIANCAMERA) {

                  fragment = new ShopCameraFragment();
                }

                // Each page gets its own Bundle holding int_key and the matched record under
                // serial_key.
                fragment.setArguments(bundle);
                pageFragments.add(fragment);
              }
            }


            // Never filled; onNext uses it only as the completion signal.
            return shopDetailTypeModels;
          }
        });
    DialogSubscriber<List<ShopDetailTypeModel>> subscriber = new DialogSubscriber<List<ShopDetailTypeModel>>(this){
          @Override public void onNext(List<ShopDetailTypeModel> shopDetailTypeModels) {
            super.onNext(shopDetailTypeModels);
            // A new adapter is made on every load, on the child fragment manager, so the pages
            // belong to this fragment.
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
              public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);

                Logger.log("destroyItem");
              }

              @Override
              public Parcelable saveState() {
                // Returning null means the adapter keeps no saved page state of its own to restore
                // later.
                return null;
              }


            });

            //viewPage加载完后在设置
            viewPager.setCurrentItem(selectedIndex, true);
            // Raised only after the jump, so on a first load any onPageSelected caused by that
            // jump is not forwarded.
            listenerReady = true;
          }
        };
    subscriber.setShowLoading(false);
    RxUtils.subscribeTo(observable, subscriber);
  }

  @Override public void readArguments() {
    super.readArguments();
    // Starts from an empty page list each time arguments are read.
    pageFragments = new ArrayList<>();
  }

  @Override public void initListener() {
    super.initListener();
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {

        // Forwards the pager position, which equals the regionItems index only when every item
        // found a detail record.
        if (pageSelectListener != null && listenerReady){
          pageSelectListener.onPointSelected(null, position);
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }


  public void setRegionItems(ArrayList<RegionItem> regionItems) {
    this.regionItems = regionItems;
  }

  public void setSelectedIndex(int index){
    selectedIndex = index;
  }

  @Override public void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    ViewPagerHelper.fixScroller(viewPager);
    // ViewPager treats a limit below 1 as 1, so one neighbour page on each side is still kept
    // created.
    viewPager.setOffscreenPageLimit(0);
    viewPager.setPageTransformer(false, new CustPagerTransformer(getHostContext()));
    // Loading runs here, so regionItems, detailModels and selectedIndex must already be set.
    loadPagerItems();
  }

  public void setSheetBehavior(ViewPagerBottomSheetBehavior bottomSheetBehavior) {

  }

}
