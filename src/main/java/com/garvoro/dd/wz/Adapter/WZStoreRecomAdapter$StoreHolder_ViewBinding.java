/*
 * Binds the three views of a seller row to a StoreHolder and clears them again. The constructor
 * finds each view by id inside the row and fails, naming the quoted field, if one is missing or of
 * another type. unbind nulls the fields and the target and throws if called a second time.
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

public class WZStoreRecomAdapter$StoreHolder_ViewBinding<T extends WZStoreRecomAdapter.StoreHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WZStoreRecomAdapter$StoreHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.item_image = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'item_image'", ImageView.class);
    target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
    target.item_view = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'item_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_image = null;
    target.item_title = null;
    target.item_view = null;

    this.target = null;
  }
}
