/*
 * Connects the img_back view in a WZShopFragment layout to the fragment's back() through a
 * debouncing click listener, and unbind removes that listener and drops both references.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WZShopFragment_ViewBinding<T extends WZShopFragment> implements Unbinder {
  protected T target;

  private View imgBackView;

  @UiThread
  public WZShopFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails if the layout has no img_back; the text names the bound member in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
