/*
 * Connects WZStoreActivity's annotated fields and click handlers to the views under a given root.
 * The constructor looks up each view by id and casts it into the matching target field. For the
 * four clickable views it attaches a DebouncingOnClickListener that calls the target's handler,
 * and keeps those views so unbind can detach the listeners. unbind nulls every bound field and
 * listener and clears target, so a second call throws IllegalStateException.
 */
package com.garvoro.dd.wz.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.garvoro.dd.R;

public class WZStoreActivity_ViewBinding<T extends WZStoreActivity> implements Unbinder {
  protected T target;

  private View catagoryView;
  private View publishView;
  private View settingView;
  private View backView;

  @UiThread
  public WZStoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw an IllegalStateException naming the field when the id is
    // missing under source, so every bound id must exist in the layout.
    target.mRbStoreScore = Utils.findRequiredViewAsType(source, R.id.rb_store_score, "field 'mRbStoreScore'", RatingBar.class);
    target.seller_name = Utils.findRequiredViewAsType(source, R.id.seller_name, "field 'seller_name'", TextView.class);
    target.seller_logo = Utils.findRequiredViewAsType(source, R.id.seller_logo, "field 'seller_logo'", ImageView.class);
    // product_score is both a field and a click target, so it is found once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.product_score, "field 'mProductScore' and method 'store_catagory'");
    target.mProductScore = Utils.castView(view, R.id.product_score, "field 'mProductScore'", TextView.class);
    catagoryView = view;
    // The debouncing listener drops further clicks until the re-enable posted after the first one
    // has run, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.store_catagory();
      }
    });
    target.vpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.store_product_publish, "field 'store_product_publish' and method 'store_product_publish_click'");
    target.store_product_publish = Utils.castView(view, R.id.store_product_publish, "field 'store_product_publish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.store_product_publish_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.store_setting, "field 'store_setting' and method 'store_setting'");
    target.store_setting = Utils.castView(view, R.id.store_setting, "field 'store_setting'", TextView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.store_setting();
      }
    });
    target.dynamicPagerIndicator = Utils.findRequiredViewAsType(source, R.id.store_DynamicPagerIndicator, "field 'dynamicPagerIndicator'", DynamicPagerIndicator.class);
    // img_back has only a click method and no field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'img_back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag; it is null once unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRbStoreScore = null;
    target.seller_name = null;
    target.seller_logo = null;
    target.mProductScore = null;
    target.vpager = null;
    target.store_product_publish = null;
    target.store_setting = null;
    target.dynamicPagerIndicator = null;

    // Listeners are removed before the views are dropped so the views no longer hold the activity
    // through them.
    catagoryView.setOnClickListener(null);
    catagoryView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
