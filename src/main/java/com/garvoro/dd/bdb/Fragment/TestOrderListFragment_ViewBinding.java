/*
 * Fills TestOrderListFragment's tab strip and pager fields from an inflated layout and routes
 * clicks on img_back to stepBack. unbind clears these and may be called only once.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;

public class TestOrderListFragment_ViewBinding<T extends TestOrderListFragment> implements Unbinder {
  protected T target;

  private View viewImgBack;

  @UiThread
  public TestOrderListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mStlMenu = Utils.findRequiredViewAsType(source, R.id.stl_menu, "field 'mStlMenu'", SlidingTabLayout.class);
    target.mVpMenu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'mVpMenu'", ViewPager.class);
    // The back image is bound only for its click, so it is stored here and not on the fragment.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'stepBack'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stepBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStlMenu = null;
    target.mVpMenu = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    this.target = null;
  }
}
