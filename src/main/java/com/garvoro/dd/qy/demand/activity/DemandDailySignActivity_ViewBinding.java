/*
 * Connects DemandDailySignActivity's six annotated fields to views by id and sends clicks on the
 * two tab checkboxes to its tab methods through DebouncingOnClickListener, which ignores clicks
 * arriving in quick succession. Both checkboxes are fields and click targets at once, so one
 * lookup each serves both; the clicked views are also kept here so unbind can detach their
 * listeners.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandDailySignActivity_ViewBinding<T extends DemandDailySignActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listeners attached to the two checkboxes.
   */
  private View signCheckboxView;

  private View checkCheckboxView;

  @UiThread
  public DemandDailySignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.qyClockinToolbar = Utils.findRequiredViewAsType(source, R.id.qy_clockin_toolbar, "field 'qyClockinToolbar'", Toolbar.class);
    target.qyClockinFrameLayout = Utils.findRequiredViewAsType(source, R.id.qy_clockin_frameLayout, "field 'qyClockinFrameLayout'", FrameLayout.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.daily_sign_checkbox, "field 'clockinSignCheckbox' and method 'clockin_sign_checkbox'");
    target.clockinSignCheckbox = Utils.castView(view, R.id.daily_sign_checkbox, "field 'clockinSignCheckbox'", CheckBox.class);
    signCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clockin_sign_checkbox();
      }
    });
    view = Utils.findRequiredView(source, R.id.daily_check_checkbox, "field 'clockinRoleCheckbox' and method 'clockin_role_checkbox'");
    target.clockinRoleCheckbox = Utils.castView(view, R.id.daily_check_checkbox, "field 'clockinRoleCheckbox'", CheckBox.class);
    checkCheckboxView = view;
    // Clicking the second checkbox calls clockin_role_checkbox, which shows the check fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clockin_role_checkbox();
      }
    });
    // The bottom bar is bound after the checkboxes; it gets no click handler here.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a repeated call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarTitle = null;
    target.qyClockinToolbar = null;
    target.qyClockinFrameLayout = null;
    target.clockinSignCheckbox = null;
    target.clockinRoleCheckbox = null;
    target.llBottom = null;

    // Removing the listeners stops the checkboxes from keeping the listeners, and with them the
    // activity, reachable after unbind.
    signCheckboxView.setOnClickListener(null);
    signCheckboxView = null;
    checkCheckboxView.setOnClickListener(null);
    checkCheckboxView = null;

    this.target = null;
  }
}
