package com.garvoro.dd.qy.demand.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

/**
 * Binds DemandBindApproveFragment's views to the ids of its layout; unbind undoes it.
 */
public class DemandBindApproveFragment_ViewBinding<T extends DemandBindApproveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DemandBindApproveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.qyDemandEmptyView = Utils.findRequiredViewAsType(source, R.id.qy_demand_emptyView, "field 'qyDemandEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qyDemandEmptyView = null;

    this.target = null;
  }
}
