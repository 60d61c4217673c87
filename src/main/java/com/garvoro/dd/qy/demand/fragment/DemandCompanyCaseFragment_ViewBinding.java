package com.garvoro.dd.qy.demand.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

/**
 * Binds DemandCompanyCaseFragment's views to the ids of its layout; unbind undoes it.
 */
public class DemandCompanyCaseFragment_ViewBinding<T extends DemandCompanyCaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DemandCompanyCaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.caseEmpty = Utils.findRequiredViewAsType(source, R.id.case_empty, "field 'caseEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.caseEmpty = null;

    this.target = null;
  }
}
