/*
 * Assigns the toolbar and the three RecyclerViews of DemandInternalOrderAnalysis from the source
 * view by id. It throws if a required view is missing or of the wrong class, and binds no click
 * listeners. unbind sets those fields and the target back to null, so calling it a second time
 * throws.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandInternalOrderAnalysis_ViewBinding<T extends DemandInternalOrderAnalysis> implements Unbinder {
  protected T target;

  @UiThread
  public DemandInternalOrderAnalysis_ViewBinding(T target, View source) {
    this.target = target;

    target.qyDemandInternalAnalysisToolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_internalAnalysis_toolbar, "field 'qyDemandInternalAnalysisToolbar'", Toolbar.class);
    target.internalAnalysisPayRecycler = Utils.findRequiredViewAsType(source, R.id.internalAnalysis_pay_recycler, "field 'internalAnalysisPayRecycler'", RecyclerView.class);
    target.internalAnalysisQdRecycler = Utils.findRequiredViewAsType(source, R.id.internalAnalysis_qd_recycler, "field 'internalAnalysisQdRecycler'", RecyclerView.class);
    target.internalAnalysisSwRecycler = Utils.findRequiredViewAsType(source, R.id.internalAnalysis_sw_recycler, "field 'internalAnalysisSwRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qyDemandInternalAnalysisToolbar = null;
    target.internalAnalysisPayRecycler = null;
    target.internalAnalysisQdRecycler = null;
    target.internalAnalysisSwRecycler = null;

    this.target = null;
  }
}
