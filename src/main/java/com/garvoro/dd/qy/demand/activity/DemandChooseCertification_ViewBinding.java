/*
 * ButterKnife view binding for DemandChooseCertification. The toolbar is found by id, and each of
 * the three cards is found once, cast to CardView, stored both on the target and in a private
 * field, and given a debounced click listener that calls its handler. unbind clears the target's
 * fields and the three listeners and can succeed only once.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandChooseCertification_ViewBinding<T extends DemandChooseCertification> implements Unbinder {
  protected T target;

  /**
   * The card views are kept here so that unbind can remove the listeners from the same objects.
   */
  private View bindCompanyView;

  private View registCompanyView;

  private View registDgView;

  @UiThread
  public DemandChooseCertification_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the click binding, which is why the description in the
    // error thrown for an absent id names both.
    view = Utils.findRequiredView(source, R.id.qy_demand_bindCompany, "field 'qyDemandBindCompany' and method 'bindOnClick'");
    // castView throws with this id and field name if the view found is not a CardView.
    target.qyDemandBindCompany = Utils.castView(view, R.id.qy_demand_bindCompany, "field 'qyDemandBindCompany'", CardView.class);
    bindCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qy_demand_registCompany, "field 'qyDemandRegistCompany' and method 'regitOnClick'");
    target.qyDemandRegistCompany = Utils.castView(view, R.id.qy_demand_registCompany, "field 'qyDemandRegistCompany'", CardView.class);
    registCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.regitOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qy_demand_registDg, "field 'qyDemandRegistDg' and method 'regsitDgOnClick'");
    target.qyDemandRegistDg = Utils.castView(view, R.id.qy_demand_registDg, "field 'qyDemandRegistDg'", CardView.class);
    registDgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.regsitDgOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against calling unbind a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.qyDemandBindCompany = null;
    target.qyDemandRegistCompany = null;
    target.qyDemandRegistDg = null;

    // Listeners are removed from the stored views so the cards no longer call into the cleared
    // target.
    bindCompanyView.setOnClickListener(null);
    bindCompanyView = null;
    registCompanyView.setOnClickListener(null);
    registCompanyView = null;
    registDgView.setOnClickListener(null);
    registDgView = null;

    this.target = null;
  }
}
