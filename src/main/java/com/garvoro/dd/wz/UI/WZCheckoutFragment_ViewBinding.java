/*
 * Connects the checkout fragment's fields and click handlers to its inflated layout. The
 * constructor looks up each view by id, stores the typed views in the fragment's fields, and
 * forwards clicks on six views to the matching fragment methods through debouncing listeners.
 * unbind undoes all of it, and a second call throws.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

/**
 * The type parameter lets the same binding serve subclasses of the checkout fragment.
 */
public class WZCheckoutFragment_ViewBinding<T extends WZCheckoutFragment> implements Unbinder {
  /**
   * Set to null by unbind, and used as the "already cleared" marker.
   */
  protected T target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View amountReduceView;

  private View amountPlusView;

  private View selectPayMethodView;

  private View receiverBarView;

  private View backView;

  private View purchaseView;

  @UiThread
  public WZCheckoutFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type raises an error, and the quoted text names the
    // field in that error.
    target.materialImg = Utils.findRequiredViewAsType(source, R.id.material_img, "field 'materialImg'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.wz_c_title, "field 'titleTxt'", TextView.class);
    target.shortdescTxt = Utils.findRequiredViewAsType(source, R.id.wz_c_short_desc, "field 'shortdescTxt'", TextView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.wz_c_price, "field 'priceTxt'", TextView.class);
    target.amountText = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountText'", EditText.class);
    target.lastPriceText = Utils.findRequiredViewAsType(source, R.id.lastPrice, "field 'lastPriceText'", TextView.class);
    target.transChargeText = Utils.findRequiredViewAsType(source, R.id.transCharge, "field 'transChargeText'", TextView.class);
    target.paymentMethod = Utils.findRequiredViewAsType(source, R.id.payment_method, "field 'paymentMethod'", TextView.class);
    target.defaultName = Utils.findRequiredViewAsType(source, R.id.default_name, "field 'defaultName'", TextView.class);
    target.defaultPhone = Utils.findRequiredViewAsType(source, R.id.default_phone, "field 'defaultPhone'", TextView.class);
    target.defaultAddress = Utils.findRequiredViewAsType(source, R.id.default_address, "field 'defaultAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.amount_reduce, "method 'amount_reduce'");
    amountReduceView = view;
    // The debouncing listener drops a second tap that comes in quick succession, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.amount_reduce();
      }
    });
    view = Utils.findRequiredView(source, R.id.amount_plus, "method 'amount_plus'");
    amountPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.amount_plus();
      }
    });
    // The tapped view is passed through because the payment popup is anchored to it.
    view = Utils.findRequiredView(source, R.id.select_pay_method, "method 'paymentMethod'");
    selectPayMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.paymentMethod(v);
      }
    });
    // The receiver bar is wired to add_shopping_cart, which opens the address picker.
    view = Utils.findRequiredView(source, R.id.reciver_bar, "method 'add_shopping_cart'");
    receiverBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add_shopping_cart();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.purchase, "method 'purchase'");
    purchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.purchase();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null is how the fragment can tell that its view is gone, for example
    // through its defaultName check.
    target.materialImg = null;
    target.titleTxt = null;
    target.shortdescTxt = null;
    target.priceTxt = null;
    target.amountText = null;
    target.lastPriceText = null;
    target.transChargeText = null;
    target.paymentMethod = null;
    target.defaultName = null;
    target.defaultPhone = null;
    target.defaultAddress = null;

    // Each listener is detached before the view reference is dropped, so no view keeps calling
    // into the fragment.
    amountReduceView.setOnClickListener(null);
    amountReduceView = null;
    amountPlusView.setOnClickListener(null);
    amountPlusView = null;
    selectPayMethodView.setOnClickListener(null);
    selectPayMethodView = null;
    receiverBarView.setOnClickListener(null);
    receiverBarView = null;
    backView.setOnClickListener(null);
    backView = null;
    purchaseView.setOnClickListener(null);
    purchaseView = null;

    this.target = null;
  }
}
