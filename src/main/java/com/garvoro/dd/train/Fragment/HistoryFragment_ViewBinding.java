/*
 * Fills HistoryFragment's three view fields from an inflated layout, routes clicks on the back
 * image to viewsOnClick, and undoes both steps in unbind. Every lookup is required, so if the
 * layout lacks an id, or an id has the wrong view type, binding fails with the field named in the
 * message.
 */
package com.garvoro.dd.train.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class HistoryFragment_ViewBinding<T extends HistoryFragment> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public HistoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    // Kept here so that unbind can still remove the click listener after the target's field has
    // been cleared.
    backView = view;
    // A DebouncingOnClickListener ignores a click that arrives while an earlier click is still
    // being handled, so a fast double tap calls viewsOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewsOnClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mXv = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'mXv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mXv = null;

    // Removing the listener drops its captured reference to the target fragment.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
