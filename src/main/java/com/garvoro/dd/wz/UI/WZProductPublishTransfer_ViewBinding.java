/*
 * Connects a WZProductPublishTransfer to its inflated layout. The constructor looks up the grid
 * and stores it in target.mGrid, and routes debounced clicks on the submit view to
 * target.submit(). unbind detaches the listener and nulls every reference it set.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.CustomGridView;

public class WZProductPublishTransfer_ViewBinding<T extends WZProductPublishTransfer> implements Unbinder {
  protected T target;

  private View submitView;

  @UiThread
  public WZProductPublishTransfer_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is required, so a layout without the grid id fails here instead of leaving mGrid
    // null.
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", CustomGridView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails, because target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGrid = null;

    // Removes the listener so the view no longer holds a reference to the target.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
