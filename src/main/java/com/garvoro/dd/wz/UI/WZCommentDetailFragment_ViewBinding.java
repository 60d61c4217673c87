/*
 * Wires the comment fragment's back button to its back method through a debouncing click listener.
 * unbind detaches that listener and clears the target, and it throws if it is called a second
 * time.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WZCommentDetailFragment_ViewBinding<T extends WZCommentDetailFragment> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public WZCommentDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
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
    // The target set to null by a first unbind makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
