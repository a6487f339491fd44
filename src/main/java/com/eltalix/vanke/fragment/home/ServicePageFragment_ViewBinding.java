/*
 * Attaches the AAChartView1 field of a ServicePageFragment by id and detaches it in unbind. The
 * lookup is required, so a missing id or a different view type stops construction. unbind may run
 * only once per binding.
 */
package com.eltalix.vanke.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.hight.creator.AAChartView;

public class ServicePageFragment_ViewBinding implements Unbinder {
  public ServicePageFragment target;

  public ServicePageFragment_ViewBinding(ServicePageFragment target, View source) {
    this.target = target;

    target.AAChartView1 = Utils.findRequiredViewAsType(source, R.id.AAChartView1, "field 'AAChartView1'", AAChartView.class);
  }

  @Override
  public void unbind() {
    ServicePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.AAChartView1 = null;
  }
}
