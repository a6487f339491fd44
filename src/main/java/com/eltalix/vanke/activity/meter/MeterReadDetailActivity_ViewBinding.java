/*
 * Looks up the detail screen's video player, back icon, retry button, error layout and two
 * recycler views in an inflated view and stores them in the activity's fields. Unbinding clears
 * them again, and a binding can be unbound only once.
 */
package com.eltalix.vanke.activity.meter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

public class MeterReadDetailActivity_ViewBinding implements Unbinder {
  public MeterReadDetailActivity target;

  public MeterReadDetailActivity_ViewBinding(MeterReadDetailActivity target, View view) {
    this.target = target;
    // The quoted text only labels the field in the error raised when the id is not found or the
    // view has another type.
    target.player = Utils.findRequiredViewAsType(view, R.id.player, "field 'player'", VideoView.class);
    target.ivBack = Utils.findRequiredViewAsType(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.repeatBtn = Utils.findRequiredViewAsType(view, R.id.repeatBtn, "field 'repeatBtn'", Button.class);
    target.errLayout = Utils.findRequiredViewAsType(view, R.id.errLayout, "field 'errLayout'", RelativeLayout.class);
    target.feetRecyclerView = Utils.findRequiredViewAsType(view, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerview'", FeedRootRecyclerView.class);
  }

  @Override
  public void unbind() {
    MeterReadDetailActivity target = this.target;
    if (target != null) {
      // Clearing the reference before the fields makes a second unbind call reach the exception
      // branch.
      this.target = null;
      target.player = null;
      target.ivBack = null;
      target.repeatBtn = null;
      target.errLayout = null;
      target.feetRecyclerView = null;
      target.recyclerview = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
