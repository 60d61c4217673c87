/*
 * Binds DemandApproveCompany's toolbar and frameLayout fields to the Toolbar and FrameLayout in
 * its layout when constructed. unbind clears both fields and drops the activity reference, so the
 * views are not held after teardown.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garvoro.dd.R;

public class DemandApproveCompany_ViewBinding<T extends DemandApproveCompany> implements Unbinder {
  protected T target;

  @UiThread
  public DemandApproveCompany_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails at bind time, naming its field, if the id is missing or the view has
    // another type; the first failure stops the binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'toolbar'", Toolbar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragmentFl, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.frameLayout = null;

    this.target = null;
  }
}
