/*
 * ButterKnife view binding for the company binding screen. The constructor looks up the screen's
 * views by id, assigns them to the activity's fields and attaches debounced click handlers to six
 * of them, each calling one activity method. unbind reverses this by nulling the fields and
 * removing the six listeners, and it throws if the binding was already released. Every lookup is
 * required, so the layout must contain all twelve ids with the declared view types.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandBindCompany_ViewBinding<T extends DemandBindCompany> implements Unbinder {
  /**
   * Nulled at the end of unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these six fields holds a clicked view so that unbind can clear its listener; they are
   * assigned in the constructor and nulled in unbind.
   */
  private View viewNextBtn;

  private View viewCompanyRegist;

  private View viewBindRole;

  private View viewCheckPeople;

  private View viewBindCompanyBtn;

  private View viewDepartment;

  @UiThread
  public DemandBindCompany_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes findRequiredViewAsType fail, with the quoted
    // field name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'toolbar'", Toolbar.class);
    target.qyDemandBindCompanyEdit = Utils.findRequiredViewAsType(source, R.id.qy_demand_bindCompanyEdit, "field 'qyDemandBindCompanyEdit'", EditText.class);
    // Taps on the company bind button call bindCompanyOnClick; the view is kept so its listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.qy_demand_bindCompanyBtn, "field 'qyDemandBindCompanyBtn' and method 'bindCompanyOnClick'");
    target.qyDemandBindCompanyBtn = Utils.castView(view, R.id.qy_demand_bindCompanyBtn, "field 'qyDemandBindCompanyBtn'", Button.class);
    viewBindCompanyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindCompanyOnClick();
      }
    });
    target.qyDemandNameEdit = Utils.findRequiredViewAsType(source, R.id.qy_demand_nameEdit, "field 'qyDemandNameEdit'", EditText.class);
    // Bound as a TextView, not an EditText, and a tap on it calls departOnClick.
    view = Utils.findRequiredView(source, R.id.qy_demand_departmentEdit, "field 'qyDemandDepartmentEdit' and method 'departOnClick'");
    target.qyDemandDepartmentEdit = Utils.castView(view, R.id.qy_demand_departmentEdit, "field 'qyDemandDepartmentEdit'", TextView.class);
    viewDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.departOnClick();
      }
    });
    target.qyDemandPositionEdit = Utils.findRequiredViewAsType(source, R.id.qy_demand_positionEdit, "field 'qyDemandPositionEdit'", EditText.class);
    // rlBindCompany is bound as a LinearLayout, so a layout with another container type under this
    // id fails here.
    target.rlBindCompany = Utils.findRequiredViewAsType(source, R.id.rl_bind_company, "field 'rlBindCompany'", LinearLayout.class);
    target.llBindMsg = Utils.findRequiredViewAsType(source, R.id.ll_bind_msg, "field 'llBindMsg'", LinearLayout.class);
    // Taps on the role label call chooseRole.
    view = Utils.findRequiredView(source, R.id.qy_demand_bind_role, "field 'qyDemandBindRole' and method 'chooseRole'");
    target.qyDemandBindRole = Utils.castView(view, R.id.qy_demand_bind_role, "field 'qyDemandBindRole'", TextView.class);
    viewBindRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseRole();
      }
    });
    // Taps on the check people label call chooseCheckPeople.
    view = Utils.findRequiredView(source, R.id.qy_demand_bind_checkPeople, "field 'qyDemandBindCheckPeople' and method 'chooseCheckPeople'");
    target.qyDemandBindCheckPeople = Utils.castView(view, R.id.qy_demand_bind_checkPeople, "field 'qyDemandBindCheckPeople'", TextView.class);
    viewCheckPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseCheckPeople();
      }
    });
    // The field and the handler share the name companyRegist; the method is the one called here.
    view = Utils.findRequiredView(source, R.id.company_regist, "field 'companyRegist' and method 'companyRegist'");
    target.companyRegist = Utils.castView(view, R.id.company_regist, "field 'companyRegist'", TextView.class);
    viewCompanyRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.companyRegist();
      }
    });
    // Taps on the next button call nextOnClick.
    view = Utils.findRequiredView(source, R.id.qy_bind_nextBtn, "field 'qyBindNextBtn' and method 'nextOnClick'");
    target.qyBindNextBtn = Utils.castView(view, R.id.qy_bind_nextBtn, "field 'qyBindNextBtn'", Button.class);
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a second unbind fail loudly instead of nulling fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.qyDemandBindCompanyEdit = null;
    target.qyDemandBindCompanyBtn = null;
    target.qyDemandNameEdit = null;
    target.qyDemandDepartmentEdit = null;
    target.qyDemandPositionEdit = null;
    target.rlBindCompany = null;
    target.llBindMsg = null;
    target.qyDemandBindRole = null;
    target.qyDemandBindCheckPeople = null;
    target.companyRegist = null;
    target.qyBindNextBtn = null;

    // Listener removal must cover the same six views wired in the constructor; a new clickable
    // binding needs its matching pair of lines here as well.
    viewBindCompanyBtn.setOnClickListener(null);
    viewBindCompanyBtn = null;
    viewDepartment.setOnClickListener(null);
    viewDepartment = null;
    viewBindRole.setOnClickListener(null);
    viewBindRole = null;
    viewCheckPeople.setOnClickListener(null);
    viewCheckPeople = null;
    viewCompanyRegist.setOnClickListener(null);
    viewCompanyRegist = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;

    this.target = null;
  }
}
