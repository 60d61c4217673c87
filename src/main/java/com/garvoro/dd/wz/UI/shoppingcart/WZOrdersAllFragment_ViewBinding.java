/*
 * Binds the target's recyclerView field to the recyclerview id when constructed and clears it in
 * unbind. Construction fails if the layout lacks that id or the view is not an XRecyclerView.
 */
package com.garvoro.dd.wz.UI.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

/**
 * Binds the order list.
 */
public class WZOrdersAllFragment_ViewBinding<T extends WZOrdersAllFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WZOrdersAllFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
