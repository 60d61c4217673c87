/*
 * Connects a DemandAddDept to its layout. The constructor looks up eight views by id in source,
 * stores them in the activity's fields, and hooks two click targets to ll_deptManager and
 * add_deptCommit. unbind reverses this by clearing the fields and listeners, and it can run only
 * once.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandAddDept_ViewBinding<T extends DemandAddDept> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewDeptManager;

  private View viewDeptCommit;

  @UiThread
  public DemandAddDept_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // text names the field in that error.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.addDeptToolbar = Utils.findRequiredViewAsType(source, R.id.add_dept_toolbar, "field 'addDeptToolbar'", Toolbar.class);
    target.deptNameEdit = Utils.findRequiredViewAsType(source, R.id.deptNameEdit, "field 'deptNameEdit'", EditText.class);
    target.deptManagerMsg = Utils.findRequiredViewAsType(source, R.id.deptManagerMsg, "field 'deptManagerMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_deptManager, "field 'llDeptManager' and method 'll_deptManager'");
    target.llDeptManager = Utils.castView(view, R.id.ll_deptManager, "field 'llDeptManager'", LinearLayout.class);
    viewDeptManager = view;
    // DebouncingOnClickListener ignores taps on any debounced view until a reset posted to the
    // main thread runs, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_deptManager();
      }
    });
    target.lastDeptMsg = Utils.findRequiredViewAsType(source, R.id.lastDeptMsg, "field 'lastDeptMsg'", TextView.class);
    target.llLastDept = Utils.findRequiredViewAsType(source, R.id.ll_lastDept, "field 'llLastDept'", LinearLayout.class);
    target.orderidEdit = Utils.findRequiredViewAsType(source, R.id.orderidEdit, "field 'orderidEdit'", EditText.class);
    // The commit button has no field on the activity, only a click handler, so it is looked up
    // without a cast.
    view = Utils.findRequiredView(source, R.id.add_deptCommit, "method 'add_deptCommit'");
    viewDeptCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_deptCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarTitle = null;
    target.addDeptToolbar = null;
    target.deptNameEdit = null;
    target.deptManagerMsg = null;
    target.llDeptManager = null;
    target.lastDeptMsg = null;
    target.llLastDept = null;
    target.orderidEdit = null;

    viewDeptManager.setOnClickListener(null);
    viewDeptManager = null;
    viewDeptCommit.setOnClickListener(null);
    viewDeptCommit = null;

    this.target = null;
  }
}
