/*
 * Connects TimeFragment's mXrvList to the xrv_list XRecyclerView in its view, a different id from
 * CListFragment's xv_list, and clears it on unbind.
 */
package com.garvoro.dd.train.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

/**
 * Binds TimeFragment's list.
 */
public class TimeFragment_ViewBinding<T extends TimeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TimeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no xrv_list view of type XRecyclerView.
    target.mXrvList = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'mXrvList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws; the field and the target are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXrvList = null;

    this.target = null;
  }
}
