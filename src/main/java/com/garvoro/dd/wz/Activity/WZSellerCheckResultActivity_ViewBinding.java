/*
 * Binds WZSellerCheckResultActivity's text and image views and routes back-button clicks to
 * img_back through a debouncing listener. unbind clears both fields, detaches the listener and
 * forgets the target.
 */
package com.garvoro.dd.wz.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WZSellerCheckResultActivity_ViewBinding<T extends WZSellerCheckResultActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  @UiThread
  public WZSellerCheckResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes these lookups fail, using the field description in
    // the error.
    target.check_result_txt = Utils.findRequiredViewAsType(source, R.id.check_result_txt, "field 'check_result_txt'", TextView.class);
    target.check_result_image = Utils.findRequiredViewAsType(source, R.id.check_result_image, "field 'check_result_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'img_back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.img_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.check_result_txt = null;
    target.check_result_image = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
