/*
 * Butter Knife binder for ManagerPageFragment. The constructor looks up the four bound views in
 * the given root and assigns them to the fragment's fields, and unbind sets those fields back to
 * null.
 */
package com.eltalix.vanke.fragment.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class ManagerPageFragment_ViewBinding implements Unbinder {
    public ManagerPageFragment target;

    public ManagerPageFragment_ViewBinding(ManagerPageFragment target, View source) {
        this.target = target;

        target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
        target.nowCalendarTxt = Utils.findRequiredViewAsType(source, R.id.nowCalendarTxt, "field 'nowCalendarTxt'", TextView.class);
        target.projectTxt = Utils.findRequiredViewAsType(source, R.id.projectTxt, "field 'projectTxt'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ManagerPageFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feetRecyclerView = null;
        target.nowCalendarTxt = null;
        target.projectTxt = null;
        target.smartRefreshLayout = null;
    }
}
