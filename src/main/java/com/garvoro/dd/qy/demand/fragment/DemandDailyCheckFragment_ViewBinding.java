/*
 * Connects DemandDailyCheckFragment's two view fields to views in the inflated layout by id, and
 * clears them again. The constructor looks up ll_empty and checkMySignList as required views of
 * the given types. unbind sets both fields and the target to null, and a second unbind throws
 * IllegalStateException.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class DemandDailyCheckFragment_ViewBinding<T extends DemandDailyCheckFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DemandDailyCheckFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.checkMySignList = Utils.findRequiredViewAsType(source, R.id.checkMySignList, "field 'checkMySignList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llEmpty = null;
    target.checkMySignList = null;

    this.target = null;
  }
}
