/*
 * Binds the work-report screen's tab layout, view pager and add button to the fields of a
 * DemandWorkReport with Butter Knife helpers, and makes the add button call addReportClick. The
 * constructor does the lookups. It also keeps the button view so that unbind can later detach its
 * listener and clear every bound field. Construct once, then unbind at most once.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;

public class DemandWorkReport_ViewBinding<T extends DemandWorkReport> implements Unbinder {

  protected T target;


  @UiThread
  public DemandWorkReport_ViewBinding(final T target, View source) {

    this.target = target;


    target.workReportTablayout = Utils
      .findRequiredViewAsType(source, R.id.workReport_tablayout, "field 'workReportTablayout'", SlidingTabLayout.class);


    target.workReportViewpager = Utils.findRequiredViewAsType(source, R.id.workReport_viewpager, "field 'workReportViewpager'", ViewPager.class);


    // One view serves both a field and a click method, so the lookup message names both; the raw
    // View is kept for the listener.
    View view = Utils.findRequiredView(source, R.id.qy_workReport_add, "field 'qyWorkReportAdd' and method 'addReportClick'");
    target.qyWorkReportAdd = Utils.castView(view, R.id.qy_workReport_add, "field 'qyWorkReportAdd'", Button.class);

    addReportView = view;


    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a fast
    // double tap calls addReportClick only once.
    addReportView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View paramAnonymousView) {

        target.addReportClick();
      }

    });
  }

  private View addReportView;


  @Override
  @CallSuper
  public void unbind() {

    T localT = this.target;
    // target is set to null at the end of this method, so a second unbind call reaches this throw.
    if (localT == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    localT.workReportTablayout = null;

    localT.workReportViewpager = null;

    localT.qyWorkReportAdd = null;

    // Clearing the listener drops the anonymous listener, which holds a reference to target.
    this.addReportView.setOnClickListener(null);
    this.addReportView = null;

    this.target = null;
  }
}
