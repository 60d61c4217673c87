/*
 * Connects DemandCompanyManager's annotated fields to views by id and routes clicks on five views
 * to its @OnClick methods through DebouncingOnClickListener, which ignores clicks arriving in
 * quick succession. deptAddSonDept and deptMemberCheck are both fields and click targets;
 * ll_lookAdminiastrator, ll_lookAdminiastrator_normal and search are click targets only. The
 * clicked views are kept in private fields so that unbind can detach their listeners after
 * clearing the target's fields.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandCompanyManager_ViewBinding<T extends DemandCompanyManager> implements Unbinder {
  protected T target;

  /**
   * These five view references exist only so unbind can remove the click listeners it set.
   */
  private View deptAddSonDeptView;

  private View deptMemberCheckView;

  private View lookAdminiastratorView;

  private View lookAdminiastratorNormalView;

  private View searchView;

  @UiThread
  public DemandCompanyManager_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each click target, so its value is saved into the matching field right after each
    // lookup.
    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.qyDemandOrderDetailsToolBar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'qyDemandOrderDetailsToolBar'", Toolbar.class);
    // One lookup serves both the field and the click listener; the description string names both
    // so a missing-view error points at each.
    view = Utils.findRequiredView(source, R.id.dept_add_sonDept, "field 'deptAddSonDept' and method 'deptAddSonDept'");
    target.deptAddSonDept = Utils.castView(view, R.id.dept_add_sonDept, "field 'deptAddSonDept'", LinearLayout.class);
    deptAddSonDeptView = view;
    // The listener holds the final target, so every click calls the activity method directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deptAddSonDept();
      }
    });
    view = Utils.findRequiredView(source, R.id.dept_member_check, "field 'deptMemberCheck' and method 'deptMemberCheck'");
    target.deptMemberCheck = Utils.castView(view, R.id.dept_member_check, "field 'deptMemberCheck'", LinearLayout.class);
    deptMemberCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deptMemberCheck();
      }
    });
    target.departMentList = Utils.findRequiredViewAsType(source, R.id.departMentList, "field 'departMentList'", RecyclerView.class);
    target.companyMemberList = Utils.findRequiredViewAsType(source, R.id.companyMemberList, "field 'companyMemberList'", RecyclerView.class);
    target.ll_operation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
    target.ll_operation_normal = Utils.findRequiredViewAsType(source, R.id.ll_operation_normal, "field 'll_operation_normal'", LinearLayout.class);
    // No field is bound for this view; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.ll_lookAdminiastrator, "method 'll_lookAdminiastrator'");
    lookAdminiastratorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_lookAdminiastrator();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lookAdminiastrator_normal, "method 'll_lookAdminiastrator_normal'");
    lookAdminiastratorNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_lookAdminiastrator_normal();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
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
    target.qyDemandOrderDetailsToolBar = null;
    target.deptAddSonDept = null;
    target.deptMemberCheck = null;
    target.departMentList = null;
    target.companyMemberList = null;
    target.ll_operation = null;
    target.ll_operation_normal = null;

    // Detaching listeners stops the views from keeping the anonymous listeners, and through them
    // the activity, reachable after unbind.
    deptAddSonDeptView.setOnClickListener(null);
    deptAddSonDeptView = null;
    deptMemberCheckView.setOnClickListener(null);
    deptMemberCheckView = null;
    lookAdminiastratorView.setOnClickListener(null);
    lookAdminiastratorView = null;
    lookAdminiastratorNormalView.setOnClickListener(null);
    lookAdminiastratorNormalView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    // Cleared last, after all uses of target and the saved views.
    this.target = null;
  }
}
