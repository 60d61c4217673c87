/*
 * Binds CommonAddressFragment's four view fields and its click handler to the inflated layout, and
 * undoes this on unbind. The constructor finds each view by id, fails if a required one is
 * missing, casts it and writes it straight into the target's fields. The back icon and the right
 * menu both forward clicks to viewsOnClick through DebouncingOnClickListener. The fragment keeps
 * this object as its Unbinder and calls unbind in onDestroyView.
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

public class CommonAddressFragment_ViewBinding<T extends CommonAddressFragment> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View rightMenuView;

  @UiThread
  public CommonAddressFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error thrown when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mXvList = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'mXvList'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_menu, "field 'mTvRightMenu' and method 'viewsOnClick'");
    target.mTvRightMenu = Utils.castView(view, R.id.tv_right_menu, "field 'mTvRightMenu'", TextView.class);
    rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mXvList = null;
    target.mTvRightMenu = null;

    // Clearing the listeners drops the views' references to the fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;

    this.target = null;
  }
}
