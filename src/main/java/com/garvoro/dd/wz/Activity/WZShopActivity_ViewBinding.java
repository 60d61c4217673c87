/*
 * Binds WZShopActivity's order LinearLayout field and routes taps on two image views to iv_back
 * and iv_nav. Those clickable views have no field on the activity, so this object keeps them
 * itself and detaches their listeners in unbind, which may run only once.
 */
package com.garvoro.dd.wz.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WZShopActivity_ViewBinding<T extends WZShopActivity> implements Unbinder {

  protected T target;

  private View viewBack;

  private View viewNav;

  @UiThread
  public WZShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.orderParent = Utils.findRequiredViewAsType(source, R.id.ll_orderParent, "field 'orderParent'", LinearLayout.class);
    // Method-only binding: the view is found but neither cast nor stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav, "method 'iv_nav'");
    viewNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_nav();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderParent = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNav.setOnClickListener(null);
    viewNav = null;
    // Clearing the target makes a second unbind call throw at the check above.
    this.target = null;
  }
}
