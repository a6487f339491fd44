/*
 * Shows close-shop check lists for one project as three tabbed pages, each a
 * CloseShopCheckListFragment given its page index and the chosen project through an argument
 * bundle. initBeforeLayout reads the intent, picks the project list and builds the fragments.
 * initData wires the tab, pager, click and app-bar listeners. initView attaches the pager adapter
 * and leaves the screen if no project was found. The tab strip and the pager mirror each other's
 * selection, and choosing another project in the picker pushes it to every fragment held in
 * fragments.
 */
package com.eltalix.vanke.activity.closeshop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.scan.QRCodeActivity;
import com.eltalix.vanke.fragment.function.closeshop.CloseShopCheckListFragment;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.widget.HackyViewPager;

import app.map.geo.ProjectPickerDialog;
import app.listener.OnProjectSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import base.mvp.core.annotation.ContentLayout;
import common.util.DensityUtils;
import common.util.ToastUtil;

@ContentLayout(R.layout.activity_close_shop_apply_check_list_layout)
public class CloseShopCheckListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.listTableLayout)
    public SlidingTabLayout listTableLayout;
    @BindView(R.id.viewPage)
    public HackyViewPager viewPage;
    @BindView(R.id.centerTitleTxt)
    public TextView centerTitleTxt;
    @BindView(R.id.backImg)
    public ImageView backImg;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.projectLayout)
    public LinearLayout projectLayout;
    @BindView(R.id.searchImg)
    public ImageView searchImg;
    @BindView(R.id.projectTxt)
    public TextView projectTxt;

    public List<String> titles;
    /**
     * Page fragments by tab index. TabPagerAdapter overwrites these entries with the instances the
     * FragmentManager actually shows, so later setProject calls reach the live pages.
     */
    public ArrayList<CloseShopCheckListFragment> fragments = new ArrayList<>();
    // farthest the project bar moves while collapsing
    public int collapseRange;
    /**
     * Read from the intent. Values above 0 select getMySelectProject; 0 or the default -1 select
     * getMyProjectList.
     */
    public int selectedIndex = -1;
    public HomeAllProjectDetail projectDetail;
    /**
     * Built from projects in the same order, so a picker position indexes both lists.
     */
    public List<String> projectNames;
    public List<HomeAllProjectDetail.ResultBean> projects;
    /**
     * Set to the first project and passed to each fragment; stays null when there is no project.
     */
    public HomeAllProjectDetail.ResultBean selectedProject;

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // Without extras, projectDetail stays null, no project is picked and initView closes the
        // screen.
        if (getIntent().getExtras() != null) {
            selectedIndex = getIntent().getExtras().getInt("int_key");
            projectDetail = (HomeAllProjectDetail) getIntent().getExtras().getSerializable("serial_key");
        }
        collapseRange = DensityUtils.dp2px(62);
        titles = new ArrayList<>();
        String[] projectTitles = getResources().getStringArray(R.array.close_shop_array);
        Collections.addAll(titles, projectTitles);

        projectNames = new ArrayList<>();
        if (projectDetail != null) {
            if (selectedIndex > 0) {
                projects = projectDetail.getMySelectProject(selectedIndex);
            } else {
                projects = projectDetail.getMyProjectList();
            }
            // With no projects this returns before any fragment is created; initView then shows an
            // error toast and finishes.
            if (projects == null || projects.size() == 0) {
                return;
            }
            selectedProject = projects.get(0);
            for (HomeAllProjectDetail.ResultBean one : projects) {
                projectNames.add(one.getProjectName());
            }
        }
        // Each bundle carries the page index under int_key and the shared project under
        // serial_key.
        CloseShopCheckListFragment fragment0 = new CloseShopCheckListFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putInt("int_key", 0);
        bundle0.putSerializable("serial_key", selectedProject);
        fragment0.setArguments(bundle0);
        fragments.add(fragment0);

        CloseShopCheckListFragment fragment1 = new CloseShopCheckListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("int_key", 1);
        bundle1.putSerializable("serial_key", selectedProject);
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);

        CloseShopCheckListFragment fragment2 = new CloseShopCheckListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("int_key", 2);
        bundle2.putSerializable("serial_key", selectedProject);
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

    }

    @Override
    public void initData() {
        super.initData();
        projectTxt.setOnClickListener(this);
        backImg.setOnClickListener(this);
        // Tab 0 starts selected, so its title is enlarged before any selection event arrives.
        listTableLayout.getTitleView(0).setTextSize(20f);

        listTableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tapped tab moves the pager, and the page listener below reports the same
                // position back.
                viewPage.setCurrentItem(position);
                refreshTabStyle(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Swipes are passed back to the tab strip, so both widgets show the same index.
                listTableLayout.setCurrentTab(i);
                refreshTabStyle(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and becomes negative
                // while it collapses. The 1.2 factor moves the project bar faster than the scroll,
                // and the result is clamped to 0..collapseRange. At density 3 (collapseRange 186):
                // offset 0 gives 186; offset -100 gives 186 - 120 = 66; offset -200 gives -54,
                // which clamps to 0.
                int move = (int) (collapseRange + 1.2f * verticalOffset);
                move = move > collapseRange ? collapseRange : move;
                move = move <= 0 ? 0 : move;
                // The center title is shown only while move stays above three quarters of the
                // range (above 139 of 186), which means near the expanded state.
                if (move <= collapseRange * 3 / 4) {
                    centerTitleTxt.setVisibility(View.GONE);
                } else {
                    centerTitleTxt.setVisibility(View.VISIBLE);
                }

                projectLayout.setTranslationY(move);
                // alpha starts at 1 at offset 0 and falls by half the offset divided by
                // collapseRange. Offset -100 with a range of 186 gives about 0.73, and alpha
                // reaches 0 at twice the range. Values under 0.65 are drawn fully transparent.
                float alpha = 1 + verticalOffset / 2f / (collapseRange - 0);
                if (alpha < 0) {
                    alpha = 0;
                }
                centerTitleTxt.setAlpha(alpha < 0.65 ? 0 : alpha);

                int width = DensityUtils.dp2px(92);
                // As alpha drops, the left margin grows toward 92dp at 1.8 times the rate and is
                // capped at the full width. Alpha 0.73 gives 0.48 of 92dp, about 44dp. The margin
                // never goes below 10dp, which is also the fixed right margin.
                int marginStart = (int) (width * ((1 - alpha) * 1.8f > 1 ? 1 : (1 - alpha) * 1.8f));
                marginStart = marginStart < DensityUtils.dp2px(10) ? DensityUtils.dp2px(10) : marginStart;

                // The cast holds only while projectLayout's parent is a RelativeLayout. Calling
                // setLayoutParams again makes the changed margins take effect.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) projectLayout.getLayoutParams();
                params.setMargins(marginStart, 0, DensityUtils.dp2px(10), 0);
                projectLayout.setLayoutParams(params);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // A missing project leaves the field empty.
        projectTxt.setText(selectedProject == null ? "" : selectedProject.getProjectName());
        centerTitleTxt.setText(getResources().getString(R.string.close_shop_apply_check));
        viewPage.setOffscreenPageLimit(titles.size());
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(adapter);
        viewPage.setOffscreenPageLimit(3);
        viewPage.setCurrentItem(0);
        listTableLayout.setViewPager(viewPage);
        listTableLayout.setCurrentTab(0);
        refreshTabStyle(0);

        // This check runs after the pager is set up; with no projects the screen shows an error
        // toast and closes.
        if (projects == null || projects.size() == 0) {
            ToastUtil.makeText(this, "项目数据错误，请重试").show();
            finish();
        }
    }

    /**
     * The selected title becomes 20sp opaque white and every other title becomes 16sp white at
     * alpha 0x88. All tabs are visited so the previously selected one is reset.
     */
    public final void refreshTabStyle(int position) {

        for (int i = 0; i < listTableLayout.getTabCount(); i++) {
            TextView titleTxt = listTableLayout.getTitleView(i);
            if (position == i) {
                titleTxt.setTextSize(20f);
                titleTxt.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                titleTxt.setTextSize(16f);
                titleTxt.setTextColor(Color.parseColor("#88FFFFFF"));
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.projectTxt:
                ProjectPickerDialog.show(this, projectNames, projectTxt, new OnProjectSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        // The picker position indexes projects because projectNames was built from
                        // it in the same order.
                        selectedProject = projects.get(position);
                        for (CloseShopCheckListFragment one : fragments) {
                            one.setProject(projects.get(position));
                        }
                    }
                });
                break;

            case R.id.backImg:
                finish();
                break;

            case R.id.scanLayout:
                startActivity(new Intent(this, QRCodeActivity.class));
                break;
        }
    }

    /**
     * Serves the prebuilt fragments by position and takes titles from the string array. getCount
     * uses titles, so the array and fragments must have the same length.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the FragmentManager returns a restored fragment rather than the
            // list entry. Storing it back keeps fragments pointing at the pages on screen.
            CloseShopCheckListFragment fragment = (CloseShopCheckListFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }

}
