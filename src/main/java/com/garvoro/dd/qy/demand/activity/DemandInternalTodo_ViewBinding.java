/*
 * Looks up the toolbar, title, tab strip, pager and the two labels check and read in a
 * DemandInternalTodo's view and assigns them to its fields; showTag later attaches its badges to
 * check and read.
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

public class DemandInternalTodo_ViewBinding<T extends DemandInternalTodo> implements Unbinder {
  protected T target;

  @UiThread
  public DemandInternalTodo_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so a layout change fails at bind time rather than later.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.todoToolbar = Utils.findRequiredViewAsType(source, R.id.todoToolbar, "field 'todoToolbar'", Toolbar.class);
    target.todoTablayout = Utils.findRequiredViewAsType(source, R.id.todoTablayout, "field 'todoTablayout'", SlidingTabLayout.class);
    target.todoViewPager = Utils.findRequiredViewAsType(source, R.id.todoViewPager, "field 'todoViewPager'", ViewPager.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", TextView.class);
    target.read = Utils.findRequiredViewAsType(source, R.id.read, "field 'read'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarTitle = null;
    target.todoToolbar = null;
    target.todoTablayout = null;
    target.todoViewPager = null;
    target.check = null;
    target.read = null;

    this.target = null;
  }
}
