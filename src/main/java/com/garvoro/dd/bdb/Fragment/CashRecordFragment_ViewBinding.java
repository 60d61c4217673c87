/*
 * Binds CashRecordFragment's back image, title and list fields from the inflated view, and sends
 * debounced clicks on the back image to stepBack; unbind reverses this once.
 */
package com.garvoro.dd.bdb.Fragment;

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

public class CashRecordFragment_ViewBinding<T extends CashRecordFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener, which holds a reference to the
   * fragment.
   */
  private View viewImgBack;

  @UiThread
  public CashRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails if img_back is missing from source; the description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'stepBack'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stepBack();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mXrvList = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'mXrvList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mXrvList = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    this.target = null;
  }
}
