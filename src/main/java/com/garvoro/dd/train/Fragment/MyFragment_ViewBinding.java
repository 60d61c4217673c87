/*
 * Binds the MyFragment views: the back image, title, tab strip, pager and right-hand menu text.
 * Back-image clicks call stepBack and menu clicks call newClass, both without arguments, unlike
 * bindings that forward the clicked View. unbind nulls each field, detaches both listeners and
 * throws if called again.
 */
package com.garvoro.dd.train.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind to clear its listener.
   */
  private View imgBackView;

  private View rightMenuView;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The listener ignores the clicked view and calls stepBack(), which takes no arguments.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'stepBack'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stepBack();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mStlMenu = Utils.findRequiredViewAsType(source, R.id.stl_menu, "field 'mStlMenu'", SlidingTabLayout.class);
    target.mVpMenu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'mVpMenu'", ViewPager.class);
    // Looked up with findRequiredView because the view is both stored as mRight and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_right_menu, "field 'mRight' and method 'newClass'");
    target.mRight = Utils.castView(view, R.id.tv_right_menu, "field 'mRight'", TextView.class);
    rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.newClass();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mStlMenu = null;
    target.mVpMenu = null;
    target.mRight = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;

    // Cleared last so the guard above catches any repeat call.
    this.target = null;
  }
}
