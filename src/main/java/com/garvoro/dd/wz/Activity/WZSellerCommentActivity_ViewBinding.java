/*
 * Binds WZSellerCommentActivity's back icon, title, pager indicator and ViewPager. The constructor
 * looks up each required view and casts it into the activity's fields; the back icon also gets a
 * debouncing listener that calls stepBack. unbind nulls every field, detaches that listener and
 * clears the target so the bindings cannot be reused.
 */
package com.garvoro.dd.wz.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.garvoro.dd.R;

public class WZSellerCommentActivity_ViewBinding<T extends WZSellerCommentActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  @UiThread
  public WZSellerCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // img_back is both a field and a click target, so a single lookup serves the castView call and
    // the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'stepBack'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stepBack();
      }
    });
    // These three views are read-only fields and need only a typed lookup.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mDynamicPagerIndicator = Utils.findRequiredViewAsType(source, R.id.dynamic_pager_indicator, "field 'mDynamicPagerIndicator'", DynamicPagerIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mDynamicPagerIndicator = null;
    target.mViewpager = null;

    // Only the back icon holds a listener, so it is the only view that needs detaching.
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
