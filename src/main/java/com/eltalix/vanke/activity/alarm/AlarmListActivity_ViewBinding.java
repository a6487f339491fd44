/*
 * Connects the alarm list screen's view fields to the views in its inflated layout, and clears
 * them again when the screen releases its bindings. The constructor fills every field in one pass.
 * unbind empties them and can run only once per binding object.
 */
package com.eltalix.vanke.activity.alarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;
import com.eltalix.vanke.widget.HackyViewPager;

/**
 * Holds the activity whose fields were filled, so that unbind can clear exactly those fields; it
 * is nulled on the first unbind.
 */
public class AlarmListActivity_ViewBinding implements Unbinder {
    public AlarmListActivity target;

    /**
     * Each lookup searches under the given root view by resource id and casts the result to the
     * field's type. The quoted field text appears in the error ButterKnife raises when that id is
     * absent from the layout, so a layout missing any of these eight ids fails here and the
     * activity is never bound.
     */
    public AlarmListActivity_ViewBinding(AlarmListActivity alarmListActivity, View view) {
        this.target = alarmListActivity;
        alarmListActivity.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        alarmListActivity.search_ll_search = Utils.findRequiredViewAsType(view, R.id.search_ll_search, "field 'search_ll_search'", LinearLayout.class);
        alarmListActivity.listTableLayout = Utils.findRequiredViewAsType(view, R.id.listTableLayout, "field 'listTableLayout'", SlidingTabLayout.class);
        alarmListActivity.viewPage = Utils.findRequiredViewAsType(view, R.id.viewPage, "field 'viewPage'", HackyViewPager.class);
        alarmListActivity.feetRecyclerView = Utils.findRequiredViewAsType(view, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
        alarmListActivity.search_tv_title = Utils.findRequiredViewAsType(view, R.id.search_tv_title, "field 'search_tv_title'", TextView.class);
        alarmListActivity.ivBack = Utils.findRequiredViewAsType(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        alarmListActivity.projectTxt = Utils.findRequiredViewAsType(view, R.id.projectTxt, "field 'projectTxt'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The target reference doubles as the "still bound" flag: a non-null target means the
        // fields are live and can be cleared.
        AlarmListActivity alarmListActivity = this.target;
        if (alarmListActivity != null) {
            this.target = null;
            alarmListActivity.appBarLayout = null;
            alarmListActivity.search_ll_search = null;
            alarmListActivity.listTableLayout = null;
            alarmListActivity.viewPage = null;
            alarmListActivity.feetRecyclerView = null;
            alarmListActivity.search_tv_title = null;
            alarmListActivity.ivBack = null;
            alarmListActivity.projectTxt = null;
            return;
        }
        // A second unbind finds target already null and fails loudly rather than silently doing
        // nothing.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
