/*
 * Shows the close-shop application screen as three swipeable pages under a sliding tab strip, and
 * starts the QR scanner from a scan button once permissions are granted. initBeforeLayout reads
 * the project passed in the intent, loads the tab titles from a string array and builds one list
 * fragment per tab, each told its tab index and project id. initView hands those lists to the
 * pager adapter and ties the tab strip to the pager. initData then wires clicks and two listeners
 * that keep the tab strip and the pager on the same index, restyling the titles each time. The
 * permission callback interfaces let the scan button route through PermissionRequester before
 * opening the scanner.
 */
package com.eltalix.vanke.activity.closeshop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.scan.QRCodeActivity;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.fragment.function.closeshop.CloseShopListFragment;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.widget.HackyViewPager;

import app.map.listener.PermissionCallback;
import app.map.listener.PermissionHelper;
import app.map.listener.PermissionRequester;

import base.mvp.core.annotation.ContentLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@ContentLayout(R.layout.activity_close_shop_apply_list_layout)
public class CloseShopApplyActivity extends BaseActivity implements View.OnClickListener, PermissionCallback {
    @BindView(R.id.backImg)
    public ImageView backImg;
    @BindView(R.id.centerTitleTxt)
    public TextView centerTitleTxt;
    /**
     * One fragment per tab, indexed by tab position; the pager adapter hands these out directly in
     * getItem.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Project passed in by the caller under "serial_key"; its id is what every list fragment
     * receives.
     */
    public HomeAllProjectDetail.ResultBean projectDetail;
    @BindView(R.id.listTableLayout)
    public SlidingTabLayout listTableLayout;
    @BindView(R.id.scanLayout)
    public ConstraintLayout scanLayout;
    /**
     * Titles for the tab strip; its size is also the page count the adapter reports.
     */
    public List<String> tabTitles;
    @BindView(R.id.viewPage)
    public HackyViewPager viewPage;

    /**
     * Called with the outcome of the permission request made from the scan button. Only a granted
     * result opens the scanner, passing the current project's catalog code as text. The "" +
     * prefix turns any value, including null, into a string, so a missing code arrives as the text
     * "null".
     */
    @Override
    public void onPermissionResult(Boolean bool) {
        if (bool.booleanValue()) {
            Intent intent = new Intent(this, QRCodeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("string_key", "" + App.getInstance().getHomeAllProjectDetail().getMyProject().getSubjectCatalogCode());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Both permission lookups defer to PermissionHelper, which decides which permissions the
     * scanner needs and which of them are still denied.
     */
    @Override
    public String[] getDeniedPermissions() {
        return PermissionHelper.getDeniedPermissions(this);
    }

    @Override
    public String[] getPermissions() {
        return PermissionHelper.getPermissions(this);
    }

    /**
     * initView's adapter reads tabTitles and fragments, so both lists have to be filled here
     * before it runs.
     */
    @Override // com.eltalix.vanke.BaseActivity
    public void initBeforeLayout() {
        super.initBeforeLayout();
        this.tabTitles = new ArrayList();
        // The launching intent has to carry extras holding a project under "serial_key"; without
        // extras getExtras() returns null and this line throws.
        this.projectDetail = (HomeAllProjectDetail.ResultBean) getIntent().getExtras().getSerializable("serial_key");
        App.getInstance().getHomeAllProjectDetail().getMyProject();
        // The pager count comes from this array while getItem indexes the three fragments built
        // below, so the array must hold exactly three titles to keep the two in step.
        String[] stringArray = getResources().getStringArray(R.array.close_shop_array);
        Collections.addAll(this.tabTitles, stringArray);
        // Each fragment gets its tab index under "int_key" (0, 1 and 2 in turn) and the project id
        // as text under "string_key", so the same fragment class can show a different list per
        // tab.
        CloseShopListFragment closeShopListFragment = new CloseShopListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("int_key", 0);
        bundle.putString("string_key", "" + this.projectDetail.getId());
        closeShopListFragment.setArguments(bundle);
        this.fragments.add(closeShopListFragment);
        CloseShopListFragment closeShopListFragment2 = new CloseShopListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("int_key", 1);
        bundle2.putString("string_key", "" + this.projectDetail.getId());
        closeShopListFragment2.setArguments(bundle2);
        this.fragments.add(closeShopListFragment2);
        CloseShopListFragment closeShopListFragment3 = new CloseShopListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("int_key", 2);
        bundle3.putString("string_key", "" + this.projectDetail.getId());
        closeShopListFragment3.setArguments(bundle3);
        this.fragments.add(closeShopListFragment3);
    }

    @Override // com.eltalix.vanke.BaseActivity
    public void initData() {
        super.initData();
        // Both views share this activity as listener; onClick tells them apart by view id.
        this.scanLayout.setOnClickListener(this);
        this.backImg.setOnClickListener(this);
        // Starts on tab 0 and enlarges its title to 20, the same size applyTabStyles gives a
        // selected tab.
        this.listTableLayout.setCurrentTab(0);
        this.listTableLayout.getTitleView(0).setTextSize(20.0f);
        // A tap on a tab moves the pager to that page and restyles the titles; reselecting the
        // current tab does nothing.
        this.listTableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override // com.flyco.tablayout.listener.OnTabSelectListener
            public void onTabReselect(int i2) {
            }

            @Override // com.flyco.tablayout.listener.OnTabSelectListener
            public void onTabSelect(int i2) {
                CloseShopApplyActivity.this.viewPage.setCurrentItem(i2);
                CloseShopApplyActivity.this.applyTabStyles(i2);
            }
        });
        // A swipe moves the tab strip to the new page and restyles the titles, so tapping and
        // swiping both leave the same tab highlighted.
        this.viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrollStateChanged(int i2) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrolled(int i2, float f2, int i3) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageSelected(int i2) {
                CloseShopApplyActivity.this.listTableLayout.setCurrentTab(i2);
                CloseShopApplyActivity.this.applyTabStyles(i2);
            }
        });
    }

    @Override // com.eltalix.vanke.BaseActivity
    public void initView() {
        super.initView();
        this.centerTitleTxt.setText(getResources().getString(R.string.close_shop_apply));
        // The offscreen limit equals the tab count, so the pager keeps every page's fragment alive
        // instead of rebuilding lists on each swipe.
        this.viewPage.setAdapter(new CloseShopPagerAdapter(getSupportFragmentManager()));
        this.viewPage.setOffscreenPageLimit(this.tabTitles.size());
        // SlidingTabLayout reads its titles from the pager's adapter, so the adapter is set before
        // the pager is attached.
        this.listTableLayout.setViewPager(this.viewPage);
    }

    /**
     * Marks the tab at index i2 as selected by size and colour and dims the rest. For example,
     * with three tabs and i2 = 1, tab 1 becomes 20 and opaque white while tabs 0 and 2 become 13
     * and white with alpha 0x88, about half opaque.
     */
    public final void applyTabStyles(int i2) {
        for (int i3 = 0; i3 < this.listTableLayout.getTabCount(); i3++) {
            TextView h2 = this.listTableLayout.getTitleView(i3);
            if (i2 == i3) {
                h2.setTextSize(20.0f);
                h2.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                h2.setTextSize(13.0f);
                h2.setTextColor(Color.parseColor("#88FFFFFF"));
            }
        }
    }

    /**
     * The back image closes the screen; the scan layout starts a permission request whose answer
     * returns through onPermissionResult; any other view id is ignored.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.backImg) {
            if (id != R.id.scanLayout) {
                return;
            }
            PermissionRequester permissionRequester = new PermissionRequester(this);
            permissionRequester.setCallback(this);
            permissionRequester.requestPermissions(getPermissions());
            return;
        }
        finish();
    }

    /**
     * Serves the prebuilt fragments to the pager, using tabTitles for both the page count and each
     * page's title.
     */
    public class CloseShopPagerAdapter extends FragmentPagerAdapter {
        public CloseShopPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override // androidx.fragment.app.FragmentPagerAdapter
        public Fragment getItem(int i2) {
            return CloseShopApplyActivity.this.fragments.get(i2);
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public int getCount() {
            return CloseShopApplyActivity.this.tabTitles.size();
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public CharSequence getPageTitle(int i2) {
            return CloseShopApplyActivity.this.tabTitles.get(i2);
        }
    }
}
