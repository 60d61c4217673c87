/*
 * Connects a StoreHolder's image, title and row-container fields to views inside its row, then
 * clears them again on unbind. Binding happens in the constructor, and unbind drops both the views
 * and the holder reference.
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

public class WZStoreNearbyAdapter$StoreHolder_ViewBinding<T extends WZStoreNearbyAdapter.StoreHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WZStoreNearbyAdapter$StoreHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once with an exception if the id is missing or the view has a different
    // type.
    target.item_image = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'item_image'", ImageView.class);
    target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
    target.item_view = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'item_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_image = null;
    target.item_title = null;
    target.item_view = null;

    this.target = null;
  }
}
