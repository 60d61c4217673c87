/*
 * Links WZProductDetailsFragment's annotated fields to views: the constructor looks up each
 * required view by id in the source view and assigns it to the fragment's package-visible fields,
 * and unbind() clears them again. The product image also receives a click listener that forwards
 * to imageOnClick. ButterKnife.bind returns an instance of this class as the fragment's Unbinder.
 */
package com.garvoro.dd.wz.UI.productdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.weight.ToolBarForScrollView;

public class WZProductDetailsFragment_ViewBinding<T extends WZProductDetailsFragment> implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind on the same instance throws.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener later.
   */
  private View productImageView;

  @UiThread
  public WZProductDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, with a message naming both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.product_image, "field 'productImage' and method 'imageOnClick'");
    target.productImage = Utils.castView(view, R.id.product_image, "field 'productImage'", ImageView.class);
    productImageView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // opens the photo viewer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.imageOnClick();
      }
    });
    target.wzPPrice = Utils.findRequiredViewAsType(source, R.id.wz_p_price, "field 'wzPPrice'", TextView.class);
    target.wzPTitle = Utils.findRequiredViewAsType(source, R.id.wz_p_title, "field 'wzPTitle'", TextView.class);
    target.freightMoney = Utils.findRequiredViewAsType(source, R.id.freight_money, "field 'freightMoney'", TextView.class);
    target.sellNum = Utils.findRequiredViewAsType(source, R.id.sell_num, "field 'sellNum'", TextView.class);
    target.leftProductAddress = Utils.findRequiredViewAsType(source, R.id.left_product_address, "field 'leftProductAddress'", TextView.class);
    target.wzPShortDesc = Utils.findRequiredViewAsType(source, R.id.wz_p_short_desc, "field 'wzPShortDesc'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ToolBarForScrollView.class);
    target.wzDetailCategory = Utils.findRequiredViewAsType(source, R.id.wz_detail_category, "field 'wzDetailCategory'", TextView.class);
    target.optionRecycler = Utils.findRequiredViewAsType(source, R.id.optionRecycler, "field 'optionRecycler'", RecyclerView.class);
    target.wzProductDetailsInventory = Utils.findRequiredViewAsType(source, R.id.wz_productDetails_inventory, "field 'wzProductDetailsInventory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productImage = null;
    target.wzPPrice = null;
    target.wzPTitle = null;
    target.freightMoney = null;
    target.sellNum = null;
    target.leftProductAddress = null;
    target.wzPShortDesc = null;
    target.scrollview = null;
    target.wzDetailCategory = null;
    target.optionRecycler = null;
    target.wzProductDetailsInventory = null;

    // Removing the listener stops the image view from holding the fragment through the callback.
    productImageView.setOnClickListener(null);
    productImageView = null;

    this.target = null;
  }
}
