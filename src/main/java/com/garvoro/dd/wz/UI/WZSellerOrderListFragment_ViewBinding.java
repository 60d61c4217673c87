/*
 * Connects the order-list fragment's three @BindView fields to views from the inflated layout, and
 * wires the back icon to back(). The constructor finds each view by id and fails when one is
 * missing or of the wrong type. unbind nulls those fields, removes the click listener, and may run
 * only once.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.DropDownWindow;

public class WZSellerOrderListFragment_ViewBinding<T extends WZSellerOrderListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View imgBackView;

  @UiThread
  public WZSellerOrderListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownWindow.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores taps that come in quick succession before it calls back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.header, "field 'rl_header'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mDropDownMenu = null;
    target.imgBack = null;
    target.rl_header = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;


    this.target = null;
  }
}
