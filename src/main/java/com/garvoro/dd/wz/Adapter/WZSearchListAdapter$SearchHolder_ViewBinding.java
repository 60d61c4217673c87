/*
 * Wires a SearchHolder's two view fields to child views of its row and later releases them. The
 * constructor must run first, and unbind may run only once per binding.
 */
package com.garvoro.dd.wz.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WZSearchListAdapter$SearchHolder_ViewBinding<T extends WZSearchListAdapter.SearchHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WZSearchListAdapter$SearchHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or that view has another
    // type; the quoted field name goes into that error message.
    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
    target.item_view = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'item_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends up here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_name = null;
    target.item_view = null;

    this.target = null;
  }
}
