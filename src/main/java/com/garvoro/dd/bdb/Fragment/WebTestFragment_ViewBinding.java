/*
 * Connects WebTestFragment's view fields to a layout and sends clicks on the buy and back views to
 * ViewsOnClick. The constructor finds each view by id and fails if a view is missing or has the
 * wrong type. It keeps the two clickable views so that unbind can detach their listeners. unbind
 * nulls the fragment's fields and these references, and it may run only once.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WebTestFragment_ViewBinding<T extends WebTestFragment> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View buyNowView;

  @UiThread
  public WebTestFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'mTvBuyNow' and method 'ViewsOnClick'");
    target.mTvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'mTvBuyNow'", TextView.class);
    buyNowView = view;
    // The debouncing listener filters out rapid repeated clicks before calling ViewsOnClick. This
    // keeps a double tap from opening the purchase windows twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewsOnClick(v);
      }
    });
    // Views without a click handler are looked up and cast in one step, and nothing extra is kept
    // for them.
    target.mTestWeb = Utils.findRequiredViewAsType(source, R.id.test_web, "field 'mTestWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'ViewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewsOnClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call already set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBuyNow = null;
    target.mTestWeb = null;
    target.mImgBack = null;
    target.mTvTitle = null;

    // Listeners are removed so the views no longer reach the fragment through their click
    // callbacks.
    buyNowView.setOnClickListener(null);
    buyNowView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
