/*
 * Fills WzHdDetailFragment's mImgBack, mTvTitle and mXvList from the layout by id, checking each
 * has the expected type, and unbind sets them back to null. It sets no click listeners; the
 * fragment wires its back button itself.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class WzHdDetailFragment_ViewBinding<T extends WzHdDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WzHdDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mXvList = Utils.findRequiredViewAsType(source, R.id.xv_list, "field 'mXvList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mXvList = null;

    this.target = null;
  }
}
