/*
 * Binds a DemandOtherApplyChooseFragment's toolbar and form list to views found by id under the
 * root view, throwing if either is missing or has another type. No click listeners are set here.
 * unbind clears both fields and may run only once; a second call throws.
 */
package com.garvoro.dd.qy.demand.fragment.internalmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandOtherApplyChooseFragment_ViewBinding<T extends DemandOtherApplyChooseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DemandOtherApplyChooseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_internal_otherApply_toolbar, "field 'toolbar'", Toolbar.class);
    target.swList = Utils.findRequiredViewAsType(source, R.id.swList, "field 'swList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.swList = null;

    this.target = null;
  }
}
