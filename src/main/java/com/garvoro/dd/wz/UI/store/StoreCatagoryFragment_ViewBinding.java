/*
 * Binds StoreCatagoryFragment's three view fields to views found by id in the inflated layout, and
 * unbind clears them again. The constructor fails if any id is missing or belongs to a view of
 * another type, and unbind may run only once per binding.
 */
package com.garvoro.dd.wz.UI.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class StoreCatagoryFragment_ViewBinding<T extends StoreCatagoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StoreCatagoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvListCatagory = Utils.findRequiredViewAsType(source, R.id.rv_list_catagory, "field 'mRvListCatagory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mRvListCatagory = null;

    this.target = null;
  }
}
