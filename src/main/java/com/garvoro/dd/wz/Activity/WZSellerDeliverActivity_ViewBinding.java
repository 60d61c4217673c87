/*
 * Binds the seller delivery screen's views for ButterKnife. The constructor finds each required
 * view in the source hierarchy, casts it and stores it in the target activity's fields. It also
 * attaches debounced click listeners that call back, commit and setExpressCompany. unbind undoes
 * all of this and may run only once.
 */
package com.garvoro.dd.wz.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

/**
 * T is the activity whose package-visible fields this class writes directly.
 */
public class WZSellerDeliverActivity_ViewBinding<T extends WZSellerDeliverActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  protected T target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View backView;
  private View commitView;
  private View expressCompanyView;

  @UiThread
  public WZSellerDeliverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or has the wrong type,
    // and puts the quoted field name in the message.
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.order_detail_receiver_name, "field 'receiverName'", TextView.class);
    target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.order_detail_receiver_phone, "field 'receiverPhone'", TextView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.order_detail_receiver_address, "field 'receiverAddress'", TextView.class);

    target.orderID = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderID'", TextView.class);

    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.onePrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'onePrice'", TextView.class);
    target.productNum = Utils.findRequiredViewAsType(source, R.id.number, "field 'productNum'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);

    // Clickable views are first found as plain View and then cast for the field, so one reference
    // can serve both the field and the listener.
    backView = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'back'");
    target.mImgBack = Utils.castView(backView, R.id.img_back, "field 'mImgBack'", ImageView.class);
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call back twice.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });

    commitView = Utils.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'commit'");
    target.mCommit = Utils.castView(commitView, R.id.commit, "field 'mCommit'", TextView.class);
    // A quick double tap on commit would otherwise open two confirmation dialogs.
    commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });

    target.mTvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'mTvExpressCompany'", TextView.class);
    expressCompanyView = Utils.findRequiredView(source, R.id.rl_express_company, "field 'mRlExpressCompany' and method 'setExpressCompany'");
    target.mRlExpressCompany = Utils.castView(expressCompanyView, R.id.rl_express_company, "field 'mRlExpressCompany'", RelativeLayout.class);
    expressCompanyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setExpressCompany();
      }
    });

    target.mEtDeliverNum = Utils.findRequiredViewAsType(source, R.id.et_deliver_num, "field 'mEtDeliverNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.receiverName = null;
    target.receiverPhone = null;
    target.receiverAddress = null;

    target.orderID = null;

    target.productImage = null;
    target.productName = null;
    target.onePrice = null;
    target.productNum = null;
    target.totalPrice = null;

    target.mImgBack = null;
    target.mCommit = null;
    target.mTvExpressCompany = null;
    target.mRlExpressCompany = null;
    target.mEtDeliverNum = null;

    // Removing the listeners drops their references to the target, and nulling the stored views
    // lets the hierarchy be collected.
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    expressCompanyView.setOnClickListener(null);
    expressCompanyView = null;

    // Clearing target last is what makes any later unbind call hit the check above.
    this.target = null;
  }
}
