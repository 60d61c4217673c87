/*
 * Looks up each view that a list-bar item holder needs by id in the inflated item view, casts it
 * and stores it in the holder's fields, and later clears those fields again. The constructor must
 * run before any holder field is read, and unbind may run only once after it.
 */
package com.garvoro.dd.wz.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WZListBarAdapter$ListBarHolder_ViewBinding<T extends WZListBarAdapter.ListBarHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WZListBarAdapter$ListBarHolder_ViewBinding(T target, View source) {
    this.target = target;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from the layout or the view has another type, so a layout without any of these eight ids
    // breaks holder creation.
    target.item_imageView = Utils.findRequiredViewAsType(source, R.id.images, "field 'item_imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.product_source = Utils.findRequiredViewAsType(source, R.id.product_source, "field 'product_source'", TextView.class);
    target.product_distance = Utils.findRequiredViewAsType(source, R.id.product_distance, "field 'product_distance'", TextView.class);
    target.item_view = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'item_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_imageView = null;
    target.title = null;
    target.title2 = null;
    target.detail = null;
    target.price = null;
    target.product_source = null;
    target.product_distance = null;
    target.item_view = null;

    this.target = null;
  }
}
