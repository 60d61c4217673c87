/*
 * Ties NewOrderActivity's back image, tab layout and view pager to its fields and sends clicks on
 * the back image to stepBack. The listener is a DebouncingOnClickListener, which drops rapid
 * repeat clicks. The back view is kept so unbind can detach that listener. Every lookup is
 * required, so a missing id or a wrong view class throws while binding.
 */
package com.garvoro.dd.bdb.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;

public class NewOrderActivity_ViewBinding<T extends NewOrderActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  @UiThread
  public NewOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'stepBack'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    // Kept because unbind needs the view to remove the click listener, which holds a reference to
    // target.
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stepBack();
      }
    });
    target.mOrderStl = Utils.findRequiredViewAsType(source, R.id.order_stl, "field 'mOrderStl'", SlidingTabLayout.class);
    target.mVpNewOrder = Utils.findRequiredViewAsType(source, R.id.vp_new_order, "field 'mVpNewOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mOrderStl = null;
    target.mVpNewOrder = null;

    // Detaching the listener stops a later click from calling stepBack on an activity whose
    // bindings are gone.
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
