/*
 * Attaches DemandHosting's six bound fields to their views in source. Clicks from the confirm
 * button and the skip text go to the single OnClick method, which tells them apart by view id. The
 * constructor does all lookups and listener setup at once. unbind nulls every field, detaches both
 * listeners and clears target, so a second call throws.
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

public class DemandHosting_ViewBinding<T extends DemandHosting> implements Unbinder {
  protected T target;

  /**
   * This view and skipView are stored only so unbind can clear the listeners set on them.
   */
  private View finishHostingBtnView;

  private View skipView;

  @UiThread
  public DemandHosting_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is absent from the
    // layout, so layout ids and these fields must stay in step.
    target.qyDemandHostingMoney = Utils.findRequiredViewAsType(source, R.id.qy_demand_hosting_money, "field 'qyDemandHostingMoney'", EditText.class);
    target.qyDemandHostingProjectName = Utils.findRequiredViewAsType(source, R.id.qy_demand_hosting_projectName, "field 'qyDemandHostingProjectName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qy_demand_hosting_finshHostingBtn, "field 'qyDemandHostingFinshHostingBtn' and method 'OnClick'");
    target.qyDemandHostingFinshHostingBtn = Utils.castView(view, R.id.qy_demand_hosting_finshHostingBtn, "field 'qyDemandHostingFinshHostingBtn'", Button.class);
    finishHostingBtnView = view;
    // The debounced listener drops rapid repeat taps, so OnClick does not fire twice for one
    // press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qy_demand_hosting_skip, "field 'qyDemandHostingSkip' and method 'OnClick'");
    target.qyDemandHostingSkip = Utils.castView(view, R.id.qy_demand_hosting_skip, "field 'qyDemandHostingSkip'", TextView.class);
    skipView = view;
    // Same dispatch as the confirm button; OnClick switches on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qyDemandHostingMoney = null;
    target.qyDemandHostingProjectName = null;
    target.qyDemandHostingFinshHostingBtn = null;
    target.qyDemandHostingSkip = null;
    target.tvToolbarTitle = null;
    target.toolbar = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // target.
    finishHostingBtnView.setOnClickListener(null);
    finishHostingBtnView = null;
    skipView.setOnClickListener(null);
    skipView = null;

    this.target = null;
  }
}
