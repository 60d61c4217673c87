/*
 * Looks up the three views of a category row in the given source view, checks that each exists
 * with the expected type, and stores them in the holder's fields. unbind later clears those
 * fields, so the holder no longer points at the row's views.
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

public class WZCategoryAdapter$ListBarHolder_ViewBinding<T extends WZCategoryAdapter.ListBarHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WZCategoryAdapter$ListBarHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.item_image = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'item_image'", ImageView.class);
    target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
    target.item_view = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'item_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind ends by setting target to null, so any second call fails here rather than
    // silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_image = null;
    target.item_title = null;
    target.item_view = null;

    this.target = null;
  }
}
