/*
 * Sets the fragment's mXrv field to the XRecyclerView with id rx in the given root view. unbind
 * clears that field and the stored target, so a second unbind throws.
 */
package com.garvoro.dd.Team.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class TeamFragment_ViewBinding<T extends TeamFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeamFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or is not an XRecyclerView.
    target.mXrv = Utils.findRequiredViewAsType(source, R.id.rx, "field 'mXrv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXrv = null;

    this.target = null;
  }
}
