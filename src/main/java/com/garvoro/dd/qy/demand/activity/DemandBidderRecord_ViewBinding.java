/*
 * Binds DemandBidderRecord's toolbar field to the Toolbar with id qy_demand_orderDetails_toolBar
 * when constructed, and unbind clears that field and drops the activity reference.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garvoro.dd.R;

public class DemandBidderRecord_ViewBinding<T extends DemandBidderRecord> implements Unbinder {
  protected T target;

  @UiThread
  public DemandBidderRecord_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails at bind time, naming the field in the message, if the layout lacks this id or the view
    // is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    this.target = null;
  }
}
