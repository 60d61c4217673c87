/*
 * Connects DemandSignContract's toolbar and MyViewPager fields to their views in source by id, and
 * unbind sets them to null. A missing id or a wrong view type makes the lookup throw.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.weight.MyViewPager;

public class DemandSignContract_ViewBinding<T extends DemandSignContract> implements Unbinder {
  protected T target;

  @UiThread
  public DemandSignContract_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'toolbar'", Toolbar.class);
    target.qyDemandSignViewPager = Utils.findRequiredViewAsType(source, R.id.qy_demand_signViewPager, "field 'qyDemandSignViewPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target was cleared by the first one.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.qyDemandSignViewPager = null;

    this.target = null;
  }
}
