/*
 * Looks up each view the return-request fragment needs inside the inflated source view and stores
 * it into the fragment's fields. It also sends clicks on five of them (back image, the two
 * buttons, market name and product info block) to the fragment's single viewsOnClick handler. The
 * constructor does every lookup at once, so a layout that lacks one of these ids, or holds a view
 * of the wrong type, fails at bind time rather than on first use. unbind reverses the work: it
 * nulls every field, detaches the five listeners and drops the target, after which a second call
 * throws.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.CustomGridView;
import com.garvoro.dd.bdb.widget.ScrollableListView;

public class WZRequestReturnFragment_ViewBinding<T extends WZRequestReturnFragment> implements Unbinder {
  /**
   * Held until unbind and doubles as the bound flag, since unbind throws once it is null.
   */
  protected T target;

  /**
   * Only the five click-wired views are kept, so unbind can remove their listeners; views without
   * a listener need no such reference.
   */
  private View imgBackView;

  private View btTopView;

  private View btDownView;

  private View marketNameView;

  private View productInfoView;

  /**
   * Touches views and sets listeners, so it must run on the main thread. Each lookup passes a
   * description naming the field and, for clickable views, the method, and findRequiredView puts
   * it in its error message so a missing id points at the member that needs it.
   */
  @UiThread
  public WZRequestReturnFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View and cast separately, because the same reference feeds the typed
    // field, the listener and the field kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The anonymous listener captures the final target, so the view keeps the fragment reachable
    // until unbind clears it. The clicked View is passed on, which is how the one shared handler
    // learns which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    // findRequiredViewAsType does lookup and cast in one call and is used for views that need no
    // listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mIvResult'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvStateContent = Utils.findRequiredViewAsType(source, R.id.tv_state_content, "field 'mTvStateContent'", TextView.class);
    target.mTvStateContent2 = Utils.findRequiredViewAsType(source, R.id.tv_state_content2, "field 'mTvStateContent2'", TextView.class);
    target.mRlStateContent = Utils.findRequiredViewAsType(source, R.id.rl_state_content, "field 'mRlStateContent'", RelativeLayout.class);
    target.mLlMainState = Utils.findRequiredViewAsType(source, R.id.ll_main_state, "field 'mLlMainState'", LinearLayout.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    target.mTvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'mTvOrderState'", TextView.class);
    target.mLlState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'mLlState'", LinearLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mLlShopping = Utils.findRequiredViewAsType(source, R.id.ll_shopping, "field 'mLlShopping'", LinearLayout.class);
    target.mEtEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'mEtEvaluate'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", CustomGridView.class);
    target.mLlCause = Utils.findRequiredViewAsType(source, R.id.ll_cause, "field 'mLlCause'", LinearLayout.class);
    target.mLlFinish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'mLlFinish'", LinearLayout.class);
    // Both buttons share viewsOnClick with the back image; only the View argument tells them
    // apart.
    view = Utils.findRequiredView(source, R.id.bt_top, "field 'mBtTop' and method 'viewsOnClick'");
    target.mBtTop = Utils.castView(view, R.id.bt_top, "field 'mBtTop'", Button.class);
    btTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_down, "field 'mBtDown' and method 'viewsOnClick'");
    target.mBtDown = Utils.castView(view, R.id.bt_down, "field 'mBtDown'", Button.class);
    btDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mScrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'mScrollView1'", ScrollView.class);
    target.mMarketIcon = Utils.findRequiredViewAsType(source, R.id.market_icon, "field 'mMarketIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.market_name, "field 'mMarketName' and method 'viewsOnClick'");
    target.mMarketName = Utils.castView(view, R.id.market_name, "field 'mMarketName'", TextView.class);
    marketNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    // The cast accepts the named project widget class or a subclass of it, so the layout must
    // declare one of those here.
    target.mSlvReason = Utils.findRequiredViewAsType(source, R.id.slv_reason, "field 'mSlvReason'", ScrollableListView.class);
    target.mSendCompany = Utils.findRequiredViewAsType(source, R.id.send_company, "field 'mSendCompany'", TextView.class);
    target.mTransNumber = Utils.findRequiredViewAsType(source, R.id.trans_number, "field 'mTransNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_product_info, "field 'mLlProductInfo' and method 'viewsOnClick'");
    target.mLlProductInfo = Utils.castView(view, R.id.ll_product_info, "field 'mLlProductInfo'", LinearLayout.class);
    productInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
  }

  /**
   * CallSuper makes a subclass that overrides this still call it, or its fields and listeners stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment no longer holds its view hierarchy, and any fragment code running
    // later must expect these fields to be null.
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mIvResult = null;
    target.mTvResult = null;
    target.mIvState = null;
    target.mTvState = null;
    target.mTvStateContent = null;
    target.mTvStateContent2 = null;
    target.mRlStateContent = null;
    target.mLlMainState = null;
    target.mLlAddress = null;
    target.mTvOrderState = null;
    target.mLlState = null;
    target.mTvMoney = null;
    target.mLlShopping = null;
    target.mEtEvaluate = null;
    target.mGridView = null;
    target.mLlCause = null;
    target.mLlFinish = null;
    target.mBtTop = null;
    target.mBtDown = null;
    target.mScrollView1 = null;
    target.mMarketIcon = null;
    target.mMarketName = null;
    target.mProductImage = null;
    target.mProductName = null;
    target.mPrice = null;
    target.mNumber = null;
    target.mSlvReason = null;
    target.mSendCompany = null;
    target.mTransNumber = null;
    target.mLlProductInfo = null;

    // Each listener is removed before its reference is dropped, because that reference is the only
    // handle left to detach it.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btTopView.setOnClickListener(null);
    btTopView = null;
    btDownView.setOnClickListener(null);
    btDownView = null;
    marketNameView.setOnClickListener(null);
    marketNameView = null;
    productInfoView.setOnClickListener(null);
    productInfoView = null;

    // Cleared last, so the guard above trips only after a complete unbind.
    this.target = null;
  }
}
