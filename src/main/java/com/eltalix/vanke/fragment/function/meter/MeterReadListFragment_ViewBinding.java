/*
 * Butter Knife binding that assigns the list view and the empty-data text view into the fragment
 * when the layout is created, and sets both back to null on unbind. Between those two points the
 * fragment can use both views.
 */
package com.eltalix.vanke.fragment.function.meter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

public class MeterReadListFragment_ViewBinding implements Unbinder {
  public MeterReadListFragment target;

  public MeterReadListFragment_ViewBinding(MeterReadListFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a FeedRootRecyclerView.
    target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    MeterReadListFragment target = this.target;
    // Unbind works once; after target is nulled, a repeated call throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feetRecyclerView = null;
    target.noDataTxt = null;
  }
}
