/*
 * Binds the five views of a DemandInternalSign (title, toolbar, time text, address text and sign
 * row) into its fields, and unbind nulls them so the activity no longer holds the views.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandInternalSign_ViewBinding<T extends DemandInternalSign> implements Unbinder {
  protected T target;

  @UiThread
  public DemandInternalSign_ViewBinding(T target, View source) {
    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.internalSignToolbar = Utils.findRequiredViewAsType(source, R.id.internalSignToolbar, "field 'internalSignToolbar'", Toolbar.class);
    // signTime and nowAddress must be present in the layout; a missing id throws here, before the
    // activity writes the time and the address into them.
    target.signTime = Utils.findRequiredViewAsType(source, R.id.sign_time, "field 'signTime'", TextView.class);
    target.nowAddress = Utils.findRequiredViewAsType(source, R.id.now_address, "field 'nowAddress'", TextView.class);
    target.rlSign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'rlSign'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after it has completed throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarTitle = null;
    target.internalSignToolbar = null;
    target.signTime = null;
    target.nowAddress = null;
    target.rlSign = null;

    this.target = null;
  }
}
