/*
 * Wires the back image in WZCommentSucceedFragment's view to its back() method, and removes that
 * wiring on unbind.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WZCommentSucceedFragment_ViewBinding<T extends WZCommentSucceedFragment> implements Unbinder {
  protected T target;

  private View viewImgBack;

  @UiThread
  public WZCommentSucceedFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the bound method for the exception thrown when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    this.target = null;
  }
}
