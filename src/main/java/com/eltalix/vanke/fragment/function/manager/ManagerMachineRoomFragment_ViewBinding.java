/*
 * Butter Knife binding that looks up the chart view in the inflated layout, assigns it to the
 * fragment, and clears that field again on unbind.
 */
package com.eltalix.vanke.fragment.function.manager;

import a4xv.echarts_library.LineChart;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.vanke.R;

public class ManagerMachineRoomFragment_ViewBinding implements Unbinder {
  public ManagerMachineRoomFragment target;

  public ManagerMachineRoomFragment_ViewBinding(ManagerMachineRoomFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a LineChart.
    target.lineChartWebView = Utils.findRequiredViewAsType(source, R.id.lineChartWebView, "field 'lineChartWebView'", LineChart.class);
  }

  @Override
  public void unbind() {
    ManagerMachineRoomFragment target = this.target;
    // Unbind is allowed once; nulling target makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChartWebView = null;
  }
}
