/*
 * Binds MessageCenterActivity's three view fields from a root view and clears them again in
 * unbind, matching the activity's @BindView fields.
 */
package com.eltalix.vanke.activity.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import butterknife.internal.Utils;

public class MessageCenterActivity_ViewBinding implements Unbinder {
    public MessageCenterActivity target;
    public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source){
        this.target=target;
        // Each lookup throws if the id is absent from source or the view has another type, and
        // names the field in the message.
        target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.noDataTxt=Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageCenterActivity target=this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if(target==null) throw new IllegalStateException("Bindings already cleared.");
        this.target=null;
        // Clearing the fields releases the activity's references to its views.
        target.feetRecyclerView = null;
        target.smartRefreshLayout=null;
        target.noDataTxt=null;
    }
}
