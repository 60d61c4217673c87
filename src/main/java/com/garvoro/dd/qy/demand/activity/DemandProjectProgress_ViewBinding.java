/*
 * Binds DemandProjectProgress's toolbar, title, type image and project name into the target's
 * fields; its recycler view is not handled here. unbind() nulls these fields and clears the
 * target, and a second call throws IllegalStateException.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandProjectProgress_ViewBinding<T extends DemandProjectProgress> implements Unbinder {
  protected T target;

  @UiThread
  public DemandProjectProgress_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // type.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'toolbar'", Toolbar.class);
    target.qyDemandProjectScheduleTypeImage = Utils.findRequiredViewAsType(source, R.id.qy_demand_projectSchedule_typeImage, "field 'qyDemandProjectScheduleTypeImage'", ImageView.class);
    target.qyDemandProjectScheduleName = Utils.findRequiredViewAsType(source, R.id.qy_demand_projectSchedule_name, "field 'qyDemandProjectScheduleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so this catches a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.qyDemandProjectScheduleTypeImage = null;
    target.qyDemandProjectScheduleName = null;

    this.target = null;
  }
}
