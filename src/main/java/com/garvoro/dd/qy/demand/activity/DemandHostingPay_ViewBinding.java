/*
 * Connects DemandHostingPay's annotated fields to views in the inflated layout and routes the pay
 * button's clicks to payOnclick. The constructor fills the fields and installs the listener, and
 * unbind reverses both. unbind may run only once.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandHostingPay_ViewBinding<T extends DemandHostingPay> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener installed on it.
   */
  private View payBtnView;

  @UiThread
  public DemandHostingPay_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the payBtn field and the click handler, so the same View is cast and
    // listened on.
    view = Utils.findRequiredView(source, R.id.qy_demand_payHostingBtn, "field 'payBtn' and method 'payOnclick'");
    target.payBtn = Utils.castView(view, R.id.qy_demand_payHostingBtn, "field 'payBtn'", Button.class);
    payBtnView = view;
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.payBtn = null;

    payBtnView.setOnClickListener(null);
    payBtnView = null;

    this.target = null;
  }
}
