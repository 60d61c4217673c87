/*
 * Copies views from an inflated layout into the fields of a DemandWaitTender and routes five of
 * those views' clicks to its handler methods; unbind reverses all of it. The constructor looks up
 * each id in `source` and casts it to the field's type, failing at once if a required id is
 * missing. The five clickable views are also kept in this object's own fields so that unbind can
 * detach their listeners after the target's fields are nulled. Call unbind at most once: the
 * cleared target marks the bindings as gone.
 */
package com.garvoro.dd.qy.demand.activity;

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

public class DemandWaitTender_ViewBinding<T extends DemandWaitTender> implements Unbinder {
  /**
   * Holds the bound screen until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these five fields keeps a clickable view only so unbind can remove its listener.
   */
  private View tenderSortingClickView;

  private View providersTypeClickView;

  private View windowClickView;

  private View searchCompanyClickView;

  private View searchProjectClickView;

  @UiThread
  public DemandWaitTender_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.qyDemandOrderDetailsToolBar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'qyDemandOrderDetailsToolBar'", Toolbar.class);
    // A single lookup serves both the field and the click handler, so the failure message names
    // both.
    View view = Utils.findRequiredView(source, R.id.qy_demand_tenderSorting, "field 'qyDemandTenderSorting' and method 'OnClick'");
    target.qyDemandTenderSorting = Utils.castView(view, R.id.qy_demand_tenderSorting, "field 'qyDemandTenderSorting'", TextView.class);
    tenderSortingClickView = view;
    // The debouncing listener drops rapid repeat taps before they reach the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Sorting and provider-type views share OnClick, so the target must tell them apart by the
        // view passed in.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qy_demand_service_providers_type, "field 'qyDemandServiceProvidersType' and method 'OnClick'");
    target.qyDemandServiceProvidersType = Utils.castView(view, R.id.qy_demand_service_providers_type, "field 'qyDemandServiceProvidersType'", TextView.class);
    providersTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tenderSortingLinear = Utils.findRequiredViewAsType(source, R.id.tenderSorting_linear, "field 'tenderSortingLinear'", LinearLayout.class);
    target.providersTypeLinear = Utils.findRequiredViewAsType(source, R.id.providers_type_linear, "field 'providersTypeLinear'", LinearLayout.class);
    // The window view is stored as a plain View, so no cast step is needed.
    view = Utils.findRequiredView(source, R.id.window_view, "field 'windowView' and method 'window_view'");
    target.windowView = view;
    windowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.window_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_Company, "field 'searchCompany' and method 'search_Company'");
    target.searchCompany = Utils.castView(view, R.id.search_Company, "field 'searchCompany'", ImageView.class);
    searchCompanyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_Company();
      }
    });
    target.llOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'llOperate'", LinearLayout.class);
    target.searchBarIcon = Utils.findRequiredViewAsType(source, R.id.search_bar_icon, "field 'searchBarIcon'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchProject, "field 'searchProject' and method 'searchProject'");
    target.searchProject = Utils.castView(view, R.id.searchProject, "field 'searchProject'", TextView.class);
    searchProjectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchProject();
      }
    });
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated unbind instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Detaching the listeners matters because each anonymous listener captures the target and
    // would otherwise keep the screen reachable from its views.
    tenderSortingClickView.setOnClickListener(null);
    tenderSortingClickView = null;
    providersTypeClickView.setOnClickListener(null);
    providersTypeClickView = null;
    windowClickView.setOnClickListener(null);
    windowClickView = null;
    searchCompanyClickView.setOnClickListener(null);
    searchCompanyClickView = null;
    searchProjectClickView.setOnClickListener(null);
    searchProjectClickView = null;

    // Cleared last, so a second unbind call hits the exception above.
    this.target = null;
  }
}
