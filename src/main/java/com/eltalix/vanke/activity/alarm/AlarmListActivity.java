/*
 * Lists alarms for a chosen project across three pager pages, each an AlarmListFragment given the
 * same project and search keyword but a different page index. The intent supplies the keyword, a
 * project index and a HomeAllProjectDetail whose getMySelectProject result fills the project
 * picker, with the first project as the start. A horizontal strip of alarm type toggles filters
 * the current page. Each page's toggle states are kept in checkedStates and put back when the page
 * is shown. Scrolling the app bar slides, fades and resizes the search header.
 */
package com.eltalix.vanke.activity.alarm;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.function.alarm.AlarmListFragment;
import com.eltalix.vanke.model.alarm.AlarmTypeDetailModel;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.widget.FeedRootRecyclerView;
import com.eltalix.vanke.widget.HackyViewPager;

import app.adapter.AlarmTypeAdapter;
import app.map.geo.ProjectPickerDialog;

import com.google.gson.Gson;
import app.common.base.listener.ListEventListener;
import app.listener.OnProjectSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import base.mvp.core.annotation.ContentLayout;
import common.util.Logger;
import common.util.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * 报警列表
 */

@ContentLayout(R.layout.activity_alarm_list)
public class AlarmListActivity extends BaseActivity implements View.OnClickListener, ListEventListener {
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.projectTxt)
    public TextView projectTxt;
    @BindView(R.id.listTableLayout)
    public SlidingTabLayout listTableLayout;
    @BindView(R.id.viewPage)
    public HackyViewPager viewPage;
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;

    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.search_tv_title)
    public TextView search_tv_title;
    @BindView(R.id.search_ll_search)
    public LinearLayout search_ll_search;

    /**
     * Header height in pixels, set to dp2px(62) in initView; the app bar listener uses it as the
     * range for sliding and fading.
     */
    public int headerHeight;
    /**
     * One fragment per page in index order 0, 1, 2; the pager adapter, the filter clicks and the
     * project picker all index into it.
     */
    public ArrayList<AlarmListFragment> fragments = new ArrayList<>();
    public AlarmTypeAdapter arithmeticAdapter;
    /**
     * The toggles shown in the strip are shared by all pages; only their checked flags change when
     * the page changes.
     */
    public List<AlarmTypeDetailModel> arithmeticList;
    public List<String> titles;
    /**
     * Overwritten from the intent in initBeforeLayout; Bundle.getInt returns 0 when the key is
     * absent, so -1 does not survive that step.
     */
    public int projectIndex=-1;
    public List<String> tabTitles;
    public String keyword = "";
    public HomeAllProjectDetail.ResultBean selectedProject;
    public HomeAllProjectDetail projectDetail;
    public List<HomeAllProjectDetail.ResultBean> projects;
    // TreeMap<页面索引, List<Tab是否选中状态>>
    public TreeMap<Integer, List<Boolean>> checkedStates;


    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // getExtras() must be non-null, because the keyword, project index and project detail all
        // come from it.
        keyword = getIntent().getExtras().getString("string_key");
        titles = new ArrayList<>();
        projectIndex=getIntent().getExtras().getInt("int_key");
        projectDetail = (HomeAllProjectDetail) getIntent().getExtras().getSerializable("serial_key");
        // The list must hold at least one project for get(0) below. Its names go into titles in
        // the same order, so a position picked in the dialog indexes straight back into projects.
        projects = projectDetail.getMySelectProject(projectIndex);
        Logger.debug("titleList = " + new Gson().toJson(projects));
        selectedProject = projects.get(0);
        for (HomeAllProjectDetail.ResultBean projectBean : projects) {
            titles.add(projectBean.getProjectName());
        }
        // Runs before the views are bound because initView and initData both use the fragments and
        // the type adapter built here.
        initData2();
    }

    @Override
    public boolean useLoadingView() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        projectTxt.setOnClickListener(AlarmListActivity.this);
        ivBack.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The search bar slides 1.2 times as fast as the app bar and is clamped to
                // 0..headerHeight. With headerHeight 124 and verticalOffset -50, translationY is
                // 124 - 60 = 64. That is at or below 93, three quarters of 124, so the title is
                // hidden.
                int translationY = (int) (headerHeight + verticalOffset * 1.2f);
                if (translationY > headerHeight) {
                    translationY = headerHeight;
                }
                if (translationY <= 0) {
                    translationY = 0;
                }
                if (translationY <= headerHeight * 3 / 4) {
                    search_tv_title.setVisibility(View.GONE);
                } else {
                    search_tv_title.setVisibility(View.VISIBLE);
                }

                search_ll_search.setTranslationY(translationY);
                // Alpha drops from 1 at offset 0 to 0.5 at offset -headerHeight; with -50 and 124
                // it is 1 - 50/2/124 ≈ 0.80, and any value under 0.65 makes the title fully
                // transparent.
                float alpha = 1 + verticalOffset / 2f / (headerHeight - 0);
                alpha = alpha < 0 ? 0 : alpha;
                //透明度
                search_tv_title.setAlpha(alpha < 0.65 ? 0 : alpha);
                // The left margin grows as alpha drops: v = (1 - 0.80) × 1.8 ≈ 0.36, capped at 1,
                // times dp2px(92). If that is 184 px the margin is about 66 px, and it never goes
                // below dp2px(10).
                float v = (1 - alpha) * (float) 1.8;
                int maxMargin = DensityUtils.dp2px(92);
                int temp = (int) ((v > 1 ? 1 : v) * maxMargin);
                temp = temp < DensityUtils.dp2px(10) ? DensityUtils.dp2px(10) : temp;
                Logger.debug("translationY " + translationY
                        + "," + verticalOffset
                        + "," + alpha + "," + (headerHeight - 0) + "," + (verticalOffset / 2)
                        + "," + (v > 1 ? 1 : v)
                        + "," + temp
                );
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) search_ll_search.getLayoutParams();
                linearParams.setMargins(temp, 0, DensityUtils.dp2px(10), 0);
                search_ll_search.setLayoutParams(linearParams);
            }
        });

        // Tab 0 starts selected and enlarged, matching the pager's first page.
        listTableLayout.setCurrentTab(0);
        listTableLayout.getTitleView(0).setTextSize(20);
        // A tab tap moves the pager; the pager's page-change callback then restores that page's
        // toggle states.
        listTableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPage.setCurrentItem(position);
                updateTabStyle(position);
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
                // Swipes feed back into the strip, and this callback also fires after a tab tap
                // changes the page, so toggles are restored on both paths.
                listTableLayout.setCurrentTab(i);
                updateTabStyle(i);
                restoreCheckedStates(i, arithmeticAdapter);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        arithmeticAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int currentItem = viewPage.getCurrentItem();
                //refresh按钮
                if (fragments.get(currentItem).isRequesting()) {
                    return;
                }
                AlarmTypeDetailModel bean = arithmeticList.get(position);
                bean.setChecked(!bean.isChecked());
                arithmeticAdapter.notifyDataSetChanged();
                //FIXME 这里判断是否选中，也可以用checkedStates 封装的状态，一并修改！
                String str = "";
                // Joins the values of all checked types with commas; checked values a and c give
                // a,c once the trailing comma is cut. With nothing checked, the empty string goes
                // to filterByCatalog.
                for (AlarmTypeDetailModel detailModel : arithmeticList) {
                    if (detailModel.isChecked()) {
                        str = str + detailModel.getValue() + ",";
                    }
                }
                if (!TextUtils.isEmpty(str)) {
                    str = str.substring(0, str.length() - 1);
                }
                // The clicked position also serves as the index into this page's state list, so
                // that list needs one entry per toggle item.
                updateCheckedState(viewPage.getCurrentItem(),position,bean.isChecked(),checkedStates);
                Logger.debug("selectArithmetic = " + str);
                fragments.get(currentItem).filterByCatalog(str);
            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        projectTxt.setText(projects.get(0).getProjectName());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        feetRecyclerView.setLayoutManager(linearLayoutManager);
        feetRecyclerView.setAdapter(arithmeticAdapter);
        headerHeight = DensityUtils.dp2px(62);
        viewPage.setOffscreenPageLimit(tabTitles.size());
        AlarmListTabAdapter definedFunctionAdapter = new AlarmListTabAdapter(getSupportFragmentManager());
        viewPage.setAdapter(definedFunctionAdapter);
        // The limit set last, 3, keeps all three pages alive, so each fragment keeps its list and
        // filter when swiped away.
        viewPage.setOffscreenPageLimit(3);
        listTableLayout.setViewPager(viewPage);
        updateTabStyle(0);
    }


    public final void initData2() {
        // Each page starts with three true flags, one per toggle; restoreCheckedStates applies
        // only as many flags as a list holds.
        checkedStates = new TreeMap();
        List<Boolean> checkArray;
        checkArray = new ArrayList<>();
        checkArray.add(true);
        checkArray.add(true);
        checkArray.add(true);
        checkedStates.put(0, checkArray);
        // 基层
        checkArray = new ArrayList<>();
        checkArray.add(true);
        checkArray.add(true);
        checkArray.add(true);
        checkedStates.put(1, checkArray);
        // 机电
        checkArray = new ArrayList<>();
        checkArray.add(true);
        checkArray.add(true);
        checkArray.add(true);
        checkedStates.put(2, checkArray);

        tabTitles = new ArrayList<>();
        arithmeticList = new ArrayList<>();
        //判断具体显示那几个tab栏目
        String[] start = getResources().getStringArray(R.array.alarm_array);
        Collections.addAll(tabTitles, start);
        AlarmListFragment fragment = new AlarmListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("int_key", 0);
        bundle.putSerializable("serial_key", selectedProject);
        // The keyword is stored as a Serializable under string_key, the same key the intent used
        // for it.
        bundle.putSerializable("string_key", keyword);
        fragment.setArguments(bundle);
        fragment.setListEventListener(this);
        fragments.add(fragment);

        AlarmListFragment basicFragment = new AlarmListFragment();
        basicFragment.setListEventListener(this);
        Bundle basicBundle = new Bundle();
        basicBundle.putSerializable("serial_key", selectedProject);
        basicBundle.putInt("int_key", 1);
        basicBundle.putSerializable("string_key", keyword);
        basicFragment.setArguments(basicBundle);
        fragments.add(basicFragment);

        AlarmListFragment mechanicalFragment = new AlarmListFragment();
        mechanicalFragment.setListEventListener(this);
        Bundle mechanicalBundle = new Bundle();
        mechanicalBundle.putSerializable("serial_key", selectedProject);
        mechanicalBundle.putSerializable("string_key", keyword);
        mechanicalBundle.putInt("int_key", 2);
        mechanicalFragment.setArguments(mechanicalBundle);
        mechanicalFragment.setListEventListener(this);
        fragments.add(mechanicalFragment);
        // The adapter wraps arithmeticList itself, so checked changes on its items show in the
        // strip after notifyDataSetChanged.
        arithmeticList.addAll(AlarmTypeDetailModel.getArithmeticList());
        arithmeticAdapter = new AlarmTypeAdapter(R.layout.item_alarm_type_list_layout, arithmeticList);
    }

    /**
     * 恢复tab 选中状态标志位
     *
     * @param position
     * @param adapter
     */
    public final void restoreCheckedStates(int position, AlarmTypeAdapter adapter) {
        // Copies page position's stored flags onto the first items of the adapter's data. The
        // adapter must hold at least as many items as the list, and a page with no entry leaves
        // checkedStateArray null.
        List<Boolean> checkedStateArray = checkedStates.get(position);
        for (int j = 0; j < checkedStateArray.size(); j++) {
            AlarmTypeDetailModel item = adapter.getData().get(j);
            item.setChecked(checkedStateArray.get(j).booleanValue());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 重置tab选中状态
     *
     * @param position      页面索引
     * @param name          类型
     * @param status        是否选中
     * @param checkedStates 定义的双层集合，类型为：
     *                      TreeMap<page,TabStateArray>
     */
    public final void updateCheckedState(int position, int name, boolean status, TreeMap<Integer, List<Boolean>> checkedStates) {
        List<Boolean> checkedStateArray = checkedStates.get(position);
        // Replaces the flag at index name; the put then stores the same list object back under the
        // same key.
        checkedStateArray.set(name, status);
        checkedStates.put(position, checkedStateArray);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.projectTxt:
                ProjectPickerDialog.show(AlarmListActivity.this, titles, projectTxt, new OnProjectSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        // Every page, not just the visible one, reloads with the picked project,
                        // so all three stay on the same project.
                        for (AlarmListFragment fragment : fragments) {
                            fragment.reloadProject(projects.get(position));
                        }
                    }
                });
                break;
            case R.id.ivBack:
                this.finish();
                break;
        }
    }

    /**
     * Tab栏样式处理
     *
     * @param position
     */
    public final void updateTabStyle(int position) {
        // The selected tab gets 20 sp opaque white, the others 13 sp white with alpha 0x88; called
        // at start, on tab taps and on page changes.
        for (int i = 0; i < listTableLayout.getTabCount(); i++) {
            TextView tabView = listTableLayout.getTitleView(i);
            if (position == i) {
                tabView.setTextSize(20);
                tabView.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                tabView.setTextSize(13);
                tabView.setTextColor(Color.parseColor("#88FFFFFF"));
            }
        }
    }

    /**
     * Serves the prebuilt fragments by position, while count and titles come from tabTitles, so
     * the two lists must line up index for index.
     */
    public class AlarmListTabAdapter extends FragmentPagerAdapter {

        public AlarmListTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);

        }
    }
}
