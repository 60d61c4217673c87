/*
 * Connects only the back image of WZOrderDetailFragment; its clicks call the fragment's back
 * method, and no view fields are assigned. unbind removes that listener and drops the target,
 * throwing if called again.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WZOrderDetailFragment_ViewBinding<T extends WZOrderDetailFragment> implements Unbinder {
  protected T target;
  private View imgBackView;
  @UiThread
  public WZOrderDetailFragment_ViewBinding(final T fragment, View source) {
    this.target = fragment;
    // The view is not stored in any fragment field. imgBackView keeps it only so that unbind can
    // detach the listener.
    View view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.back();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
