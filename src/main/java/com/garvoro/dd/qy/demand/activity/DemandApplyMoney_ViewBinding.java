/*
 * Connects DemandApplyMoney's annotated fields to views found in a source view and sends the add
 * button's clicks to addAcceptOnClick; unbind undoes both. Every lookup is required, so a layout
 * without one of these ids fails at bind time with a message naming the field. recyclerView is not
 * set here because the activity finds it itself. The add button is kept in addView so that unbind
 * can detach its listener.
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

public class DemandApplyMoney_ViewBinding<T extends DemandApplyMoney> implements Unbinder {
  protected T target;

  private View addView;

  @UiThread
  public DemandApplyMoney_ViewBinding(final T activity, View source) {
    this.target = activity;

    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'toolbar'", Toolbar.class);
    activity.qyApplyMoneyEmpty = Utils.findRequiredViewAsType(source, R.id.qy_applyMoney_empty, "field 'qyApplyMoneyEmpty'", LinearLayout.class);
    activity.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.qy_provider_add, "field 'qyProviderAdd' and method 'addAcceptOnClick'");
    activity.qyProviderAdd = Utils.castView(view, R.id.qy_provider_add, "field 'qyProviderAdd'", Button.class);
    addView = view;
    // The debouncing listener filters rapid repeat taps, so a burst of taps opens the payout
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.addAcceptOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.qyApplyMoneyEmpty = null;
    target.tv_empty = null;
    target.qyProviderAdd = null;

    addView.setOnClickListener(null);
    addView = null;

    this.target = null;
  }
}
