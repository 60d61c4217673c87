/*
 * Fills DemandDynamicManager's four bound view fields from its layout; unbind nulls them and
 * throws if called twice.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;

public class DemandDynamicManager_ViewBinding<T extends DemandDynamicManager> implements Unbinder {
  protected T target;

  @UiThread
  public DemandDynamicManager_ViewBinding(T target, View source) {
    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.todoToolbar = Utils.findRequiredViewAsType(source, R.id.todoToolbar, "field 'todoToolbar'", Toolbar.class);
    target.dynamicTablayout = Utils.findRequiredViewAsType(source, R.id.dynamicTablayout, "field 'dynamicTablayout'", SlidingTabLayout.class);
    target.dynamicViewPager = Utils.findRequiredViewAsType(source, R.id.dynamicViewPager, "field 'dynamicViewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarTitle = null;
    target.todoToolbar = null;
    target.dynamicTablayout = null;
    target.dynamicViewPager = null;

    // Clearing target marks the bindings as released for the check above.
    this.target = null;
  }
}
