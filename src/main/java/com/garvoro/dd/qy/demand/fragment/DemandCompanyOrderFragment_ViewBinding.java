/*
 * Binds DemandCompanyOrderFragment's views. The constructor finds the empty view and the
 * back-to-top button and sends the button's clicks to backTop. unbind clears both fields and the
 * listener.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandCompanyOrderFragment_ViewBinding<T extends DemandCompanyOrderFragment> implements Unbinder {
  protected T target;

  private View backTopView;

  @UiThread
  public DemandCompanyOrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backTop, "field 'backTop' and method 'backTop'");
    target.backTop = Utils.castView(view, R.id.backTop, "field 'backTop'", FloatingActionButton.class);
    backTopView = view;
    // Debounced, so quick repeat taps call backTop once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backTop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyView = null;
    target.backTop = null;

    // Removes the listener so the button no longer refers to the fragment.
    backTopView.setOnClickListener(null);
    backTopView = null;

    this.target = null;
  }
}
