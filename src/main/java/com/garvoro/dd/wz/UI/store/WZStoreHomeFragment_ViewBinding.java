/*
 * Fills the fragment's mRvStore with the RecyclerView found as rv_store in the root view. unbind()
 * clears that field and then the target, and throws if the target was already cleared.
 */
package com.garvoro.dd.wz.UI.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

/**
 * Binds the store home grid.
 */
public class WZStoreHomeFragment_ViewBinding<T extends WZStoreHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WZStoreHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvStore = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'mRvStore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvStore = null;

    // Nulling the target is what makes a later unbind() fail the check above.
    this.target = null;
  }
}
