/*
 * Binds and releases SearchActivity's seven view fields by hand. The constructor looks each one up
 * by id in the given root view and assigns it, and unbind clears the same fields. The set of
 * fields here must match the @BindView fields in SearchActivity.
 */
package com.eltalix.vanke.activity.config;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;
import butterknife.internal.Utils;

/**
 * 搜索
 */

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;
    /**
     * Utils.findRequiredViewAsType throws if the id is missing from source or the view is not of
     * the given class, and the quoted field name appears in that error message.
     */
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;
        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", FeedRootRecyclerView.class);
        target.historyHistory=Utils.findRequiredViewAsType(source, R.id.historyHistory, "field 'historyHistory'",TagFlowLayout.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
        target.historyLayout=Utils.findRequiredViewAsType(source, R.id.historyLayout, "field 'historyLayout'", RelativeLayout.class);
        target.searchResultImg=Utils.findRequiredViewAsType(source, R.id.searchResultImg, "field 'searchResultImg'", ImageView.class);
        target.noDataNoticeTxt=Utils.findRequiredViewAsType(source, R.id.noDataNoticeTxt, "field 'noDataNoticeTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling each field drops the activity's references to its views after unbinding.
        target.cancelBtn = null;
        target.recyclerView = null;
        target.historyHistory=null;
        target.searchEdit = null;
        target.historyLayout=null;
        target.searchResultImg=null;
        target.noDataNoticeTxt=null;
    }
}
