/*
 * Binds the views of a MonitorActivity layout to that activity's fields and later clears them. The
 * constructor looks up each view in the given source view by resource id, checks it against the
 * field's type, and assigns it. unbind drops the binding's reference to the activity and sets the
 * same eleven fields back to null. The constructor must run before unbind, and unbind can succeed
 * only once for each binding.
 */
package com.eltalix.vanke.activity.monitor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MonitorActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null means the bindings have already been
   * cleared.
   */
  public MonitorActivity target;

  public MonitorActivity_ViewBinding(MonitorActivity target, View source) {
    this.target = target;

    // Each ButterKnife lookup throws if the id is not found under source or the view is not of the
    // requested class. The quoted field name appears in that error message.
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", VideoView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'mBottomSheet'", LinearLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ConstraintLayout.class);
    target.changeMonitorDirectionTxt = Utils.findRequiredViewAsType(source, R.id.changeMonitorDirectionTxt, "field 'changeMonitorDirectionTxt'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.fixContainLayout = Utils.findRequiredViewAsType(source, R.id.fixContainLayout, "field 'fixContainLayout'", RelativeLayout.class);
    target.cameraNotLineTxt = Utils.findRequiredViewAsType(source, R.id.cameraNotLineTxt, "field 'cameraNotLineTxt'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MonitorActivity target = this.target;
    // A second unbind call ends here with an exception, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no references to the bound views after
    // unbind.
    target.player = null;
    target.ivBack = null;
    target.feetRecyclerView = null;
    target.mBottomSheet = null;
    target.containerLayout = null;
    target.changeMonitorDirectionTxt = null;
    target.seekbar = null;
    target.fixContainLayout = null;
    target.cameraNotLineTxt = null;
    target.layout = null;
    target.smartRefreshLayout = null;
  }
}
