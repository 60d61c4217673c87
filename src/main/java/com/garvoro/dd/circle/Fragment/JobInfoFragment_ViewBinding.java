/*
 * Binds JobInfoFragment's mXvMain field to the XRecyclerView with id xv_main when constructed, and
 * unbind clears that field and drops the fragment reference.
 */
package com.garvoro.dd.circle.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class JobInfoFragment_ViewBinding<T extends JobInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public JobInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time, naming the field in the message, if the layout lacks this id or the view
    // has another type.
    target.mXvMain = Utils.findRequiredViewAsType(source, R.id.xv_main, "field 'mXvMain'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXvMain = null;

    this.target = null;
  }
}
