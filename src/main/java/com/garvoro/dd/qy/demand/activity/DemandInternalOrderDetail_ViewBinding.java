/*
 * Finds the title text, toolbar, sliding tab strip and custom pager in a
 * DemandInternalOrderDetail's view and writes them into its fields, which onCreate needs before
 * building the pager; unbind sets them back to null.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.weight.MyViewPager;

public class DemandInternalOrderDetail_ViewBinding<T extends DemandInternalOrderDetail> implements Unbinder {
  protected T target;

  @UiThread
  public DemandInternalOrderDetail_ViewBinding(T target, View source) {
    this.target = target;

    target.tvToolbarTiappe = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_tiappe, "field 'tvToolbarTiappe'", TextView.class);
    target.qyInternalOrderDetailToolbar = Utils.findRequiredViewAsType(source, R.id.qy_internalOrderDetail_toolbar, "field 'qyInternalOrderDetailToolbar'", Toolbar.class);
    target.internalOrderDetailTablayout = Utils.findRequiredViewAsType(source, R.id.internalOrderDetail_tablayout, "field 'internalOrderDetailTablayout'", SlidingTabLayout.class);
    // The pager is looked up as MyViewPager, so the layout must use that class for this id or the
    // lookup throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.internalOrderDetail_viewpager, "field 'viewPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarTiappe = null;
    target.qyInternalOrderDetailToolbar = null;
    target.internalOrderDetailTablayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
