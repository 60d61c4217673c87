/*
 * Connects DemandAdminiastratorList's view fields and its three department click handlers to views
 * found under a given root, and undoes this again in unbind. The constructor looks up each
 * required view by id and casts it. The add, edit and delete views get DebouncingOnClickListener
 * instances that call deptAddSonDept, dept_edit and dept_del. Those three views are kept so unbind
 * can clear their listeners. unbind then nulls every field and the target, so a second call throws
 * IllegalStateException.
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

public class DemandAdminiastratorList_ViewBinding<T extends DemandAdminiastratorList> implements Unbinder {
  protected T target;

  /**
   * This and the next two views are kept only so unbind can detach their click listeners.
   */
  private View addSonDeptView;

  private View editDeptView;

  private View deleteDeptView;

  @UiThread
  public DemandAdminiastratorList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'toolBarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.dept_detail_toolbar, "field 'toolbar'", Toolbar.class);
    // Each operation view is both a field and a click target, so it is found once, cast for the
    // field and then given a listener.
    view = Utils.findRequiredView(source, R.id.dept_add_sonDept, "field 'deptAddSonDept' and method 'deptAddSonDept'");
    target.deptAddSonDept = Utils.castView(view, R.id.dept_add_sonDept, "field 'deptAddSonDept'", LinearLayout.class);
    addSonDeptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deptAddSonDept();
      }
    });
    view = Utils.findRequiredView(source, R.id.dept_edit, "field 'deptEdit' and method 'dept_edit'");
    target.deptEdit = Utils.castView(view, R.id.dept_edit, "field 'deptEdit'", LinearLayout.class);
    editDeptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dept_edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.dept_del, "field 'deptDel' and method 'dept_del'");
    target.deptDel = Utils.castView(view, R.id.dept_del, "field 'deptDel'", LinearLayout.class);
    deleteDeptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dept_del();
      }
    });
    // The two lists and the operation container are plain fields with no click handlers; the
    // activity hides some of them after binding.
    target.deptSontList = Utils.findRequiredViewAsType(source, R.id.deptSontList, "field 'deptSontList'", RecyclerView.class);
    target.deptMemberList = Utils.findRequiredViewAsType(source, R.id.deptMemberList, "field 'deptMemberList'", RecyclerView.class);
    target.ll_operate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'll_operate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBarTitle = null;
    target.toolbar = null;
    target.deptAddSonDept = null;
    target.deptEdit = null;
    target.deptDel = null;
    target.deptSontList = null;
    target.deptMemberList = null;
    target.ll_operate = null;

    // Listeners are cleared before the views are dropped so the views no longer refer back to the
    // activity.
    addSonDeptView.setOnClickListener(null);
    addSonDeptView = null;
    editDeptView.setOnClickListener(null);
    editDeptView = null;
    deleteDeptView.setOnClickListener(null);
    deleteDeptView = null;

    this.target = null;
  }
}
