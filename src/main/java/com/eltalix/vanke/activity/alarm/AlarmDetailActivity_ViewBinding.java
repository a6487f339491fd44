/*
 * Binds AlarmDetailActivity's map, background text and progress bar from the source view, failing
 * if any id is missing or has the wrong type; unbind clears them again.
 */
package com.eltalix.vanke.activity.alarm;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.eltalix.vanke.R;

public class AlarmDetailActivity_ViewBinding implements Unbinder {
  public AlarmDetailActivity target;

  public AlarmDetailActivity_ViewBinding(AlarmDetailActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.bgTxt = Utils.findRequiredViewAsType(source, R.id.bgTxt, "field 'bgTxt'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AlarmDetailActivity target = this.target;
    // unbind may run only once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.bgTxt = null;
    target.progressBar = null;
  }
}
