/*
 * Binds the views of the DemandPayDeposit screen into the target's fields and routes pay-button
 * clicks to target.payOnclick(). ButterKnife's Utils lookups throw if a required view id is absent
 * or has the wrong type. The constructor does every lookup and keeps the button view, so that
 * unbind() can later detach its listener. unbind() nulls the fields, clears the listener and drops
 * the target; a second call throws IllegalStateException.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandPayDeposit_ViewBinding<T extends DemandPayDeposit> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can remove the click listener it installs.
   */
  private View payBtnView;

  @UiThread
  public DemandPayDeposit_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'toolbar'", Toolbar.class);
    target.depositDescribeText = Utils.findRequiredViewAsType(source, R.id.deposit_describe_text, "field 'depositDescribeText'", TextView.class);
    target.qyDemandHostingProjectName = Utils.findRequiredViewAsType(source, R.id.qy_demand_hosting_projectName, "field 'qyDemandHostingProjectName'", TextView.class);
    target.qyDemandHostingDescribeEdit = Utils.findRequiredViewAsType(source, R.id.qy_demand_hosting_describeEdit, "field 'qyDemandHostingDescribeEdit'", EditText.class);
    // Looked up once as a plain View, because the same view is both cast into the button field and
    // given the click listener. The description names both, for the error message.
    view = Utils.findRequiredView(source, R.id.qy_demand_paydeposit_payBtn, "field 'qyDemandHostingPayBtn' and method 'payOnclick'");
    target.qyDemandHostingPayBtn = Utils.castView(view, R.id.qy_demand_paydeposit_payBtn, "field 'qyDemandHostingPayBtn'", Button.class);
    payBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call payOnclick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.depositDescribeText = null;
    target.qyDemandHostingProjectName = null;
    target.qyDemandHostingDescribeEdit = null;
    target.qyDemandHostingPayBtn = null;

    // Detaching the listener stops the anonymous class from keeping the target reachable through
    // the view.
    payBtnView.setOnClickListener(null);
    payBtnView = null;

    this.target = null;
  }
}
