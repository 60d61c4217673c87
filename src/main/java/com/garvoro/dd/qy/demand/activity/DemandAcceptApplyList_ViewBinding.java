/*
 * Fills DemandAcceptApplyList's annotated view fields from a source view and sends taps on
 * qy_provider_add to addApplyOnClick; unbind clears both.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandAcceptApplyList_ViewBinding<T extends DemandAcceptApplyList> implements Unbinder {
  protected T target;

  private View providerAddView;

  @UiThread
  public DemandAcceptApplyList_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails here instead of leaving
    // a null field.
    target.qyAcceptEmpty = Utils.findRequiredViewAsType(source, R.id.qy_accept_empty, "field 'qyAcceptEmpty'", LinearLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.qy_provider_add, "field 'qyProviderAdd' and method 'addApplyOnClick'");
    target.qyProviderAdd = Utils.castView(view, R.id.qy_provider_add, "field 'qyProviderAdd'", Button.class);
    // Kept so unbind can remove the click listener from this same view.
    providerAddView = view;
    // DebouncingOnClickListener ignores rapid repeat taps before it calls addApplyOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addApplyOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qyAcceptEmpty = null;
    target.tv_empty = null;
    target.toolbar = null;
    target.qyProviderAdd = null;

    providerAddView.setOnClickListener(null);
    providerAddView = null;

    this.target = null;
  }
}
