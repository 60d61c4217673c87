/*
 * Binds QyAssistantFragment's WebView, back image and title text from the inflated layout, and
 * routes clicks on the back image to stepBack through a debouncing listener. unbind nulls the
 * three fields, removes that listener and clears target; calling it a second time throws.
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

public class QyAssistantFragment_ViewBinding<T extends QyAssistantFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after it has nulled mImgBack on target.
   */
  private View imgBackView;

  @UiThread
  public QyAssistantFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTestWeb = Utils.findRequiredViewAsType(source, R.id.test_web, "field 'mTestWeb'", WebView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTestWeb = null;
    target.mImgBack = null;
    target.mTvTitle = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
