/*
 * Binds the tab strip and pager fields of the sign main fragment to their views by id and clears
 * them again on unbind. The constructor throws when either id is missing from the source view.
 */
package com.garvoro.dd.qy.demand.fragment.internalclockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;

public class DemandSignMainFragment_ViewBinding<T extends DemandSignMainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DemandSignMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.signMainTabLayout = Utils.findRequiredViewAsType(source, R.id.signMain_tabLayout, "field 'signMainTabLayout'", SlidingTabLayout.class);
    target.signMainViewpager = Utils.findRequiredViewAsType(source, R.id.signMain_viewpager, "field 'signMainViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind runs only once; a second call finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signMainTabLayout = null;
    target.signMainViewpager = null;

    this.target = null;
  }
}
