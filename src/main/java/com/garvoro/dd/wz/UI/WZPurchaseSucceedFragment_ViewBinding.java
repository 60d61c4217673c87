/*
 * Connects a WZPurchaseSucceedFragment to its layout. It fills the image and order-id fields, and
 * sends debounced clicks on the completed, check-order and pay views to completed(), checkOrder()
 * and payOnClick(). It keeps each clicked view so that unbind can remove its listener. unbind then
 * nulls the target's fields and its own references, and it may run only once.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WZPurchaseSucceedFragment_ViewBinding<T extends WZPurchaseSucceedFragment> implements Unbinder {
  protected T target;

  private View completedView;

  private View checkOrderView;

  private View payView;

  @UiThread
  public WZPurchaseSucceedFragment_ViewBinding(final T target, View source) {
    // Kept so unbind can clear the target's fields later.
    this.target = target;

    View view;
    // Every lookup in this constructor is required, so a layout missing any of these ids fails
    // here.
    target.purchaseSucceedImg = Utils.findRequiredViewAsType(source, R.id.purchae_succeed_img, "field 'purchaseSucceedImg'", ImageView.class);
    target.orderID = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.completed, "method 'completed'");
    completedView = view;
    // The debounced listener ignores clicks that arrive too close together, which guards against a
    // double tap starting two payments or two detail screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.completed();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_check_order, "method 'checkOrder'");
    checkOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_pay, "method 'payOnClick'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Nulling target at the end makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.purchaseSucceedImg = null;
    target.orderID = null;

    // Each listener is removed before its view reference is dropped, so none of the views keeps
    // the fragment reachable.
    completedView.setOnClickListener(null);
    completedView = null;
    checkOrderView.setOnClickListener(null);
    checkOrderView = null;
    payView.setOnClickListener(null);
    payView = null;

    // Marks these bindings as cleared for the check at the start of unbind.
    this.target = null;
  }
}
