/*
 * Finds the tab strip and the pager by id in the inflated view and assigns them to the
 * MyTeamFragment fields. unbind clears both fields and drops the target reference.
 */
package com.garvoro.dd.Team.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;

public class MyTeamFragment_ViewBinding<T extends MyTeamFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyTeamFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.mOrderStl = Utils.findRequiredViewAsType(source, R.id.order_stl, "field 'mOrderStl'", SlidingTabLayout.class);
    target.mVpGccMy = Utils.findRequiredViewAsType(source, R.id.vp_gcc_my, "field 'mVpGccMy'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null below, a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderStl = null;
    target.mVpGccMy = null;

    this.target = null;
  }
}
