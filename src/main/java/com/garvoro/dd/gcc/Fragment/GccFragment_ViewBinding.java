/*
 * Binds GccFragment's mXrv field to the XRecyclerView with id rx when constructed, and unbind
 * clears that field and drops the fragment reference.
 */
package com.garvoro.dd.gcc.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GccFragment_ViewBinding<T extends GccFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GccFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time, naming the field in the message, if the layout lacks this id or the view
    // has another type.
    target.mXrv = Utils.findRequiredViewAsType(source, R.id.rx, "field 'mXrv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXrv = null;

    this.target = null;
  }
}
