/*
 * Looks up the toolbar title text, the toolbar and the frame container in a
 * DemandInternalOrderCnt's inflated view and stores them in its fields; unbind clears those fields
 * again.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandInternalOrderCnt_ViewBinding<T extends DemandInternalOrderCnt> implements Unbinder {
  protected T target;

  @UiThread
  public DemandInternalOrderCnt_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name goes into that error message.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.qyDemandInternalCntToolBar = Utils.findRequiredViewAsType(source, R.id.qy_demand_internalCnt_toolBar, "field 'qyDemandInternalCntToolBar'", Toolbar.class);
    target.internalCntFramelayout = Utils.findRequiredViewAsType(source, R.id.internalCnt_framelayout, "field 'internalCntFramelayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than doing nothing, because target is cleared at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarTitle = null;
    target.qyDemandInternalCntToolBar = null;
    target.internalCntFramelayout = null;

    this.target = null;
  }
}
