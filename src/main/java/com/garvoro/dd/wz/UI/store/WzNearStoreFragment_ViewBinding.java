/*
 * At construction, sets the fragment's back-arrow ImageView and title TextView from the given root
 * view. On unbind(), clears both fields and then the target; unbind() only works once, because the
 * cleared target fails its check.
 */
package com.garvoro.dd.wz.UI.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

/**
 * Binds the back arrow and the title.
 */
public class WzNearStoreFragment_ViewBinding<T extends WzNearStoreFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WzNearStoreFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    // Both lookups are required; if img_back is missing, the constructor throws at the first
    // lookup and mTvTitle is never assigned.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;

    this.target = null;
  }
}
