/*
 * Binds the work-report fragment's toolbar, tab layout, pager and add button to its fields and
 * forwards debounced clicks on the add button to addReportClick. unbind clears the four fields and
 * the listener, and may run only once.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;

public class DemandWorkReportFragment_ViewBinding<T extends DemandWorkReportFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still remove its click listener.
   */
  private View viewAddReport;

  @UiThread
  public DemandWorkReportFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_work_report_toolbar, "field 'toolbar'", Toolbar.class);
    target.workReportTablayout = Utils.findRequiredViewAsType(source, R.id.workReport_tablayout, "field 'workReportTablayout'", SlidingTabLayout.class);
    target.workReportViewpager = Utils.findRequiredViewAsType(source, R.id.workReport_viewpager, "field 'workReportViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.qy_workReport_add, "field 'qyWorkReportAdd' and method 'addReportClick'");
    target.qyWorkReportAdd = Utils.castView(view, R.id.qy_workReport_add, "field 'qyWorkReportAdd'", ImageView.class);
    viewAddReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addReportClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.workReportTablayout = null;
    target.workReportViewpager = null;
    target.qyWorkReportAdd = null;

    viewAddReport.setOnClickListener(null);
    viewAddReport = null;

    this.target = null;
  }
}
