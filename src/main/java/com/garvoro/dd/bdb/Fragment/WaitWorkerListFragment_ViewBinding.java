/*
 * Binds the back button, title, cancel-order text, list and waiting panel of the
 * WaitWorkerListFragment layout to the fragment's fields. Clicks on the back button and the cancel
 * text go to viewsOnClick. unbind nulls those fields, detaches both listeners and clears target,
 * and throws if it has already run.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class WaitWorkerListFragment_ViewBinding<T extends WaitWorkerListFragment> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View cancelOrderView;

  /**
   * If any of the five ids is missing from source, or its view is of the wrong class, the lookup
   * throws IllegalStateException.
   */
  @UiThread
  public WaitWorkerListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The listener holds target until unbind clears it. Both clickable views share viewsOnClick,
    // which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'mTvCancelOrder' and method 'viewsOnClick'");
    target.mTvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'mTvCancelOrder'", TextView.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mXvList = Utils.findRequiredViewAsType(source, R.id.xv_list, "field 'mXvList'", XRecyclerView.class);
    target.mLlWait = Utils.findRequiredViewAsType(source, R.id.ll_wait, "field 'mLlWait'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvCancelOrder = null;
    target.mXvList = null;
    target.mLlWait = null;

    // Listeners are removed through the private copies because the fragment's fields were already
    // nulled above.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;

    this.target = null;
  }
}
