/*
 * Hosts one ShopMallDetailFragment per project in a ViewPager, so the user swipes between
 * projects. readArguments copies the project list from the arguments, and initView turns each
 * project into a page carrying its index and data. setProjectList swaps the list and calls
 * initView again with the last saved bundle. The detail callback, page listener and current index
 * are only read inside initView, so they must be set before it runs to take effect.
 */
package com.eltalix.vanke.fragment.function;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import butterknife.BindView;

import lib.view.pager.helper.ViewPagerHelper;

import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.BaseFragment;
import com.eltalix.vanke.fragment.BaseLazyFragment;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.widget.CustPagerTransformer;

import app.ui.BottomSheetController;
import app.listener.DetailCallback;

import java.util.ArrayList;
import java.util.List;

import base.mvp.core.annotation.ContentLayout;

/**
 * 商场详情
 */
@ContentLayout(R.layout.fragment_shop_mall_container_layout)
public class ShopMallContainerFragment extends BaseLazyFragment {

    @BindView(R.id.viewPage)
    public ViewPager viewPager;

    public List<BaseFragment> fragments = new ArrayList<>();

    public List<HomeAllProjectDetail.ResultBean> projectList;

    public DetailCallback detailCallback;

    public BottomSheetController pageListener;
    /**
     * Page selected at the end of initView; ViewPager clamps a value outside 0 to count minus one.
     */
    public int currentIndex;

    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Last bundle passed to initView, kept so setProjectList can rebuild the pages with it.
     */
    public Bundle savedBundle2;

    public void setBottomSheetBehavior(ViewPagerBottomSheetBehavior bottomSheetBehavior) {

    }

    public void setProjectList(List<HomeAllProjectDetail.ResultBean> projectList) {
        // Needs readArguments to have run first, since projectList is null until then; the new
        // list is copied, not kept.
        this.projectList.clear();
        this.projectList.addAll(projectList);
        initView(savedBundle2);
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public void setPageListener(BottomSheetController controller) {
        this.pageListener = controller;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        projectList = new ArrayList<>();
        // addAll throws NullPointerException if the arguments carry no list under serial_key.
        List<HomeAllProjectDetail.ResultBean> tempList = (List<HomeAllProjectDetail.ResultBean>) getArguments()
                .getSerializable("serial_key");
        projectList.addAll(tempList);
        fragments = new ArrayList<>();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        savedBundle2 = savedInstanceState;
        viewPager.setPageTransformer(false, new CustPagerTransformer(getHostContext()));
        // Cleared so a rebuild through setProjectList replaces the pages instead of appending to
        // them.
        fragments.clear();
        for (int i = 0; i < projectList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("int_key", i);
            bundle.putSerializable("serial_key", projectList.get(i));
            ShopMallDetailFragment shopMallDetailFragment = new ShopMallDetailFragment();
            // Each page gets the callback held at this moment; a later setDetailCallback does not
            // reach pages already built.
            shopMallDetailFragment.setDetailCallback(detailCallback);
            shopMallDetailFragment.setArguments(bundle);
            fragments.add(shopMallDetailFragment);
        }
        ViewPagerHelper.fixScroller(viewPager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Parcelable saveState() {
                // Returning null means the adapter hands back no saved page state, so on restore
                // the pages come from the fragments list rather than from saved fragment state.
                return null;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        // Removing the previous listener keeps repeated initView calls from stacking listeners
        // that would report each selection several times.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager.addOnPageChangeListener(pageChangeListener =
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (pageListener != null) {
                            pageListener.onPointSelected(null, position);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
        viewPager.setCurrentItem(currentIndex);
    }

    public void setDetailCallback(DetailCallback detailCallback) {
        this.detailCallback = detailCallback;
    }
}
