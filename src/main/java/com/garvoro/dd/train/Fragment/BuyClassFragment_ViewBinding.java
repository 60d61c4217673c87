/*
 * Connects BuyClassFragment's bound fields to the views found in the source layout and routes
 * back-button clicks to viewsOnClick. unbind undoes both steps and can run only once per binding.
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

public class BuyClassFragment_ViewBinding<T extends BuyClassFragment> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public BuyClassFragment_ViewBinding(final T fragment, View source) {
    this.target = fragment;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    fragment.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    // Kept so that unbind can later remove the click listener from this same view.
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches viewsOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.viewsOnClick(clicked);
      }
    });
    fragment.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    fragment.mXv = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'mXv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mXv = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
