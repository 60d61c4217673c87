/*
 * Wires DemandCheckMoneyApply's views. The constructor finds each required view in the source,
 * casts it into the activity's field, and routes the commit button's debounced clicks to
 * commitOnClick. unbind clears those fields and the click listener, then drops the target, so a
 * second unbind throws.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandCheckMoneyApply_ViewBinding<T extends DemandCheckMoneyApply> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View sureBtnView;

  @UiThread
  public DemandCheckMoneyApply_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'toolbar'", Toolbar.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.qy_demand_applyMoney_refuseReason, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qy_demand_applyMoney_commitBtn, "field 'sureBtn' and method 'commitOnClick'");
    target.sureBtn = Utils.castView(view, R.id.qy_demand_applyMoney_commitBtn, "field 'sureBtn'", Button.class);
    sureBtnView = view;
    // A debounced listener, so rapid repeat taps do not each call commitOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.commitOnClick();
      }
    });
    target.qyApplyRadiaoPass = Utils.findRequiredViewAsType(source, R.id.qy_apply_radiao_pass, "field 'qyApplyRadiaoPass'", CheckBox.class);
    target.qyApplyRadiaoRefuse = Utils.findRequiredViewAsType(source, R.id.qy_apply_radiao_refuse, "field 'qyApplyRadiaoRefuse'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.editText = null;
    target.sureBtn = null;
    target.qyApplyRadiaoPass = null;
    target.qyApplyRadiaoRefuse = null;

    // Detaching the listener stops a later click from calling into the cleared activity.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;

    this.target = null;
  }
}
