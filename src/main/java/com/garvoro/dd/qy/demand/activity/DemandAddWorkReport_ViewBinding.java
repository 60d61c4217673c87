/*
 * Connects DemandAddWorkReport's view fields and its two click handlers to views found under a
 * given root, and undoes this again in unbind. The constructor looks up each required view by id
 * and casts it to the field's type. The submit button and the date row get
 * DebouncingOnClickListener instances that call addOnClick and chooseDate. Both clickable views
 * are kept so unbind can detach their listeners. unbind then nulls the target, so a second call
 * throws IllegalStateException.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandAddWorkReport_ViewBinding<T extends DemandAddWorkReport> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View addReportView;

  private View chooseDateView;

  @UiThread
  public DemandAddWorkReport_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // changed layout fails here.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.qyAddReportToolbar = Utils.findRequiredViewAsType(source, R.id.qy_addReport_toolbar, "field 'qyAddReportToolbar'", Toolbar.class);
    target.reportDate = Utils.findRequiredViewAsType(source, R.id.report_date, "field 'reportDate'", TextView.class);
    target.addTodyTask = Utils.findRequiredViewAsType(source, R.id.add_todyTask, "field 'addTodyTask'", EditText.class);
    target.addFinishWork = Utils.findRequiredViewAsType(source, R.id.add_finishWork, "field 'addFinishWork'", EditText.class);
    target.addNoFinishWork = Utils.findRequiredViewAsType(source, R.id.add_noFinishWork, "field 'addNoFinishWork'", EditText.class);
    target.addNeedHelpWork = Utils.findRequiredViewAsType(source, R.id.add_needHelpWork, "field 'addNeedHelpWork'", EditText.class);
    target.addRecivePeople = Utils.findRequiredViewAsType(source, R.id.add_recivePeople, "field 'addRecivePeople'", RecyclerView.class);
    // The submit button is both a field and a click target, so it is found once, then cast for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.qy_workReport_add, "field 'qyWorkReportAdd' and method 'addOnClick'");
    target.qyWorkReportAdd = Utils.castView(view, R.id.qy_workReport_add, "field 'qyWorkReportAdd'", Button.class);
    addReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOnClick();
      }
    });
    // The date row has only a click handler and no field, so it is kept just in chooseDateView.
    view = Utils.findRequiredView(source, R.id.chooseDate, "method 'chooseDate'");
    chooseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so this check makes a second unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarTitle = null;
    target.qyAddReportToolbar = null;
    target.reportDate = null;
    target.addTodyTask = null;
    target.addFinishWork = null;
    target.addNoFinishWork = null;
    target.addNeedHelpWork = null;
    target.addRecivePeople = null;
    target.qyWorkReportAdd = null;

    // Listeners are cleared before the views are dropped so the views no longer refer back to the
    // activity.
    addReportView.setOnClickListener(null);
    addReportView = null;
    chooseDateView.setOnClickListener(null);
    chooseDateView = null;

    this.target = null;
  }
}
