/*
 * Binds six seller TextView fields of a WZStoreIntroFragment to views in a given root view, and
 * sets them back to null on unbind. The constructor must run on the UI thread with a root that
 * holds all six ids, because every lookup is required. The binding can be cleared only once.
 */
package com.garvoro.dd.wz.UI.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WZStoreIntroFragment_ViewBinding<T extends WZStoreIntroFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WZStoreIntroFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.seller_name = Utils.findRequiredViewAsType(source, R.id.seller_name, "field 'seller_name'", TextView.class);
    target.seller_person = Utils.findRequiredViewAsType(source, R.id.seller_person, "field 'seller_person'", TextView.class);
    target.seller_address = Utils.findRequiredViewAsType(source, R.id.seller_address, "field 'seller_address'", TextView.class);
    target.seller_time = Utils.findRequiredViewAsType(source, R.id.seller_time, "field 'seller_time'", TextView.class);
    target.seller_review_all = Utils.findRequiredViewAsType(source, R.id.seller_review_all, "field 'seller_review_all'", TextView.class);
    target.seller_description = Utils.findRequiredViewAsType(source, R.id.seller_description, "field 'seller_description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seller_name = null;
    target.seller_person = null;
    target.seller_address = null;
    target.seller_time = null;
    target.seller_review_all = null;
    target.seller_description = null;

    // Dropping the target lets the fragment be collected and marks the binding as cleared for the
    // check above.
    this.target = null;
  }
}
