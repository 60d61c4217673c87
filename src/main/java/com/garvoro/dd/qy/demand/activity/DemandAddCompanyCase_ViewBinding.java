/*
 * Wires the activity's annotated fields to views in the given layout. Clicks on the type field,
 * the cover image and the commit button are routed to typeOnClick, caseCoverOnClick and
 * commitOnClick. The constructor looks up each required view, casting it to the field type, and
 * keeps the three clickable views. unbind uses them to detach their listeners, nulls every bound
 * field and then the target, so a second call throws IllegalStateException.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandAddCompanyCase_ViewBinding<T extends DemandAddCompanyCase> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View caseTypeView;

  private View caseCoverView;

  private View commitButtonView;

  @UiThread
  public DemandAddCompanyCase_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming the field when the id is missing from the layout
    // or the view has a different type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'toolBar'", Toolbar.class);
    target.qyDemandCaseTitle = Utils.findRequiredViewAsType(source, R.id.qy_demand_caseTitle, "field 'qyDemandCaseTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qy_demand_caseType, "field 'qyDemandCaseType' and method 'typeOnClick'");
    target.qyDemandCaseType = Utils.castView(view, R.id.qy_demand_caseType, "field 'qyDemandCaseType'", TextView.class);
    caseTypeView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the first one has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.typeOnClick();
      }
    });
    target.qyDemandCaseTime = Utils.findRequiredViewAsType(source, R.id.qy_demand_caseTime, "field 'qyDemandCaseTime'", EditText.class);
    target.qyDemandCaseMsg = Utils.findRequiredViewAsType(source, R.id.qy_demand_caseMsg, "field 'qyDemandCaseMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qy_demand_caseCover, "field 'qyDemandCaseCover' and method 'caseCoverOnClick'");
    target.qyDemandCaseCover = Utils.castView(view, R.id.qy_demand_caseCover, "field 'qyDemandCaseCover'", ImageView.class);
    caseCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.caseCoverOnClick();
      }
    });
    target.qyDemandCaseImgsRecycler = Utils.findRequiredViewAsType(source, R.id.qy_demand_caseImgsRecycler, "field 'qyDemandCaseImgsRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.qy_demand_caseCommitBtn, "field 'qyDemandCaseCommitBtn' and method 'commitOnClick'");
    target.qyDemandCaseCommitBtn = Utils.castView(view, R.id.qy_demand_caseCommitBtn, "field 'qyDemandCaseCommitBtn'", Button.class);
    commitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commitOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.qyDemandCaseTitle = null;
    target.qyDemandCaseType = null;
    target.qyDemandCaseTime = null;
    target.qyDemandCaseMsg = null;
    target.qyDemandCaseCover = null;
    target.qyDemandCaseImgsRecycler = null;
    target.qyDemandCaseCommitBtn = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    caseTypeView.setOnClickListener(null);
    caseTypeView = null;
    caseCoverView.setOnClickListener(null);
    caseCoverView = null;
    commitButtonView.setOnClickListener(null);
    commitButtonView = null;

    this.target = null;
  }
}
