/*
 * Binds the fragment's mRecyclerview to the XRecyclerView with id recyclerview when constructed,
 * and releases it on unbind(). The target must still be set when unbind() runs.
 */
package com.garvoro.dd.wz.UI.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

/**
 * Binds the store's product list.
 */
public class WZStoreProductsFragment_ViewBinding<T extends WZStoreProductsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WZStoreProductsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind() already ran, so the double call is reported instead of
    // passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;

    this.target = null;
  }
}
