/*
 * Binds DemandPersonalInductionListActivity's list, empty view, toolbar, company name and tv_zl
 * entry into the target's fields, and sends tv_zl clicks to target.tv_zl(). unbind() nulls the
 * fields, detaches the click listener from the kept view and clears the target; calling it twice
 * throws IllegalStateException.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class DemandPersonalInductionListActivity_ViewBinding<T extends DemandPersonalInductionListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the listener it set.
   */
  private View tvZlView;

  @UiThread
  public DemandPersonalInductionListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.todoList, "field 'recyclerView'", XRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'empty'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'toolbar'", Toolbar.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    // Looked up once as a View, so the same instance can be cast into tvZl and receive the
    // debounced click listener.
    view = Utils.findRequiredView(source, R.id.tv_zl, "field 'tvZl' and method 'tv_zl'");
    target.tvZl = Utils.castView(view, R.id.tv_zl, "field 'tvZl'", TextView.class);
    tvZlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_zl();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.empty = null;
    target.toolbar = null;
    target.companyName = null;
    target.tvZl = null;

    // Clearing the listener breaks the view's reference to the activity through the anonymous
    // class.
    tvZlView.setOnClickListener(null);
    tvZlView = null;

    this.target = null;
  }
}
