/*
 * Binds only the back button of WZChatActivity and forwards its debounced clicks to the activity's
 * back method. unbind detaches that listener and clears the target, and it may be called only
 * once.
 */
package com.garvoro.dd.wz.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WZChatActivity_ViewBinding<T extends WZChatActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  @UiThread
  public WZChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names only the method because no field of WZChatActivity is bound to this
    // view.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
