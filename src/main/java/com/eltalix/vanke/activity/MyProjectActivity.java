/*
 * Shows the user's own projects as a swipeable pager of MyProjectFragment pages, with a summary
 * panel and a list below it. The project detail arrives as a Serializable extra in
 * initBeforeLayout. It must be present before configTitle's click handler and setupFragments read
 * it. Each fragment reports through onProjectLoaded, which accepts data only for the page
 * currently selected and then refreshes the three count labels and the shared list adapter. A
 * title button opens OtherProjectActivity with the remaining projects.
 */
package com.eltalix.vanke.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.home.MyProjectFragment;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.model.home.ProjectDetailModel;
import com.eltalix.vanke.widget.CustPagerTransformer;
import com.eltalix.vanke.widget.FullyLinearLayoutManager;

import base.mvp.core.annotation.ContentLayout;
import common.util.DensityUtils;
import common.util.Logger;

import app.adapter.MyProjectAdapter;
import app.common.base.listener.ProjectListener;
import app.adapter.item.EmptyItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.rx.view.TitleManager;

import androidx.fragment.app.FragmentStatePagerAdapter;

@ContentLayout(R.layout.activity_my_project_layout)
public class MyProjectActivity extends BaseActivity implements ProjectListener {


    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    @BindView(R.id.toolLayout)
    public LinearLayout toolLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Adapter for the list under the pager; onProjectLoaded replaces its data wholesale.
     */
    public MyProjectAdapter adapter;

    public List<MultiItemEntity> pageItems;

    public HomeAllProjectDetail projectDetail;

    @BindView(R.id.allEquipmentNumTxt)
    public TextView allEquipmentNumTxt;

    @BindView(R.id.allMemberNumTxt)
    public TextView allMemberNumTxt;

    @BindView(R.id.allLesseeNumTxt)
    public TextView allLesseeNumTxt;

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        Bundle bundle = getIntent().getExtras();
        projectDetail = (HomeAllProjectDetail) bundle.getSerializable(
                "serial_key");


        // Starts with a single EmptyItem, so the list has a placeholder row until the first
        // onProjectLoaded replaces it.
        pageItems = new ArrayList<>();
        pageItems.add(new EmptyItem());

        adapter = new MyProjectAdapter(pageItems);


    }

    @Override
    public TitleManager.Builder configTitle(TitleManager.Builder titleManager) {

        TextView textView = new TextView(this);
        textView.setText("其他项目");
        // Alpha 0x73 is 115 of 255, so the label is white at roughly 45% opacity.
        textView.setTextColor(Color.argb(0x73, 0xFF, 0xFF, 0xFF));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyProjectActivity.this, OtherProjectActivity.class);
                //数据传递
                List<HomeAllProjectDetail.ResultBean> beans = projectDetail.getOtherProjectList();
                Bundle bundle = new Bundle();
                // The list is cast to Serializable to fit Bundle.putSerializable, and it is stored
                // under the same "serial_key" used for this activity's own extra.
                bundle.putSerializable("serial_key", (Serializable) beans);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        titleManager.addView(new TitleManager.TitleView(R.id.statusbarutil_fake_status_bar_view, textView));
        titleManager.setTitle(getResources().getString(R.string.my_project));
        titleManager.setVisible(true);

        return titleManager;
    }

    @Override
    public void initView() {
        super.initView();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolLayout.getLayoutParams();
        // setStatusBarColor makes the status bar translucent, so the toolbar is pushed down by the
        // status bar height to avoid drawing under it.
        layoutParams.topMargin = DensityUtils.getStatusBarHeight(this);
        toolLayout.setLayoutParams(layoutParams);


        // Nested scrolling is turned off so the list scrolls together with the enclosing
        // NestedScrollView instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager;
        layoutManager = new FullyLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        setupFragments();

    }

    @Override
    public void setStatusBarColor() {
        Logger.log("setStatusBar");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    public final void setupFragments() {
        // This list is filled below before the pager adapter is attached, so getCount already
        // reports every page when the ViewPager first asks.
        final List<Fragment> fragments = new ArrayList<>();
        viewPager.setPageTransformer(false, new CustPagerTransformer(this));


        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // The pages' state is not saved
            @Override
            public Parcelable saveState() {
                return null;
            }
        };

        final List<HomeAllProjectDetail.ResultBean> beans = projectDetail.getMyProjectList();
        for (int i = 0; i < beans.size(); i++) {
            HomeAllProjectDetail.ResultBean bean = beans.get(i);
            Bundle bundle = new Bundle();
            bundle.putSerializable("serial_key", bean);
            // onProjectLoaded compares its page argument with the current item, so a fragment's
            // results count only when that argument equals its slot here.
            bundle.putInt("int_key", i);
            MyProjectFragment fragment = new MyProjectFragment();
            // The activity is each fragment's ProjectListener, which lets the pages report to
            // onProjectLoaded.
            fragment.setListener(this);
            fragment.setArguments(bundle);
            fragments.add(fragment);

        }

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Keeps every page alive instead of the default one on each side; with 3 projects the
        // limit is 3. ViewPager raises a value below 1 to 1.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Asks the newly selected page to refresh; the check in onProjectLoaded drops
                // results from other pages.
                MyProjectFragment fragment = (MyProjectFragment) fragments.get(position);
                fragment.refreshView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onProjectLoaded(List<MultiItemEntity> childs, int page, ProjectDetailModel model) {
        // Ignores results from pages that are not on screen: with the user on page 1, a load
        // reported for page 2 returns here and changes nothing.
        if (page != viewPager.getCurrentItem()) {
            return;
        }
        // Concatenating with "" turns each count into a String; a bare int passed to setText would
        // be read as a resource id.
        allEquipmentNumTxt.setText("" + model.getDeviceCount());
        allMemberNumTxt.setText("" + model.getStaffCount());
        allLesseeNumTxt.setText("" + model.getStoreCount());

        // Clears and refills the adapter's own list, dropping the EmptyItem placeholder or the
        // previous page's rows, then redraws.
        adapter.getData().clear();
        adapter.getData().addAll(childs);
        adapter.notifyDataSetChanged();

    }
}
