/*
 * Binds the target's webView field to wz_product_webview when constructed and clears it in unbind.
 * Construction fails if the layout lacks that id or the view is not a WebView.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

/**
 * Binds the web view that shows the product particulars.
 */
public class WZProductDetailPaticular_ViewBinding<T extends WZProductDetailPaticular> implements Unbinder {
  protected T target;

  @UiThread
  public WZProductDetailPaticular_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wz_product_webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
