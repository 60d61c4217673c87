/*
 * Connects SeeBudgetListFragment to its layout. The constructor finds and casts the four views
 * into the fragment's fields. The back image and the close text get debouncing listeners that call
 * stepBack, so a quick double tap does not finish the activity twice. unbind clears the fields,
 * removes both listeners and drops the target. A second unbind call throws, and a missing id makes
 * the constructor fail with the field name in the message.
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

/**
 * The two clickable views are kept only so unbind can remove their listeners.
 */
public class SeeBudgetListFragment_ViewBinding<T extends SeeBudgetListFragment> implements Unbinder {
  protected T target;

  private View viewImgBack;

  private View viewTvClose;

  /**
   * Both clickable views route to the same stepBack method, which tells them apart by comparing
   * against the bound fields.
   */
  @UiThread
  public SeeBudgetListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'stepBack'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stepBack(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'stepBack'");
    target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stepBack(v);
      }
    });
    target.mWebContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvClose = null;
    target.mWebContent = null;

    // Clearing the listeners stops the views from holding the fragment through the anonymous
    // listener objects.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;

    this.target = null;
  }
}
