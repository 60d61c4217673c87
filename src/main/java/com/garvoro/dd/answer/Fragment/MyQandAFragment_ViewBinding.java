package com.garvoro.dd.answer.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;

/**
 * Looks up the views of MyQandAFragment in the inflated layout, assigns them to its fields, and
 * routes taps on the back arrow to stepBack through a debouncing listener. unbind reverses all of
 * this and may run only once.
 */
public class MyQandAFragment_ViewBinding<T extends MyQandAFragment> implements Unbinder {
  protected T target;

  private View viewImgBack;

  @UiThread
  public MyQandAFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing from the layout or has the wrong type,
    // and the field description is used in the error message.
    target.mStlMenu = Utils.findRequiredViewAsType(source, R.id.stl_menu, "field 'mStlMenu'", SlidingTabLayout.class);
    target.mVpMenu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'mVpMenu'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'stepBack'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    // The back-arrow view is kept so unbind can remove its click listener later.
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.stepBack();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTitleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'mTitleMenu'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStlMenu = null;
    target.mVpMenu = null;
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTitleMenu = null;

    // Clearing the listener drops the anonymous listener's reference to the fragment.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    this.target = null;
  }
}
