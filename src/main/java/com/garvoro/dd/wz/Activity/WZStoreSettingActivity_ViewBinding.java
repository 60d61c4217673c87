/*
 * Connects the store-setting activity's view fields and back button to its layout, then undoes
 * that in unbind. The constructor looks up the pager and the indicator by id; Utils throws if
 * either is missing or has the wrong type. unbind clears the fields, detaches the click listener
 * and nulls target, so a second call throws.
 */
package com.garvoro.dd.wz.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.garvoro.dd.R;

public class WZStoreSettingActivity_ViewBinding<T extends WZStoreSettingActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  @UiThread
  public WZStoreSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.vpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpager'", ViewPager.class);
    target.dynamicPagerIndicator = Utils.findRequiredViewAsType(source, R.id.dynamic_pager_indicator, "field 'dynamicPagerIndicator'", DynamicPagerIndicator.class);
    imgBackView = Utils.findRequiredView(source, R.id.img_back, "method 'img_back'");
    // Rapid repeat taps are filtered out by the debouncing listener before img_back is called.
    imgBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.img_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpager = null;
    target.dynamicPagerIndicator = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
