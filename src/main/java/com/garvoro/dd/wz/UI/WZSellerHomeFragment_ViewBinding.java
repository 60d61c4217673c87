/*
 * Binds the seller home fragment's twelve views from the inflated layout and wires eight of them
 * to the fragment's click methods, one method per view. The constructor looks up every view at
 * once, so a missing id or a wrong view type fails at bind time rather than later. Each clickable
 * view is also kept in a private field so unbind can detach its listener. unbind then nulls all
 * twelve fragment fields and the target, and throws if it is called again.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WZSellerHomeFragment_ViewBinding<T extends WZSellerHomeFragment> implements Unbinder {
  /**
   * Doubles as the bound flag, non-null from construction until unbind.
   */
  protected T target;

  /**
   * These eight view references are used only by unbind, to remove the listeners.
   */
  private View addProductView;

  private View upView;

  private View downView;

  private View waitPayView;

  private View waitDeliveryView;

  private View waitSureView;

  private View finishOrderView;

  private View activityView;

  /**
   * Must run on the main thread. If a view is missing, the exception carries the string passed to
   * its lookup, which names the field and method that depend on it.
   */
  @UiThread
  public WZSellerHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These four have no click handler, so the combined lookup-and-cast call is enough.
    target.wzSellerHomeIncome = Utils.findRequiredViewAsType(source, R.id.wz_seller_home_income, "field 'wzSellerHomeIncome'", TextView.class);
    target.wzSellerHomeOrders = Utils.findRequiredViewAsType(source, R.id.wz_seller_home_orders, "field 'wzSellerHomeOrders'", TextView.class);
    target.wzSellerHomeYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.wz_seller_home_yesterday_income, "field 'wzSellerHomeYesterdayIncome'", TextView.class);
    target.wzSellerHomeYesterdayOrders = Utils.findRequiredViewAsType(source, R.id.wz_seller_home_yesterday_orders, "field 'wzSellerHomeYesterdayOrders'", TextView.class);
    // Looked up as a plain View and then cast, because the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.wz_seller_home_add_product, "field 'wzSellerHomeAddProduct' and method 'addProduct'");
    target.wzSellerHomeAddProduct = Utils.castView(view, R.id.wz_seller_home_add_product, "field 'wzSellerHomeAddProduct'", LinearLayout.class);
    addProductView = view;
    // The debounced listener drops a click that arrives before the main thread re-enables clicks
    // after the previous one, so a double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured target, so unbind must remove this listener for the view to
        // let go of the fragment.
        target.addProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.wz_seller_home_up, "field 'wzSellerHomeUp' and method 'upProduct'");
    target.wzSellerHomeUp = Utils.castView(view, R.id.wz_seller_home_up, "field 'wzSellerHomeUp'", LinearLayout.class);
    upView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upProduct();
      }
    });
    // Bound to downProduct, which opens the same store screen with the same extras as upProduct.
    view = Utils.findRequiredView(source, R.id.wz_seller_home_down, "field 'wzSellerHomeDown' and method 'downProduct'");
    target.wzSellerHomeDown = Utils.castView(view, R.id.wz_seller_home_down, "field 'wzSellerHomeDown'", LinearLayout.class);
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.wz_seller_home_waitPay, "field 'wzSellerHomeWaitPay' and method 'waitPayOnClick'");
    target.wzSellerHomeWaitPay = Utils.castView(view, R.id.wz_seller_home_waitPay, "field 'wzSellerHomeWaitPay'", LinearLayout.class);
    waitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.waitPayOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wz_seller_home_waitDelivery, "field 'wzSellerHomeWaitDelivery' and method 'waitDeliveryOnClick'");
    target.wzSellerHomeWaitDelivery = Utils.castView(view, R.id.wz_seller_home_waitDelivery, "field 'wzSellerHomeWaitDelivery'", LinearLayout.class);
    waitDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.waitDeliveryOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wz_seller_home_waitSure, "field 'wzSellerHomeWaitSure' and method 'waitSureOnClick'");
    target.wzSellerHomeWaitSure = Utils.castView(view, R.id.wz_seller_home_waitSure, "field 'wzSellerHomeWaitSure'", LinearLayout.class);
    waitSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.waitSureOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wz_seller_home_finishOrder, "field 'wzSellerHomeFinishOrder' and method 'finishOrderOnClick'");
    target.wzSellerHomeFinishOrder = Utils.castView(view, R.id.wz_seller_home_finishOrder, "field 'wzSellerHomeFinishOrder'", LinearLayout.class);
    finishOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishOrderOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wz_seller_home_activity, "field 'wzSellerHomeActivity' and method 'sellerActivityOnClick'");
    target.wzSellerHomeActivity = Utils.castView(view, R.id.wz_seller_home_activity, "field 'wzSellerHomeActivity'", LinearLayout.class);
    activityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sellerActivityOnClick();
      }
    });
  }

  /**
   * CallSuper makes a subclass that overrides this still call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this throw, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are null, WZSellerHomeFragment.showSellerMsg finds a null income view and returns
    // early.
    target.wzSellerHomeIncome = null;
    target.wzSellerHomeOrders = null;
    target.wzSellerHomeYesterdayIncome = null;
    target.wzSellerHomeYesterdayOrders = null;
    target.wzSellerHomeAddProduct = null;
    target.wzSellerHomeUp = null;
    target.wzSellerHomeDown = null;
    target.wzSellerHomeWaitPay = null;
    target.wzSellerHomeWaitDelivery = null;
    target.wzSellerHomeWaitSure = null;
    target.wzSellerHomeFinishOrder = null;
    target.wzSellerHomeActivity = null;

    // Each listener is cleared before its reference is dropped, since that reference is the only
    // way to reach it here.
    addProductView.setOnClickListener(null);
    addProductView = null;
    upView.setOnClickListener(null);
    upView = null;
    downView.setOnClickListener(null);
    downView = null;
    waitPayView.setOnClickListener(null);
    waitPayView = null;
    waitDeliveryView.setOnClickListener(null);
    waitDeliveryView = null;
    waitSureView.setOnClickListener(null);
    waitSureView = null;
    finishOrderView.setOnClickListener(null);
    finishOrderView = null;
    activityView.setOnClickListener(null);
    activityView = null;

    // Cleared last, so the guard above trips only after every step has run.
    this.target = null;
  }
}
