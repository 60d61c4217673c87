/*
 * Binds four fields of DemandCompanyCertificationFragment and four of its click handlers to a root
 * view, and undoes both in unbind. Each click goes through DebouncingOnClickListener to the
 * matching fragment method. The four View fields exist so that unbind can clear their listeners.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandCompanyCertificationFragment_ViewBinding<T extends DemandCompanyCertificationFragment> implements Unbinder {
  protected T target;

  private View companyLXView;

  private View companyLogoView;

  private View licenseView;

  private View commitBtnView;

  @UiThread
  public DemandCompanyCertificationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.companyXZEdit = Utils.findRequiredViewAsType(source, R.id.qy_demand_center_companyXZ, "field 'companyXZEdit'", EditText.class);
    // The type field and its chooseLx click share one lookup, so the same view is stored on the
    // target and kept here.
    view = Utils.findRequiredView(source, R.id.qy_demand_center_companyLX, "field 'companyLXEdit' and method 'chooseLx'");
    target.companyLXEdit = Utils.castView(view, R.id.qy_demand_center_companyLX, "field 'companyLXEdit'", TextView.class);
    companyLXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseLx();
      }
    });
    target.companyJYFWEdit = Utils.findRequiredViewAsType(source, R.id.qy_demand_center_companyJYFW, "field 'companyJYFWEdit'", EditText.class);
    target.companyZZEdit = Utils.findRequiredViewAsType(source, R.id.qy_demand_center_companyZZ, "field 'companyZZEdit'", EditText.class);
    // The logo, license and commit views are bound only for clicks, so none of them is set on the
    // target.
    view = Utils.findRequiredView(source, R.id.qy_demand_center_companyLogo, "method 'logoOnClick'");
    companyLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qy_demand_center_license, "method 'licenseOnClick'");
    licenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.licenseOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qy_demand_center_commitBtn, "method 'commitOnClick'");
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.companyXZEdit = null;
    target.companyLXEdit = null;
    target.companyJYFWEdit = null;
    target.companyZZEdit = null;

    // Clearing the listeners stops later clicks from reaching a fragment whose view is gone.
    companyLXView.setOnClickListener(null);
    companyLXView = null;
    companyLogoView.setOnClickListener(null);
    companyLogoView = null;
    licenseView.setOnClickListener(null);
    licenseView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;

    this.target = null;
  }
}
