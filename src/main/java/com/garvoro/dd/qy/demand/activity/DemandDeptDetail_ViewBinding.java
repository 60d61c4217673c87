/*
 * Connects DemandDeptDetail's annotated fields to the views in its layout and wires its three
 * action panels to the handler methods, using ButterKnife's debouncing click listener. The
 * clickable views are also kept here so that unbind can detach their listeners. unbind then nulls
 * every field and the target, and a second unbind throws.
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

public class DemandDeptDetail_ViewBinding<T extends DemandDeptDetail> implements Unbinder {
  /**
   * Set to null by unbind, which makes that null the marker for bindings already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the other two view fields serve the same
   * purpose.
   */
  private View viewDeptAddSonDept;

  private View viewDeptEdit;

  private View viewDeptDel;

  @UiThread
  public DemandDeptDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or of
    // the wrong type.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.dept_detail_toolbar, "field 'toolbar'", Toolbar.class);
    // Found and cast in separate steps because the same view both fills a field and receives a
    // click listener.
    view = Utils.findRequiredView(source, R.id.dept_add_sonDept, "field 'deptAddSonDept' and method 'deptAddSonDept'");
    target.deptAddSonDept = Utils.castView(view, R.id.dept_add_sonDept, "field 'deptAddSonDept'", LinearLayout.class);
    viewDeptAddSonDept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deptAddSonDept();
      }
    });
    view = Utils.findRequiredView(source, R.id.dept_edit, "field 'deptEdit' and method 'dept_edit'");
    target.deptEdit = Utils.castView(view, R.id.dept_edit, "field 'deptEdit'", LinearLayout.class);
    viewDeptEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dept_edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.dept_del, "field 'deptDel' and method 'dept_del'");
    target.deptDel = Utils.castView(view, R.id.dept_del, "field 'deptDel'", LinearLayout.class);
    viewDeptDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dept_del();
      }
    });
    target.deptSontList = Utils.findRequiredViewAsType(source, R.id.deptSontList, "field 'deptSontList'", RecyclerView.class);
    target.deptMemberList = Utils.findRequiredViewAsType(source, R.id.deptMemberList, "field 'deptMemberList'", RecyclerView.class);
    target.ll_operate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'll_operate'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.deptAddSonDept = null;
    target.deptEdit = null;
    target.deptDel = null;
    target.deptSontList = null;
    target.deptMemberList = null;
    target.ll_operate = null;

    // Removing the listeners stops the retained views from calling into the activity after
    // unbinding.
    viewDeptAddSonDept.setOnClickListener(null);
    viewDeptAddSonDept = null;
    viewDeptEdit.setOnClickListener(null);
    viewDeptEdit = null;
    viewDeptDel.setOnClickListener(null);
    viewDeptDel = null;

    this.target = null;
  }
}
