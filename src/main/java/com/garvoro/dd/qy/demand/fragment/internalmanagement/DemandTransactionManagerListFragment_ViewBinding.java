package com.garvoro.dd.qy.demand.fragment.internalmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

/**
 * Binds DemandTransactionManagerListFragment's views to the ids of its layout; unbind undoes it.
 */
public class DemandTransactionManagerListFragment_ViewBinding<T extends DemandTransactionManagerListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DemandTransactionManagerListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.transactionManagerListRecycler, "field 'recyclerView'", XRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.empty = null;

    this.target = null;
  }
}
