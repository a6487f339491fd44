/*
 * Drives the meter-reading screen: a sliding tab strip over a pager of three MeterReadListFragment
 * pages, with a project picker and a collapsing header. initBeforeLayout reads the project bundle
 * from the launching Intent, then builds the picker names, the tab titles and the fragments that
 * MeterPagerAdapter serves by position. Picking a project replaces selectedProject and pushes it
 * into every fragment held in fragments, and instantiateItem keeps that list pointing at the pages
 * actually shown. Tab taps and page swipes each move the other control and restyle the titles. The
 * app bar offset drives the title fade and the position and margin of the project bar.
 */
package com.eltalix.vanke.activity.meter;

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
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.hedan.textdrawablelibrary.TextViewDrawable;
import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.monitor.MonitorActivity;
import com.eltalix.vanke.fragment.function.meter.MeterReadListFragment;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.widget.HackyViewPager;

import app.listener.OnProjectSelectListener;
import app.map.geo.ProjectPickerDialog;

import com.flyco.tablayout.listener.OnTabSelectListener;

import base.mvp.core.annotation.ContentLayout;
import common.util.DensityUtils;
import common.util.Logger;
import common.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 抄表主页
 */
@ContentLayout(R.layout.activity_meter_read_list_layout)
public class MeterReadActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.backImg)
    public ImageView backImg;
    @BindView(R.id.monitorTxt)
    public TextViewDrawable monitorTxt;
    @BindView(R.id.listTableLayout)
    public SlidingTabLayout listTableLayout;//滑动的带有指示器的tablayout
    @BindView(R.id.viewPage)
    public HackyViewPager viewPage;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.centerTitleTxt)
    public TextView centerTitleTxt;
    @BindView(R.id.projectTxt)
    public TextView projectTxt;
    @BindView(R.id.projectLayout)
    public LinearLayout projectLayout;

    /**
     * Collapse distance in pixels, set to 62 dp in initView; every value in onOffsetChanged is
     * scaled against it.
     */
    public int headerHeight;//头部高度
    public HomeAllProjectDetail.ResultBean selectedProject;//当前选中的项目
    public List<HomeAllProjectDetail.ResultBean> projects;//项目数据
    /**
     * Built in the same order as projects, so an index returned by the picker is also a valid
     * index into projects.
     */
    public List<String> projectNames;//项目名称


    //fragment
    public ArrayList<MeterReadListFragment> fragments = new ArrayList<>();
    /**
     * Filled from the meter_read_equipment array; its size is what getCount reports, so fragments
     * needs an entry at each of those positions.
     */
    public List<String> tabTitles;
    public MeterPagerAdapter pagerAdapter;
    public int projectLayoutWidth;
    public HomeAllProjectDetail projectDetail;

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // Both the project list and the starting project come from the one serializable extra
        // stored under serial_key.
        projectDetail = (HomeAllProjectDetail) getIntent().getExtras().getSerializable("serial_key");
        projects = projectDetail.getMyProjectList();
        selectedProject = projectDetail.getMyProject();

        projectNames = new ArrayList<>();
        // A null list leaves projectNames empty; initData and initView then close the screen.
        if (projects != null) {
            for (HomeAllProjectDetail.ResultBean project : projects) {
                projectNames.add(project.getProjectName());
            }
        }

        tabTitles = new ArrayList<>();
        String[] stringArray = getResources().getStringArray(R.array.meter_read_equipment);
        Collections.addAll(tabTitles, stringArray);
        // Runs after selectedProject is read, because each fragment receives that project in its
        // arguments.
        createFragments();
    }


    /**
     * 创建子fragments
     */
    public final void createFragments() {
        // Clearing first means a second call replaces the three fragments instead of appending
        // three more.
        fragments.clear();
        // Insertion order water, electricity, gas becomes pager positions 0, 1 and 2, and
        // string_key tells each page which meter type to list.
        MeterReadListFragment waterFragment = new MeterReadListFragment();
        Bundle args = new Bundle();
        args.putString("string_key", "water_meter");
        args.putSerializable("serial_key", selectedProject);
        waterFragment.setArguments(args);
        fragments.add(waterFragment);
        MeterReadListFragment electricityFragment = new MeterReadListFragment();
        Bundle args2 = new Bundle();
        args2.putSerializable("serial_key", selectedProject);
        args2.putString("string_key", "electricity_meter");
        electricityFragment.setArguments(args2);
        fragments.add(electricityFragment);
        MeterReadListFragment gasFragment = new MeterReadListFragment();
        Bundle args3 = new Bundle();
        args3.putSerializable("serial_key", selectedProject);
        args3.putString("string_key", "gas_meter");
        gasFragment.setArguments(args3);
        fragments.add(gasFragment);
    }


    @Override
    public void initData() {
        super.initData();
        // With no projects there is nothing to pick, so the screen shows a toast and closes, and
        // the return skips wiring any listeners.
        if (projects == null || projects.size() == 0) {
            ToastUtil.makeText(this, "获取项目失败,请重试").show();
            finish();
            return;
        }

        projectTxt.setOnClickListener(this);
        monitorTxt.setOnClickListener(this);
        backImg.setOnClickListener(this);

        //    “智能抄表”栏目样式：选中栏目字体颜色#ffffff，大小20px；未选中栏目字体颜色88ffffff,大小16px；
        listTableLayout.setCurrentTab(0);
        // The starting tab gets its large size by hand here, since no select callback fires for
        // it.
        listTableLayout.getTitleView(0).setTextSize(20);
        listTableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager, and the page listener below moves the tab strip, so
                // either control keeps the two in step and restyles the titles.
                viewPage.setCurrentItem(position);
                updateTabHighlight(position);
            }
        });
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                listTableLayout.setCurrentTab(position);
                updateTabHighlight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // offset is headerHeight + 1.2 × verticalOffset, clamped to [0, headerHeight];
                // verticalOffset is 0 when expanded and negative while collapsing. With
                // headerHeight 186 and verticalOffset -30: offset = 186 - 36 = 150, above 186*3/4
                // = 139, so the center title stays visible.
                int max = headerHeight;
                int offset = (int) (headerHeight + verticalOffset * 1.2f);
                if (offset > max) {
                    offset = max;
                }
                if (offset <= 0) {
                    offset = 0;
                }
                int translationY = offset;
                if (translationY <= headerHeight * 3 / 4) {
                    centerTitleTxt.setVisibility(View.GONE);
                } else {
                    centerTitleTxt.setVisibility(View.VISIBLE);
                }
                projectLayout.setTranslationY(translationY);
                int minHeader = 0;
                // a falls from 1 toward 0 as the bar collapses and reaches 0 at verticalOffset =
                // -2 × headerHeight. With 186 and -30, a = 1 - 15/186 ≈ 0.92. Any alpha below 0.65
                // is forced to 0, so the title vanishes at once; -140 gives a ≈ 0.62 and alpha 0.
                float a = 1 + (verticalOffset / 2f) / (headerHeight - minHeader);
                if (a < 0) {
                    a = 0;
                }
                float v = a;
                if (v < 0.65) {
                    v = 0;
                }
                centerTitleTxt.setAlpha(v);

                int w = DensityUtils.dp2px(92);
                // The left margin grows as a shrinks: ratio = (1 - a) × 1.8, capped at 1, times 92
                // dp, with a floor of 10 dp. With a ≈ 0.92, ratio ≈ 0.145, so 0.145 of 92 dp is
                // about 13 dp, which is kept because it is above the floor.
                float ratio = (1 - a) * 1.8f;
                if (ratio > 1) {
                    ratio = 1;
                }
                int nw = (int) (w * ratio);
                if (nw < DensityUtils.dp2px(10)) {
                    nw = DensityUtils.dp2px(10);
                }
                //控制项目布局的位置
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) projectLayout.getLayoutParams();
                lp.setMargins(nw, 0, DensityUtils.dp2px(10), 0);
                projectLayout.setLayoutParams(lp);
            }
        });

    }

    /**
     * 更新tab的styple
     *
     * @param position
     */
    public final void updateTabHighlight(int position) {
        //切换顶部标签的颜色
        for (int i = 0; i < listTableLayout.getTabCount(); i++) {
            // Every tab is restyled on each call, so the previously selected title is reset
            // without tracking which one it was.
            TextView textView = listTableLayout.getTitleView(i);
            if (position == i) {
                textView.setTextSize(20);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                textView.setTextSize(16);
                textView.setTextColor(Color.parseColor("#88FFFFFF"));
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        if (projects == null || projects.size() == 0) {
            finish();
            return;
        }

        projectTxt.setText(projects.get(0).getProjectName());
        // Assigned here, so the header offset math uses this value once the views are set up.
        headerHeight = DensityUtils.dp2px(62);

        viewPage.setOffscreenPageLimit(tabTitles.size());
        pagerAdapter = new MeterPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(pagerAdapter);
        // A limit of 3 keeps all three pages alive while switching, so each fragment keeps its
        // state and stays reachable through fragments.
        viewPage.setOffscreenPageLimit(3);
        listTableLayout.setViewPager(viewPage);
        listTableLayout.setCurrentTab(0);
        updateTabHighlight(0);

        //延迟一点计算宽度
        projectLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                projectLayoutWidth = projectLayout.getWidth();
                Logger.debug("projectLayout = " + projectLayout.getWidth());
            }
        }, 10);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.projectTxt://选择项目
                // Guards the picker, whose positions are looked up in projects.
                if (projects == null || projects.size() == 0) {
                    ToastUtil.makeText(this, "数据异常,重新登录").show();
                    return;
                }
                ProjectPickerDialog.show(MeterReadActivity.this, projectNames, projectTxt, new OnProjectSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        // position indexes projectNames, which was built in the same order as
                        // projects.
                        selectedProject = projects.get(position);
                        // Each fragment is told about the new project directly; fragments holds
                        // the live instances because of instantiateItem.
                        for (MeterReadListFragment fragment : fragments) {
                            fragment.setProject(selectedProject);
                        }
                    }
                });
                break;
            case R.id.monitorTxt://摄像头
                Intent intent = new Intent(this, MonitorActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 自定义viewpage适配器
     */
    public class MeterPagerAdapter extends FragmentPagerAdapter {

        public MeterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only called when the FragmentManager has no fragment for this position yet; position
            // must be below fragments.size().
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the pager may reuse a restored fragment; keep fragments pointing at
            // the instance actually shown.
            MeterReadListFragment fragment = (MeterReadListFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
