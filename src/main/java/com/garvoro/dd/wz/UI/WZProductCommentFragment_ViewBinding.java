/*
 * Assigns the back image, title, XRecyclerView and header fields of WZProductCommentFragment from
 * views found in its layout, and nulls them in unbind. No click handlers are attached, and a
 * second unbind throws because the target is already cleared.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class WZProductCommentFragment_ViewBinding<T extends WZProductCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WZProductCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, so the layout must
    // contain all four views.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWzXvList = Utils.findRequiredViewAsType(source, R.id.wz_xv_list, "field 'mWzXvList'", XRecyclerView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so the repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mWzXvList = null;
    target.mHeader = null;

    this.target = null;
  }
}
