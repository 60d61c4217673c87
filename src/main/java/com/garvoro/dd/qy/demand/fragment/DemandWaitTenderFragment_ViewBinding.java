/*
 * Connects views in the wait-tender fragment's layout to that fragment's fields and sends clicks
 * on five of them to its handler methods, then undoes both in unbind. The constructor looks up
 * each required view in source by resource id and stores it in the target. For each clickable view
 * it also keeps the View in a private field, so unbind can detach that view's listener later.
 * unbind runs once per binding: a second call throws IllegalStateException because target has
 * already been cleared.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can release every view reference and listener
 * through one call.
 */
public class DemandWaitTenderFragment_ViewBinding<T extends DemandWaitTenderFragment> implements Unbinder {
  protected T target;

  /**
   * These five fields hold the clickable views separately from the target's fields, so unbind can
   * still remove their listeners after it nulls the target's references.
   */
  private View viewTenderSorting;

  private View viewProvidersType;

  private View viewWindow;

  private View viewSearchCompany;

  private View viewSearchProject;

  @UiThread
  public DemandWaitTenderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source has no view with this id or the view has another type,
    // and the quoted text naming the field goes into that error message.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.qyDemandOrderDetailsToolBar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'qyDemandOrderDetailsToolBar'", Toolbar.class);
    // For views that are both stored and clicked, the plain View is found first and then cast for
    // the field, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.qy_demand_tenderSorting, "field 'qyDemandTenderSorting' and method 'OnClick'");
    target.qyDemandTenderSorting = Utils.castView(view, R.id.qy_demand_tenderSorting, "field 'qyDemandTenderSorting'", TextView.class);
    viewTenderSorting = view;
    // The debouncing listener ignores a click that follows another before the main thread
    // re-enables clicks, then passes the clicked view to target.OnClick. The providers-type view
    // shares this handler, so OnClick must tell the two apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qy_demand_service_providers_type, "field 'qyDemandServiceProvidersType' and method 'OnClick'");
    target.qyDemandServiceProvidersType = Utils.castView(view, R.id.qy_demand_service_providers_type, "field 'qyDemandServiceProvidersType'", TextView.class);
    viewProvidersType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tenderSortingLinear = Utils.findRequiredViewAsType(source, R.id.tenderSorting_linear, "field 'tenderSortingLinear'", LinearLayout.class);
    target.providersTypeLinear = Utils.findRequiredViewAsType(source, R.id.providers_type_linear, "field 'providersTypeLinear'", LinearLayout.class);
    // windowView stays a plain View and needs no cast, and its clicks call window_view with no
    // argument.
    view = Utils.findRequiredView(source, R.id.window_view, "field 'windowView' and method 'window_view'");
    target.windowView = view;
    viewWindow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.window_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_Company, "field 'searchCompany' and method 'search_Company'");
    target.searchCompany = Utils.castView(view, R.id.search_Company, "field 'searchCompany'", ImageView.class);
    viewSearchCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search_Company();
      }
    });
    target.llOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'llOperate'", LinearLayout.class);
    target.searchBarIcon = Utils.findRequiredViewAsType(source, R.id.search_bar_icon, "field 'searchBarIcon'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchProject, "field 'searchProject' and method 'searchProject'");
    target.searchProject = Utils.castView(view, R.id.searchProject, "field 'searchProject'", TextView.class);
    viewSearchProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchProject();
      }
    });
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field leaves the fragment holding none of these views after unbind.
    target.tvToolbarTitle = null;
    target.qyDemandOrderDetailsToolBar = null;
    target.qyDemandTenderSorting = null;
    target.qyDemandServiceProvidersType = null;
    target.tenderSortingLinear = null;
    target.providersTypeLinear = null;
    target.windowView = null;
    target.searchCompany = null;
    target.llOperate = null;
    target.searchBarIcon = null;
    target.searchEdit = null;
    target.searchProject = null;
    target.searchBar = null;

    // The listeners are removed from the saved views because each anonymous listener holds the
    // target.
    viewTenderSorting.setOnClickListener(null);
    viewTenderSorting = null;
    viewProvidersType.setOnClickListener(null);
    viewProvidersType = null;
    viewWindow.setOnClickListener(null);
    viewWindow = null;
    viewSearchCompany.setOnClickListener(null);
    viewSearchCompany = null;
    viewSearchProject.setOnClickListener(null);
    viewSearchProject = null;

    // Cleared last, so an exception earlier in unbind leaves the binding still marked as bound.
    this.target = null;
  }
}
