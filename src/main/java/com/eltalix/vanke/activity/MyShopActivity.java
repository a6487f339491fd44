/*
 * Shows the user's own projects as a swipeable pager of MyShopFragment pages with a
 * BannerIndicator, and puts the project count in the title. Unlike MyProjectActivity, it takes the
 * project list from the App singleton rather than from intent extras, so that detail must already
 * be set when this screen opens. initView fills the fragment list, then attaches the pager adapter
 * and the indicator, in that order.
 */
package com.eltalix.vanke.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.fragment.BaseFragment;
import com.eltalix.vanke.fragment.home.MyShopFragment;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.widget.BannerIndicator;
import com.eltalix.vanke.widget.CustPagerTransformer;

import base.mvp.core.annotation.ContentLayout;
import common.util.DensityUtils;
import common.util.Logger;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.rx.view.TitleManager;

import androidx.fragment.app.FragmentStatePagerAdapter;

@ContentLayout(R.layout.activity_my_shop_layout)
public class MyShopActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.toolLayout)
    public LinearLayout toolLayout;


    @BindView(R.id.indicator)
    public BannerIndicator indicator;


    /**
     * Pages for the pager; initView fills this list, and pagerAdapter reads it through getItem and
     * getCount.
     */
    public List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Built when the activity object is constructed; it reads fragments only on demand, so it
     * still sees pages added later in initView.
     */
    public FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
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


    @Override
    public TitleManager.Builder configTitle(TitleManager.Builder titleManager) {
        TextView textView = new TextView(this);
        List<HomeAllProjectDetail.ResultBean> beans = App.getInstance().getHomeAllProjectDetail().getMyProjectList();
        // For three projects the label reads "共3个".
        textView.setText("共" + beans.size() + "个");
        textView.setTextColor(Color.argb(0x73, 0xFF, 0xFF, 0xFF));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        titleManager.addView(new TitleManager.TitleView(R.id.statusbarutil_fake_status_bar_view, textView));

        titleManager.setTitle(getResources().getString(R.string.my_shop));
        titleManager.setVisible(true);

        return titleManager;
    }


    @Override
    public void initView() {
        super.initView();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolLayout.getLayoutParams();
        // Pushes the toolbar below the status bar, which setStatusBarColor makes translucent.
        layoutParams.topMargin = DensityUtils.getStatusBarHeight(this);
        toolLayout.setLayoutParams(layoutParams);
        viewPager.setPageTransformer(false, new CustPagerTransformer(this));

        final List<HomeAllProjectDetail.ResultBean> beans = App.getInstance().getHomeAllProjectDetail().getMyProjectList();
        for (int i = 0; i < beans.size(); i++) {
            HomeAllProjectDetail.ResultBean bean = beans.get(i);
            Bundle bundle = new Bundle();
            // Only the project bean is passed; unlike MyProjectActivity, no page index or listener
            // is set.
            bundle.putSerializable("serial_key", bean);
            BaseFragment fragment = new MyShopFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);

        }


        // Attached after the loop, so the pager sees every fragment on its first getCount call.
        viewPager.setAdapter(pagerAdapter);


        // Hooked up after setAdapter, so the indicator is bound to a pager that already has its
        // pages.
        indicator.setUpWidthViewPager(viewPager);
    }

    @Override
    public void setStatusBarColor() {
        Logger.log("setStatusBar");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }
}
