/*
 * Connects WZOrderDetailActivity's annotated fields to the views of a layout. The constructor
 * finds each view by id in source, checks its class and assigns it to the target, and wires the
 * back control, the product block and the store name to back, checkProduct and checkStore. Those
 * three views are also held here so unbind can detach their listeners. unbind then nulls every
 * field it set on the target and forgets the target, so a second call throws.
 */
package com.garvoro.dd.wz.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WZOrderDetailActivity_ViewBinding<T extends WZOrderDetailActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; nulled by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * These three views are kept only so unbind can remove the click listeners set on them.
   */
  private View imgBackView;

  private View productInfoView;

  private View marketNameView;

  /**
   * Must run on the UI thread. Each findRequired call throws if the id is missing from source or
   * the view has the wrong class, with the quoted text naming the field; so the layout must
   * contain every id used here, button3's included.
   */
  @UiThread
  public WZOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the three views that need both a field and a click listener.
    View view;
    target.mTimeCreate = Utils.findRequiredViewAsType(source, R.id.time_create, "field 'mTimeCreate'", TextView.class);
    target.mSv1 = Utils.findRequiredViewAsType(source, R.id.sv1, "field 'mSv1'", ScrollView.class);
    target.mTransNumber = Utils.findRequiredViewAsType(source, R.id.trans_number, "field 'mTransNumber'", TextView.class);
    target.mPayTimeNumber = Utils.findRequiredViewAsType(source, R.id.pay_time_number, "field 'mPayTimeNumber'", TextView.class);
    target.mShipTimeNumber = Utils.findRequiredViewAsType(source, R.id.ship_time_number, "field 'mShipTimeNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'back'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap calls back() once; the same applies to the product and store listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mSendCompany = Utils.findRequiredViewAsType(source, R.id.send_company, "field 'mSendCompany'", TextView.class);
    target.mWlLinearLayout = Utils.findRequiredViewAsType(source, R.id.wl_LinearLayout, "field 'mWlLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.product_info, "field 'mProductInfo' and method 'checkProduct'");
    target.mProductInfo = Utils.castView(view, R.id.product_info, "field 'mProductInfo'", LinearLayout.class);
    productInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkProduct();
      }
    });
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.order_detail_receiver_name, "field 'receiverName'", TextView.class);
    target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.order_detail_receiver_phone, "field 'receiverPhone'", TextView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.order_detail_receiver_address, "field 'receiverAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.market_name, "field 'marketName' and method 'checkStore'");
    target.marketName = Utils.castView(view, R.id.market_name, "field 'marketName'", TextView.class);
    marketNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkStore();
      }
    });
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.onePrice = Utils.findRequiredViewAsType(source, R.id.one_price, "field 'onePrice'", TextView.class);
    target.productNum = Utils.findRequiredViewAsType(source, R.id.product_num, "field 'productNum'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.linearLayout_DingDan = Utils.findRequiredViewAsType(source, R.id.dingdan_linearLayout, "field 'linearLayout_DingDan'", LinearLayout.class);
    target.linearLayout_YunDan = Utils.findRequiredViewAsType(source, R.id.yundan_LinearLayout, "field 'linearLayout_YunDan'", LinearLayout.class);
    target.linearLayout_FuKuanTime = Utils.findRequiredViewAsType(source, R.id.fukuan_linearLayout, "field 'linearLayout_FuKuanTime'", LinearLayout.class);
    target.linearLayout_FaHuoTime = Utils.findRequiredViewAsType(source, R.id.fahuo_linearLayout, "field 'linearLayout_FaHuoTime'", LinearLayout.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.order_detail_button1, "field 'button1'", Button.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.order_detail_button2, "field 'button2'", Button.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.order_detail_button3, "field 'button3'", Button.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.trans_msg_container, "field 'linearLayout'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.footer, "field 'relativeLayout'", RelativeLayout.class);
  }

  /**
   * A subclass that overrides unbind must call this version too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, since the first one nulls the target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTimeCreate = null;
    target.mSv1 = null;
    target.mTransNumber = null;
    target.mPayTimeNumber = null;
    target.mShipTimeNumber = null;
    target.mImgBack = null;
    target.mSendCompany = null;
    target.mWlLinearLayout = null;
    target.mProductInfo = null;
    target.receiverName = null;
    target.receiverPhone = null;
    target.receiverAddress = null;
    target.marketName = null;
    target.orderStatus = null;
    target.productName = null;
    target.onePrice = null;
    target.productNum = null;
    target.totalPrice = null;
    target.orderNumber = null;
    target.productImage = null;
    target.linearLayout_DingDan = null;
    target.linearLayout_YunDan = null;
    target.linearLayout_FuKuanTime = null;
    target.linearLayout_FaHuoTime = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.linearLayout = null;
    target.relativeLayout = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity after unbinding.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    productInfoView.setOnClickListener(null);
    productInfoView = null;
    marketNameView.setOnClickListener(null);
    marketNameView = null;

    // Cleared last, which is what makes any further unbind throw.
    this.target = null;
  }
}
