/*
 * ButterKnife view binding for the approval screen. The constructor finds each view by id in the
 * inflated layout, stores it in the activity's fields and routes clicks on the approver label and
 * the submit button to chooseNext and commit. unbind undoes all of this and may run only once per
 * binding.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandBindCompanyCheck_ViewBinding<T extends DemandBindCompanyCheck> implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the binding as already released.
   */
  protected T target;

  /**
   * The clickable views are held separately so that unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View viewChooseNext;

  private View viewCommit;

  @UiThread
  public DemandBindCompanyCheck_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing
    // from the layout or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'toolbar'", Toolbar.class);
    target.qyBindCompanyPass = Utils.findRequiredViewAsType(source, R.id.qy_bind_company_pass, "field 'qyBindCompanyPass'", CheckBox.class);
    target.qyBindCompanyRefuse = Utils.findRequiredViewAsType(source, R.id.qy_bind_company_refuse, "field 'qyBindCompanyRefuse'", CheckBox.class);
    // A view that also gets a click handler is fetched first and then cast, so the same reference
    // can be kept and given a listener.
    view = Utils.findRequiredView(source, R.id.qy_demand_chooseNext, "field 'qyDemandChooseNext' and method 'chooseNext'");
    target.qyDemandChooseNext = Utils.castView(view, R.id.qy_demand_chooseNext, "field 'qyDemandChooseNext'", TextView.class);
    viewChooseNext = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled, so a quick double tap does not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.qy_demand_checkBindCompany_commitBtn, "field 'qyDemandCheckBindCompanyCommitBtn' and method 'commit'");
    target.qyDemandCheckBindCompanyCommitBtn = Utils.castView(view, R.id.qy_demand_checkBindCompany_commitBtn, "field 'qyDemandCheckBindCompanyCommitBtn'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
    target.checkDescEdit = Utils.findRequiredViewAsType(source, R.id.qy_demand_check_desc, "field 'checkDescEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.qyBindCompanyPass = null;
    target.qyBindCompanyRefuse = null;
    target.qyDemandChooseNext = null;
    target.qyDemandCheckBindCompanyCommitBtn = null;
    target.checkDescEdit = null;

    // Detaching the listeners stops the views from keeping this binding and its activity
    // reachable.
    viewChooseNext.setOnClickListener(null);
    viewChooseNext = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    this.target = null;
  }
}
