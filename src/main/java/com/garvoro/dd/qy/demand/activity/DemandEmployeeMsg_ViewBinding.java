/*
 * Connects DemandEmployeeMsg's annotated fields to the views of its inflated layout and routes
 * taps on five of them to the activity's handler methods. The constructor looks up each view by
 * id, casts it to the field's type and keeps the clickable ones in private fields. unbind later
 * nulls the activity's fields and removes those listeners. Each listener is a ButterKnife
 * DebouncingOnClickListener, so taps landing in quick succession reach the handler once.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandEmployeeMsg_ViewBinding<T extends DemandEmployeeMsg> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener attached in the constructor; the same holds for
   * the four view fields below.
   */
  private View realNameView;

  private View departMentView;

  private View saveInfoView;

  private View roleEditView;

  private View delMemberView;

  @UiThread
  public DemandEmployeeMsg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout, so a layout change that drops
    // one of these views fails here at bind time.
    target.qyEmployeeMsgToolbar = Utils.findRequiredViewAsType(source, R.id.qy_employeeMsg_toolbar, "field 'qyEmployeeMsgToolbar'", Toolbar.class);
    target.tvMyRealName = Utils.findRequiredViewAsType(source, R.id.tv_my_realName, "field 'tvMyRealName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_realName, "field 'rlRealName' and method 'realNameOnClick'");
    // rl_realName must be a RelativeLayout, while the department and role rows must be
    // LinearLayouts, matching the field types in the activity, or the cast throws.
    target.rlRealName = Utils.castView(view, R.id.rl_realName, "field 'rlRealName'", RelativeLayout.class);
    realNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.realNameOnClick();
      }
    });
    target.tvMyDepartMent = Utils.findRequiredViewAsType(source, R.id.tv_my_departMent, "field 'tvMyDepartMent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_departMent, "field 'rlDepartMent' and method 'departOnClick'");
    target.rlDepartMent = Utils.castView(view, R.id.rl_departMent, "field 'rlDepartMent'", LinearLayout.class);
    departMentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.departOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.employee_save_info, "field 'saveInfoBtn' and method 'updateInfo'");
    target.saveInfoBtn = Utils.castView(view, R.id.employee_save_info, "field 'saveInfoBtn'", TextView.class);
    saveInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateInfo();
      }
    });
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_RoleEdit, "field 'rlRoleEdit' and method 'rl_RoleEdit'");
    target.rlRoleEdit = Utils.castView(view, R.id.rl_RoleEdit, "field 'rlRoleEdit'", LinearLayout.class);
    roleEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_RoleEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.delMember, "field 'delMember' and method 'delMember'");
    target.delMember = Utils.castView(view, R.id.delMember, "field 'delMember'", TextView.class);
    delMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delMember();
      }
    });
  }

  /**
   * Must run at most once: a second call finds target null and throws.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qyEmployeeMsgToolbar = null;
    target.tvMyRealName = null;
    target.rlRealName = null;
    target.tvMyDepartMent = null;
    target.rlDepartMent = null;
    target.saveInfoBtn = null;
    target.tvRole = null;
    target.rlRoleEdit = null;
    target.delMember = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    realNameView.setOnClickListener(null);
    realNameView = null;
    departMentView.setOnClickListener(null);
    departMentView = null;
    saveInfoView.setOnClickListener(null);
    saveInfoView = null;
    roleEditView.setOnClickListener(null);
    roleEditView = null;
    delMemberView.setOnClickListener(null);
    delMemberView = null;

    this.target = null;
  }
}
