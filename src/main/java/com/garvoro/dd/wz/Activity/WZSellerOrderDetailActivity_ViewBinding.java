/*
 * Binds the seller order detail screen's views into fields of the activity and wires three click
 * handlers, following the ButterKnife Unbinder contract. The constructor looks up each view by id
 * inside the given source view and casts it to its declared widget type. It keeps the three
 * clickable views in private fields so that unbind can detach their listeners later. unbind
 * reverses the work: it nulls every field it set on the target, removes the three listeners and
 * drops the target, and a second unbind call then throws. Construction needs the layout holding
 * these ids to be in place already.
 */
package com.garvoro.dd.wz.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WZSellerOrderDetailActivity_ViewBinding<T extends WZSellerOrderDetailActivity> implements Unbinder {

  /**
   * Activity whose fields are filled here; it is set once in the constructor and set to null by
   * unbind, which then uses that null as its already-unbound marker.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the back click listener; the activity also holds this same view
   * as mImgBack.
   */
  private View viewImgBack;

  /**
   * Store name view, kept so its click listener can be removed in unbind.
   */
  private View viewMarketName;

  /**
   * Product row view, kept for the same listener removal.
   */
  private View viewProductInfo;

  @UiThread
  public WZSellerOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field and method in that error; the view serves both a field and a click method, so it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'back'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // The anonymous listener captures the final target, so it keeps the activity reachable until
    // unbind detaches it; DebouncingOnClickListener suppresses a rapid repeat tap so back is not
    // run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Fields with no click handler are found and type-checked in one call; a view whose class does
    // not match the requested widget type makes the call throw instead of leaving a wrong-typed
    // field.
    target.mOrderDetailButton1 = Utils.findRequiredViewAsType(source, R.id.order_detail_button1, "field 'mOrderDetailButton1'", Button.class);
    target.mOrderDetailButton2 = Utils.findRequiredViewAsType(source, R.id.order_detail_button2, "field 'mOrderDetailButton2'", Button.class);
    target.mOrderDetailButton3 = Utils.findRequiredViewAsType(source, R.id.order_detail_button3, "field 'mOrderDetailButton3'", Button.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
    target.mTransMsgContainer = Utils.findRequiredViewAsType(source, R.id.trans_msg_container, "field 'mTransMsgContainer'", LinearLayout.class);
    target.mReceiverName = Utils.findRequiredViewAsType(source, R.id.order_detail_receiver_name, "field 'mReceiverName'", TextView.class);
    target.mReceiverPhone = Utils.findRequiredViewAsType(source, R.id.order_detail_receiver_phone, "field 'mReceiverPhone'", TextView.class);
    target.mReceiverAddress = Utils.findRequiredViewAsType(source, R.id.order_detail_receiver_address, "field 'mReceiverAddress'", TextView.class);
    target.mMarketIcon = Utils.findRequiredViewAsType(source, R.id.market_icon, "field 'mMarketIcon'", ImageView.class);
    // The store name is both a field and a click source, so it follows the same find, cast,
    // remember and attach steps as the back button.
    view = Utils.findRequiredView(source, R.id.market_name, "field 'mMarketName' and method 'checkStore'");
    target.mMarketName = Utils.castView(view, R.id.market_name, "field 'mMarketName'", TextView.class);
    viewMarketName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A tap on the store name is forwarded to the activity's checkStore.
        target.checkStore();
      }
    });
    target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mOnePrice = Utils.findRequiredViewAsType(source, R.id.one_price, "field 'mOnePrice'", TextView.class);
    target.mProductNum = Utils.findRequiredViewAsType(source, R.id.product_num, "field 'mProductNum'", TextView.class);
    // The product row is bound as a LinearLayout, so a tap anywhere on that container reaches
    // checkProduct.
    view = Utils.findRequiredView(source, R.id.product_info, "field 'mProductInfo' and method 'checkProduct'");
    target.mProductInfo = Utils.castView(view, R.id.product_info, "field 'mProductInfo'", LinearLayout.class);
    viewProductInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkProduct();
      }
    });
    // The remaining order, refund and shipping bindings pair each TextView with a LinearLayout
    // container, for example mRefundKd with mLlRefundKd, so the activity gets a handle on each row
    // as well as its text.
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
    target.mRefundCt = Utils.findRequiredViewAsType(source, R.id.refund_ct, "field 'mRefundCt'", TextView.class);
    target.mLlCreateTime = Utils.findRequiredViewAsType(source, R.id.ll_create_time, "field 'mLlCreateTime'", LinearLayout.class);
    target.mRefundProStatus = Utils.findRequiredViewAsType(source, R.id.refund_pro_status, "field 'mRefundProStatus'", TextView.class);
    target.mLlProStatus = Utils.findRequiredViewAsType(source, R.id.ll_pro_status, "field 'mLlProStatus'", LinearLayout.class);
    target.mRefundKd = Utils.findRequiredViewAsType(source, R.id.refund_kd, "field 'mRefundKd'", TextView.class);
    target.mLlRefundKd = Utils.findRequiredViewAsType(source, R.id.ll_refund_kd, "field 'mLlRefundKd'", LinearLayout.class);
    target.mRefundKdno = Utils.findRequiredViewAsType(source, R.id.refund_kdno, "field 'mRefundKdno'", TextView.class);
    target.mLlRefundKdno = Utils.findRequiredViewAsType(source, R.id.ll_refund_kdno, "field 'mLlRefundKdno'", LinearLayout.class);
    target.mRefundReason = Utils.findRequiredViewAsType(source, R.id.refund_reason, "field 'mRefundReason'", TextView.class);
    target.mLlRefundReason = Utils.findRequiredViewAsType(source, R.id.ll_refund_reason, "field 'mLlRefundReason'", LinearLayout.class);
    target.mRefundDesc = Utils.findRequiredViewAsType(source, R.id.refund_desc, "field 'mRefundDesc'", TextView.class);
    target.mLlRefundDesc = Utils.findRequiredViewAsType(source, R.id.ll_refund_desc, "field 'mLlRefundDesc'", LinearLayout.class);
    target.mRefundMoney = Utils.findRequiredViewAsType(source, R.id.refund_money, "field 'mRefundMoney'", TextView.class);
    target.mLlRefundMoney = Utils.findRequiredViewAsType(source, R.id.ll_refund_money, "field 'mLlRefundMoney'", LinearLayout.class);
    target.mRefundInfo = Utils.findRequiredViewAsType(source, R.id.refund_info, "field 'mRefundInfo'", LinearLayout.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", TextView.class);
    target.mDingdanLinearLayout = Utils.findRequiredViewAsType(source, R.id.dingdan_linearLayout, "field 'mDingdanLinearLayout'", LinearLayout.class);
    target.mTimeCreate = Utils.findRequiredViewAsType(source, R.id.time_create, "field 'mTimeCreate'", TextView.class);
    target.mCtLinearLayout = Utils.findRequiredViewAsType(source, R.id.ct_LinearLayout, "field 'mCtLinearLayout'", LinearLayout.class);
    target.mSendCompany = Utils.findRequiredViewAsType(source, R.id.send_company, "field 'mSendCompany'", TextView.class);
    target.mWlLinearLayout = Utils.findRequiredViewAsType(source, R.id.wl_LinearLayout, "field 'mWlLinearLayout'", LinearLayout.class);
    target.mTransNumber = Utils.findRequiredViewAsType(source, R.id.trans_number, "field 'mTransNumber'", TextView.class);
    target.mYundanLinearLayout = Utils.findRequiredViewAsType(source, R.id.yundan_LinearLayout, "field 'mYundanLinearLayout'", LinearLayout.class);
    target.mPayTimeNumber = Utils.findRequiredViewAsType(source, R.id.pay_time_number, "field 'mPayTimeNumber'", TextView.class);
    target.mFukuanLinearLayout = Utils.findRequiredViewAsType(source, R.id.fukuan_linearLayout, "field 'mFukuanLinearLayout'", LinearLayout.class);
    target.mShipTimeNumber = Utils.findRequiredViewAsType(source, R.id.ship_time_number, "field 'mShipTimeNumber'", TextView.class);
    target.mFahuoLinearLayout = Utils.findRequiredViewAsType(source, R.id.fahuo_linearLayout, "field 'mFahuoLinearLayout'", LinearLayout.class);
    // Each lookup is independent and keyed only by id, so the order of these assignments does not
    // change the result.
    target.mSv1 = Utils.findRequiredViewAsType(source, R.id.sv1, "field 'mSv1'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, and throwing here keeps the saved listener views
    // below from being dereferenced after they were nulled.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is reset here; a new binding needs a matching reset,
    // or the activity keeps holding a view after unbind.
    target.mImgBack = null;
    target.mOrderDetailButton1 = null;
    target.mOrderDetailButton2 = null;
    target.mOrderDetailButton3 = null;
    target.mOrderStatus = null;
    target.mTransMsgContainer = null;
    target.mReceiverName = null;
    target.mReceiverPhone = null;
    target.mReceiverAddress = null;
    target.mMarketIcon = null;
    target.mMarketName = null;
    target.mProductImage = null;
    target.mProductName = null;
    target.mOnePrice = null;
    target.mProductNum = null;
    target.mProductInfo = null;
    target.mTotalPrice = null;
    target.mRefundCt = null;
    target.mLlCreateTime = null;
    target.mRefundProStatus = null;
    target.mLlProStatus = null;
    target.mRefundKd = null;
    target.mLlRefundKd = null;
    target.mRefundKdno = null;
    target.mLlRefundKdno = null;
    target.mRefundReason = null;
    target.mLlRefundReason = null;
    target.mRefundDesc = null;
    target.mLlRefundDesc = null;
    target.mRefundMoney = null;
    target.mLlRefundMoney = null;
    target.mRefundInfo = null;
    target.mOrderNumber = null;
    target.mDingdanLinearLayout = null;
    target.mTimeCreate = null;
    target.mCtLinearLayout = null;
    target.mSendCompany = null;
    target.mWlLinearLayout = null;
    target.mTransNumber = null;
    target.mYundanLinearLayout = null;
    target.mPayTimeNumber = null;
    target.mFukuanLinearLayout = null;
    target.mShipTimeNumber = null;
    target.mFahuoLinearLayout = null;
    target.mSv1 = null;

    // Listeners are removed before the saved views are dropped, which breaks the link from each
    // view back to the activity through the captured target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewMarketName.setOnClickListener(null);
    viewMarketName = null;
    viewProductInfo.setOnClickListener(null);
    viewProductInfo = null;
    // Cleared last so a repeat call fails at the check at the top.
    this.target = null;
  }
}
