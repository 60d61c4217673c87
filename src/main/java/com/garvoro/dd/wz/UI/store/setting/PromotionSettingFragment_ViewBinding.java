/*
 * Connects PromotionSettingFragment's grid, scroll view and release button to the inflated layout
 * and sends release clicks to viewsOnClick. unbind sets the three fields to null and detaches the
 * button's listener. It works only once and throws if it is called again.
 */
package com.garvoro.dd.wz.UI.store.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.CustomGridView;

public class PromotionSettingFragment_ViewBinding<T extends PromotionSettingFragment> implements Unbinder {
  protected T target;

  private View viewBtnRelease;

  @UiThread
  public PromotionSettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'mBtnRelease' and method 'viewsOnClick'");
    target.mBtnRelease = Utils.castView(view, R.id.btn_release, "field 'mBtnRelease'", Button.class);
    viewBtnRelease = view;
    // The debouncing listener drops a click that follows another too closely, which limits
    // repeated sendHd calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", CustomGridView.class);
    target.mScrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'mScrollView1'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of on the already-null button reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnRelease = null;
    target.mGrid = null;
    target.mScrollView1 = null;

    viewBtnRelease.setOnClickListener(null);
    viewBtnRelease = null;

    this.target = null;
  }
}
