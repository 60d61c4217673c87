/*
 * Fills the two view fields of a ViewFragment by id when constructed and clears them in unbind; a
 * second unbind throws IllegalStateException because target is already null.
 */
package com.garvoro.dd.train.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class ViewFragment_ViewBinding<T extends ViewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ViewFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view found is not of the given type.
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", RelativeLayout.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.test_web, "field 'mWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBottom = null;
    target.mWeb = null;

    this.target = null;
  }
}
