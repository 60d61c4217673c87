/*
 * Binds WZProductPublishCable's submit view to its submit method with a debounced click listener.
 * The view is kept so unbind can detach the listener, and unbind throws if called a second time.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

// ButterKnife 代码块
public class WZProductPublishCable_ViewBinding<T extends WZProductPublishCable> implements Unbinder {
  protected T target;

  private View submitView;//提交

  @UiThread
  public WZProductPublishCable_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails if the layout has no submit id, since the view is required.
    View view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
