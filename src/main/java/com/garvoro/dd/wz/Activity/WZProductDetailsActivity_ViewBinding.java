/*
 * Finds the required frame by id when it is constructed and stores it in the activity's
 * productDeatails field, failing if the view is absent. unbind clears that field and the target.
 */
package com.garvoro.dd.wz.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

/**
 * Binds the frame that holds the product fragment.
 */
public class WZProductDetailsActivity_ViewBinding<T extends WZProductDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WZProductDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.productDeatails = Utils.findRequiredViewAsType(source, R.id.wz_product_details_frameLayout, "field 'productDeatails'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productDeatails = null;

    // Because the target is cleared here, a second unbind call throws IllegalStateException.
    this.target = null;
  }
}
