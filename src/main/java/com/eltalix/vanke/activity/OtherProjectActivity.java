/*
 * Shows a scrolling list of other projects handed in through the launching intent, and animates a
 * collapsing header. The list is read before layout and wrapped in the adapter. initView then
 * sizes the list, shows the project count and toggles the empty-state text from the adapter's
 * data. initData turns off pull-to-refresh and load-more, wires the back button, and installs an
 * app bar offset listener. That listener shrinks the title, slides the project layout up and moves
 * it from a 10dp left margin toward the horizontal centre, using statusBarHeight, which initView
 * fills in.
 */
package com.eltalix.vanke.activity;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.adapter.ProjectLogoAdapter;
import app.decoration.DividerItemDecoration;
import base.mvp.core.annotation.ContentLayout;
import common.util.DensityUtils;
import common.util.Logger;

import java.util.List;

/**
 * 其他项目
 */
@ContentLayout(R.layout.activity_other_project_layout)
public class OtherProjectActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;
    @BindView(R.id.backImg)
    public ImageView backImg;
    @BindView(R.id.projectLayout)
    public ConstraintLayout projectLayout;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.otherNameTxt)
    public TextView otherNameTxt;
    @BindView(R.id.noDataTxt)
    public TextView noDataTxt;
    @BindView(R.id.otherProjectNumTxt)
    public TextView otherProjectNumTxt;
    public ProjectLogoAdapter adapter;
    public int statusBarHeight;
    //项目条目的宽度
    public int projectLayoutWidth;
    public List<HomeAllProjectDetail.ResultBean> resultList;
    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // The launching intent must carry the project list as a Serializable under "serial_key";
        // the adapter is built from this same list, so the count and empty check in initView
        // reflect it.
        resultList = (List<HomeAllProjectDetail.ResultBean>) getIntent().getExtras().getSerializable("serial_key");
        adapter = new ProjectLogoAdapter(R.layout.item_other_project_title_layout, resultList);
    }

    @Override
    public void initData() {
        super.initData();
        // Both gestures are disabled, so the refresh layout acts only as a container for the list.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);


        backImg.setOnClickListener(this);
        // Shrinks the title and moves the project layout as the app bar collapses
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
                // collapses. With a status bar of 60 px and an offset of -20, this gives 60 - 24 =
                // 36. The clamp keeps the shift between 0 and the status bar height.
                int mWillDy = (int) (statusBarHeight + verticalOffset * 1.2);
                if (mWillDy > statusBarHeight) {
                    mWillDy = statusBarHeight;
                }
                if (mWillDy < 0) {
                    mWillDy = 0;
                }


                // The title runs from 28sp at full expansion down to 18sp. For example, an offset
                // of -50 gives 23sp, and any offset of -100 or beyond stays at 18sp.
                int textSize = (int) (28 + 0.10 * verticalOffset );
                if (textSize <= 18) {
                    textSize = 18;
                }


                otherNameTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                Logger.log("onOffsetChanged " + mWillDy + "," + statusBarHeight);
                projectLayout.setTranslationY(mWillDy);

                float bgAlpha = verticalOffset / 2f;

                // Collapse progress is normalised against the status bar height: 1 when expanded,
                // falling to 0 and clamped there. With a status bar of 60 and an offset of -60,
                // this gives -30/60 + 1 = 0.5.
                float abs = bgAlpha / (statusBarHeight - 0) + 1;

                if (abs < 0) {
                    abs = 0;
                }

                // This is the left margin that would centre the project layout, leaving 12dp of
                // room.
                int translationX = (DensityUtils.getScreenWidth() - projectLayout.getWidth() - DensityUtils.dp2px(12)) / 2;

                Logger.log("translationY " + (statusBarHeight - 0) + "," + (verticalOffset / 2) + ", " + translationX);

                // The factor rises from 0 at full expansion to a cap of 1. With progress at 0.5 it
                // is 0.9, so the layout sits at 90% of the centring margin.
                float v = (1 - abs) * 1.8f;
                if (v > 1) {
                    v = 1;
                }
                int willDx = (int) (translationX * v);


                // At or near full expansion the computed margin is 0, so a 10dp floor keeps the
                // layout off the screen edge.
                if(willDx < DensityUtils.dp2px(10)){
                    willDx = DensityUtils.dp2px(10);
                }

                // The cast requires projectLayout's parent in the layout file to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams mRlp = (RelativeLayout.LayoutParams) projectLayout.getLayoutParams();
                mRlp.setMargins(willDx,0,0,0);

                projectLayout.setLayoutParams(mRlp);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // The offset listener divides by this value and clamps with it, so it has to be set here
        // before any collapse happens.
        statusBarHeight = DensityUtils.getStatusBarHeight(this);

        feetRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        feetRecyclerView.addItemDecoration(new DividerItemDecoration(this, 0, (int) getResources().getDimension(R.dimen.dimen_10),getResources().getColor(R.color.gray_ff363a43)));
        feetRecyclerView.setAdapter(adapter);
        // The width is read after a short delay because a view reports 0 until its first layout
        // pass.
        projectLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                projectLayoutWidth = projectLayout.getWidth();
                Logger.log("projectLayout = " + projectLayout.getWidth());
            }
        }, 10);

        // The count is passed as a string into the format resource.
        otherProjectNumTxt.setText(getResources().getString(R.string.other_project_num, "" + adapter.getData().size()));


        // The empty-state text is shown only when the intent supplied no projects.
        if(adapter.getData().size() == 0){
            noDataTxt.setVisibility(View.VISIBLE);
        }else {
            noDataTxt.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backImg) {
            finish();
        }
    }

}
